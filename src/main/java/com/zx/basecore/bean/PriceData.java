package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of the cart money info.
 */
public class PriceData extends PublicEntity<OrdeerMoneyData> {
}
