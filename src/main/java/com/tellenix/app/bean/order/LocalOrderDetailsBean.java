/*
 * Holds one order's details: status strings, prices and amounts, integral settings, timestamps,
 * refund and reward figures, plus nested goods, store and code-info objects. The class passes
 * itself as BaseDataBean's type parameter. Scalar fields are plain getter/setter pairs with no
 * checks or conversions, so a value reads back exactly as it was set, unset numbers read as 0 and
 * unset strings as null. The three nested objects instead start null and are created empty by
 * their getters on first access, so those getters never return null.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;

//订单详情
public class LocalOrderDetailsBean extends BaseDataBean<LocalOrderDetailsBean> {
    private String pintuanStatus;

    private String orderType;
    /**
     * payAmount, integralPrice and exchangePrice are doubles, while totalAmount, couponAmount,
     * refundAmount and the other amounts below are ints; combining them promotes to double, e.g.
     * an int 10 minus a double 2.5 gives 7.5.
     */
    private double payAmount;
    private double integralPrice;
    private int limitNum;
    /**
     * Defaults to false until setIntegralFlag is called.
     */
    private boolean integralFlag;
    private double exchangePrice;
    private int integralId;
    private int integralStock;
    private int orderId;
    /**
     * status and statusCn are stored separately; setting one never updates the other, so callers
     * must keep them consistent.
     */
    private String status;
    private String statusCn;
    private int storeNum;
    /**
     * Times here and below are longs that read as 0 until set; expireDay is a separate int count.
     */
    private long expireTime;
    private String orderNo;
    private int totalAmount;
    private int couponAmount;
    /**
     * xidouDeductionAmount, refundAmount, rewardXidou, rewardCash and estimateRefundAmount are all
     * ints; the bean computes nothing from them, so any total must be derived by the caller.
     */
    private int xidouDeductionAmount;
    private String payType;
    private long createTime;
    private long payTime;
    private long applyRefundTime;
    private long realRefundTime;
    private int refundAmount;
    private int rewardXidou;
    private int rewardCash;
    private int expireDay;
    private int estimateRefundAmount;
    /**
     * The three nested objects start null and are built lazily by their getters.
     */
    private OrderGoodsBean goods=null;
    private StoreBean store=null;
    private CodeInfoBean codeInfo=null;


    public String getPintuanStatus() {
        return pintuanStatus;
    }

    public void setPintuanStatus(String pintuanStatus) {
        this.pintuanStatus = pintuanStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getIntegralPrice() {
        return integralPrice;
    }

    public void setIntegralPrice(double integralPrice) {
        this.integralPrice = integralPrice;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public boolean isIntegralFlag() {
        return integralFlag;
    }

    public void setIntegralFlag(boolean integralFlag) {
        this.integralFlag = integralFlag;
    }

    public double getExchangePrice() {
        return exchangePrice;
    }

    public void setExchangePrice(double exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public int getIntegralId() {
        return integralId;
    }

    public void setIntegralId(int integralId) {
        this.integralId = integralId;
    }

    public int getIntegralStock() {
        return integralStock;
    }

    public void setIntegralStock(int integralStock) {
        this.integralStock = integralStock;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCn() {
        return statusCn;
    }

    public void setStatusCn(String statusCn) {
        this.statusCn = statusCn;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getXidouDeductionAmount() {
        return xidouDeductionAmount;
    }

    public void setXidouDeductionAmount(int xidouDeductionAmount) {
        this.xidouDeductionAmount = xidouDeductionAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getApplyRefundTime() {
        return applyRefundTime;
    }

    public void setApplyRefundTime(long applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public long getRealRefundTime() {
        return realRefundTime;
    }

    public void setRealRefundTime(long realRefundTime) {
        this.realRefundTime = realRefundTime;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getRewardXidou() {
        return rewardXidou;
    }

    public void setRewardXidou(int rewardXidou) {
        this.rewardXidou = rewardXidou;
    }

    public int getRewardCash() {
        return rewardCash;
    }

    public void setRewardCash(int rewardCash) {
        this.rewardCash = rewardCash;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public int getEstimateRefundAmount() {
        return estimateRefundAmount;
    }

    public void setEstimateRefundAmount(int estimateRefundAmount) {
        this.estimateRefundAmount = estimateRefundAmount;
    }

    /**
     * Lazy: with no goods set, creates and stores an empty OrderGoodsBean, so repeated calls
     * return the same instance and changes to it stay on this order.
     */
    public OrderGoodsBean getGoods() {
        if(null==goods){
            goods=new OrderGoodsBean();
        }
        return goods;
    }

    /**
     * Null is accepted; the next getGoods call then builds a fresh empty object.
     */
    public void setGoods(OrderGoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Same lazy pattern as getGoods, creating an empty StoreBean on first access.
     */
    public StoreBean getStore() {
        if(null==store){
            store=new StoreBean();
        }
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    /**
     * Same lazy pattern, creating an empty CodeInfoBean when none is set.
     */
    public CodeInfoBean getCodeInfo() {
        if(null==codeInfo){
            codeInfo=new CodeInfoBean();
        }
        return codeInfo;
    }

    /**
     * Passing null here likewise makes the next getCodeInfo create a new empty one.
     */
    public void setCodeInfo(CodeInfoBean codeInfo) {
        this.codeInfo = codeInfo;
    }
}
