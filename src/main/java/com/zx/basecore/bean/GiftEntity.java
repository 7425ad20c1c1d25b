/*
 * Wraps the gift answer for one order line in PublicEntity. The nested DataBean either lists gifts
 * in giftObjs or, when the condition is not met, leaves giftObjs null and gives the reason in
 * description. A reader should therefore test giftObjs for null before using it and show
 * description otherwise. Each GiftObjsBean carries one gift's id, name and type, plus its total
 * and remainder counts.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of goods-details-order/gift-list.
 */
public class GiftEntity extends PublicEntity<GiftEntity.DataBean> {
    /**
     * The gifts a line gets.
     */
    public static class DataBean {
        private String description;//未满足条件时的说明
        private List<GiftObjsBean> giftObjs;//null 表示未满足条件

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<GiftObjsBean> getGiftObjs() {
            return giftObjs;
        }

        public void setGiftObjs(List<GiftObjsBean> giftObjs) {
            this.giftObjs = giftObjs;
        }

        /**
         * One gift.
         */
        public static class GiftObjsBean {
            private String id;
            private String name;
            private String type;
            /**
             * total and remainder are plain ints, so missing values read as 0, and nothing here
             * checks that remainder stays at or below total.
             */
            private int total;
            private int remainder;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getRemainder() {
                return remainder;
            }

            public void setRemainder(int remainder) {
                this.remainder = remainder;
            }
        }
    }
}
