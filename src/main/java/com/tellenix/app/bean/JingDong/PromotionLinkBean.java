/*
 * Holds five link or code strings in a BaseDataBean subtype that names itself as the type
 * parameter, each settable on its own. No field is derived from another, so setting clickURL
 * leaves shortURL and the rest untouched.
 */
package com.tellenix.app.bean.JingDong;

import com.tellenix.app.bean.BaseDataBean;

/**
 * 获取推广链接（长链转短链)
 */
public class PromotionLinkBean extends BaseDataBean<PromotionLinkBean> {

    /**
     * Getters return null for any field never set, so callers reading one link type must handle
     * its absence separately from the others.
     */
    private String clickURL;

    private String couponShareUrl;

    private String tpwd;

    /**
     * Kept apart from tpwd; the class does not copy or compare one into the other.
     */
    private String littleTPwd;

    private String shortURL;

    public String getLittleTPwd() {
        return littleTPwd;
    }

    public void setLittleTPwd(String littleTPwd) {
        this.littleTPwd = littleTPwd;
    }

    public String getTpwd() {
        return tpwd;
    }

    public void setTpwd(String tpwd) {
        this.tpwd = tpwd;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public void setCouponShareUrl(String couponShareUrl) {
        this.couponShareUrl = couponShareUrl;
    }

    public String getClickURL() {
        return clickURL;
    }

    public void setClickURL(String clickURL) {
        this.clickURL = clickURL;
    }

    public String getShortURL() {
        return shortURL;
    }

    public void setShortURL(String shortURL) {
        this.shortURL = shortURL;
    }
}
