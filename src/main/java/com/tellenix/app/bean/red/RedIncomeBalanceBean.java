/*
 * Carries two balances kept as strings, exactly as set, plus one nested RedIncomeDataBean, with
 * plain getters and setters and no parsing or defaults.
 */
package com.tellenix.app.bean.red;

public class RedIncomeBalanceBean {

    private String integralBalance; //积分
    private String redPacketBalance; //红包

    /**
     * Despite its name this field holds a single RedIncomeDataBean, not a List, and its getter
     * returns null until set.
     */
    private RedIncomeDataBean infoList;

    public String getIntegralBalance() {
        return integralBalance;
    }

    public void setIntegralBalance(String integralBalance) {
        this.integralBalance = integralBalance;
    }

    public String getRedPacketBalance() {
        return redPacketBalance;
    }

    public void setRedPacketBalance(String redPacketBalance) {
        this.redPacketBalance = redPacketBalance;
    }

    public RedIncomeDataBean getInfoList() {
        return infoList;
    }

    public void setInfoList(RedIncomeDataBean infoList) {
        this.infoList = infoList;
    }
}
