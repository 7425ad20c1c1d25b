/*
 * Carries its own code and msg instead of extending PublicEntity, and maps each promotion id to
 * the list of gifts that promotion offers.
 */
package com.zx.basecore.bean;

import java.util.List;
import java.util.Map;

/**
 * Reply of promotion-goods/presents: the gifts keyed by promotion id.
 */
public class GiveEntity {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    /**
     * Null until set; for a promotion with no entry, get returns null rather than an empty list.
     */
    private Map<String, List<GiveBean>> giftData;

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

    public Map<String, List<GiveBean>> getGiftData() {
        return giftData;
    }

    public void setGiftData(Map<String, List<GiveBean>> giftData) {
        this.giftData = giftData;
    }
}
