package com.evrinix.zxautopart.utils.filter.base;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of car-factory/list.
 */
public class FirnParentData extends PublicEntity<List<FirnParentEntity>> {
}
