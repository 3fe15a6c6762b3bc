/*
 * A flat record for one order row. Amounts are stored as doubles, times and status as Strings, and
 * each field has a plain getter and setter that does not validate or convert anything.
 */
package com.tellenix.app.bean.JingDong;

public class CPSOrderListItem {
    private String avatar;
    /**
     * estimateCommission and orderAmount are double, so any sums of them carry floating-point
     * rounding. Nothing here rounds them.
     */
    private double estimateCommission;
    /**
     * A primitive long, so it reads 0 when never set.
     */
    private long goodsId;
    private double orderAmount;
    private String orderSn;
    /**
     * payTime and settlementTime stay as Strings. No date parsing or ordering check happens here,
     * so either one can be null or empty.
     */
    private String payTime;
    private String settlementTime;
    /**
     * A display label stored as given; no code maps it to a code or enum.
     */
    private String statusCn;
    private String title;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getEstimateCommission() {
        return estimateCommission;
    }

    public void setEstimateCommission(double estimateCommission) {
        this.estimateCommission = estimateCommission;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public String getStatusCn() {
        return statusCn;
    }

    public void setStatusCn(String statusCn) {
        this.statusCn = statusCn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
