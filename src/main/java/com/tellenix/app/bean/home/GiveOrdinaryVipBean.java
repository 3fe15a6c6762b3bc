/*
 * Carries an area-code string and a redirect URL string and passes its own type to BaseDataBean.
 * Both start as empty strings rather than null, though the setters accept null and would replace
 * that default.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

public class GiveOrdinaryVipBean extends BaseDataBean<GiveOrdinaryVipBean> {

    private String areaCodeStr = "";
    private String redirectUrl = "";

    public String getAreaCodeStr() {
        return areaCodeStr;
    }

    public void setAreaCodeStr(String areaCodeStr) {
        this.areaCodeStr = areaCodeStr;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }



}
