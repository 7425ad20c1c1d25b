package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of the order money info.
 */
public class OrderMoneyEntity extends PublicEntity<OrdeerMoneyData> {
}
