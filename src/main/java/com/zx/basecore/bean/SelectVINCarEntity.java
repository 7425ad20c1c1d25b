package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of VIN/search.
 */
public class SelectVINCarEntity extends PublicEntity<CVINData> {
}
