/*
 * Holds one time slot of a timed sale: an id, a count, a status, two titles, a countdown and a
 * next-day flag. Members only store and return values.
 */
package com.tellenix.app.bean.home;

public class SecondKillTimeItemBean {
    /**
     * countDownTime is a boxed Long and may be null. Auto-unboxing it, as in long t =
     * getCountDownTime(), throws NullPointerException when it is unset.
     */
    private Long countDownTime;
    private int id;
    private int num;
    private String status;
    private String subTitle;
    private String title;
    /**
     * nextDayFlag defaults to false, and nothing here sets it from countDownTime.
     */
    private boolean nextDayFlag;

    public Long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(Long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNextDayFlag() {
        return nextDayFlag;
    }

    public void setNextDayFlag(boolean nextDayFlag) {
        this.nextDayFlag = nextDayFlag;
    }
}
