/*
 * Bean for one shop in the cart: its id, name, avatar, selection flag, vouchers value and its
 * items. Items can sit in three places: a flat goods list, plus generalCarGoodsList and
 * goodsGroupMaps for a grouped view. The class does not fill or sync them, so callers decide which
 * one holds the items and keep them in step.
 */
package com.tellenix.app.bean.shopCar;

import java.util.List;
import java.util.Map;

public class CommunitiesBean {

    /**
     * 该部分为普通商品请求接口的返回bean，其余的不使用该接口
     */

    private boolean select_shop;            //表示该商家是否被选中
    private String communityAvatar;         //商家头像
    private int communityId;                //商家ID
    private String communityName;           //商家名称
    private List<CarGoodsBean> goods;       //商家商品
    private double vouchers;

    //赠送部分所需字段
    private List<CarGoodsBean> generalCarGoodsList;             //该字段用于存放普通数据，其余数据放在下面的字段中
    /**
     * Integer keys map to item lists. The class sets no rule on what a key stands for, and the map
     * stays null until set.
     */
    private Map<Integer, List<CarGoodsBean>> goodsGroupMaps;    //该字段用于存放有赠送类型等数据的商品

    public double getVouchers() {
        return vouchers;
    }

    public void setVouchers(double vouchers) {
        this.vouchers = vouchers;
    }

    public List<CarGoodsBean> getGeneralCarGoodsList() {
        return generalCarGoodsList;
    }

    public void setGeneralCarGoodsList(List<CarGoodsBean> generalCarGoodsList) {
        this.generalCarGoodsList = generalCarGoodsList;
    }

    public Map<Integer, List<CarGoodsBean>> getGoodsGroupMaps() {
        return goodsGroupMaps;
    }

    public void setGoodsGroupMaps(Map<Integer, List<CarGoodsBean>> goodsGroupMaps) {
        this.goodsGroupMaps = goodsGroupMaps;
    }

    /**
     * Written here and read back through isSelect_shop at the end of the class.
     */
    public void setSelect_shop(boolean select_shop) {
        this.select_shop = select_shop;
    }

    public String getCommunityAvatar() {
        return communityAvatar;
    }

    public void setCommunityAvatar(String communityAvatar) {
        this.communityAvatar = communityAvatar;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public List<CarGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<CarGoodsBean> goods) {
        this.goods = goods;
    }

    public boolean isSelect_shop() {
        return select_shop;
    }
}
