/*
 * Mutable holder for the goods shown on an order, grouping scalar product and brand values with
 * four nested lists of other beans. Each accessor reads or writes one field directly. The lists
 * are stored and returned by reference, so edits to a returned list change this bean, and each
 * list is null rather than empty until set.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.CommonBean;

import java.util.List;

public class OrderGoodsBean {
    private String brandLogoUrl;
    private String brandName;
    private List<DiscountInfoListBean> discountInfoList;
    private int id;
    private String logoUrl;
    /**
     * Each element is a NoticeInfoListBean, itself a title plus a list of strings, which gives two
     * levels of nesting to null-check.
     */
    private List<NoticeInfoListBean> noticeInfoList;
    private double price;
    /**
     * refundRuleList and serviceInfoList share the element type CommonBean, so passing one where
     * the other is meant still compiles.
     */
    private List<CommonBean> refundRuleList;
    private List<CommonBean> serviceInfoList;
    private String skuName;
    private String title;

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<DiscountInfoListBean> getDiscountInfoList() {
        return discountInfoList;
    }

    public void setDiscountInfoList(List<DiscountInfoListBean> discountInfoList) {
        this.discountInfoList = discountInfoList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public List<NoticeInfoListBean> getNoticeInfoList() {
        return noticeInfoList;
    }

    public void setNoticeInfoList(List<NoticeInfoListBean> noticeInfoList) {
        this.noticeInfoList = noticeInfoList;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<CommonBean> getRefundRuleList() {
        return refundRuleList;
    }

    public void setRefundRuleList(List<CommonBean> refundRuleList) {
        this.refundRuleList = refundRuleList;
    }

    public List<CommonBean> getServiceInfoList() {
        return serviceInfoList;
    }

    public void setServiceInfoList(List<CommonBean> serviceInfoList) {
        this.serviceInfoList = serviceInfoList;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
