package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of infoCount/getCount.
 */
public class CountEntity extends PublicEntity<List<CountData>> {
}
