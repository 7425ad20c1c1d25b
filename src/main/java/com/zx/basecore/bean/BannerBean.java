/*
 * Wraps the banner list in the shared PublicEntity reply type, whose payload is a list of the
 * nested DataBean entries.
 */
package com.zx.basecore.bean;

import com.zx.webcode.bean.PublicEntity;

import java.util.List;

/**
 * Reply of advertisement/getByGroup.
 */
public class BannerBean extends PublicEntity<List<BannerBean.DataBean>> {
    /**
     * One banner.
     */
    public static class DataBean {
        private String title;
        private String imgPath;//图片地址
        /**
         * Kept as a raw string: this class does not turn the listed values into actions, and null
         * is allowed.
         */
        private String skipUrl;//"suggestionTip", "callPlat" or null

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }
    }
}
