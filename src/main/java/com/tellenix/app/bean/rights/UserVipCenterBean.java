/*
 * Gathers a user's VIP-centre data: profile strings, a level code, balances, an end time, nested
 * income, coupon and voucher objects, and two lists. Three getters, for couponInfo, incomeInfo and
 * vipVoucher, replace a null field with a new empty object and keep it, so callers can read nested
 * values without null checks. The list getters do not do this and return null until set.
 */
package com.tellenix.app.bean.rights;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class UserVipCenterBean extends BaseDataBean<UserVipCenterBean> {

    private String headImg;
    private IncomeInfoBean incomeInfo;
    private CouponInfoBean couponInfo;
    private String mobile;
    private String nickname;
    private int vipLevel;//	用户会员等级 0 普通会员,1 代理VIP会员，2 玩赚 3 乐园 4 铜牌 5 银牌 6 金牌 7 钻石 8 钻石会员
    private VipVoucherBean vipVoucher;
    private List<String> equityList;
    private List<VipEquityListBean> vipEquityList;
    /**
     * Held as a double here, while RedIncomeBalanceBean keeps its redPacketBalance as a String.
     */
    private double redPacketBalance;
    /**
     * A long with no unit or conversion in this class; it reads 0 when unset.
     */
    private long vipEndTime;

    public CouponInfoBean getCouponInfo() {
        // For example, getCouponInfo().getResidualReceiveCount() on a fresh instance returns 0
        // from the new empty CouponInfoBean instead of throwing.
        if (couponInfo == null) {
            couponInfo = new CouponInfoBean();
        }
        return couponInfo;
    }

    public double getRedPacketBalance() {
        return redPacketBalance;
    }

    public void setRedPacketBalance(double redPacketBalance) {
        this.redPacketBalance = redPacketBalance;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public IncomeInfoBean getIncomeInfo() {
        if (incomeInfo == null) {
            incomeInfo = new IncomeInfoBean();
        }
        return incomeInfo;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setIncomeInfo(IncomeInfoBean incomeInfo) {
        this.incomeInfo = incomeInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public VipVoucherBean getVipVoucher() {
        // The new VipVoucherBean is stored, so repeated calls return the same object until
        // setVipVoucher replaces it.
        if (vipVoucher == null) {
            vipVoucher = new VipVoucherBean();
        }
        return vipVoucher;
    }

    public void setVipVoucher(VipVoucherBean vipVoucher) {
        this.vipVoucher = vipVoucher;
    }

    public List<String> getEquityList() {
        return equityList;
    }

    public void setEquityList(List<String> equityList) {
        this.equityList = equityList;
    }

    public List<VipEquityListBean> getVipEquityList() {
        return vipEquityList;
    }

    public void setVipEquityList(List<VipEquityListBean> vipEquityList) {
        this.vipEquityList = vipEquityList;
    }
}
