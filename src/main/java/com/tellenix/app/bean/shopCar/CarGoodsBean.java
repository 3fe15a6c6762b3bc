/*
 * Mutable bean for one cart item that also carries per-shop display state: activity rules, expiry
 * counts, and divider and free-postage flags sit next to the item's own price, stock and selection
 * fields. It holds no logic. Each getter returns its field and each setter overwrites it without
 * checks, so purchases against inventory, or expired against expiredNum and isShowOverdue, stay
 * consistent only if callers keep them so. A list of ActivityRuleResBean rules can hang off an
 * item for activity pricing.
 */
package com.tellenix.app.bean.shopCar;

import java.util.List;

public class CarGoodsBean {
    /**
     * 购物车商品bean数据 --> 包含满额免邮、赠送商品等信息
     */

    private String fullReductionInfo;               //满多少元，免去运费
    private String activityPreferentialRule;        //是否开启赠送商品活动
    private String activityPreferentialType;        //商品活动类型


    /**
     * Starts as null rather than an empty list, so readers must check for null before iterating
     * when no rules were set.
     */
    private List<ActivityRuleResBean> activityRuleResList = null;
    private String activityType;                    //商品活动类型
    /**
     * A double starting at 0, whereas the item prices below are long. Nothing here adds to it, so
     * any accumulation happens in callers.
     */
    private double activityGroupAllAmount =0;       //商品活动满赠累加结果 --> 用于抵扣商品金额

    /**
     * Count stored on the item itself; it is not derived here from any list's expired flags.
     */
    private int expiredNum;                         //过期商品数量

    /**
     * Boolean fields named isX get setters named setX; for example, isShowLine is written by
     * setShowLine.
     */
    private boolean isShowLine;                     //是否显示分割线
    private boolean isShowFullReduction;            //是否显示提示满多少免邮费
    private boolean isShowOverdue;                  //是否展示该商品失效信息



    private String avatar;                          //商品头像
    /**
     * Price fields are long, so they hold whole numbers only; this class does not fix their unit.
     */
    private long price;                             //商品价格
    private long vipPrice;                          //商品会员价格
    private long activityPrice;                     //商品活动价格
    //用于展示,判断价格是否相同的字段,如果相同则只展示一个,如果不同,则展示区间
    private long realShowPrice;

    private int goodId;                             //商品id
    private int inventory;                          //商品库存
    private String tagName;                         //商品标签名称
    /**
     * An int, while fullReductionInfo is free text; nothing in this class ties the two together.
     */
    private int reductionLimit;                     //满多少元，减去运费
    private boolean expired;                        //表示商品是否过期
    /**
     * Read through both isSelect() and getIsSelect(), which return this same field.
     */
    private boolean isSelect;                       //表示商品是否被选中

    private int purchases;                          //购买数量
    /**
     * One String holding several values separated by commas, and this class neither splits nor
     * joins it.
     */
    private String skuAttrs;                        //多个参数使用逗号分隔
    private int skuId;                              //skuId: sku组合id
    private String title;                           //商品标题
    /**
     * A boxed Integer, so it can be null when no activity is set, unlike the int ids, which
     * default to 0.
     */
    private Integer activityId;                     //商品活动Id


    public long getRealShowPrice() {
        return realShowPrice;
    }

    public void setRealShowPrice(long realShowPrice) {
        this.realShowPrice = realShowPrice;
    }

    public long getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(long activityPrice) {
        this.activityPrice = activityPrice;
    }

    public double getActivityGroupAllAmount() {
        return activityGroupAllAmount;
    }

    public void setActivityGroupAllAmount(double activityGroupAllAmount) {
        this.activityGroupAllAmount = activityGroupAllAmount;
    }

    public int getReductionLimit() {
        return reductionLimit;
    }

    public void setReductionLimit(int reductionLimit) {
        this.reductionLimit = reductionLimit;
    }

    public String getFullReductionInfo() {
        return fullReductionInfo;
    }

    public void setFullReductionInfo(String fullReductionInfo) {
        this.fullReductionInfo = fullReductionInfo;
    }

    public String getActivityPreferentialRule() {
        return activityPreferentialRule;
    }

    public void setActivityPreferentialRule(String activityPreferentialRule) {
        this.activityPreferentialRule = activityPreferentialRule;
    }

    public String getActivityPreferentialType() {
        return activityPreferentialType;
    }

    public void setActivityPreferentialType(String activityPreferentialType) {
        this.activityPreferentialType = activityPreferentialType;
    }

    public int getExpiredNum() {
        return expiredNum;
    }

    public void setExpiredNum(int expiredNum) {
        this.expiredNum = expiredNum;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public boolean isShowFullReduction() {
        return isShowFullReduction;
    }

    public void setShowFullReduction(boolean showFullReduction) {
        isShowFullReduction = showFullReduction;
    }

    public boolean isShowOverdue() {
        return isShowOverdue;
    }

    public void setShowOverdue(boolean showOverdue) {
        isShowOverdue = showOverdue;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public List<ActivityRuleResBean> getActivityRuleResList() {
        return activityRuleResList;
    }

    public void setActivityRuleResList(List<ActivityRuleResBean> activityRuleResList) {
        this.activityRuleResList = activityRuleResList;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public long getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(long vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getPurchases() {
        return purchases;
    }

    public void setPurchases(int purchases) {
        this.purchases = purchases;
    }

    public String getSkuAttrs() {
        return skuAttrs;
    }

    public void setSkuAttrs(String skuAttrs) {
        this.skuAttrs = skuAttrs;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Second accessor for the selection flag, returning the same value as isSelect().
     */
    public boolean getIsSelect() {
        return isSelect;
    }
}
