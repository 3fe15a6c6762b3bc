/*
 * Fills its fields from an Android Parcel and exposes them through accessors.
 */
package com.tellenix.app.bean;

import android.os.Parcel;

public class NineMoneyBean {
    private int id;
    private double price;
    private String telleNixPayType;
    private boolean firstOpenVip;

    /**
     * Reads int, double, String, then byte; Parcel reads are sequential, so the writer must use
     * this exact order. As the only constructor, it leaves the class with no no-argument
     * constructor.
     */
    public NineMoneyBean(Parcel in) {
        id = in.readInt();
        price = in.readDouble();
        telleNixPayType = in.readString();
        // Any nonzero byte reads as true.
        firstOpenVip = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTelleNixPayType() {
        return telleNixPayType;
    }

    public void setTelleNixPayType(String telleNixPayType) {
        this.telleNixPayType = telleNixPayType;
    }

    public boolean isFirstOpenVip() {
        return firstOpenVip;
    }

    public void setFirstOpenVip(boolean firstOpenVip) {
        this.firstOpenVip = firstOpenVip;
    }
}
