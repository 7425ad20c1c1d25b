package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;
import java.util.Map;

/**
 * Reply of promotion/promotionList2, keyed by list type: 1 限时抢购, 2 特价, 3 准有好礼.
 */
public class IndexPromotionEntity extends PublicEntity<Map<Integer, List<IndexPromotionData>>> {
}
