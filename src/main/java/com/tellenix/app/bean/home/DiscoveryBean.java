/*
 * Holds one entry with an image address, redirect parameters, a redirect type and a title, all
 * strings. It has the same fields as ActivityCommonItem except showRule, but the two are unrelated
 * types, so one cannot be passed where the other is expected.
 */
package com.tellenix.app.bean.home;

public class DiscoveryBean {
    private String imgUrl;
    private String redirectParamJson;
    private String redirectType;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
