package com.tellenix.app.bean;

/**
 * Reply whose data is one entry with a title, a createTime string and its body as HTML.
 */
public class BusinessShoolDetailBean extends BaseDataBean<BusinessShoolDetailBean.DataBean> {
    public static class DataBean {
        /**
         * contentHtml is kept as raw text; nothing here parses or escapes it.
         */
        private String contentHtml;
        private String createTime;
        private String title;

        public String getContentHtml() {
            return contentHtml;
        }

        public void setContentHtml(String contentHtml) {
            this.contentHtml = contentHtml;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
