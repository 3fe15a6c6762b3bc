/*
 * Extends BaseDataBean with itself as the type argument, and carries its XiDouAreaListItem entries
 * in list, which starts null.
 */
package com.tellenix.app.bean.spellGroup;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class XiDouAreaListBean extends BaseDataBean<XiDouAreaListBean> {
    private List<XiDouAreaListItem> list = null;

    public List<XiDouAreaListItem> getList() {
        return list;
    }

    public void setList(List<XiDouAreaListItem> list) {
        this.list = list;
    }
}
