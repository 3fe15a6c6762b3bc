/*
 * Holds one entry with an image address, a list of child items, redirect settings and a UI type
 * string, each read and written through plain accessors with no checks or conversion.
 */
package com.tellenix.app.bean.JingDong;

import java.util.List;

public class TypeListBean {
    private String imgUrl;
    private List<MarkingChildItem> list;
    private String redirectParamJson;
    private String redirectType;
    private String uiType;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<MarkingChildItem> getList() {
        // Returns the stored list itself, so changes a caller makes to it show up in this bean; it
        // is null until setList is called.
        return list;
    }

    public void setList(List<MarkingChildItem> list) {
        this.list = list;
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

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
