/*
 * Describes often-bought goods on two levels. PublicEntity wraps a list of sellers, and each
 * DataBean holds the seller's id, name and phone plus its own list of GoodsBean. A caller walks
 * the sellers first, then each seller's goods; nothing here sorts by times or links goods to
 * sellers beyond that nesting. Prices stay as text and promotionType may be null, so both need
 * checks before use.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of listPurchaseOrder: often-bought goods grouped by seller.
 */
public class OftenBean extends PublicEntity<List<OftenBean.DataBean>> {
    /**
     * One seller.
     */
    public static class DataBean {
        private String sallerPartyId;
        private String sallerPartyName;
        private String sallerPhone;
        /**
         * Null until set; the getter returns the list itself.
         */
        private List<GoodsBean> goods;

        public String getSallerPartyId() {
            return sallerPartyId;
        }

        public void setSallerPartyId(String sallerPartyId) {
            this.sallerPartyId = sallerPartyId;
        }

        public String getSallerPartyName() {
            return sallerPartyName;
        }

        public void setSallerPartyName(String sallerPartyName) {
            this.sallerPartyName = sallerPartyName;
        }

        public String getSallerPhone() {
            return sallerPhone;
        }

        public void setSallerPhone(String sallerPhone) {
            this.sallerPhone = sallerPhone;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods item.
         */
        public static class GoodsBean {
            private String id;
            private String name;
            private String brandId;
            private String partyId;
            /**
             * Text, so a total over several items needs each one parsed: "12.50" and "7.50" give
             * 20.00.
             */
            private String buyerPrice;
            private String url;
            /**
             * Defaults to 0 until set.
             */
            private int times;//购买次数
            /**
             * Check for null before use, since calling equals on a null promotionType throws
             * NullPointerException.
             */
            private String promotionType;//促销类型, 可能为null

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

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getPartyId() {
                return partyId;
            }

            public void setPartyId(String partyId) {
                this.partyId = partyId;
            }

            public String getBuyerPrice() {
                return buyerPrice;
            }

            public void setBuyerPrice(String buyerPrice) {
                this.buyerPrice = buyerPrice;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public String getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(String promotionType) {
                this.promotionType = promotionType;
            }
        }
    }
}
