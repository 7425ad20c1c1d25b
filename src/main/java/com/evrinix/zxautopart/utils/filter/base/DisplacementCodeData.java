package com.evrinix.zxautopart.utils.filter.base;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of car-model/displacement.
 */
public class DisplacementCodeData extends PublicEntity<List<DisplacementData>> {
}
