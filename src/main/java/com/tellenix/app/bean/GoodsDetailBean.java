/*
 * Binds BaseDataBean to a DataBean that describes one goods item. It holds names and detail text,
 * an HTML detail string, a delivery block, image, property and SKU lists, a sales count, a
 * lowest-price SKU id and several boolean flags. Each MerchandiseSkuListBean carries its own set
 * of long prices, alongside stock counts, reward values, a tag, a type string and a list of
 * name/value attribute pairs. No method compares or picks among these prices or SKUs, and
 * lowestPriceSkuId is stored as given without being checked against the SKU list. Unset primitives
 * read 0 or false, and references read null.
 */
package com.tellenix.app.bean;

import java.util.List;

public class GoodsDetailBean extends BaseDataBean<GoodsDetailBean.DataBean> {
    public static class DataBean {
        /**
         * Null until it is set; it holds only address and unsendDest text.
         */
        private GoodsDetailBean.DataBean.DeliveryResBean deliveryRes;
        /**
         * detailDesc and detailTitle are independent strings, and neither is derived from
         * detailMobileHtml.
         */
        private String detailDesc;
        /**
         * Raw markup text, stored without escaping or checks.
         */
        private String detailMobileHtml;
        private String detailTitle;
        /**
         * A double, while the SKU prices are longs, so combining them uses floating-point
         * arithmetic.
         */
        private double estimateRebate;
        /**
         * id and integralId are separate ints, and nothing ties one to the other.
         */
        private int id;
        private int integralId;
        /**
         * An int with no range check. It reads 0 when unset, which looks the same as an explicit
         * 0.
         */
        private int limitNum;
        /**
         * Stored as given. Nothing here confirms that a SKU with this id exists in
         * merchandiseSkuList or that it has the lowest price.
         */
        private int lowestPriceSkuId;
        private List<MerchandiseImgListBean> merchandiseImgList;
        /**
         * Its elements are MerchandisePropertiesListBean, which declares no fields, so each
         * element holds no data.
         */
        private List<GoodsDetailBean.DataBean.MerchandisePropertiesListBean> merchandisePropertiesList;
        private String merchandiseServe;
        /**
         * Each entry is one SKU. The order is kept as set, and duplicate ids are not rejected.
         */
        private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
        private String name;
        /**
         * A long whose unit text is kept in a separate string, and the two are never combined
         * here.
         */
        private long popularizeVipPrice;
        private String popularizeVipVoucherUnit;
        /**
         * A double, unlike the long SKU prices; nothing here derives it from them.
         */
        private double realPrice;
        /**
         * An int count that reads 0 when unset.
         */
        private int sales;
        private String subName;
        /**
         * Free text stored as given.
         */
        private String supplyQualification;
        /**
         * The four flags default to false when unset, so an absent flag reads the same as an
         * explicit false.
         */
        private boolean integralFlag;
        private boolean selfShareReduce;
        private boolean shareReduceFlag;
        private boolean todayPayFlag;

        public GoodsDetailBean.DataBean.DeliveryResBean getDeliveryRes() {
            return deliveryRes;
        }

        public void setDeliveryRes(GoodsDetailBean.DataBean.DeliveryResBean deliveryRes) {
            this.deliveryRes = deliveryRes;
        }

        public String getDetailDesc() {
            return detailDesc;
        }

        public void setDetailDesc(String detailDesc) {
            this.detailDesc = detailDesc;
        }

        public String getDetailMobileHtml() {
            return detailMobileHtml;
        }

        public void setDetailMobileHtml(String detailMobileHtml) {
            this.detailMobileHtml = detailMobileHtml;
        }

        public String getDetailTitle() {
            return detailTitle;
        }

        public void setDetailTitle(String detailTitle) {
            this.detailTitle = detailTitle;
        }

        public double getEstimateRebate() {
            return estimateRebate;
        }

