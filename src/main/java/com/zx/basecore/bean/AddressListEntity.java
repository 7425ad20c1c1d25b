package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of shopping-address/all and /delete: the user's addresses.
 */
public class AddressListEntity extends PublicEntity<List<AddressListData>> {
}
