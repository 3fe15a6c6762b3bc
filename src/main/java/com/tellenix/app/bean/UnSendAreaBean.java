/*
 * Holds one node of a tree of codes: each node keeps a code string and a list of child nodes of
 * the same type.
 */
package com.tellenix.app.bean;

import java.util.List;

public class UnSendAreaBean {
    private List<UnSendAreaBean> childList;
    private String code;

    public List<UnSendAreaBean> getChildList() {
        return childList;
    }

    public void setChildList(List<UnSendAreaBean> childList) {
        this.childList = childList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
