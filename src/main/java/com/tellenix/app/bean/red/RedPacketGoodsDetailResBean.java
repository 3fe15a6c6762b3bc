/*
 * Wraps a single HTML detail string with a plain getter and setter; it is null until set.
 */
package com.tellenix.app.bean.red;

public class RedPacketGoodsDetailResBean {

    private String detailMobileHtml;

    public String getDetailMobileHtml() {
        return detailMobileHtml;
    }

    public void setDetailMobileHtml(String detailMobileHtml) {
        this.detailMobileHtml = detailMobileHtml;
    }
}
