package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of one order.
 */
public class OrderListEntity extends PublicEntity<OrderListBEntity> {
}
