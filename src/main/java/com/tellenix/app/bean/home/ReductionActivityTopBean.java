/*
 * Holds a promotion's end time as a long, plus an image string and a status string. It extends
 * BaseDataBean typed with itself and stores values without checks, and endTime reads as 0 if never
 * set.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

public class ReductionActivityTopBean extends BaseDataBean<ReductionActivityTopBean> {
    private long endTime;
    private String promotionImg;
    private String status;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPromotionImg() {
        return promotionImg;
    }

    public void setPromotionImg(String promotionImg) {
        this.promotionImg = promotionImg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
