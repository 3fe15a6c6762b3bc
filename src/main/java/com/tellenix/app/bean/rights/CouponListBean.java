/*
 * Describes one coupon entry with a first set of fields and a parallel "Two" set for a second
 * amount, count, type text and goods text. Every accessor stores or returns its field unchanged;
 * nothing relates the two sets or derives one field from another.
 */
package com.tellenix.app.bean.rights;

public class CouponListBean {
    /**
     * effectiveDays, expirationTime and fixedExpirationTime are held side by side; this class does
     * not choose between them or compute an expiry.
     */
    private int effectiveDays;
    /**
     * A plain string, so no date parsing or format checking happens here.
     */
    private String expirationTime;
    private boolean fixedExpirationTime;
    private int id;
    /**
     * Exposed through isReceiving() and defaults to false until set.
     */
    private boolean receiving;
    /**
     * rechargeType and rechargeTypeStr are separate strings; setting one does not update the
     * other.
     */
    private String rechargeType;
    private String rechargeTypeStr;
    /**
     * Primitive int, reads 0 when unset, which cannot be told apart from a real zero count.
     */
    private int residualCount;
    private String suitGoods;
    private String title;
    /**
     * Stored as a double, so sums such as 0.1 plus 0.2 give 0.30000000000000004 and exact-decimal
     * comparisons on it can fail.
     */
    private double reduceAmount;//	优惠金额
    private int residualCountTwo;//	大额券领取次数和券包总领取价格
    private double reduceAmountTwo;// 	优惠金额
    private String rechargeTypeTwoStr;//类型描述
    private String suitGoodsTwo;//适用商品

    public String getRechargeTypeTwoStr() {
        return rechargeTypeTwoStr;
    }

    public void setRechargeTypeTwoStr(String rechargeTypeTwoStr) {
        this.rechargeTypeTwoStr = rechargeTypeTwoStr;
    }

    public double getReduceAmountTwo() {
        return reduceAmountTwo;
    }

    public void setReduceAmountTwo(double reduceAmountTwo) {
        this.reduceAmountTwo = reduceAmountTwo;
    }

    public int getResidualCountTwo() {
        return residualCountTwo;
    }

    public void setResidualCountTwo(int residualCountTwo) {
        this.residualCountTwo = residualCountTwo;
    }

    public String getSuitGoodsTwo() {
        return suitGoodsTwo;
    }

    public void setSuitGoodsTwo(String suitGoodsTwo) {
        this.suitGoodsTwo = suitGoodsTwo;
    }

    public double getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(double reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public boolean isFixedExpirationTime() {
        return fixedExpirationTime;
    }

    public void setFixedExpirationTime(boolean fixedExpirationTime) {
        this.fixedExpirationTime = fixedExpirationTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isReceiving() {
        return receiving;
    }

    public void setReceiving(boolean receiving) {
        this.receiving = receiving;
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

    public int getResidualCount() {
        return residualCount;
    }

    public void setResidualCount(int residualCount) {
        this.residualCount = residualCount;
    }

    public String getSuitGoods() {
        return suitGoods;
    }

    public void setSuitGoods(String suitGoods) {
        this.suitGoods = suitGoods;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
