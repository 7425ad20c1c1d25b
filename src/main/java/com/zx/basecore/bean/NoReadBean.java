/*
 * Wraps unread counts in PublicEntity, one DataBean per message type. Each holds the count and,
 * when present, the newest message as JSON text.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of record/unreadNotice.
 */
public class NoReadBean extends PublicEntity<List<NoReadBean.DataBean>> {
    /**
     * The unread count of one message type.
     */
    public static class DataBean {
        private String msgType;
        private int count;//未读数
        /**
         * Callers must check for null before parsing it into MsgContent.
         */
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
