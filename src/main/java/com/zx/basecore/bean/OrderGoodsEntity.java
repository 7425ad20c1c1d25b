package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of goods-details-order/direct-buy.
 */
public class OrderGoodsEntity extends PublicEntity<OrderGoodsData> {
}
