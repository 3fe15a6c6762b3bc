/*
 * Pairs two int ids for a SKU, each defaulting to 0 until its setter runs, with no check tying one
 * to the other.
 */
package com.tellenix.app.bean;

public class SkuIdsBean {

    private int activitySkuId;
    private int skuId;

    public int getActivitySkuId() {
        return activitySkuId;
    }

    public void setActivitySkuId(int activitySkuId) {
        this.activitySkuId = activitySkuId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}