        public void setEstimateRebate(double estimateRebate) {
            this.estimateRebate = estimateRebate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIntegralId() {
            return integralId;
        }

        public void setIntegralId(int integralId) {
            this.integralId = integralId;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public int getLowestPriceSkuId() {
            return lowestPriceSkuId;
        }

        public void setLowestPriceSkuId(int lowestPriceSkuId) {
            this.lowestPriceSkuId = lowestPriceSkuId;
        }

        public List<MerchandiseImgListBean> getMerchandiseImgList() {
            return merchandiseImgList;
        }

        public void setMerchandiseImgList(List<MerchandiseImgListBean> merchandiseImgList) {
            this.merchandiseImgList = merchandiseImgList;
        }

        public List<GoodsDetailBean.DataBean.MerchandisePropertiesListBean> getMerchandisePropertiesList() {
            return merchandisePropertiesList;
        }

        public void setMerchandisePropertiesList(List<GoodsDetailBean.DataBean.MerchandisePropertiesListBean> merchandisePropertiesList) {
            this.merchandisePropertiesList = merchandisePropertiesList;
        }

        public String getMerchandiseServe() {
            return merchandiseServe;
        }

        public void setMerchandiseServe(String merchandiseServe) {
            this.merchandiseServe = merchandiseServe;
        }

        public List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> getMerchandiseSkuList() {
            return merchandiseSkuList;
        }

        public void setMerchandiseSkuList(List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList) {
            this.merchandiseSkuList = merchandiseSkuList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPopularizeVipPrice() {
            return popularizeVipPrice;
        }

        public void setPopularizeVipPrice(long popularizeVipPrice) {
            this.popularizeVipPrice = popularizeVipPrice;
        }

        public String getPopularizeVipVoucherUnit() {
            return popularizeVipVoucherUnit;
        }

        public void setPopularizeVipVoucherUnit(String popularizeVipVoucherUnit) {
            this.popularizeVipVoucherUnit = popularizeVipVoucherUnit;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getSupplyQualification() {
            return supplyQualification;
        }

        public void setSupplyQualification(String supplyQualification) {
            this.supplyQualification = supplyQualification;
        }

        public boolean isIntegralFlag() {
            return integralFlag;
        }

        public void setIntegralFlag(boolean integralFlag) {
            this.integralFlag = integralFlag;
        }

        public boolean isSelfShareReduce() {
            return selfShareReduce;
        }

        public void setSelfShareReduce(boolean selfShareReduce) {
            this.selfShareReduce = selfShareReduce;
        }

        public boolean isShareReduceFlag() {
            return shareReduceFlag;
        }

        public void setShareReduceFlag(boolean shareReduceFlag) {
            this.shareReduceFlag = shareReduceFlag;
        }

        public boolean isTodayPayFlag() {
            return todayPayFlag;
        }

        public void setTodayPayFlag(boolean todayPayFlag) {
            this.todayPayFlag = todayPayFlag;
        }

        /**
         * Has the same two text fields as the gift package delivery block but is a separate type,
         * so the two are not interchangeable.
         */
        public static class DeliveryResBean {
            private String address;
            private String unsendDest;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getUnsendDest() {
                return unsendDest;
            }

            public void setUnsendDest(String unsendDest) {
                this.unsendDest = unsendDest;
            }
        }

        /**
         * Declares no fields, so instances carry nothing and a list of them conveys only a count.
         */
        public static class MerchandisePropertiesListBean {
        }

        /**
         * One selectable variant holding its own prices, stocks, rewards and attribute pairs, none
         * computed from the others.
         */
        public static class MerchandiseSkuListBean {
            /**
             * Image text used only for this SKU, separate from img.
             */
            private String activityFrameImg;
            /**
             * An Integer, so it can be null when unset, unlike the primitive fields that read 0.
             * Unboxing a null value throws NullPointerException.
             */
            private Integer activityId;
            /**
             * activityPrice, exchangePrice, originalPrice, price and vipPrice are independent
             * longs. For example, a SKU with price 500 and vipPrice 450 reports both, and nothing
             * here selects which one applies.
             */
            private long activityPrice;
            /**
             * A double, unlike the long reward fields.
             */
            private double estimateTokens;
            private long exchangePrice;
            private int id;
            private String img;
            /**
             * integralStock, preStock and stock are three separate counts. None is derived from
             * another or checked for being non-negative.
             */
            private int integralStock;
            private long originalPrice;
            private int preStock;
            private long price;
            /**
             * The reward values are longs that default to 0.
             */
            private long rewardCash;
            private long rewardIntegral;
            /**
             * Free text stored as given.
             */
            private String secTagName;
            /**
             * A long kept apart from the prices, and it is never subtracted from them here.
             */
            private long shareReduceAmount;
            /**
             * Attribute pairs as name and value text. The order is kept as set, and duplicates are
             * not rejected.
             */
            private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList;
            private int stock;
            /**
             * Free text; no set of allowed values is enforced.
             */
            private String type;
            private long vipPrice;
            /**
             * Reads false when unset, so an absent value looks the same as an explicit false.
             */
            private boolean vouchersEnough;

            public String getActivityFrameImg() {
                return activityFrameImg;
            }

            public void setActivityFrameImg(String activityFrameImg) {
                this.activityFrameImg = activityFrameImg;
            }

            public Integer getActivityId() {
                return activityId;
            }

            public void setActivityId(Integer activityId) {
                this.activityId = activityId;
            }

            public long getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(long activityPrice) {
                this.activityPrice = activityPrice;
            }

            public double getEstimateTokens() {
                return estimateTokens;
            }

            public void setEstimateTokens(double estimateTokens) {
                this.estimateTokens = estimateTokens;
            }

            public long getExchangePrice() {
                return exchangePrice;
            }

            public void setExchangePrice(long exchangePrice) {
                this.exchangePrice = exchangePrice;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIntegralStock() {
                return integralStock;
            }

            public void setIntegralStock(int integralStock) {
                this.integralStock = integralStock;
            }

            public long getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(long originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getPreStock() {
                return preStock;
            }

            public void setPreStock(int preStock) {
                this.preStock = preStock;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public long getRewardCash() {
                return rewardCash;
            }

            public void setRewardCash(long rewardCash) {
                this.rewardCash = rewardCash;
            }

            public long getRewardIntegral() {
                return rewardIntegral;
            }

            public void setRewardIntegral(long rewardIntegral) {
                this.rewardIntegral = rewardIntegral;
            }

            public String getSecTagName() {
                return secTagName;
            }

            public void setSecTagName(String secTagName) {
                this.secTagName = secTagName;
            }

            public long getShareReduceAmount() {
                return shareReduceAmount;
            }

            public void setShareReduceAmount(long shareReduceAmount) {
                this.shareReduceAmount = shareReduceAmount;
            }

            public List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> getSkuValueList() {
                return skuValueList;
            }

            public void setSkuValueList(List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList) {
                this.skuValueList = skuValueList;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(long vipPrice) {
                this.vipPrice = vipPrice;
            }

            public boolean isVouchersEnough() {
                return vouchersEnough;
            }

            public void setVouchersEnough(boolean vouchersEnough) {
                this.vouchersEnough = vouchersEnough;
            }

            /**
             * Has the same shape as the gift package's SkuValueListBean but is a separate type.
             */
            public static class SkuValueListBean {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
