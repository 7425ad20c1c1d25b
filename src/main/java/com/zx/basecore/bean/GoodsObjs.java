/*
 * Holds one shopping-cart line as a plain mutable bean. Its getters and setters read and write
 * private fields with no checks, copying or derived values, so every rule about prices, stock and
 * promotions lives in the callers. It implements Serializable, so a whole line can be written out
 * with Java serialization. That succeeds only when the PromotionData it holds is itself
 * serializable or null. Prices are doubles, while couponPrice is kept as text.
 */
package com.zx.basecore.bean;

import java.io.Serializable;

/**
 * One cart line.
 */
public class GoodsObjs implements Serializable {

    private String cartId;
    private String goodsId;
    private String goodsName;
    private String brandId;
    private String sellerPartId;
    private String imgURL;
    /**
     * Held as a double, so totals built from it carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;//当前价格
    /**
     * Kept apart from price so both values survive; the two can differ when price changes after
     * the line was added.
     */
    private double joinPrice;//加入购物车时的价格
    /**
     * Defaults to 0 until set; nothing here keeps it within inventory.
     */
    private int quantity;
    /**
     * Boxed, so the stock can be null; unboxing it into an int without a null check throws
     * NullPointerException.
     */
    private Integer inventory;//库存, 可能为null
    private boolean selected;
    private boolean usePromotion;//是否参加促销
    private PromotionData promotionObj;
    private boolean invoice;//是否开发票
    private String paymentMethod;
    /**
     * Text rather than a number, so callers must parse it and handle an empty or null value before
     * using it in any sum.
     */
    private String couponPrice;
    private boolean gift;//是否有赠品
    private String giftId;
    private String giftContent;
    private boolean couponType;
    /**
     * Set by the app: the quantity saved when the line is shown, restored when the promotion switch is used.
     */
    private int promoQuantity;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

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

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getJoinPrice() {
        return joinPrice;
    }

    public void setJoinPrice(double joinPrice) {
        this.joinPrice = joinPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Integer getInventory() {
        return inventory;
    }

    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUsePromotion() {
        return usePromotion;
    }

    public void setUsePromotion(boolean usePromotion) {
        this.usePromotion = usePromotion;
    }

    public PromotionData getPromotionObj() {
        return promotionObj;
    }

    public void setPromotionObj(PromotionData promotionObj) {
        this.promotionObj = promotionObj;
    }

    public boolean isInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public boolean isCouponType() {
        return couponType;
    }

    public void setCouponType(boolean couponType) {
        this.couponType = couponType;
    }

    public int getPromoQuantity() {
        return promoQuantity;
    }

    /**
     * Plain store; promoQuantity stays 0 until the app calls this, so a restore before any save
     * yields 0.
     */
    public void setPromoQuantity(int promoQuantity) {
        this.promoQuantity = promoQuantity;
    }
}
