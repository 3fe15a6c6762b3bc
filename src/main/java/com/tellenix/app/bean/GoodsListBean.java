/*
 * Models one page of a goods listing. The outer class passes DataBean as BaseDataBean's type
 * argument. DataBean holds the page's ListBean entries together with page and total counts, and
 * each ListBean is a flat record of one item's ids, names, prices, tags and flags. Every field is
 * private and is reached through a plain getter and setter that do no checks, so any value,
 * including null for the object fields, is stored exactly as given. Nothing here computes,
 * converts or validates a value.
 */
package com.tellenix.app.bean;

import java.util.List;

public class GoodsListBean extends BaseDataBean<GoodsListBean.DataBean> {
    /**
     * Holds one page of results. pages and total are separate ints that no code ties to the size
     * of list, so a page with 10 entries and total 0 is accepted as it stands.
     */
    public static class DataBean {
        /**
         * Stays null until setList is called, and an empty list is kept as empty rather than
         * turned into null. getList hands back this same reference, so a caller that edits the
         * returned list edits the bean's list.
         */
        private List<GoodsListBean.DataBean.ListBean> list;
        private int pages;
        /**
         * Declared as DataBean itself, so a DataBean can hold another DataBean with its own list,
         * pages and total, and that one can hold a further one in turn. The getters of one level
         * never fall back to the values of another level.
         */
        private GoodsListBean.DataBean resPageInfo;
        /**
         * Reads 0 when never set, the same as an explicit total of zero.
         */
        private int total;

        public List<GoodsListBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<GoodsListBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public GoodsListBean.DataBean getResPageInfo() {
            return resPageInfo;
        }

        public void setResPageInfo(GoodsListBean.DataBean resPageInfo) {
            this.resPageInfo = resPageInfo;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One goods entry. Its primitive fields read 0, 0.0 or false when never set, so for those
         * fields a zero cannot be told apart from a missing value. Only the String, Integer and
         * CouponReceiveResBean fields can be null.
         */
        public static class ListBean {
            /**
             * A boxed Integer, unlike the int activitySkuId, so it can be null. Assigning a null
             * from getActivityId to an int throws NullPointerException.
             */
            private Integer activityId;
            /**
             * activityPrice, price, referencePrice and vipPrice are long and hold only whole
             * numbers, while originalPrice, sharePrice and voucherPrice are double. Any arithmetic
             * that mixes the two groups is promoted to double.
             */
            private long activityPrice;
            private int activitySkuId;
            private String activityType;
            /**
             * Nested bean that stays null when it is absent, so callers must check it before
             * reading its members.
             */
            private CouponReceiveResBean couponReceiveRes;
            /**
             * A raw long that nothing here converts to a date. The showTime flag is stored
             * separately, and no code here links the two.
             */
            private long endTime;
            private double estimateRebate;
            private long id;
            /**
             * Kept as an unparsed String; no code in this class reads its contents.
             */
            private String imgJson;
            private String label;
            /**
             * id, merchandiseId, skuId and activitySkuId are separate fields of mixed widths (long
             * and int). Nothing checks that they agree with one another.
             */
            private long merchandiseId;
            private String merchandiseName;
            private String merchandiseSubName;
            /**
             * name, merchandiseName, subName and merchandiseSubName are stored independently, and
             * no getter falls back from one to another.
             */
            private String name;
            private int number;
            private double originalPrice;
            private long price;
            private String priceImg;
            private long referencePrice;
            /**
             * rewardType and rewardTypeCn, and likewise type and typeCn, are separate strings that
             * no code here keeps in step.
             */
            private String rewardType;
            private String rewardTypeCn;
            /**
             * sales, stock and number are independent ints with no range checks, so negative
             * values are stored as given.
             */
            private int sales;
            private String secTagName;
            private double sharePrice;
            private double shareProfit;
            private int skuId;
            private int stock;
            private String subName;
            private String tagImg;
            private String tagName;
            private String type;
            private String typeCn;
            private String userRange;
            private long vipPrice;
            private double voucherPrice;
            /**
             * Defaults to false when never set.
             */
            private boolean showTime;

            /**
             * May return null; see the note on the field.
             */
            public Integer getActivityId() {
                return activityId;
            }

            /**
             * Accepts null, which clears the id.
             */
            public void setActivityId(Integer activityId) {
                this.activityId = activityId;
            }

            public long getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(long activityPrice) {
                this.activityPrice = activityPrice;
            }

            public int getActivitySkuId() {
                return activitySkuId;
            }

            public void setActivitySkuId(int activitySkuId) {
                this.activitySkuId = activitySkuId;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public CouponReceiveResBean getCouponReceiveRes() {
                return couponReceiveRes;
            }

            public void setCouponReceiveRes(CouponReceiveResBean couponReceiveRes) {
                this.couponReceiveRes = couponReceiveRes;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public double getEstimateRebate() {
                return estimateRebate;
            }

            public void setEstimateRebate(double estimateRebate) {
                this.estimateRebate = estimateRebate;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getImgJson() {
                return imgJson;
            }

            public void setImgJson(String imgJson) {
                this.imgJson = imgJson;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public long getMerchandiseId() {
                return merchandiseId;
            }

            public void setMerchandiseId(long merchandiseId) {
                this.merchandiseId = merchandiseId;
            }

            public String getMerchandiseName() {
                return merchandiseName;
            }

            public void setMerchandiseName(String merchandiseName) {
                this.merchandiseName = merchandiseName;
            }

            public String getMerchandiseSubName() {
                return merchandiseSubName;
            }

            public void setMerchandiseSubName(String merchandiseSubName) {
                this.merchandiseSubName = merchandiseSubName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public String getPriceImg() {
                return priceImg;
            }

            public void setPriceImg(String priceImg) {
                this.priceImg = priceImg;
            }

            public long getReferencePrice() {
                return referencePrice;
            }

            public void setReferencePrice(long referencePrice) {
                this.referencePrice = referencePrice;
            }

            public String getRewardType() {
                return rewardType;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            public String getRewardTypeCn() {
                return rewardTypeCn;
            }

            public void setRewardTypeCn(String rewardTypeCn) {
                this.rewardTypeCn = rewardTypeCn;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getSecTagName() {
                return secTagName;
            }

            public void setSecTagName(String secTagName) {
                this.secTagName = secTagName;
            }

            public double getSharePrice() {
                return sharePrice;
            }

            public void setSharePrice(double sharePrice) {
                this.sharePrice = sharePrice;
            }

            public double getShareProfit() {
                return shareProfit;
            }

            public void setShareProfit(double shareProfit) {
                this.shareProfit = shareProfit;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public String getSubName() {
                return subName;
            }

            public void setSubName(String subName) {
                this.subName = subName;
            }

            public String getTagImg() {
                return tagImg;
            }

            public void setTagImg(String tagImg) {
                this.tagImg = tagImg;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeCn() {
                return typeCn;
            }

            public void setTypeCn(String typeCn) {
                this.typeCn = typeCn;
            }

            public String getUserRange() {
                return userRange;
            }

            public void setUserRange(String userRange) {
                this.userRange = userRange;
            }

            public long getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(long vipPrice) {
                this.vipPrice = vipPrice;
            }

            public double getVoucherPrice() {
                return voucherPrice;
            }

            public void setVoucherPrice(double voucherPrice) {
                this.voucherPrice = voucherPrice;
            }

            /**
             * Follows the is-prefix getter convention for booleans and returns false unless
             * setShowTime(true) was called.
             */
            public boolean isShowTime() {
                return showTime;
            }

            public void setShowTime(boolean showTime) {
                this.showTime = showTime;
            }
        }
    }
}
