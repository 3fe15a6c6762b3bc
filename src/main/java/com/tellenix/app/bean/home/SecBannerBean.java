/*
 * Holds only redirect parameters and a redirect type, both strings. Unlike DiscoveryBean and
 * ActivityCommonItem, it has no image field.
 */
package com.tellenix.app.bean.home;

public class SecBannerBean {
    private String redirectParamJson;
    private String redirectType;

    public String getRedirectParamJson() {
        return redirectParamJson;
    }

    public void setRedirectParamJson(String redirectParamJson) {
        this.redirectParamJson = redirectParamJson;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }
}
