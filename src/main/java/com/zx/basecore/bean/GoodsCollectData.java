/*
 * Holds one favourite goods item of a seller group in CollectData: ids, name, style, image and
 * price from the server, plus two app-side values, index and choosed, that the screens set while
 * showing and checking items.
 */
package com.zx.basecore.bean;

/**
 * One favourite goods item.
 */
public class GoodsCollectData {

    private String goodsId;
    private String goodsName;
    private String goodsStyle;
    private String brandId;
    private String sellerPartId;
    private String imgUrl;
    /**
     * The price is text, so a total over the checked items needs each price parsed first.
     */
    private String price;
    /**
     * Set by the app: position of the goods in its seller group.
     */
    private int index;
    /**
     * Set by the app: the goods is checked.
     */
    private boolean choosed;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(String goodsStyle) {
        this.goodsStyle = goodsStyle;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSellerPartId() {
        return sellerPartId;
    }

    public void setSellerPartId(String sellerPartId) {
        this.sellerPartId = sellerPartId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
