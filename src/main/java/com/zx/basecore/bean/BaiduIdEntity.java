package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of tripartite/baiduyun/vin: the OCR keys.
 */
public class BaiduIdEntity extends PublicEntity<BaiduIdData> {
}
