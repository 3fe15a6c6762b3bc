/*
 * Plain mutable record describing one coupon entry: amounts, identifiers, type strings, a list of
 * goods ids and five flags. Each getter returns its field and each setter overwrites it, with no
 * validation and no link between fields.
 */
package com.tellenix.app.bean;

import java.util.List;

public class WaitReceiveListBean {
    /**
     * amount and reductionAmount are long and held independently; nothing here derives one from
     * the other.
     */
    private long amount;
    private String bindType;
    /**
     * couponActivityId is a primitive int, so unlike couponId it reads 0 when absent rather than
     * null.
     */
    private int couponActivityId;
    /**
     * couponId and id are boxed Integer, so they are null when absent; unboxing them into an int,
     * for example by assigning getId() to an int variable, throws NullPointerException.
     */
    private Integer couponId;
    private String couponType;
    /**
     * discountPercent is an int stored exactly as passed.
     */
    private int discountPercent;
    private String exceptionStr;
    /**
     * goodsId holds the list reference passed to the setter; it is null until set and may be
     * empty.
     */
    private List<Integer> goodsId;
    private Integer id;
    private long reductionAmount;
    private String title;
    private String type;
    private String typeStr;
    /**
     * The five flags are primitive booleans defaulting to false. Their accessors are named
     * isGetCoupon and isSoldOuted, which JavaBeans introspection maps back to the properties
     * getCoupon and soldOuted.
     */
    private boolean getCoupon;
    private boolean selectCoupon;
    private boolean soldOuted;
    private boolean started;
    private boolean wholes;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public int getCouponActivityId() {
        return couponActivityId;
    }

    public void setCouponActivityId(int couponActivityId) {
        this.couponActivityId = couponActivityId;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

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

    public String getExceptionStr() {
        return exceptionStr;
    }

    public void setExceptionStr(String exceptionStr) {
        this.exceptionStr = exceptionStr;
    }

    public List<Integer> getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(List<Integer> goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public long getReductionAmount() {
        return reductionAmount;
    }

    public void setReductionAmount(long reductionAmount) {
        this.reductionAmount = reductionAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isGetCoupon() {
        return getCoupon;
    }

    public void setGetCoupon(boolean getCoupon) {
        this.getCoupon = getCoupon;
    }

    public boolean isSelectCoupon() {
        return selectCoupon;
    }

    public void setSelectCoupon(boolean selectCoupon) {
        this.selectCoupon = selectCoupon;
    }

    public boolean isSoldOuted() {
        return soldOuted;
    }

    public void setSoldOuted(boolean soldOuted) {
        this.soldOuted = soldOuted;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isWholes() {
        return wholes;
    }

    public void setWholes(boolean wholes) {
        this.wholes = wholes;
    }
}
