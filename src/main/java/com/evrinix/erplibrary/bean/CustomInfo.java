package com.evrinix.erplibrary.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of client/infoClient: one customer record.
 */
public class CustomInfo extends PublicEntity<CustomList.DataBean> {
}
