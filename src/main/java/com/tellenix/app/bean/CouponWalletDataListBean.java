/*
 * Describes one coupon wallet entry through plain accessors: expiry, recharge type, type, suitable
 * goods and an int reduction amount.
 */
package com.tellenix.app.bean;

public class CouponWalletDataListBean {

    /**
     * Kept as a String, so no date parsing or comparison happens here.
     */
    private String expirationTime;
    private String rechargeType;
    /**
     * rechargeTypeStr and typeStr are separate fields from rechargeType and type, and setting one
     * does not update its pair.
     */
    private String rechargeTypeStr;
    /**
     * An int that reads 0 when unset, and the setter accepts any value, negative included.
     */
    private int reduceAmount;
    private String suitGoods;
    private String type;
    private String typeStr;

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getRechargeTypeStr() {
        return rechargeTypeStr;
    }

    public void setRechargeTypeStr(String rechargeTypeStr) {
        this.rechargeTypeStr = rechargeTypeStr;
    }

    public int getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(int reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public String getSuitGoods() {
        return suitGoods;
    }

    public void setSuitGoods(String suitGoods) {
        this.suitGoods = suitGoods;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
