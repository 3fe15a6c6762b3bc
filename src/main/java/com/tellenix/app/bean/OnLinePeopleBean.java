/*
 * Holds one DataBean, the BaseDataBean type argument, with an int online count and a boolean
 * liveStatus.
 */
package com.tellenix.app.bean;

public class OnLinePeopleBean extends BaseDataBean<OnLinePeopleBean.DataBean> {
    public static class DataBean {
        /**
         * Defaults to 0, and liveStatus to false, when never set.
         */
        private int online;
        private boolean liveStatus;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public boolean isLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(boolean liveStatus) {
            this.liveStatus = liveStatus;
        }
    }
}
