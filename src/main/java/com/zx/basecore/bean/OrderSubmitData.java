package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of an order submit: the created orders.
 */
public class OrderSubmitData extends PublicEntity<List<OrderSubmitEnyData>> {
}
