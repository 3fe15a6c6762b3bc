/*
 * Describes one recommended goods entry as a flat set of independent fields with a getter and
 * setter for each and no logic between them. Numeric fields start at zero or false, activityId and
 * every reference field start at null, and no setter checks or converts its value, so any
 * consistency between related fields rests with the code that fills them.
 */
package com.tellenix.app.bean.JingDong;

/**
 * 京东推荐商品实体(分页）
 */
public class RecommendGoodsItem {

    /**
     * A long, while activitySkuId below is an int, so the two ids do not share a range.
     */
    private long id;
    /**
     * Boxed Integer, so it can be null and an absent activity stays distinct from an id of 0;
     * unboxing a null here into an int throws NullPointerException.
     */
    private Integer activityId;
    /**
     * A primitive int that defaults to 0, so an unset value cannot be told apart from an explicit
     * 0.
     */
    private int activitySkuId;

    /**
     * Stored as a String here, whereas SkuIdsBean stores skuId as an int, so moving values between
     * the two needs a parse or a toString.
     */
    private String skuId;

    private String name;

    private String subName;

    /**
     * A long, while originalPrice is a double; the class does no conversion between them, so
     * comparing the two needs care with units and precision.
     */
    private long price;

    /**
     * A long like price and set independently of it; nothing enforces any ordering between price
     * and vipPrice.
     */
    private long vipPrice;

    private String shopName;

    private String type;

    /**
     * Typed as Object, so it can hold any value; readers must check its runtime type before
     * casting, or a ClassCastException follows.
     */
    private Object summary;

    private String jingdongLink;

    /**
     * Raw text only; this class never parses it and keeps no link between it and imgUrl.
     */
    private String imgJson;

    private double commission;

    private double coupon;

    private String owner;

    /**
     * Stored as a String rather than a number, so arithmetic or sorting on it needs parsing first
     * and may fail on non-numeric text.
     */
    private String orderCount;

    private String aggregateName;

    private String tagName;

    private String secTagName;

    private String priceImg;

    /**
     * A double, unlike the long price and vipPrice fields, so fractional values survive here but
     * not there.
     */
    private double originalPrice;

    private String imgUrl;

    /**
     * Independent of name; setting one never changes the other.
     */
    private String merchandiseName;

    private String userRange;

    private String tagImg;

    /**
     * Kept separate from rebateFlag; the class does not derive one from the other, so a true flag
     * with a 0.0 rebate is possible.
     */
    private double estimateRebate;

    private boolean rebateFlag;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public double getEstimateRebate() {
        return estimateRebate;
    }

    public void setEstimateRebate(double estimateRebate) {
        this.estimateRebate = estimateRebate;
    }

    public boolean isRebateFlag() {
        return rebateFlag;
    }

    public void setRebateFlag(boolean rebateFlag) {
        this.rebateFlag = rebateFlag;
    }

    public String getMerchandiseName() {
        return merchandiseName;
    }

    public void setMerchandiseName(String merchandiseName) {
        this.merchandiseName = merchandiseName;
    }

    public String getSecTagName() {
        return secTagName;
    }

    public void setSecTagName(String secTagName) {
        this.secTagName = secTagName;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getUserRange() {
        return userRange;
    }

    public void setUserRange(String userRange) {
        this.userRange = userRange;
    }

    public String getPriceImg() {
        return priceImg;
    }

    public void setPriceImg(String priceImg) {
        this.priceImg = priceImg;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public int getActivitySkuId() {
        return activitySkuId;
    }

    public void setActivitySkuId(int activitySkuId) {
        this.activitySkuId = activitySkuId;
    }

    public long getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(long vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getAggregateName() {
        return aggregateName;
    }

    public void setAggregateName(String aggregateName) {
        this.aggregateName = aggregateName;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored reference itself, so a mutable object set here can be changed through the
     * returned value.
     */
    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public String getJingdongLink() {
        return jingdongLink;
    }

    public void setJingdongLink(String jingdongLink) {
        this.jingdongLink = jingdongLink;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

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

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }
}
