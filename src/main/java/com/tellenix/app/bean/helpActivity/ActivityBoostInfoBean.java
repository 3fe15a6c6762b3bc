/*
 * Names itself as the type argument of BaseDataBean, so one class is both wrapper and payload. It
 * holds the details of one activity entry: times, images, counts, price and status. Each getter
 * returns its field and each setter overwrites it, with no checks between fields.
 */
package com.tellenix.app.bean.helpActivity;

import com.tellenix.app.bean.BaseDataBean;

public class ActivityBoostInfoBean extends BaseDataBean<ActivityBoostInfoBean> {
    /**
     * endTime is a long while startTime is a String, so the two cannot be compared directly; a
     * caller must parse startTime first.
     */
    private long endTime;
    private String frameImg;
    private String goodsFrameImg;
    private int id;
    /**
     * noticeJson is stored as raw text; nothing here parses it.
     */
    private String noticeJson;
    private int number;
    /**
     * price is a double, so it carries fractions with floating-point rounding; priceName is a
     * separate string set independently.
     */
    private double price;
    private String priceName;
    /**
     * sales, stock and number are ints stored as given, and nothing here relates them to one
     * another.
     */
    private int sales;
    private String startTime;
    private String status;
    private int stock;
    private String tagName;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFrameImg() {
        return frameImg;
    }

    public void setFrameImg(String frameImg) {
        this.frameImg = frameImg;
    }

    public String getGoodsFrameImg() {
        return goodsFrameImg;
    }

    public void setGoodsFrameImg(String goodsFrameImg) {
        this.goodsFrameImg = goodsFrameImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNoticeJson() {
        return noticeJson;
    }

    public void setNoticeJson(String noticeJson) {
        this.noticeJson = noticeJson;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
