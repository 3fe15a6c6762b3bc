/*
 * Gathers the home screen sections as twelve lists of section beans, from banners and buttons to
 * VIP, recommended and pintuan entries, each reached through a plain getter and setter. Any
 * section that was never set reads null, so callers must check before iterating. It extends
 * BaseDataBean typed with itself.
 */
package com.tellenix.app.bean;

import com.tellenix.app.bean.home.ActivityBean;
import com.tellenix.app.bean.home.AttachBean;
import com.tellenix.app.bean.home.BannerBean;
import com.tellenix.app.bean.home.BrandHotBean;
import com.tellenix.app.bean.home.ButtonBean;
import com.tellenix.app.bean.home.MarketingBean;
import com.tellenix.app.bean.home.MidbannerBean;
import com.tellenix.app.bean.home.RecommendedBean;
import com.tellenix.app.bean.home.SecBannerBean;
import com.tellenix.app.bean.home.VipFreeBean;
import com.tellenix.app.bean.home.VipPriceBean;
import com.tellenix.app.bean.order.PintuanBean;

import java.util.List;

public class HomeDataBean extends BaseDataBean<HomeDataBean> {
    private List<AttachBean> attach;
    private List<MarketingBean> marketing;
    /**
     * Field names with underscores are kept as written in their accessors, such as getSec_banner.
     */
    private List<SecBannerBean> sec_banner;
    private List<MidbannerBean> mid_banner;
    private List<ButtonBean> button;
    private List<BannerBean> banner;
    private List<BrandHotBean> brand_hot;
    private List<ActivityBean> activity;
    private List<VipPriceBean> vip_price;
    private List<VipFreeBean> vip_free;
    private List<RecommendedBean> recommended;
    /**
     * pintuan uses PintuanBean from the order package, while every other section type comes from
     * the home package.
     */
    private List<PintuanBean> pintuan;

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<PintuanBean> getPintuan() {
        return pintuan;
    }

    public void setPintuan(List<PintuanBean> pintuan) {
        this.pintuan = pintuan;
    }

    public List<AttachBean> getAttach() {
        return attach;
    }

    public void setAttach(List<AttachBean> attach) {
        this.attach = attach;
    }

    /**
     * getSec_banner and getSecBanner read the same field, so either returns the list the other
     * would.
     */
    public List<SecBannerBean> getSec_banner() {
        return sec_banner;
    }

    /**
     * setSec_banner and setSecBanner both write sec_banner, so the last call of either one wins.
     */
    public void setSec_banner(List<SecBannerBean> sec_banner) {
        this.sec_banner = sec_banner;
    }

    public List<MidbannerBean> getMid_banner() {
        return mid_banner;
    }

    public void setMid_banner(List<MidbannerBean> mid_banner) {
        this.mid_banner = mid_banner;
    }

    public List<MarketingBean> getMarketing() {
        return marketing;
    }

    public void setMarketing(List<MarketingBean> marketing) {
        this.marketing = marketing;
    }

    public List<ButtonBean> getButton() {
        return button;
    }

    public void setButton(List<ButtonBean> button) {
        this.button = button;
    }

    public List<BrandHotBean> getBrand_hot() {
        return brand_hot;
    }

    public void setBrand_hot(List<BrandHotBean> brand_hot) {
        this.brand_hot = brand_hot;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<VipPriceBean> getVip_price() {
        return vip_price;
    }

    public void setVip_price(List<VipPriceBean> vip_price) {
        this.vip_price = vip_price;
    }

    public List<VipFreeBean> getVip_free() {
        return vip_free;
    }

    public void setVip_free(List<VipFreeBean> vip_free) {
        this.vip_free = vip_free;
    }

    /**
     * A second name for getSec_banner that returns the same sec_banner list.
     */
    public List<SecBannerBean> getSecBanner() {
        return sec_banner;
    }

    /**
     * Has the same effect as setSec_banner, so changing one accessor pair without the other would
     * let the two names drift apart.
     */
    public void setSecBanner(List<SecBannerBean> sec_banner) {
        this.sec_banner = sec_banner;
    }

    public List<RecommendedBean> getRecommended() {
        return recommended;
    }

    public void setRecommended(List<RecommendedBean> recommended) {
        this.recommended = recommended;
    }
}
