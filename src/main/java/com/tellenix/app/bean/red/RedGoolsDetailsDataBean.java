/*
 * Holds one red-packet mall product's details as plain fields with paired getters and setters:
 * text fields, ids, two SKU lists, an attribute list and a nested detail object. Only the nested
 * detail getter does more than return its field. It fills in an empty object when none is set, so
 * callers can chain into it without a null check. The list getters return whatever was set, which
 * is null until a setter runs.
 */
package com.tellenix.app.bean.red;

import java.util.List;

/**
 * 红包商城 商品详情
 */
public class RedGoolsDetailsDataBean {

    /**
     * Kept separately from the field of the same name inside redPacketGoodsDetailRes; setting one
     * leaves the other unchanged.
     */
    private String detailMobileHtml;
    private int id;
    private String name;
    private String subName;
    private String imgJson;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int defaultSkuId;
    /**
     * Holds the same element type as skuList, but the two lists are separate fields and nothing
     * here copies one into the other.
     */
    private List<RedPacketGoodsSkuAppResListBean> redPacketGoodsSkuAppResList;
    private RedPacketGoodsDetailResBean redPacketGoodsDetailRes;
    private List<RedPacketGoodsAttributeValueAppResListBean> redPacketGoodsAttributeValueAppResList;
    private String exchangeNotes;
    private List<RedPacketGoodsSkuAppResListBean> skuList;

    /**
     * Independent of the limitNum carried by each SKU bean; this class does not derive one from
     * the other.
     */
    private int limitNum;

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }



    public String getExchangeNotes() {
        return exchangeNotes;
    }

    public void setExchangeNotes(String exchangeNotes) {
        this.exchangeNotes = exchangeNotes;
    }

    public List<RedPacketGoodsSkuAppResListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<RedPacketGoodsSkuAppResListBean> skuList) {
        this.skuList = skuList;
    }

    public String getDetailMobileHtml() {
        return detailMobileHtml;
    }

    public void setDetailMobileHtml(String detailMobileHtml) {
        this.detailMobileHtml = detailMobileHtml;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getImgJson() {
        return imgJson;
    }

    public void setImgJson(String imgJson) {
        this.imgJson = imgJson;
    }

    public int getDefaultSkuId() {
        return defaultSkuId;
    }

    public void setDefaultSkuId(int defaultSkuId) {
        this.defaultSkuId = defaultSkuId;
    }

    public RedPacketGoodsDetailResBean getRedPacketGoodsDetailRes() {
        // The first call on a null field stores a new empty RedPacketGoodsDetailResBean, so later
        // calls return that same instance and changes made through it persist. A later setter call
        // with null clears it, and the next get creates a fresh one.
        if (redPacketGoodsDetailRes == null){
            redPacketGoodsDetailRes = new RedPacketGoodsDetailResBean();
        }
        return redPacketGoodsDetailRes;
    }

    public void setRedPacketGoodsDetailRes(RedPacketGoodsDetailResBean redPacketGoodsDetailRes) {
        this.redPacketGoodsDetailRes = redPacketGoodsDetailRes;
    }

    public List<RedPacketGoodsSkuAppResListBean> getRedPacketGoodsSkuAppResList() {
        return redPacketGoodsSkuAppResList;
    }

    public void setRedPacketGoodsSkuAppResList(List<RedPacketGoodsSkuAppResListBean> redPacketGoodsSkuAppResList) {
        this.redPacketGoodsSkuAppResList = redPacketGoodsSkuAppResList;
    }

    public List<RedPacketGoodsAttributeValueAppResListBean> getRedPacketGoodsAttributeValueAppResList() {
        return redPacketGoodsAttributeValueAppResList;
    }

    public void setRedPacketGoodsAttributeValueAppResList(List<RedPacketGoodsAttributeValueAppResListBean> redPacketGoodsAttributeValueAppResList) {
        this.redPacketGoodsAttributeValueAppResList = redPacketGoodsAttributeValueAppResList;
    }
}
