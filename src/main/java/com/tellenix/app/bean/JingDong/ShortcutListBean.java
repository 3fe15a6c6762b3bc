/*
 * Pairs a list of TypeListBean entries with a uiType string. Both are stored unchecked and are
 * null until set.
 */
package com.tellenix.app.bean.JingDong;

import java.util.List;

public class ShortcutListBean {
    private List<TypeListBean> typeList;
    private String uiType;

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
