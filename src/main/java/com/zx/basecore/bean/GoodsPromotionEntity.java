package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.Map;

/**
 * Reply of promotion/goodsPromotion, keyed by goods id.
 */
public class GoodsPromotionEntity extends PublicEntity<Map<Long, GoodsPromotionData>> {
}
