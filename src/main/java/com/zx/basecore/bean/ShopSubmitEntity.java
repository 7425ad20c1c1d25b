package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.ArrayList;

/**
 * Reply of shopping-cart/submit-page: the selected lines by seller.
 */
public class ShopSubmitEntity extends PublicEntity<ArrayList<GoodsShopData>> {
}
