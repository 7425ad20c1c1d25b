package com.evrinix.zxautopart.utils.filter.base;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of car-brand/list: car brands grouped by initial letter.
 */
public class BrandData extends PublicEntity<List<VehicleBean>> {
}
