/*
 * Holds an int id, a long price, a vipPrice flag and three strings, each behind a plain getter and
 * setter.
 */
package com.tellenix.app.bean.home;

public class YuanNanYouBean {
    private String customPayType;
    private int id;
    /**
     * price is a long, so it holds only whole numbers; a fractional amount has to be scaled or
     * rounded before it is passed to setPrice.
     */
    private long price;
    private String toName;
    private String toPhone;
    /**
     * Defaults to false, and this class changes it only through setVipPrice.
     */
    private boolean vipPrice;

    public String getCustomPayType() {
        return customPayType;
    }

    public void setCustomPayType(String customPayType) {
        this.customPayType = customPayType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public boolean isVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(boolean vipPrice) {
        this.vipPrice = vipPrice;
    }
}
