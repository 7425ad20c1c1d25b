/*
 * Wraps a list of messages in PublicEntity. Each DataBean keeps its body as JSON text that callers
 * must parse into MsgContent, plus the send time.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.Date;
import java.util.List;

/**
 * Reply of record/list.
 */
public class MessageList extends PublicEntity<List<MessageList.DataBean>> {
    /**
     * One message.
     */
    public static class DataBean {
        private String msgContent;//MsgContent 的 JSON 文本
        /**
         * A mutable Date returned as stored, so a caller that changes it changes this bean.
         */
        private Date sendTime;

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public Date getSendTime() {
            return sendTime;
        }

        public void setSendTime(Date sendTime) {
            this.sendTime = sendTime;
        }
    }
}
