package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of coupon-goods/GoodsCoupon.
 */
public class ProductCouponEntity extends PublicEntity<List<ProductCouponData>> {
}
