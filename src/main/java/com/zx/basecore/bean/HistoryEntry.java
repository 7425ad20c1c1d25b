/*
 * Wraps a list of past search records in PublicEntity; each DataBean carries only the searched
 * text, read and written through its getter and setter.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of search-records/page.
 */
public class HistoryEntry extends PublicEntity<List<HistoryEntry.DataBean>> {
    /**
     * One search record.
     */
    public static class DataBean {
        private String content;//搜索内容

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
