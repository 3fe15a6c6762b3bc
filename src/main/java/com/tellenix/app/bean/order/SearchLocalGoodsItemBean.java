/*
 * Mutable holder for one local goods search result; each getter and setter reads or writes a
 * single field, with no validation, conversion or copying. Unset numbers read 0 or 0.0, and unset
 * strings and the list read null.
 */
package com.tellenix.app.bean.order;

import java.util.List;

public class SearchLocalGoodsItemBean {
    private double distance;
    private int id;
    /**
     * Held as a raw String that the bean never parses, so any structure in it is for the reader to
     * decode and null-check.
     */
    private String imgJson;
    private String label;
    private String logoUrl;
    private String name;
    /**
     * originalPrice is a double while price is a long, so comparing them widens price to double: a
     * price of 5 against an originalPrice of 5.5 compares as 5.0 against 5.5.
     */
    private double originalPrice;
    private long price;
    private int sales;
    private double shareProfit;
    private int stock;
    private String storeName;
    /**
     * The list reference passes through unchanged in both directions, so it stays shared with
     * whoever set it.
     */
    private List<String> tagList;
    private String title;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public double getShareProfit() {
        return shareProfit;
    }

    public void setShareProfit(double shareProfit) {
        this.shareProfit = shareProfit;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
