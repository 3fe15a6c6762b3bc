/*
 * Fixes the BaseDataBean type argument to a List of DataBean, so the payload is many bank entries,
 * each with bank name, card number and a double withdraw fee.
 */
package com.tellenix.app.bean;

import java.util.List;

public class MyBanksBean extends BaseDataBean<List<MyBanksBean.DataBean>> {
    public static class DataBean {
        private String cardBank;
        private String cardNum;
        /**
         * Defaults to 0.0 when never set.
         */
        private double withdrawFee;

        public String getCardBank() {
            return cardBank;
        }

        public void setCardBank(String cardBank) {
            this.cardBank = cardBank;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public double getWithdrawFee() {
            return withdrawFee;
        }

        public void setWithdrawFee(double withdrawFee) {
            this.withdrawFee = withdrawFee;
        }
    }
}
