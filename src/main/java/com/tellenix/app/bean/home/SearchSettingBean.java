/*
 * Groups three lists used for search: words and banner, both of HomeResourceChildItem, and
 * discovery, of DiscoveryBean. No field is initialized, so each getter returns null until its
 * setter runs. The setters keep the passed list reference, so later changes to that list show
 * through here.
 */
package com.tellenix.app.bean.home;

import java.util.List;

public class SearchSettingBean {

    private List<HomeResourceChildItem> words;
    private List<HomeResourceChildItem> banner;
    private List<DiscoveryBean> discovery;

    public List<HomeResourceChildItem> getWords() {
        return words;
    }

    public void setWords(List<HomeResourceChildItem> words) {
        this.words = words;
    }

    public List<HomeResourceChildItem> getBanner() {
        return banner;
    }

    public void setBanner(List<HomeResourceChildItem> banner) {
        this.banner = banner;
    }

    public List<DiscoveryBean> getDiscovery() {
        return discovery;
    }

    public void setDiscovery(List<DiscoveryBean> discovery) {
        this.discovery = discovery;
    }


}
