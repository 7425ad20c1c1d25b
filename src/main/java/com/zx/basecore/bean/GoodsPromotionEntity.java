package com.zx.basecore.bean;

import java.util.Map;

/**
 * Reply of promotion/goodsPromotion, keyed by goods id.
 */
public class GoodsPromotionEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private Map<Long, GoodsPromotionData> data;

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

    public Map<Long, GoodsPromotionData> getData() {
        return data;
    }

    public void setData(Map<Long, GoodsPromotionData> data) {
        this.data = data;
    }
}
