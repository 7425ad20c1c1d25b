package com.zx.basecore.bean;

import java.util.List;

/**
 * The areas that share one initial letter.
 */
public class AreaLetterData {

    private String in;//首字母
    private List<AreaData> data;//该字母下的地区

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public List<AreaData> getData() {
        return data;
    }

    public void setData(List<AreaData> data) {
        this.data = data;
    }
}
