/*
 * Records one SKU's activity figures: sales count, price, stock and a share-reduce amount, all set
 * and read with no checks. Counts are int and the two amounts are long, and nothing here keeps
 * stock and sales consistent or bounds any value.
 */
package com.tellenix.app.bean.local;

public class ShareReduceItemBean {

    private int activitySaleNum;
    private long activityPrice;
    private int activityStock;
    /**
     * Nothing here subtracts this from activityPrice, so a caller that combines them, for example
     * 500 minus 600 giving -100, must handle a negative result itself.
     */
    private long shareReduceAmount;
    private int skuId;

    public int getActivitySaleNum() {
        return activitySaleNum;
    }

    public void setActivitySaleNum(int activitySaleNum) {
        this.activitySaleNum = activitySaleNum;
    }

    public long getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(long activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getActivityStock() {
        return activityStock;
    }

    public void setActivityStock(int activityStock) {
        this.activityStock = activityStock;
    }

    public long getShareReduceAmount() {
        return shareReduceAmount;
    }

    public void setShareReduceAmount(long shareReduceAmount) {
        this.shareReduceAmount = shareReduceAmount;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}
