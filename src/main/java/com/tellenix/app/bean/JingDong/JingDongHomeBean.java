/*
 * Groups three home-page lists of banner, icon and shortcut entries, and passes itself as
 * BaseDataBean's type argument.
 */
package com.tellenix.app.bean.JingDong;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class JingDongHomeBean extends BaseDataBean<JingDongHomeBean> {
    /**
     * Each list stays null until it is set. The getters return the stored list itself rather than
     * a copy.
     */
    private List<BannerListBean> bannerList;
    private List<IconListBean> iconList;
    private List<ShortcutListBean> shortcutList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<IconListBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<IconListBean> iconList) {
        this.iconList = iconList;
    }

    public List<ShortcutListBean> getShortcutList() {
        return shortcutList;
    }

    public void setShortcutList(List<ShortcutListBean> shortcutList) {
        this.shortcutList = shortcutList;
    }
}
