/*
 * Carries a voucher, a coupon list and two equity lists with plain getters and setters, using the
 * same field types as UserVipCenterBean.
 */
package com.tellenix.app.bean.rights;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class VipVoucherDetailsBean extends BaseDataBean<VipVoucherDetailsBean> {
    private VipVoucherBean vipVoucher;
    private List<CouponListBean> couponList;
    private List<String> equityList;
    private List<VipEquityListBean> vipEquityList;

    public VipVoucherBean getVipVoucher() {
        // Unlike UserVipCenterBean.getVipVoucher, this getter does not create a default, so it
        // returns null until setVipVoucher is called.
        return vipVoucher;
    }

    public void setVipVoucher(VipVoucherBean vipVoucher) {
        this.vipVoucher = vipVoucher;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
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
