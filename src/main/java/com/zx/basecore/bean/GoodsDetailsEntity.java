package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of mall/goods/detail.
 */
public class GoodsDetailsEntity extends PublicEntity<GoodsDetailsData> {
}
