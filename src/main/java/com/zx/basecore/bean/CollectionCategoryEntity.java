package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of favorites/getCategory.
 */
public class CollectionCategoryEntity extends PublicEntity<List<CollectionCategoryData>> {
}
