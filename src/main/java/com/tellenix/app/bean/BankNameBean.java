package com.tellenix.app.bean;

/**
 * Reply whose data is one object holding a single bank name string in cardBank.
 */
public class BankNameBean extends BaseDataBean<BankNameBean.DataBean> {
    public static class DataBean {
        private String cardBank;

        public String getCardBank() {
            return cardBank;
        }

        public void setCardBank(String cardBank) {
            this.cardBank = cardBank;
        }
    }
}
