/*
 * Holds one row of values: createTime, image, name and order strings, two doubles, estimateProfit
 * and payAmount, and two status strings. Each is behind a plain getter and setter.
 */
package com.tellenix.app.bean.mine;

public class CommissionDetailsItemBean {
    /**
     * createTime is an unparsed string, so sorting or comparing rows by time needs parsing done
     * outside this class.
     */
    private String createTime;
    /**
     * estimateProfit and payAmount are independent doubles; neither is computed from the other,
     * and both default to 0.0 until set.
     */
    private double estimateProfit;
    private String goodsImage;
    private String goodsName;
    private String headImg;
    private String nickName;
    private String orderNumber;
    private double payAmount;
    /**
     * statusStr and typeStr are free text; no enum or code lookup is applied here, so whatever
     * string is set is what the getter returns.
     */
    private String statusStr;
    private String typeStr;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getEstimateProfit() {
        return estimateProfit;
    }

    public void setEstimateProfit(double estimateProfit) {
        this.estimateProfit = estimateProfit;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
