package com.tellenix.app.bean;

/**
 * CommonBean extends BaseDataBean<CommonBean>, so its data is another CommonBean. The outer
 * instance holds code and message, and the inner one holds the fields below. Many kinds of reply
 * share this class, each filling only the fields it uses; the rest keep their defaults of null, 0
 * or false.
 */
public class CommonBean extends BaseDataBean<CommonBean> {
    private String content;
    /**
     * extraData and content are plain strings; nothing here parses them.
     */
    private String extraData;
    private String key;
    /**
     * latitude and longitude are primitive doubles and default to 0.0, so a point at 0.0 cannot be
     * told apart from one that was never set.
     */
    private double latitude;
    private double longitude;
    private String name;
    /**
     * orderId and orderSn are two separate strings, and either may be null when a reply fills only
     * the other.
     */
    private String orderId;
    private String orderSn;
    private String orderType;
    /**
     * prepayId is null unless the reply supplies it.
     */
    private String prepayId;
    /**
     * price is a double here, unlike the long prices in BuyGoodsDataListBean, so it takes
     * floating-point rounding.
     */
    private double price;
    private String url;
    private String value;
    /**
     * wxPayStatus is a free string, while paySuccess is a separate boolean. Nothing here keeps the
     * two consistent.
     */
    private String wxPayStatus;
    /**
     * activityFlag and paySuccess are false unless set.
     */
    private boolean activityFlag;
    private boolean paySuccess;
    /**
     * title sits after the boolean fields but is an ordinary string like the rest.
     */
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getWxPayStatus() {
        return wxPayStatus;
    }

    public void setWxPayStatus(String wxPayStatus) {
        this.wxPayStatus = wxPayStatus;
    }

    public boolean isActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(boolean activityFlag) {
        this.activityFlag = activityFlag;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
