/*
 * Names itself as the type argument of BaseDataBean and holds one entry's expireTime, a list of
 * headImg strings, id, number, url and a paySuccess flag, each with a plain getter and setter.
 */
package com.tellenix.app.bean.helpActivity;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class ActivityBoostingInfoBean extends BaseDataBean<ActivityBoostingInfoBean> {
    private long expireTime;
    /**
     * headImgList keeps the setter's list reference and is null until set.
     */
    private List<String> headImgList;
    private int id;
    private int number;
    private String url;
    /**
     * paySuccess is a primitive boolean, so an absent value reads as false.
     */
    private boolean paySuccess;

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public List<String> getHeadImgList() {
        return headImgList;
    }

    public void setHeadImgList(List<String> headImgList) {
        this.headImgList = headImgList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }
}
