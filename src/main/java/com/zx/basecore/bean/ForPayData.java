/*
 * Holds one payment tool, identified only by its numeric payType code, which is stored as a long.
 */
package com.zx.basecore.bean;

/**
 * One payment tool.
 */
public class ForPayData {

    private long payType;//100101 微信, 100102 支付宝

    public long getPayType() {
        return payType;
    }

    public void setPayType(long payType) {
        this.payType = payType;
    }
}
