/*
 * Holds lottery activity state through plain accessors: an enabled flag, phase, draw round, total
 * code count, buy count, and start and end times. It extends BaseDataBean typed with itself.
 */
package com.tellenix.app.bean;

public class LotteryActivityInfoBean extends BaseDataBean<LotteryActivityInfoBean> {
    /**
     * Defaults to false, so isEnabled returns false on a bean where it was never set.
     */
    private boolean enabled;
    private int phaseNum;
    private int drawRound;
    private int totalLotteryCode;
    /**
     * startTime and endTime are primitive longs, so unset values read 0 rather than null.
     */
    private long startTime;
    private long endTime;
    private int buyNum;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPhaseNum() {
        return phaseNum;
    }

    public void setPhaseNum(int phaseNum) {
        this.phaseNum = phaseNum;
    }

    public int getDrawRound() {
        return drawRound;
    }

    public void setDrawRound(int drawRound) {
        this.drawRound = drawRound;
    }

    public int getTotalLotteryCode() {
        return totalLotteryCode;
    }

    public void setTotalLotteryCode(int totalLotteryCode) {
        this.totalLotteryCode = totalLotteryCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}
