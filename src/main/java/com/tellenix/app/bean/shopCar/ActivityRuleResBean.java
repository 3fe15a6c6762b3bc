/*
 * Serializable data holder for one activity rule attached to a cart item. It stores values and
 * computes nothing, so every threshold, reduction amount and text field is filled in and read by
 * outside code.
 */
package com.tellenix.app.bean.shopCar;

import java.io.Serializable;

public class ActivityRuleResBean implements Serializable {

    private double amount;                      //满减条件
    private double reductionAmount;             //满减金额
    /**
     * Kept as a String, unlike the double amounts beside it, so any arithmetic on it needs parsing
     * first.
     */
    private String discountPercent;             //折扣比例

    private int shoppingQuantity;               //购物满足条件
    /**
     * Stored separately from reductionAmount, and nothing here links the two, so setting one
     * leaves the other unchanged.
     */
    private double realReductionAmount;         //满赠的金额

    private String reductionInfoStr;

    public String getReductionInfoStr() {
        return reductionInfoStr;
    }

    public void setReductionInfoStr(String reductionInfoStr) {
        this.reductionInfoStr = reductionInfoStr;
    }

    public double getRealReductionAmount() {
        return realReductionAmount;
    }

    public void setRealReductionAmount(double realReductionAmount) {
        this.realReductionAmount = realReductionAmount;
    }

    public int getShoppingQuantity() {
        return shoppingQuantity;
    }

    public void setShoppingQuantity(int shoppingQuantity) {
        this.shoppingQuantity = shoppingQuantity;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getReductionAmount() {
        return reductionAmount;
    }

    public void setReductionAmount(double reductionAmount) {
        this.reductionAmount = reductionAmount;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }
}
