package com.zx.basecore.bean;

import java.util.List;
import java.util.Map;

/**
 * Reply of promotion/promotionList2, keyed by list type: 1 限时抢购, 2 特价, 3 准有好礼.
 */
public class IndexPromotionEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private Map<Integer, List<IndexPromotionData>> data;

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

    public Map<Integer, List<IndexPromotionData>> getData() {
        return data;
    }

    public void setData(Map<Integer, List<IndexPromotionData>> data) {
        this.data = data;
    }
}
