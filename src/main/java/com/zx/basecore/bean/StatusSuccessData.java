package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of a write that returns no object.
 */
public class StatusSuccessData extends PublicEntity<String> {
}
