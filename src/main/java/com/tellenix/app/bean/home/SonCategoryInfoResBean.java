/*
 * Pairs a name with a list of GranSonCategoryInfoResBean entries, forming the middle level of the
 * nested category lists that SonCategoryListBean holds. Both fields are null until set.
 */
package com.tellenix.app.bean.home;

import java.util.List;

public class SonCategoryInfoResBean {

    private String name;
    private List<GranSonCategoryInfoResBean> sonCategoryIconRes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GranSonCategoryInfoResBean> getSonCategoryIconRes() {
        return sonCategoryIconRes;
    }

    public void setSonCategoryIconRes(List<GranSonCategoryInfoResBean> sonCategoryIconRes) {
        this.sonCategoryIconRes = sonCategoryIconRes;
    }
}
