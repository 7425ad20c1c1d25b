/*
 * Groups an order id, goods ids, a brand id and a flushUserInfo flag behind getters and setters.
 */
package com.zx.basecore.bean;

public class SkipParam {

    /**
     * Primitive long, so an unset id reads as 0 rather than null, unlike the Long ids in the other
     * beans.
     */
    private long orderId;
    private String goodsIds;
    private String brandId;

    private boolean flushUserInfo;

    public boolean getFlushUserInfo() {
        return flushUserInfo;
    }

    public void setFlushUserInfo(boolean flushUserInfo) {
        this.flushUserInfo = flushUserInfo;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
