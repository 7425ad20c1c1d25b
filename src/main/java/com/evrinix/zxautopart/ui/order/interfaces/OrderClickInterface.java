/*
 * Callback set for order actions: each of the seven methods takes the row's list position and the
 * order number, both as ints, and leaves the handling to the implementer.
 */
package com.evrinix.zxautopart.ui.order.interfaces;

public interface OrderClickInterface {
    /**
     * 申请售后，退款
     */
    void apply(int position, int orderNo);

    /**
     * 取消订单
     */
    void cancel(int position, int orderNo);

    /**
     * 再次购买
     */
    void againBuy(int position, int orderNo);

    /**
     * 提醒发货
     */
    void remind(int position, int orderNo);

    /**
     * 物流查询
     */
    void logistics(int position, int orderNo);

    /**
     * 去付款
     */
    void buy(int position, int orderNo);

    /**
     * 确认收货
     */
    void receiving(int position, int orderNo);
}
