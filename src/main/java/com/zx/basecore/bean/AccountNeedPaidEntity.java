package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of the my-credit-settle lists: credit lines grouped by seller.
 */
public class AccountNeedPaidEntity extends PublicEntity<List<AccountNeedData>> {
}
