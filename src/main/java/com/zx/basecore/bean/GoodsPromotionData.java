/*
 * Holds one promotion entry for a goods item: ids for the goods, its origin, the promotion and the
 * seller, price strings, purchase limits, a time window, a threshold and a promotion type. Each
 * getter returns the stored field and each setter overwrites it. No method here checks limits,
 * dates or prices against each other.
 */
package com.zx.basecore.bean;

import java.math.BigDecimal;
import java.util.Date;

public class GoodsPromotionData {

    /**
     * originId : 333
     * promotionId : 111
     * goodsId : 230806
     * partyId : 230805
     * originalPrice : 10.000
     * currentPrice : 50.00
     * packageQuantity : 3
     * purchaseLimit : 5
     * remainderPurchaseLimit : 5
     * startTime : 1534838400000
     * endTime : 1534924799000
     * condiType : 1
     * precondition : 50.0
     * type : 3
     * cando : true
     */

    private String originId;//原商品Id
    private String promotionId;//赠品商品Id
    private String goodsId;//商品Id
    private String partyId;//卖家Id
    /**
     * Prices are kept as strings, unlike precondition, which is a BigDecimal, so any arithmetic on
     * them needs parsing first.
     */
    private String originalPrice;
    private String currentPrice;
    private String packageQuantity;
    /**
     * Both limits are primitives and read 0 when never set; nothing here keeps
     * remainderPurchaseLimit at or below purchaseLimit.
     */
    private int purchaseLimit;//限购数量
    private int remainderPurchaseLimit;//剩余限购数量
    /**
     * The sample above gives startTime and endTime as millisecond numbers, for example
     * 1534838400000; no method here checks that startTime comes before endTime.
     */
    private Date startTime;
    private Date endTime;
    /**
     * condiType is boxed, so it is null rather than 0 when never set, and its codes are not
     * interpreted in this class.
     */
    private Integer condiType;
    private BigDecimal precondition;//满足条件

    /**
     * Accessors for remainder, whose field is declared just below them; Java allows this because
     * it is an instance field.
     */
    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    private int remainder;//剩余可参与活动的商品数量


    /**
     * type is a boxed Integer, so unboxing an unset type, for example in a switch, throws
     * NullPointerException.
     */
    private Integer type;//1:买一赠一     2:买一赠二     3:买X赠Y     4:第二件N折
    /**
     * Primitive flag, so an object whose flag was never set reports false.
     */
    private boolean cando;//是否参与活动

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(String packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    public int getPurchaseLimit() {
        return purchaseLimit;
    }

    public void setPurchaseLimit(int purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    public int getRemainderPurchaseLimit() {
        return remainderPurchaseLimit;
    }

    public void setRemainderPurchaseLimit(int remainderPurchaseLimit) {
        this.remainderPurchaseLimit = remainderPurchaseLimit;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getCondiType() {
        return condiType;
    }

    public void setCondiType(Integer condiType) {
        this.condiType = condiType;
    }

    public BigDecimal getPrecondition() {
        return precondition;
    }

    public void setPrecondition(BigDecimal precondition) {
        this.precondition = precondition;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isCando() {
        return cando;
    }

    public void setCando(boolean cando) {
        this.cando = cando;
    }
}
