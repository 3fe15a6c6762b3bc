/*
 * Holds one team entry as plain mutable fields with getters and setters: a list of head image
 * strings, an id, a number, a remaining number, an order serial string, and a seconds value.
 */
package com.tellenix.app.bean.spellGroup;

import java.util.List;

public class SpellGroupTeamInfoItem {
    /**
     * This is a list of strings, not one string. The setter keeps the caller's list rather than a
     * copy, and the field is null until set.
     */
    private List<String> headImg;
    private int id;
    private int number;
    private String orderSn;
    private int remainNumber;
    /**
     * A long, unlike the int fields, so it can hold values beyond the int range. It is 0 until
     * set.
     */
    private long seconds;

    public List<String> getHeadImg() {
        return headImg;
    }

    public void setHeadImg(List<String> headImg) {
        this.headImg = headImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getRemainNumber() {
        return remainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        this.remainNumber = remainNumber;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }
}
