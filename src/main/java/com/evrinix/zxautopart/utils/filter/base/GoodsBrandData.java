package com.evrinix.zxautopart.utils.filter.base;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of goods/brand/list: goods brands grouped by initial letter.
 */
public class GoodsBrandData extends PublicEntity<List<AllSortEntity>> {
}
