/*
 * Binds BaseDataBean to the nested DataBean, which carries four string fields: content, a download
 * URL, an update type and a version.
 */
package com.tellenix.app.bean;

public class UpdateAppBean extends BaseDataBean<UpdateAppBean.DataBean> {
    public static class DataBean {
        private String content;
        private String downLoadUrl;
        /**
         * updateType and version are plain strings; nothing here parses or compares them, so any
         * ordering or meaning lies with the caller.
         */
        private String updateType;
        private String version;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }

        public void setDownLoadUrl(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
        }

        public String getUpdateType() {
            return updateType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
