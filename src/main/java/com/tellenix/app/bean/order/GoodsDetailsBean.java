/*
 * Extends BaseDataBean, typed with its own class, with the fields of one goods detail. These are
 * scalar prices and counts, several lists of CommonBean, VipEquityBean, NoticeInfoListBean and
 * LocalGoodsSkuInfoBean entries, a StoreBean and a set of boolean flags. Each accessor reads or
 * writes one field directly, and lists are stored and returned by reference. No field is computed
 * from another: the top-level price, originalPrice and saleNum are kept apart from the matching
 * values inside skuList, so a caller updating one must update the others itself.
 */
package com.tellenix.app.bean.order;

import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.local.LocalGoodsSkuInfoBean;

import java.util.List;

public class GoodsDetailsBean extends BaseDataBean<GoodsDetailsBean> {
    private long activityRewardXidou;
    private String detail;
    /**
     * Null until set; entries are VipEquityBean values held by reference.
     */
    private List<VipEquityBean> goodsActivityList;
    private int id;
    /**
     * images, posterImages and serviceInfoList are separate CommonBean lists; setting one does not
     * affect the others.
     */
    private List<CommonBean> images;
    private int integralId;
    private String label;
    private List<NoticeInfoListBean> noticeInfoList;
    /**
     * offSaleTime is a boxed Long, so it can be null, unlike the primitive fields. Unboxing
     * getOffSaleTime into a long when it is null throws NullPointerException, so callers must
     * check for null first.
     */
    private Long offSaleTime;
    private List<CommonBean> posterImages;
    private List<CommonBean> serviceInfoList;
    /**
     * shareReduceAmount is a long here, but ConfirmGoodsOrderBean stores a field of the same name
     * as a double; copying from there into setShareReduceAmount drops the fractional part, for
     * example 2.5 becomes 2 with a cast.
     */
    private long shareReduceAmount;
    /**
     * Each LocalGoodsSkuInfoBean carries its own prices and stock; nothing here totals them or
     * syncs them with the top-level price, saleNum or saleOut.
     */
    private List<LocalGoodsSkuInfoBean> skuList;
    /**
     * Null until setStore is called; storeNum below is stored separately and is not counted from
     * this field.
     */
    private StoreBean store;
    private int storeNum;
    private String subtitle;
    private String title;
    private String videoUrl;
    /**
     * The five boolean flags default to false and are independent; for example, setting saleOut
     * does not change any stock value in skuList.
     */
    private boolean integralFlag;
    private boolean saleOut;
    private boolean shareReduceFlag;
    private boolean spellGroup;
    private boolean todayPayFlag;
    /**
     * Top-level double prices that are not derived from skuList, so they can differ from any entry
     * there.
     */
    private double originalPrice;
    private double price;
    private String remark;
    private int saleNum;
    /**
     * selfSkuId is a plain int that starts at 0; nothing in this class checks that it matches the
     * id of an entry in skuList.
     */
    private int selfSkuId;

    public long getActivityRewardXidou() {
        return activityRewardXidou;
    }

    public void setActivityRewardXidou(long activityRewardXidou) {
        this.activityRewardXidou = activityRewardXidou;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<VipEquityBean> getGoodsActivityList() {
        return goodsActivityList;
    }

    public void setGoodsActivityList(List<VipEquityBean> goodsActivityList) {
        this.goodsActivityList = goodsActivityList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<CommonBean> getImages() {
        return images;
    }

    public void setImages(List<CommonBean> images) {
        this.images = images;
    }

    public int getIntegralId() {
        return integralId;
    }

    public void setIntegralId(int integralId) {
        this.integralId = integralId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<NoticeInfoListBean> getNoticeInfoList() {
        return noticeInfoList;
    }

    public void setNoticeInfoList(List<NoticeInfoListBean> noticeInfoList) {
        this.noticeInfoList = noticeInfoList;
    }

    /**
     * Returns the boxed value, which may be null when the field was never set.
     */
    public Long getOffSaleTime() {
        return offSaleTime;
    }

    public void setOffSaleTime(Long offSaleTime) {
        this.offSaleTime = offSaleTime;
    }

    public List<CommonBean> getPosterImages() {
        return posterImages;
    }

    public void setPosterImages(List<CommonBean> posterImages) {
        this.posterImages = posterImages;
    }

    public List<CommonBean> getServiceInfoList() {
        return serviceInfoList;
    }

    public void setServiceInfoList(List<CommonBean> serviceInfoList) {
        this.serviceInfoList = serviceInfoList;
    }

    public long getShareReduceAmount() {
        return shareReduceAmount;
    }

    public void setShareReduceAmount(long shareReduceAmount) {
        this.shareReduceAmount = shareReduceAmount;
    }

    public List<LocalGoodsSkuInfoBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<LocalGoodsSkuInfoBean> skuList) {
        this.skuList = skuList;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isIntegralFlag() {
        return integralFlag;
    }

    public void setIntegralFlag(boolean integralFlag) {
        this.integralFlag = integralFlag;
    }

    public boolean isSaleOut() {
        return saleOut;
    }

    public void setSaleOut(boolean saleOut) {
        this.saleOut = saleOut;
    }

    public boolean isShareReduceFlag() {
        return shareReduceFlag;
    }

    public void setShareReduceFlag(boolean shareReduceFlag) {
        this.shareReduceFlag = shareReduceFlag;
    }

    public boolean isSpellGroup() {
        return spellGroup;
    }

    public void setSpellGroup(boolean spellGroup) {
        this.spellGroup = spellGroup;
    }

    public boolean isTodayPayFlag() {
        return todayPayFlag;
    }

    public void setTodayPayFlag(boolean todayPayFlag) {
        this.todayPayFlag = todayPayFlag;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getSelfSkuId() {
        return selfSkuId;
    }

    public void setSelfSkuId(int selfSkuId) {
        this.selfSkuId = selfSkuId;
    }
}
