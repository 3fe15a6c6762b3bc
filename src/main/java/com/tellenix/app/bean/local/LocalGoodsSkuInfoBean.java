/*
 * Holds one item's fields: a list of DiscountInfoListBean groups, three double prices, several
 * long and int counters, text fields and a select flag. Each accessor reads or writes exactly one
 * field. No value is derived, checked or kept in step with another; for example, setStock leaves
 * exchangeStock and saleNum unchanged.
 */
package com.tellenix.app.bean.local;

import com.tellenix.app.bean.order.DiscountInfoListBean;

import java.util.List;

public class LocalGoodsSkuInfoBean {
    /**
     * Null until setDiscountInfoList is called. The list passed in is stored as the same
     * reference, so later changes the caller makes to it show through getDiscountInfoList.
     */
    private List<DiscountInfoListBean> discountInfoList;
    /**
     * exchangePrice, rewardCash, rewardIntegral and shareProfit are longs and hold whole numbers
     * only, while the three price fields below are doubles.
     */
    private long exchangePrice;
    private int exchangeStock;
    private int id;
    private String logoUrl;
    private String name;
    /**
     * originalPrice, payPrice and price are independent doubles; none is computed from another, so
     * a caller that changes one must set the others itself.
     */
    private double originalPrice;
    private double payPrice;
    private double price;
    private String remark;
    private long rewardCash;
    private long rewardIntegral;
    private int saleNum;
    private long shareProfit;
    private int stock;
    /**
     * Defaults to false, and this class changes it only through setSelect.
     */
    private boolean select;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned list
     * alter this bean's state.
     */
    public List<DiscountInfoListBean> getDiscountInfoList() {
        return discountInfoList;
    }

    public void setDiscountInfoList(List<DiscountInfoListBean> discountInfoList) {
        this.discountInfoList = discountInfoList;
    }

    public long getExchangePrice() {
        return exchangePrice;
    }

    public void setExchangePrice(long exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public int getExchangeStock() {
        return exchangeStock;
    }

    public void setExchangeStock(int exchangeStock) {
        this.exchangeStock = exchangeStock;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getRewardCash() {
        return rewardCash;
    }

    public void setRewardCash(long rewardCash) {
        this.rewardCash = rewardCash;
    }

    public long getRewardIntegral() {
        return rewardIntegral;
    }

    public void setRewardIntegral(long rewardIntegral) {
        this.rewardIntegral = rewardIntegral;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public long getShareProfit() {
        return shareProfit;
    }

    public void setShareProfit(long shareProfit) {
        this.shareProfit = shareProfit;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
