package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.Map;

/**
 * Reply of coupon-custom/customCouponList, keyed by the listType asked for.
 */
public class CouponBean extends PublicEntity<Map<String, CouponEntity>> {
}
