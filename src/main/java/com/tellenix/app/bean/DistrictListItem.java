/*
 * Wraps a list of DistrictBasicInfoBean entries held by reference. It stays null until setAreaList
 * is called.
 */
package com.tellenix.app.bean;

import java.util.List;

public class DistrictListItem {
    private List<DistrictBasicInfoBean> areaList;

    public List<DistrictBasicInfoBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<DistrictBasicInfoBean> areaList) {
        this.areaList = areaList;
    }
}
