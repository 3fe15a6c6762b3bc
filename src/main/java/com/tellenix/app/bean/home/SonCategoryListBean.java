/*
 * Holds two independent lists: icon resources, and SonCategoryInfoResBean entries that each nest a
 * further GranSonCategoryInfoResBean list. It passes its own type as BaseDataBean's type argument.
 * Both lists are null until set, and nothing here links the two.
 */
package com.tellenix.app.bean.home;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class SonCategoryListBean extends BaseDataBean<SonCategoryListBean> {

    private List<IconResListBean> iconResList;

    private List<SonCategoryInfoResBean> sonCategoryInfoRes;

    public List<IconResListBean> getIconResList() {
        return iconResList;
    }

    public void setIconResList(List<IconResListBean> iconResList) {
        this.iconResList = iconResList;
    }

    public List<SonCategoryInfoResBean> getSonCategoryInfoRes() {
        return sonCategoryInfoRes;
    }

    public void setSonCategoryInfoRes(List<SonCategoryInfoResBean> sonCategoryInfoRes) {
        this.sonCategoryInfoRes = sonCategoryInfoRes;
    }


}
