/*
 * Holds a member's VIP page data: a head image, a nickname, a level, an end time, and two lists of
 * RechargeVoucherListBean and VipEquityListBean entries. Each field has a plain getter and setter.
 * The class extends BaseDataBean with itself as the type argument.
 */
package com.tellenix.app.bean.rights;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class VipVoucherListBean extends BaseDataBean<VipVoucherListBean> {
    private String headImg;
    private String nickname;
    /**
     * The list setters store the caller's list itself and the getters hand that same list back, so
     * changes made through either show in both places. Both lists are null until set.
     */
    private List<RechargeVoucherListBean> rechargeVoucherList;
    /**
     * This is a boxed Long, so it stays null when never set, unlike vipLevel, which defaults to 0.
     * Unboxing a null getVipEndTime() into a long throws NullPointerException.
     */
    private Long vipEndTime;
    private List<VipEquityListBean> vipEquityList;
    private int vipLevel;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<RechargeVoucherListBean> getRechargeVoucherList() {
        return rechargeVoucherList;
    }

    public void setRechargeVoucherList(List<RechargeVoucherListBean> rechargeVoucherList) {
        this.rechargeVoucherList = rechargeVoucherList;
    }

    public Long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(Long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public List<VipEquityListBean> getVipEquityList() {
        return vipEquityList;
    }

    public void setVipEquityList(List<VipEquityListBean> vipEquityList) {
        this.vipEquityList = vipEquityList;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
