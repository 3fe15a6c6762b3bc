/*
 * Mutable holder for the details of one order: quantity, goods and SKU data, recipient and address
 * parts, money amounts and status. Each getter and setter reads or writes exactly one field, with
 * no validation and nothing derived, so no amount here is computed from the others. Unset numbers
 * read 0 and unset strings read null.
 */
package com.tellenix.app.bean.red;

public class RedOrderDetailsDataBean {
    private int buyCounts;
    private String city;
    /**
     * A plain String with no parsing; compare or sort times only after parsing them, since string
     * order matches time order only for fixed-width formats.
     */
    private String createTime;
    private long deliveryAmount;
    private String destDetail;
    private String district;
    private String exchangeType;
    private int goodsId;
    private String goodsName;
    /**
     * An int, unlike the long deliveryAmount and redPacketAmount. Multiplying it by buyCounts
     * happens in int arithmetic and can overflow unless one side is widened first: 2,000,000 times
     * 2,000 exceeds Integer.MAX_VALUE.
     */
    private int goodsRedPacketPrice;
    private String goodsSkuImg;
    /**
     * Kept as raw text that the bean does not parse, so the caller must decode it and handle null
     * or malformed content.
     */
    private String goodsSkuJson;
    private String orderSn;
    private String province;
    private int skuId;
    private String status;
    /**
     * statusCN is set independently of status; updating one leaves the other unchanged, so both
     * must be filled together.
     */
    private String statusCN;
    /**
     * The recipient's phone and name, plus province, city, district and destDetail, are separate
     * strings that the bean never joins into one address.
     */
    private String toPhone;
    private String toUser;
    private long redPacketAmount;

    public int getBuyCounts() {
        return buyCounts;
    }

    public void setBuyCounts(int buyCounts) {
        this.buyCounts = buyCounts;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(long deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public String getDestDetail() {
        return destDetail;
    }

    public void setDestDetail(String destDetail) {
        this.destDetail = destDetail;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsRedPacketPrice() {
        return goodsRedPacketPrice;
    }

    public void setGoodsRedPacketPrice(int goodsRedPacketPrice) {
        this.goodsRedPacketPrice = goodsRedPacketPrice;
    }

    public String getGoodsSkuImg() {
        return goodsSkuImg;
    }

    public void setGoodsSkuImg(String goodsSkuImg) {
        this.goodsSkuImg = goodsSkuImg;
    }

    public String getGoodsSkuJson() {
        return goodsSkuJson;
    }

    public void setGoodsSkuJson(String goodsSkuJson) {
        this.goodsSkuJson = goodsSkuJson;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCN() {
        return statusCN;
    }

    public void setStatusCN(String statusCN) {
        this.statusCN = statusCN;
    }

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public long getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(long redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }
}
