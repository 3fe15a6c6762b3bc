/*
 * Adds two string fields, parentCode and cityCode, with plain accessors. It extends BaseDataBean
 * and passes its own type as the type argument.
 */
package com.tellenix.app.bean.mine;

import com.tellenix.app.bean.BaseDataBean;

public class AreaGetMoreBean extends BaseDataBean<AreaGetMoreBean> {
    private String parentCode;
    private String cityCode;

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
