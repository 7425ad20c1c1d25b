package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of my-credit-settle/seller-party: sellers for the filter drawer.
 */
public class AccountMenuPartyEntity extends PublicEntity<List<MenuPartyData>> {
}
