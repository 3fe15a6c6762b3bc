/*
 * Holds one VIP benefit entry as two mutable strings, icon and name, each with a plain getter and
 * setter.
 */
package com.tellenix.app.bean.rights;

public class VipEquityListBean {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
