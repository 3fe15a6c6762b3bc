/*
 * Holds one icon entry as three strings: an icon, redirect parameters and a redirect type. Getters
 * return the stored value or null, and nothing validates or parses them.
 */
package com.tellenix.app.bean.home;

public class IconResListBean {
    private String icon;
    private String redirectParamJson;
    private String redirectType;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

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
