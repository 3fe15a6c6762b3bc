/*
 * Holds a single url string behind a getter and setter.
 */
package com.tellenix.app.bean;

public class MerchandiseImgListBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
