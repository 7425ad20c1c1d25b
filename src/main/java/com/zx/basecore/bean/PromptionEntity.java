package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of promotion/promotionList.
 */
public class PromptionEntity extends PublicEntity<List<PromptionData>> {
}
