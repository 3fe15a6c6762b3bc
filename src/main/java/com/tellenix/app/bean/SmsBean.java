/*
 * Binds BaseDataBean to a DataBean carrying a token string and a wechatBinding flag.
 */
package com.tellenix.app.bean;

public class SmsBean extends BaseDataBean<SmsBean.DataBean> {
    public static class DataBean {
        private String token;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean wechatBinding;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isWechatBinding() {
            return wechatBinding;
        }

        public void setWechatBinding(boolean wechatBinding) {
            this.wechatBinding = wechatBinding;
        }
    }
}
