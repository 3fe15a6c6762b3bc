/*
 * A flat record of goods details, with prices, times and codes held in plain fields. Its getters
 * and setters store and return values unchanged.
 */
package com.tellenix.app.bean.JingDong;

import com.tellenix.app.bean.BaseDataBean;

/**
 * Passes itself as BaseDataBean's type argument, so the type that BaseDataBean is parameterized
 * with is this same class.
 */
public class JDGoodsDetailsBean extends BaseDataBean<JDGoodsDetailsBean> {
    /**
     * commission, coupon, estimateTokens and price are double. No code here derives one from
     * another, so a net price after coupon, for example, is never computed.
     */
    private double commission;
    private double coupon;
    /**
     * couponStartTime and couponEndTime are Strings. Nothing parses them or checks that the start
     * falls before the end.
     */
    private String couponEndTime;
    private String couponStartTime;
    private double estimateTokens;
    /**
     * A primitive long that reads 0 when never set.
     */
    private long id;
    private String imgJson;
    private String instructionUrl;
    private String littleTPwd;
    private String name;
    private int orderCount;
    private String owner;
    private double price;
    /**
     * A String here, so it compares with String equality. It cannot be assigned directly to the
     * int skuId fields in GoodsListBean.
     */
    private String skuId;
    /**
     * tpwd and littleTPwd are independent Strings, and neither falls back to the other.
     */
    private String tpwd;
    private String type;

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public double getEstimateTokens() {
        return estimateTokens;
    }

    public void setEstimateTokens(double estimateTokens) {
        this.estimateTokens = estimateTokens;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public String getInstructionUrl() {
        return instructionUrl;
    }

    public void setInstructionUrl(String instructionUrl) {
        this.instructionUrl = instructionUrl;
    }

    public String getLittleTPwd() {
        return littleTPwd;
    }

    public void setLittleTPwd(String littleTPwd) {
        this.littleTPwd = littleTPwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getTpwd() {
        return tpwd;
    }

    public void setTpwd(String tpwd) {
        this.tpwd = tpwd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
