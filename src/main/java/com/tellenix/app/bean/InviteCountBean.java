/*
 * Wraps three independent counters as BaseDataBean's DataBean, each a primitive int that reads 0
 * when never set.
 */
package com.tellenix.app.bean;

public class InviteCountBean extends BaseDataBean<InviteCountBean.DataBean> {
    public static class DataBean {
        /**
         * No code relates this value to regCount or vipCount, and no sum is computed from them.
         */
        private int probationaryVipCount;
        private int regCount;
        private int vipCount;

        public int getProbationaryVipCount() {
            return probationaryVipCount;
        }

        public void setProbationaryVipCount(int probationaryVipCount) {
            this.probationaryVipCount = probationaryVipCount;
        }

        public int getRegCount() {
            return regCount;
        }

        public void setRegCount(int regCount) {
            this.regCount = regCount;
        }

        public int getVipCount() {
            return vipCount;
        }

        public void setVipCount(int vipCount) {
            this.vipCount = vipCount;
        }
    }
}
