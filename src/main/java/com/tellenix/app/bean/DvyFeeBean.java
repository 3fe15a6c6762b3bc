/*
 * Binds BaseDataBean to a DataBean that pairs a long fee amount with a sendable flag. The flag
 * reads false and the fee reads 0 until they are set.
 */
package com.tellenix.app.bean;

public class DvyFeeBean extends BaseDataBean<DvyFeeBean.DataBean> {
    public static class DataBean {
        private long dvyfee;
        private boolean sendable;

        public long getDvyfee() {
            return dvyfee;
        }

        public void setDvyfee(long dvyfee) {
            this.dvyfee = dvyfee;
        }

        public boolean isSendable() {
            return sendable;
        }

        public void setSendable(boolean sendable) {
            this.sendable = sendable;
        }
    }
}
