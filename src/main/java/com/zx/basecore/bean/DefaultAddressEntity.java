package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of shopping-address/default; data is null when there is none.
 */
public class DefaultAddressEntity extends PublicEntity<DefaultAddressData> {
}
