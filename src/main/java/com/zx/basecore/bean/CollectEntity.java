package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of the favourites lists.
 */
public class CollectEntity extends PublicEntity<List<CollectData>> {
}
