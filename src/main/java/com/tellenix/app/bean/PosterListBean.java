/*
 * Binds BaseDataBean to a list of DataBean entries, each holding four text fields with plain
 * accessors.
 */
package com.tellenix.app.bean;

import java.util.List;

public class PosterListBean extends BaseDataBean<List<PosterListBean.DataBean>> {
    /**
     * Each entry stands alone; all four fields are Strings that stay null until set, and none is
     * validated or converted, imgUrl included.
     */
    public static class DataBean {
        private String content;
        private String imgUrl;
        private String page;
        private String scene;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }
    }
}
