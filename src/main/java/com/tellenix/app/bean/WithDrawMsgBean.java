/*
 * Binds BaseDataBean to a nested DataBean with two strings, mt and phone, stored as given with no
 * format check.
 */
package com.tellenix.app.bean;

public class WithDrawMsgBean extends BaseDataBean<WithDrawMsgBean.DataBean> {
    public static class DataBean {
        private String mt;
        private String phone;

        public String getMt() {
            return mt;
        }

        public void setMt(String mt) {
            this.mt = mt;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
