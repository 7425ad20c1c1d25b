/*
 * Wraps the data of the payment step in PublicEntity: the amount still to pay and the list of
 * payment tools the user can choose from.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of payForOrders.
 */
public class ForOrdersEntity extends PublicEntity<ForOrdersEntity.DataBean> {
    /**
     * The amount due and the payment tools.
     */
    public static class DataBean {
        /**
         * Kept as text, so parse it before any arithmetic or comparison.
         */
        private String waitPayAmount;//待支付金额
        private List<ForPayData> payToolList;

        public String getWaitPayAmount() {
            return waitPayAmount;
        }

        public void setWaitPayAmount(String waitPayAmount) {
            this.waitPayAmount = waitPayAmount;
        }

        public List<ForPayData> getPayToolList() {
            return payToolList;
        }

        public void setPayToolList(List<ForPayData> payToolList) {
            this.payToolList = payToolList;
        }
    }
}
