/*
 * Binds BaseDataBean to a DataBean with three numbers and one text field, all stored and returned
 * unchanged.
 */
package com.tellenix.app.bean;

public class SignInInfoBean extends BaseDataBean<SignInInfoBean.DataBean> {
    public static class DataBean {
        /**
         * exp and signNum are ints that read 0 when unset.
         */
        private int exp;
        /**
         * rate is a double, so it can carry fractional values; its range is not checked.
         */
        private double rate;
        private int signNum;
        private String vipLevelStr;

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getSignNum() {
            return signNum;
        }

        public void setSignNum(int signNum) {
            this.signNum = signNum;
        }

        public String getVipLevelStr() {
            return vipLevelStr;
        }

        public void setVipLevelStr(String vipLevelStr) {
            this.vipLevelStr = vipLevelStr;
        }
    }
}
