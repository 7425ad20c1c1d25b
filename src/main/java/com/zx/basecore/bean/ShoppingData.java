package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of the cart lists.
 */
public class ShoppingData extends PublicEntity<List<GoodsShopData>> {
}
