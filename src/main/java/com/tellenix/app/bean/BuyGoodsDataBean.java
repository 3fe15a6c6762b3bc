package com.tellenix.app.bean;

import java.util.List;

/**
 * Groups a list of goods lines under one int community id. It is not a reply bean itself.
 */
public class BuyGoodsDataBean {
    private int communityId;
    /**
     * goods stays null unless set.
     */
    private List<BuyGoodsDataListBean> goods;

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public List<BuyGoodsDataListBean> getGoods() {
        return goods;
    }

    public void setGoods(List<BuyGoodsDataListBean> goods) {
        this.goods = goods;
    }
}
