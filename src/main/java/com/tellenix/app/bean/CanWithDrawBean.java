package com.tellenix.app.bean;

/**
 * The data part carries a canWithdraw flag and a message of its own, apart from the message
 * BaseDataBean holds at the top level of the reply.
 */
public class CanWithDrawBean extends BaseDataBean<CanWithDrawBean.DataBean> {
    public static class DataBean {
        private String message;
        /**
         * canWithdraw is false unless set, so a missing flag reads as not allowed.
         */
        private boolean canWithdraw;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isCanWithdraw() {
            return canWithdraw;
        }

        public void setCanWithdraw(boolean canWithdraw) {
            this.canWithdraw = canWithdraw;
        }
    }
}
