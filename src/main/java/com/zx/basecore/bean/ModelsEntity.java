package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of car-model/adapted/models.
 */
public class ModelsEntity extends PublicEntity<List<ModelsData>> {
}
