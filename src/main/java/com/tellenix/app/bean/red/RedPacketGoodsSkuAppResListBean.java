/*
 * Describes one SKU of a red-packet product: ids, stock and sales counts, a purchase limit and
 * remaining count, several prices, an image and SKU text, plus flags. Each accessor stores or
 * returns its field unchanged, with no validation or cross-field calculation, so counts such as
 * stock and remainNum are not reconciled here. Numeric fields read 0 until set, and the two origin
 * flags start true.
 */
package com.tellenix.app.bean.red;

public class RedPacketGoodsSkuAppResListBean {

    private int limitNum;
    /**
     * Plain flag with default false; nothing in this class sets or reads it beyond its accessors.
     */
    private boolean flag;
    /**
     * Separate from goodsId and id; the class never compares or copies between these identifiers.
     */
    private int realGoodsId;

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getRealGoodsId() {
        return realGoodsId;
    }

    public void setRealGoodsId(int realGoodsId) {
        this.realGoodsId = realGoodsId;
    }

    private String skuJson;

    /**
     * Starts true like isFromRedPackage below; the two flags are set independently through
     * setFromRedBean and setFromRedPackage.
     */
    private boolean isFromRedBean= true;
    private int buyCount;

    private int skuId;
    /**
     * Declared long while skuId and id are int, so assigning goodsId to an int variable needs an
     * explicit cast.
     */
    private long goodsId;

    private boolean isFromRedPackage = true;

    private int remainNum;
    private double exchangePrice;
    private int id;
    private int stock;
    private int sales;
    /**
     * Stored as int while exchangePrice, redPacketPrice and secTkBenefit are doubles; mixing them
     * in arithmetic promotes the int to double.
     */
    private int referencePrice;
    private double redPacketPrice;
    private String img;
    private double secTkBenefit;


    public String getSkuJson() {
        return skuJson;
    }

    public void setSkuJson(String skuJson) {
        this.skuJson = skuJson;
    }

    public boolean isFromRedBean() {
        return isFromRedBean;
    }

    public void setFromRedBean(boolean fromRedBean) {
        isFromRedBean = fromRedBean;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public boolean isFromRedPackage() {
        return isFromRedPackage;
    }

    public void setFromRedPackage(boolean fromRedPackage) {
        isFromRedPackage = fromRedPackage;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public double getExchangePrice() {
        return exchangePrice;
    }

    public void setExchangePrice(double exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(int referencePrice) {
        this.referencePrice = referencePrice;
    }

    public double getRedPacketPrice() {
        return redPacketPrice;
    }

    public void setRedPacketPrice(double redPacketPrice) {
        this.redPacketPrice = redPacketPrice;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getSecTkBenefit() {
        return secTkBenefit;
    }

    public void setSecTkBenefit(double secTkBenefit) {
        this.secTkBenefit = secTkBenefit;
    }
}
