package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of mall/goods/search.
 */
public class PartGoodsEntity extends PublicEntity<List<PartGoodsData>> {
}
