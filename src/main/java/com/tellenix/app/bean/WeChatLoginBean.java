/*
 * Binds BaseDataBean to a nested DataBean carrying two strings, key and token, each stored as
 * given and null until set.
 */
package com.tellenix.app.bean;

public class WeChatLoginBean extends BaseDataBean<WeChatLoginBean.DataBean> {
    public static class DataBean {
        private String key;
        private String token;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
