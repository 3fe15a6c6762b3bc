/*
 * Holds one category entry as five strings: an icon, a name, a sub name, redirect parameters and a
 * redirect type. Each getter returns the value last passed to its setter, or null if none was
 * passed. Nothing here reads or validates the redirect fields.
 */
package com.tellenix.app.bean.home;

public class GranSonCategoryInfoResBean {
    private String icon;
    private String name;
    private String redirectParamJson;
    private String redirectType;
    private String subName;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
