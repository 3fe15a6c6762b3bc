/*
 * Mutable holder for one local order row, carrying order, product, brand, store and status values
 * side by side; each accessor reads or writes one field, with no checks or derived values. Status
 * values come in pairs, status with statusCn and codeStatus with codeStatusCn, and the bean never
 * keeps a pair in step, so whoever fills it must set both. Unset numbers read 0 and unset strings
 * read null.
 */
package com.tellenix.app.bean.order;

public class LocalOrderItemBean {
    private int boostId;
    private String brandLogoUrl;
    private String brandName;
    private String codeStatus;
    private String codeStatusCn;
    private double distance;
    /**
     * A plain long with no unit or time zone applied by the bean; an unset value reads 0, so code
     * comparing it with a current timestamp has to treat 0 as missing.
     */
    private long expireTime;
    private int goodsId;
    private String logoUrl;
    /**
     * orderId is an int and orderNo a String; both are stored independently and neither is checked
     * against the other.
     */
    private int orderId;
    private String orderNo;
    private String orderType;
    /**
     * payAmount and price are both long, so division between them truncates unless it is done in
     * floating point: 7 / 2 gives 3. Neither is derived from quantity here, and payAmount is not
     * computed as price times quantity.
     */
    private long payAmount;
    private long price;
    private int quantity;
    private String skuName;
    private String status;
    private String statusCn;
    private String storeName;
    private int storeNum;
    private String title;

    public int getBoostId() {
        return boostId;
    }

    public void setBoostId(int boostId) {
        this.boostId = boostId;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public String getCodeStatusCn() {
        return codeStatusCn;
    }

    public void setCodeStatusCn(String codeStatusCn) {
        this.codeStatusCn = codeStatusCn;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCn() {
        return statusCn;
    }

    public void setStatusCn(String statusCn) {
        this.statusCn = statusCn;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
