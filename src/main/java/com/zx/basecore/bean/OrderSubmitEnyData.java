/*
 * Groups an order id, a settle type and an actual total amount into one serializable object with
 * plain getters and setters. All three are boxed types and read as null until set.
 */
package com.zx.basecore.bean;

import java.io.Serializable;

public class OrderSubmitEnyData implements Serializable {

    private Long orderId;
    private Integer settleType;
    private Double totalAmountActual;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Integer getSettleType() {
        return settleType;
    }

    public void setSettleType(Integer settleType) {
        this.settleType = settleType;
    }

    public Double getTotalAmountActual() {
        return totalAmountActual;
    }

    public void setTotalAmountActual(Double totalAmountActual) {
        this.totalAmountActual = totalAmountActual;
    }
}
