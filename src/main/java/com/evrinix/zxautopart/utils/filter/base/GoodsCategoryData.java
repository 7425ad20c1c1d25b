package com.evrinix.zxautopart.utils.filter.base;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of goods/category/list: first-level categories with their children.
 */
public class GoodsCategoryData extends PublicEntity<List<MulHostEntity>> {
}
