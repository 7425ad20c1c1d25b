/*
 * Holds one goods card from the search results as a mutable, Serializable bean. Server fields sit
 * next to two flags that the app sets, showProm and specialPrice, which change how the card opens.
 * Those server fields are the price as text, the stock as a nullable Integer and the favorite
 * flag.
 */
package com.zx.basecore.bean;

import java.io.Serializable;

/**
 * A goods card of the search results.
 */
public class PartGoodsData implements Serializable {

    private String id;
    private String name;
    private String url;
    private String partyName;
    /**
     * Text, and as strings "9.90" sorts after "10.00", so parse before comparing prices.
     */
    private String buyerPrice;
    /**
     * Boxed, so the stock can be null; check it rather than unboxing it straight into an int.
     */
    private Integer quantity;//库存
    /**
     * Defaults to false until set.
     */
    private boolean favorites;//是否已收藏
    /**
     * Set by the app: open the details with the promotion shown.
     */
    private boolean showProm;
    /**
     * Set by the app: the item comes from a special-price list.
     */
    private boolean specialPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getBuyerPrice() {
        return buyerPrice;
    }

    public void setBuyerPrice(String buyerPrice) {
        this.buyerPrice = buyerPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public boolean isShowProm() {
        return showProm;
    }

    public void setShowProm(boolean showProm) {
        this.showProm = showProm;
    }

    public boolean isSpecialPrice() {
        return specialPrice;
    }

    /**
     * Defaults to false, so items the app does not mark count as regular-price.
     */
    public void setSpecialPrice(boolean specialPrice) {
        this.specialPrice = specialPrice;
    }
}
