package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of the order lists.
 */
public class OrderListData extends PublicEntity<List<OrderListBEntity>> {
}
