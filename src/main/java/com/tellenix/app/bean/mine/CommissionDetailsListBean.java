/*
 * Holds a commission rebate summary: total consumption, estimated profit and settling amount,
 * three order counts, and one nested order item, with the class passed as its own BaseDataBean
 * type parameter. Plain getter/setter pairs carry every field except the order item, whose getter
 * builds an empty one on first use so callers never receive null.
 */
package com.tellenix.app.bean.mine;

import com.tellenix.app.bean.BaseDataBean;

//佣金返利详情
public class CommissionDetailsListBean extends BaseDataBean<CommissionDetailsListBean> {
    private double totalConsumptions;//总消费
    private double totalProfit;//预计总收益

    /**
     * 订单列表
     */
    private CommissionDetailsOrderItem orderList=null;
    private double settling;//结算中
    private int todayOrderCount;//今日订单
    private int settledOrderCount;//已结算订单
    private int invalidOrderCount;//失效订单

    /**
     * Lazy: the first call with no order item stores a new empty one, so repeated calls return
     * that same instance.
     */
    public CommissionDetailsOrderItem getOrderList() {
        if(null==orderList){
            orderList=new CommissionDetailsOrderItem();
        }
        return orderList;
    }

    /**
     * Passing null is allowed; the next getOrderList call then creates a fresh empty item.
     */
    public void setOrderList(CommissionDetailsOrderItem orderList) {
        this.orderList = orderList;
    }

    public double getTotalConsumptions() {
        return totalConsumptions;
    }

    public void setTotalConsumptions(double totalConsumptions) {
        this.totalConsumptions = totalConsumptions;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public double getSettling() {
        return settling;
    }

    public void setSettling(double settling) {
        this.settling = settling;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public int getSettledOrderCount() {
        return settledOrderCount;
    }

    public void setSettledOrderCount(int settledOrderCount) {
        this.settledOrderCount = settledOrderCount;
    }

    public int getInvalidOrderCount() {
        return invalidOrderCount;
    }

    public void setInvalidOrderCount(int invalidOrderCount) {
        this.invalidOrderCount = invalidOrderCount;
    }
}
