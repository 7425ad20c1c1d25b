package com.zx.basecore.bean;

import java.util.List;

/**
 * Reply of record/unreadNotice.
 */
public class NoReadBean {

    /**
     * 0 means success.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The unread count of one message type.
     */
    public static class DataBean {

        private String msgType;
        private int count;//未读数
        private String latestMsg;//MsgContent 的 JSON 文本, 可能为null

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getLatestMsg() {
            return latestMsg;
        }

        public void setLatestMsg(String latestMsg) {
            this.latestMsg = latestMsg;
        }
    }
}
