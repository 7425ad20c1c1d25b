package com.evrinix.zxautopart.utils.filter.base;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of car-model/salesName.
 */
public class SaleData extends PublicEntity<List<SaleEntity>> {
}
