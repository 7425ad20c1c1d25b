package com.zx.basecore.bean;

/**
 * The extra of a push message.
 */
public class NoticeBean {

    private String extras;//NoticeEntitiy 的 JSON 文本

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
