/*
 * Wraps an OilH5RechargeDataBean together with a first-order flag and an int pay price.
 */
package com.tellenix.app.bean;

public class OilH5RechargeBean {

    private OilH5RechargeDataBean postData;
    private boolean isFirstOrder;
    private int payPrice;

    public OilH5RechargeDataBean getPostData() {
        return postData;
    }

    public void setPostData(OilH5RechargeDataBean postData) {
        this.postData = postData;
    }

    public boolean isIsFirstOrder() {
        return isFirstOrder;
    }

    public void setIsFirstOrder(boolean isFirstOrder) {
        this.isFirstOrder = isFirstOrder;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    @Override
    public String toString() {
        // Embeds postData through its own toString. OilH5RechargeDataBean does not override
        // toString, so that part prints as the class name and hash, or as null when unset.
        return "OilH5RechargeBean{" +
                "postData=" + postData +
                ", isFirstOrder=" + isFirstOrder +
                ", payPrice=" + payPrice +
                '}';
    }
}
