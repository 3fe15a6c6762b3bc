/*
 * Mutable holder of an id, a tab string and two icon values of different types: icon is a String
 * that is null until set, and selfIcon is an int that is 0 until set. Each accessor touches one
 * field.
 */
package com.tellenix.app.bean.rights;

public class EquityCategoryListItem {
    private String icon;
    private int id;
    private int selfIcon;
    private String tab;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSelfIcon() {
        return selfIcon;
    }

    public void setSelfIcon(int selfIcon) {
        this.selfIcon = selfIcon;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
