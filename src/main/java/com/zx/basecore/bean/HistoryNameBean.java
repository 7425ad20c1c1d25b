/*
 * Plain holder for one applied filter: its id, its display text and a type code telling which kind
 * of filter it is.
 */
package com.zx.basecore.bean;

/**
 * One chosen filter shown above the goods list.
 */
public class HistoryNameBean {

    private String hisId;
    private String historyName;
    /**
     * Defaults to 0, so a bean whose type is never set counts as 车型.
     */
    private int type;//0 车型, 1 品类, 2 品牌

    public String getHisId() {
        return hisId;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public String getHistoryName() {
        return historyName;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
