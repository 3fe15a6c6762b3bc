/*
 * Binds BaseDataBean to a DataBean holding phone, status and token strings plus two boolean flags.
 */
package com.tellenix.app.bean;

public class StatusBean extends BaseDataBean<StatusBean.DataBean> {
    public static class DataBean {
        private String phone;
        /**
         * status is free text, not an enum, so any value is accepted and comparisons must match
         * the exact string.
         */
        private String status;
        private String token;
        /**
         * Both flags are primitive booleans that read false when unset; their getters use the is
         * prefix, as isHaveAreaCode and isHaveInvCode.
         */
        private boolean haveAreaCode;
        private boolean haveInvCode;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isHaveAreaCode() {
            return haveAreaCode;
        }

        public void setHaveAreaCode(boolean haveAreaCode) {
            this.haveAreaCode = haveAreaCode;
        }

        public boolean isHaveInvCode() {
            return haveInvCode;
        }

        public void setHaveInvCode(boolean haveInvCode) {
            this.haveInvCode = haveInvCode;
        }
    }
}
