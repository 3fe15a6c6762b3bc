/*
 * Models a paged order query result as three nested levels: DataBean carries a page count and a
 * list of ListBean orders, and each ListBean carries order-level fields plus a list of GoodsBean
 * line items. The whole tree is reached through BaseDataBean, whose type argument is DataBean.
 * Every class only stores values through getters and setters; nothing computes totals or checks
 * that orderAmount or payAmount match the goods list. Of the three levels, only GoodsBean
 * implements Serializable.
 */
package com.tellenix.app.bean;

import java.io.Serializable;
import java.util.List;

public class QueryOrderBean extends BaseDataBean<QueryOrderBean.DataBean> {
    /**
     * pages is a primitive int, so it reads 0 when never set, the same as an explicit zero; list
     * stays null in that case, so callers should check it before iterating.
     */
    public static class DataBean {
        private List<QueryOrderBean.DataBean.ListBean> list;
        private int pages;

        /**
         * Returns the stored list itself, not a copy, so changes made through the returned list
         * change this bean.
         */
        public List<QueryOrderBean.DataBean.ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference without copying; later changes to that list show
         * through getList().
         */
        public void setList(List<QueryOrderBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * One order row. It holds order-wide fields (orderSn, orderId, the status strings, the
         * community) next to single-item fields (merchandiseName, skuId, buyCounts, price) and the
         * goods list; the class does not tie the two sets together, so a row may fill either or
         * both.
         */
        public static class ListBean {
            private int communityId;
            private String communityName;
            private String exchangeType;
            private List<QueryOrderBean.DataBean.ListBean.GoodsBean> goods;
            /**
             * integralPrice and orderAmount are long while price and payAmount are double, so the
             * row holds two numeric forms; mixing them in arithmetic widens the long to double.
             */
            private long integralPrice;
            private int kinds;
            private long orderAmount;
            private int orderId;
            private String orderSn;
            private String orderTypeEn;
            /**
             * statusCn, statusEn, status and pintuanStatus are kept side by side; none is derived
             * from another here, so each must be set on its own.
             */
            private String statusCn;
            private String statusEn;
            private String status;
            private String pintuanStatus;
            /**
             * free defaults to false when never set, and freeRule is separate text that is not
             * checked against it.
             */
            private boolean free;
            private String freeRule;
            private String merchandiseName;
            private String merchandiseAvatar;
            private String merchandiseAttr;
            private double price;
            private double payAmount;
            /**
             * buyCounts and skuId are primitives defaulting to 0, so an unset SKU reads as id 0,
             * whereas activitySkuId below stays null instead.
             */
            private int buyCounts;
            private int skuId;
            /**
             * Boxed so that absence is null; assigning getActivitySkuId() to an int while it is
             * null throws NullPointerException on unboxing.
             */
            private Integer activitySkuId;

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

            public String getExchangeType() {
                return exchangeType;
            }

            public void setExchangeType(String exchangeType) {
                this.exchangeType = exchangeType;
            }

            /**
             * Like getList above, returns the stored goods list itself rather than a copy.
             */
            public List<QueryOrderBean.DataBean.ListBean.GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<QueryOrderBean.DataBean.ListBean.GoodsBean> goods) {
                this.goods = goods;
            }

            public long getIntegralPrice() {
                return integralPrice;
            }

            public void setIntegralPrice(long integralPrice) {
                this.integralPrice = integralPrice;
            }

            public int getKinds() {
                return kinds;
            }

            public void setKinds(int kinds) {
                this.kinds = kinds;
            }

            public long getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(long orderAmount) {
                this.orderAmount = orderAmount;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public String getOrderTypeEn() {
                return orderTypeEn;
            }

            public void setOrderTypeEn(String orderTypeEn) {
                this.orderTypeEn = orderTypeEn;
            }

            public String getStatusCn() {
                return statusCn;
            }

            public void setStatusCn(String statusCn) {
                this.statusCn = statusCn;
            }

            public String getStatusEn() {
                return statusEn;
            }

            public void setStatusEn(String statusEn) {
                this.statusEn = statusEn;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPintuanStatus() {
                return pintuanStatus;
            }

            public void setPintuanStatus(String pintuanStatus) {
                this.pintuanStatus = pintuanStatus;
            }

            public boolean isFree() {
                return free;
            }

            public void setFree(boolean free) {
                this.free = free;
            }

            public String getFreeRule() {
                return freeRule;
            }

            public void setFreeRule(String freeRule) {
                this.freeRule = freeRule;
            }

            public String getMerchandiseName() {
                return merchandiseName;
            }

            public void setMerchandiseName(String merchandiseName) {
                this.merchandiseName = merchandiseName;
            }

            public String getMerchandiseAvatar() {
                return merchandiseAvatar;
            }

            public void setMerchandiseAvatar(String merchandiseAvatar) {
                this.merchandiseAvatar = merchandiseAvatar;
            }

            public String getMerchandiseAttr() {
                return merchandiseAttr;
            }

            public void setMerchandiseAttr(String merchandiseAttr) {
                this.merchandiseAttr = merchandiseAttr;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            public int getBuyCounts() {
                return buyCounts;
            }

            public void setBuyCounts(int buyCounts) {
                this.buyCounts = buyCounts;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public Integer getActivitySkuId() {
                return activitySkuId;
            }

            public void setActivitySkuId(Integer activitySkuId) {
                this.activitySkuId = activitySkuId;
            }

            /**
             * One line item within an order. It implements Serializable and its fields are all
             * primitives, Integer or String, so a GoodsBean can go through Java serialization by
             * itself; the enclosing ListBean and DataBean do not implement it, so serializing them
             * this way throws NotSerializableException.
             */
            public static class GoodsBean implements Serializable {
                /**
                 * Same nullable Integer rule as on ListBean: null means unset, and unboxing null
                 * throws NullPointerException.
                 */
                private Integer activitySkuId;
                private String avatar;
                /**
                 * buyPrice and vipPrice are double while integralPrice is long, the same split as
                 * on ListBean.
                 */
                private double buyPrice;
                private int goodId;
                private long integralPrice;
                /**
                 * purchases is a plain int with no bound enforced; zero or negative values are
                 * stored as given.
                 */
                private int purchases;
                private String skuAttrs;
                private int skuId;
                private String title;
                private double vipPrice;
                /**
                 * free and gift are separate flags, both false by default, and nothing here stops
                 * both being true at once.
                 */
                private boolean free;
                private boolean gift;

                public Integer getActivitySkuId() {
                    return activitySkuId;
                }

                public void setActivitySkuId(Integer activitySkuId) {
                    this.activitySkuId = activitySkuId;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public double getBuyPrice() {
                    return buyPrice;
                }

                public void setBuyPrice(double buyPrice) {
                    this.buyPrice = buyPrice;
                }

                public int getGoodId() {
                    return goodId;
                }

                public void setGoodId(int goodId) {
                    this.goodId = goodId;
                }

                public long getIntegralPrice() {
                    return integralPrice;
                }

                public void setIntegralPrice(long integralPrice) {
                    this.integralPrice = integralPrice;
                }

                public int getPurchases() {
                    return purchases;
                }

                public void setPurchases(int purchases) {
                    this.purchases = purchases;
                }

                public String getSkuAttrs() {
                    return skuAttrs;
                }

                public void setSkuAttrs(String skuAttrs) {
                    this.skuAttrs = skuAttrs;
                }

                public int getSkuId() {
                    return skuId;
                }

                public void setSkuId(int skuId) {
                    this.skuId = skuId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public double getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(double vipPrice) {
                    this.vipPrice = vipPrice;
                }

                public boolean isFree() {
                    return free;
                }

                public void setFree(boolean free) {
                    this.free = free;
                }

                public boolean isGift() {
                    return gift;
                }

                public void setGift(boolean gift) {
                    this.gift = gift;
                }
            }
        }
    }
}
