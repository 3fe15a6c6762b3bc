/*
 * Holds an icon URL, a title and a redirect type with its parameter string, each behind a plain
 * accessor. The redirect pair has the same shape as in GameListItemBean.
 */
package com.tellenix.app.bean.mine;

public class WalletInfoItemBean {
    private String iconUrl;
    /**
     * Stored as an unparsed string; nothing here decodes it or checks it against redirectType.
     */
    private String redirectParamJson;
    private String redirectType;
    private String title;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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
