/*
 * Bundles a price, a unit string and a nested SearchSettingBean, and passes its own type as
 * BaseDataBean's type argument.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

public class SearchFindListBean extends BaseDataBean<SearchFindListBean> {


    /**
     * Starts at 0, so an unset price reads as zero rather than absent, and callers cannot tell the
     * two apart.
     */
    private double popularizeVipPrice = 0;
    private String popularizeVipVoucherUnit;
    /**
     * Null until setSetting runs, so reading words, banner or discovery through it needs a null
     * check first.
     */
    private SearchSettingBean setting;

    public String getPopularizeVipVoucherUnit() {
        return popularizeVipVoucherUnit;
    }

    public void setPopularizeVipVoucherUnit(String popularizeVipVoucherUnit) {
        this.popularizeVipVoucherUnit = popularizeVipVoucherUnit;
    }

    public double getPopularizeVipPrice() {
        return popularizeVipPrice;
    }

    public void setPopularizeVipPrice(double popularizeVipPrice) {
        this.popularizeVipPrice = popularizeVipPrice;
    }

    public SearchSettingBean getSetting() {
        return setting;
    }

    public void setSetting(SearchSettingBean setting) {
        this.setting = setting;
    }
}
