package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply whose data is a string.
 */
public class StringData extends PublicEntity<String> {
}
