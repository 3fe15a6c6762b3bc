/*
 * Holds one DataBean, the BaseDataBean type argument, with two double fields and four long fields
 * read and written unchanged.
 */
package com.tellenix.app.bean;

public class MyTkBean extends BaseDataBean<MyTkBean.DataBean> {
    public static class DataBean {
        /**
         * The long fields here cannot hold fractions, while mallSecTk and priTk are doubles;
         * mixing them in arithmetic promotes the long to double, and beyond 2^53 a long no longer
         * converts exactly.
         */
        private long lastMallSecTkDividend;
        private long lastPriTkDividend;
        /**
         * Both doubles default to 0.0 and all four longs to 0 when never set, so an unset value
         * looks the same as a real zero.
         */
        private double mallSecTk;
        private long mallSecTkPoolBalance;
        private double priTk;
        private long priTkPoolBalance;

        public long getLastMallSecTkDividend() {
            return lastMallSecTkDividend;
        }

        public void setLastMallSecTkDividend(long lastMallSecTkDividend) {
            this.lastMallSecTkDividend = lastMallSecTkDividend;
        }

        public long getLastPriTkDividend() {
            return lastPriTkDividend;
        }

        public void setLastPriTkDividend(long lastPriTkDividend) {
            this.lastPriTkDividend = lastPriTkDividend;
        }

        public double getMallSecTk() {
            return mallSecTk;
        }

        public void setMallSecTk(double mallSecTk) {
            this.mallSecTk = mallSecTk;
        }

        public long getMallSecTkPoolBalance() {
            return mallSecTkPoolBalance;
        }

        public void setMallSecTkPoolBalance(long mallSecTkPoolBalance) {
            this.mallSecTkPoolBalance = mallSecTkPoolBalance;
        }

        public double getPriTk() {
            return priTk;
        }

        public void setPriTk(double priTk) {
            this.priTk = priTk;
        }

        public long getPriTkPoolBalance() {
            return priTkPoolBalance;
        }

        public void setPriTkPoolBalance(long priTkPoolBalance) {
            this.priTkPoolBalance = priTkPoolBalance;
        }
    }
}
