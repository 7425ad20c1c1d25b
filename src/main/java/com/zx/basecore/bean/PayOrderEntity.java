/*
 * Wraps the pay-confirm answer in PublicEntity. Its DataBean carries its own code and msg plus
 * data, a text payload whose form depends on the payment channel.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

/**
 * Reply of payConfirm.
 */
public class PayOrderEntity extends PublicEntity<PayOrderEntity.DataBean> {
    /**
     * The pay answer.
     */
    public static class DataBean {
        /**
         * Compared as text, so a caller checking for "error" should write "error".equals(code),
         * which copes with a null code.
         */
        private String code;//"error" when the payment cannot start
        private String msg;
        private String data;//微信参数的 JSON 文本或支付宝订单串
        private String prepayId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }
    }
}
