package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of the order coupon lists.
 */
public class OrderListCouponEntity extends PublicEntity<OrderListCouponData> {
}
