/*
 * Holds the image address and redirect data for one banner entry as three independent strings,
 * each written and read only through its own setter and getter, with no checks or defaults beyond
 * null.
 */
package com.tellenix.app.bean.JingDong;

public class BannerListBean {

    private String imgUrl;

    private String redirectType;

    /**
     * Kept as raw text: nothing in this class parses or validates it, so any structure inside
     * belongs to whoever reads it.
     */
    private String redirectParamJson;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectParamJson() {
        return redirectParamJson;
    }

    public void setRedirectParamJson(String redirectParamJson) {
        this.redirectParamJson = redirectParamJson;
    }
}
