/*
 * Holds overall epidemic totals: four counts, each paired with an increment, plus a modification
 * time. It extends BaseDataBean typed with itself and only stores and returns these values.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

public class EpidemicTotalDataBean extends BaseDataBean<EpidemicTotalDataBean> {
    /**
     * Each count and its Incr partner are independent ints, and nothing here derives one from the
     * other. A caller wanting the earlier total computes count minus increment, so 120 - 5 gives
     * 115.
     */
    private int confirmedCount;
    private int confirmedIncr;
    private int curedCount;
    private int curedIncr;
    /**
     * currentConfirmedCount is stored on its own and is not computed from the confirmed, cured and
     * dead counts.
     */
    private int currentConfirmedCount;
    private int currentConfirmedIncr;
    private int deadCount;
    private int deadIncr;
    /**
     * modifyTime is a long and reads as 0 when never set.
     */
    private long modifyTime;

    public int getConfirmedCount() {
        return confirmedCount;
    }

    public void setConfirmedCount(int confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    public int getConfirmedIncr() {
        return confirmedIncr;
    }

    public void setConfirmedIncr(int confirmedIncr) {
        this.confirmedIncr = confirmedIncr;
    }

    public int getCuredCount() {
        return curedCount;
    }

    public void setCuredCount(int curedCount) {
        this.curedCount = curedCount;
    }

    public int getCuredIncr() {
        return curedIncr;
    }

    public void setCuredIncr(int curedIncr) {
        this.curedIncr = curedIncr;
    }

    public int getCurrentConfirmedCount() {
        return currentConfirmedCount;
    }

    public void setCurrentConfirmedCount(int currentConfirmedCount) {
        this.currentConfirmedCount = currentConfirmedCount;
    }

    public int getCurrentConfirmedIncr() {
        return currentConfirmedIncr;
    }

    public void setCurrentConfirmedIncr(int currentConfirmedIncr) {
        this.currentConfirmedIncr = currentConfirmedIncr;
    }

    public int getDeadCount() {
        return deadCount;
    }

    public void setDeadCount(int deadCount) {
        this.deadCount = deadCount;
    }

    public int getDeadIncr() {
        return deadIncr;
    }

    public void setDeadIncr(int deadIncr) {
        this.deadIncr = deadIncr;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
