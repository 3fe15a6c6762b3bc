/*
 * Holds one coupon result as four independent fields that are set and read through paired
 * accessors. Nothing checks or links them, so discountPercent and reductionAmount can both be set
 * at once, or both stay at zero.
 */
package com.tellenix.app.bean;

public class CouponReceiveResBean {
    private String couponType;
    /**
     * Reads 0 when never set. No range is enforced, so a value outside 0 to 100 passes through
     * unchanged.
     */
    private int discountPercent;
    private long reductionAmount;
    /**
     * Free text kept apart from couponType, so the two can disagree.
     */
    private String typeStr;

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public long getReductionAmount() {
        return reductionAmount;
    }

    public void setReductionAmount(long reductionAmount) {
        this.reductionAmount = reductionAmount;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
