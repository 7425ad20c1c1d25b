package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of salesOrder/smallListDetails.
 */
public class OrderDetailsSonEntity extends PublicEntity<OrderDetailsSonData> {
}
