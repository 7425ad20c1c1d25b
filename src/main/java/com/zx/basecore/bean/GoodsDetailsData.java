/*
 * Holds the full detail of one goods item: identity and seller, price and stock, favourite state,
 * attribute pairs, and two image lists, the banner carousel and the detail images, both made of
 * the nested ImageBean. The class and each nested type it holds implement Serializable, so a whole
 * detail object can go through Java serialization. A list element type that was not Serializable
 * would make that fail.
 */
package com.zx.basecore.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of one goods item.
 */
public class GoodsDetailsData implements Serializable {

    private String id;
    private String name;
    private String partyId;
    private String partyName;
    private String brandId;
    /**
     * The price is text, so parse it before any arithmetic.
     */
    private String buyerPrice;
    /**
     * An Integer, so null means no stock figure was set, and unboxing it without a null check
     * would throw.
     */
    private Integer quantity;//库存
    /**
     * A primitive boolean, so an absent value reads as false rather than unknown.
     */
    private boolean favorites;//是否已收藏
    private String goodsStyle;
    private String zxGroupId;
    private List<GoodsAttributeData> attributeValue;
    private List<ImageBean> banner;//轮播图
    private List<ImageBean> detail;//详情图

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

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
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

    public String getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(String goodsStyle) {
        this.goodsStyle = goodsStyle;
    }

    public String getZxGroupId() {
        return zxGroupId;
    }

    public void setZxGroupId(String zxGroupId) {
        this.zxGroupId = zxGroupId;
    }

    public List<GoodsAttributeData> getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(List<GoodsAttributeData> attributeValue) {
        this.attributeValue = attributeValue;
    }

    public List<ImageBean> getBanner() {
        return banner;
    }

    public void setBanner(List<ImageBean> banner) {
        this.banner = banner;
    }

    public List<ImageBean> getDetail() {
        return detail;
    }

    public void setDetail(List<ImageBean> detail) {
        this.detail = detail;
    }

    /**
     * One banner or detail image.
     */
    public static class ImageBean implements Serializable {

        private String url;
        /**
         * Because this is an int, an image without a sort reads 0, and a sort on this field cannot
         * tell that apart from a real 0.
         */
        private int sort;//排序, 详情图没有

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
