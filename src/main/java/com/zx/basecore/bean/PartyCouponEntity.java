package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;
import java.util.Map;

/**
 * Reply of coupon-custom/couponByParty, keyed by seller id.
 */
public class PartyCouponEntity extends PublicEntity<Map<Long, List<ProductCouponData>>> {
}
