package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of payForOrders.
 */
public class ForOrdersEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The amount due and the payment tools.
     */
    public static class DataBean {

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
