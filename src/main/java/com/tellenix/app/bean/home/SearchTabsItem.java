/*
 * Holds one tab as a key string and a display name string, and both start as null.
 */
package com.tellenix.app.bean.home;

public class SearchTabsItem {
    private String tab;
    private String tabName;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
