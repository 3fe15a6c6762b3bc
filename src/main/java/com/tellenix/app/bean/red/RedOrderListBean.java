/*
 * Describes one red-packet order row: goods and SKU ids, order number, amounts, quantity, two
 * status strings, and image and SKU text. Each field has a getter and setter that store or return
 * the value unchanged. The only field with a non-default initial value is the origin flag, which
 * starts true.
 */
package com.tellenix.app.bean.red;

public class RedOrderListBean {

    private String goodsName;//商品名
    private String exchangeType;//	兑换方式
    /**
     * Amounts here are whole-number longs, whereas the SKU bean keeps its redPacketPrice as a
     * double, so moving a value from there to here drops any fraction.
     */
    private long redPacketAmount;//红包金额
    private int orderId;//订单id
    private long goodsRedPacketPrice;
    private int skuId;
    private String orderSn;//订单号
    private int goodsId;
    private int buyCounts;
    /**
     * statusCN and status are stored independently; nothing in this class derives one from the
     * other.
     */
    private String statusCN;
    private String status;

    /**
     * Both SKU fields are opaque strings here; this class does no parsing of the JSON text or the
     * image value.
     */
    private String goodsSkuJson;
    private String goodsSkuImg;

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

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    //红包来源
    private boolean isFromRedPackage = true;


    /**
     * The flag behind this accessor starts true, so a row reports red-packet origin unless
     * setFromRedPackage(false) is called. The field is named isFromRedPackage while the accessors
     * use the fromRedPackage form.
     */
    public boolean isFromRedPackage() {
        return isFromRedPackage;
    }

    public void setFromRedPackage(boolean fromRedPackage) {
        isFromRedPackage = fromRedPackage;
    }

    public int getBuyCounts() {
        return buyCounts;
    }

    public void setBuyCounts(int buyCounts) {
        this.buyCounts = buyCounts;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getGoodsRedPacketPrice() {
        return goodsRedPacketPrice;
    }

    public void setGoodsRedPacketPrice(long goodsRedPacketPrice) {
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

    public long getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(long redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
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
}
