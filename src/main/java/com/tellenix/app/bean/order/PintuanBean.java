/*
 * Mutable holder of a title, a subtitle and a list of ExtInfoListBean entries; each accessor
 * touches one field, and the list is kept by reference and is null until set.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.home.ExtInfoListBean;

import java.util.List;

public class PintuanBean {
    private List<ExtInfoListBean> extInfoList;
    private String subTitle;
    private String title;

    public List<ExtInfoListBean> getExtInfoList() {
        return extInfoList;
    }

    public void setExtInfoList(List<ExtInfoListBean> extInfoList) {
        this.extInfoList = extInfoList;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
