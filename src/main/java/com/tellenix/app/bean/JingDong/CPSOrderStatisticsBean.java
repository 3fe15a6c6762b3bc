/*
 * Carries three order statistics (two counts and one commission amount) in a BaseDataBean subtype
 * that names itself as the type parameter; values are stored exactly as set, with no cross-checks
 * between them.
 */
package com.tellenix.app.bean.JingDong;

import com.tellenix.app.bean.BaseDataBean;

/**
 * 京东CPS统计实体
 */
public class CPSOrderStatisticsBean  extends BaseDataBean<CPSOrderStatisticsBean> {

    /**
     * The two counts are int and default to zero, so an object whose setters never ran reads as
     * zero orders in both states.
     */
    private int settlementOrderCount;
    /**
     * Stored as a double and defaulting to 0.0; the class does no rounding or scaling, so any
     * formatting happens wherever the value is shown.
     */
    private double waitSettlementEstimateCommission;
    private int waitSettlementOrderCount;

    public int getSettlementOrderCount() {
        return settlementOrderCount;
    }

    public void setSettlementOrderCount(int settlementOrderCount) {
        this.settlementOrderCount = settlementOrderCount;
    }

    public double getWaitSettlementEstimateCommission() {
        return waitSettlementEstimateCommission;
    }

    public void setWaitSettlementEstimateCommission(double waitSettlementEstimateCommission) {
        this.waitSettlementEstimateCommission = waitSettlementEstimateCommission;
    }

    public int getWaitSettlementOrderCount() {
        return waitSettlementOrderCount;
    }

    public void setWaitSettlementOrderCount(int waitSettlementOrderCount) {
        this.waitSettlementOrderCount = waitSettlementOrderCount;
    }
}
