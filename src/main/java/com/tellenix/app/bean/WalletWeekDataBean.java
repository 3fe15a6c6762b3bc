/*
 * Describes one wallet entry, such as a coupon-like item, through a flat set of fields with a
 * getter and setter each. No method reads one field to decide another, so related pairs such as
 * the two expiry fields or the two recharge type fields stay consistent only if the code filling
 * them keeps them so.
 */
package com.tellenix.app.bean;

public class WalletWeekDataBean {
    private int id;
    private String title;
    /**
     * A primitive int defaulting to 0, so an unset count reads the same as none left.
     */
    private int residualCount;
    /**
     * An int, so only whole values fit; any fractional amount must be scaled before it is stored
     * here.
     */
    private int reduceAmount;
    /**
     * The flag, expirationTime and effectiveDays are stored side by side; this class never chooses
     * between a fixed time and a day count, which is left to its readers.
     */
    private boolean fixedExpirationTime;
    /**
     * A long defaulting to 0; its unit is not fixed by this class.
     */
    private long expirationTime;
    private boolean receiving;
    private int effectiveDays;
    /**
     * Kept apart from rechargeTypeStr; setting one never updates the other.
     */
    private String rechargeType;
    /**
     * Typed as Object, so readers must check its runtime type before casting.
     */
    private Object suitGoods;
    private String rechargeTypeStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResidualCount() {
        return residualCount;
    }

    public void setResidualCount(int residualCount) {
        this.residualCount = residualCount;
    }

    public int getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(int reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public boolean isFixedExpirationTime() {
        return fixedExpirationTime;
    }

    public void setFixedExpirationTime(boolean fixedExpirationTime) {
        this.fixedExpirationTime = fixedExpirationTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public boolean isReceiving() {
        return receiving;
    }

    public void setReceiving(boolean receiving) {
        this.receiving = receiving;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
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

    public Object getSuitGoods() {
        return suitGoods;
    }

    public void setSuitGoods(Object suitGoods) {
        this.suitGoods = suitGoods;
    }
}
