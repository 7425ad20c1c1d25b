/*
 * Wraps the user's feedback list in PublicEntity. Each DataBean holds a title and two JSON
 * strings, content and imgs, that callers must parse themselves. It also holds a list of
 * RecordsBean replies, each tagged by type with who wrote it. Nothing here parses, sorts or orders
 * the replies.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.Date;
import java.util.List;

/**
 * Reply of suggestion-content/list/cust: the user's feedback.
 */
public class MyOpinion extends PublicEntity<List<MyOpinion.DataBean>> {
    /**
     * One feedback.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String content;//FeedGoodsBean 的 JSON 文本
        private String imgs;//图片地址的 JSON 数组文本
        private boolean flag;
        /**
         * Null until set; the getter returns the list itself, so edits by callers change this
         * bean.
         */
        private List<RecordsBean> records;//回复记录

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One reply.
         */
        public static class RecordsBean {
            private String content;
            /**
             * A mutable Date shared with callers through the getter.
             */
            private Date createTime;
            /**
             * Defaults to 0, so a reply whose type is never set counts as the user's.
             */
            private int type;//0 用户, 其他 平台

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Date getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Date createTime) {
                this.createTime = createTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
