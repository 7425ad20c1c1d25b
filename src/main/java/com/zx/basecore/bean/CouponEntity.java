/*
 * Models one coupon list as a three-level tree: the list holds seller groups in partys, each group
 * holds its coupons, and each coupon extends ProductCouponData with a few extra fields. CouponBean
 * maps each requested list type to one of these, so reading a coupon means walking from list to
 * seller to coupon. Nothing here fills in empty lists, so a reader needs a null check at each
 * level.
 */
package com.zx.basecore.bean;

import java.util.Date;
import java.util.List;

/**
 * The user's coupons of one list, grouped by seller.
 */
public class CouponEntity {

    private List<PartysBean> partys;

    public List<PartysBean> getPartys() {
        return partys;
    }

    public void setPartys(List<PartysBean> partys) {
        this.partys = partys;
    }

    /**
     * The coupons of one seller.
     */
    public static class PartysBean {

        private String partyName;
        private List<CouponsBean> coupons;

        public String getPartyName() {
            return partyName;
        }

        public void setPartyName(String partyName) {
            this.partyName = partyName;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        /**
         * One coupon held by the user.
         */
        public static class CouponsBean extends ProductCouponData {

            /**
             * Stored as an int with no codes listed here; an unset value reads as 0.
             */
            private int type;
            private String partyId;
            /**
             * relateIds is a separate string from relateId; this class neither splits it nor keeps
             * the two consistent.
             */
            private String relateId;
            private String relateIds;
            /**
             * Held as java.util.Date, unlike the text dates in AccountData; null means no start
             * time was set.
             */
            private Date startTime;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPartyId() {
                return partyId;
            }

            public void setPartyId(String partyId) {
                this.partyId = partyId;
            }

            public String getRelateId() {
                return relateId;
            }

            public void setRelateId(String relateId) {
                this.relateId = relateId;
            }

            public String getRelateIds() {
                return relateIds;
            }

            public void setRelateIds(String relateIds) {
                this.relateIds = relateIds;
            }

            public Date getStartTime() {
                return startTime;
            }

            public void setStartTime(Date startTime) {
                this.startTime = startTime;
            }
        }
    }
}
