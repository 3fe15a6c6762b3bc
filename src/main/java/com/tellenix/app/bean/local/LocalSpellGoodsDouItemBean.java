/*
 * Holds one goods entry: a double activityPrice, a long goodsId, a long xidouToPay, an int sales
 * count and three strings. All are exposed through plain accessors.
 */
package com.tellenix.app.bean.local;

public class LocalSpellGoodsDouItemBean {
    private double activityPrice;
    private long goodsId;
    private String goodsName;
    private String goodsType;
    /**
     * imgJson is kept as a raw string and never parsed here, so any decoding is done by the code
     * that reads it.
     */
    private String imgJson;
    private int sales;
    /**
     * xidouToPay and activityPrice are stored separately and never combined in this class.
     */
    private long xidouToPay;

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public long getXidouToPay() {
        return xidouToPay;
    }

    public void setXidouToPay(long xidouToPay) {
        this.xidouToPay = xidouToPay;
    }
}
