/*
 * Binds BaseDataBean to a nested DataBean holding wallet figures: six double amounts in current
 * and old pairs (balance, benefit, freeze), a long vouchers count and a divideWayType string.
 */
package com.tellenix.app.bean;

public class WalletBean extends BaseDataBean<WalletBean.DataBean> {
    public static class DataBean {
        /**
         * The six amounts are double, so fractional values are kept, while vouchers is long; no
         * conversion between them happens here.
         */
        private double balance;
        private double benefit;
        /**
         * divideWayType is free text; nothing here checks it against a set of values.
         */
        private String divideWayType;
        private double freeze;
        /**
         * The old fields sit beside their current counterparts and are set independently; nothing
         * here computes one from the other.
         */
        private double oldBalance;
        private double oldBenefit;
        private double oldFreeze;
        private long vouchers;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getBenefit() {
            return benefit;
        }

        public void setBenefit(double benefit) {
            this.benefit = benefit;
        }

        public String getDivideWayType() {
            return divideWayType;
        }

        public void setDivideWayType(String divideWayType) {
            this.divideWayType = divideWayType;
        }

        public double getFreeze() {
            return freeze;
        }

        public void setFreeze(double freeze) {
            this.freeze = freeze;
        }

        public double getOldBalance() {
            return oldBalance;
        }

        public void setOldBalance(double oldBalance) {
            this.oldBalance = oldBalance;
        }

        public double getOldBenefit() {
            return oldBenefit;
        }

        public void setOldBenefit(double oldBenefit) {
            this.oldBenefit = oldBenefit;
        }

        public double getOldFreeze() {
            return oldFreeze;
        }

        public void setOldFreeze(double oldFreeze) {
            this.oldFreeze = oldFreeze;
        }

        public long getVouchers() {
            return vouchers;
        }

        public void setVouchers(long vouchers) {
            this.vouchers = vouchers;
        }
    }
}
