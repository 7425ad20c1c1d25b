package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of the area lists.
 */
public class AreaEntity extends PublicEntity<List<AreaData>> {
}
