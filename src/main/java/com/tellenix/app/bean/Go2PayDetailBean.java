/*
 * Binds BaseDataBean to a DataBean that describes one order for payment. It holds amounts such as
 * cashCouponAmount, couponsReductionAmount, deliveryAmount, discountAmount and totalGoodsAmount,
 * along with address parts, recipient fields, status text in two fields, an expireTime, and a list
 * of GoodsBean lines. The amounts are separate longs and no total is computed here, so any payable
 * sum must be derived by the caller from the fields as given. Each GoodsBean line mixes long
 * prices, a double buyPrice, an int integralPrice and a nullable Integer activitySkuId. Unset
 * primitives read 0 or false, and unset references read null.
 */
package com.tellenix.app.bean;

import java.util.List;

public class Go2PayDetailBean extends BaseDataBean<Go2PayDetailBean.DataBean> {
    public static class DataBean {
        /**
         * Each amount field is independent. For example, a bean with totalGoodsAmount 1000 and
         * discountAmount 100 still reports 1000 for totalGoodsAmount, because no field is adjusted
         * by another.
         */
        private long cashCouponAmount;
        private String city;
        /**
         * A nested object holding only communityName; null until set.
         */
        private Go2PayDetailBean.DataBean.CommunityBean community;
        private long couponsReductionAmount;
        private long deliveryAmount;
        private String detail;
        private long discountAmount;
        private String district;
        /**
         * Free text with no set of allowed values enforced.
         */
        private String exchangeType;
        /**
         * A long value with no unit conversion and no comparison against the current time here; it
         * reads 0 when unset.
         */
        private long expireTime;
        /**
         * Held by reference in the order set; it may be null or empty.
         */
        private List<Go2PayDetailBean.DataBean.GoodsBean> goods;
        private String orderSn;
        /**
         * Kept as text while expireTime is a long, and the two are never compared or converted
         * here.
         */
        private String orderTime;
        /**
         * A plain string; it is not checked against goods activityType.
         */
        private String orderTypeEn;
        private String payType;
        /**
         * Free text; no set of allowed values is enforced.
         */
        private String pintuanStatus;
        /**
         * The address parts province, city, district and detail are separate strings that are
         * never joined here.
         */
        private String province;
        /**
         * An int with no lower-bound check, so a negative value is kept.
         */
        private int remainNumber;
        /**
         * statusCn and statusEn are set separately and are not kept in step, so they can disagree.
         */
        private String statusCn;
        private String statusEn;
        /**
         * toPhone and toUser are held as given, with no format check on the phone text.
         */
        private String toPhone;
        private long totalGoodsAmount;
        private String toUser;

        public long getCashCouponAmount() {
            return cashCouponAmount;
        }

        public void setCashCouponAmount(long cashCouponAmount) {
            this.cashCouponAmount = cashCouponAmount;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Go2PayDetailBean.DataBean.CommunityBean getCommunity() {
            return community;
        }

        public void setCommunity(Go2PayDetailBean.DataBean.CommunityBean community) {
            this.community = community;
        }

        public long getCouponsReductionAmount() {
            return couponsReductionAmount;
        }

        public void setCouponsReductionAmount(long couponsReductionAmount) {
            this.couponsReductionAmount = couponsReductionAmount;
        }

        public long getDeliveryAmount() {
            return deliveryAmount;
        }

        public void setDeliveryAmount(long deliveryAmount) {
            this.deliveryAmount = deliveryAmount;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public long getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(long discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(String exchangeType) {
            this.exchangeType = exchangeType;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public List<Go2PayDetailBean.DataBean.GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<Go2PayDetailBean.DataBean.GoodsBean> goods) {
            this.goods = goods;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderTypeEn() {
            return orderTypeEn;
        }

        public void setOrderTypeEn(String orderTypeEn) {
            this.orderTypeEn = orderTypeEn;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPintuanStatus() {
            return pintuanStatus;
        }

        public void setPintuanStatus(String pintuanStatus) {
            this.pintuanStatus = pintuanStatus;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getRemainNumber() {
            return remainNumber;
        }

        public void setRemainNumber(int remainNumber) {
            this.remainNumber = remainNumber;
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

        public String getToPhone() {
            return toPhone;
        }

        public void setToPhone(String toPhone) {
            this.toPhone = toPhone;
        }

        public long getTotalGoodsAmount() {
            return totalGoodsAmount;
        }

        public void setTotalGoodsAmount(long totalGoodsAmount) {
            this.totalGoodsAmount = totalGoodsAmount;
        }

        public String getToUser() {
            return toUser;
        }

        public void setToUser(String toUser) {
            this.toUser = toUser;
        }

        /**
         * Holds a single name string, null until set.
         */
        public static class CommunityBean {
            private String communityName;

            public String getCommunityName() {
                return communityName;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }
        }

        /**
         * One order line. Its prices are stored per line, and nothing multiplies them by purchases
         * here.
         */
        public static class GoodsBean {
            /**
             * An Integer rather than an int, so it can be null when unset, while the int fields
             * default to 0. Unboxing a null value here throws NullPointerException.
             */
            private Integer activitySkuId;
            private String activityType;
            private String avatar;
            /**
             * A double, unlike the long price and vipPrice, so adding it to them mixes
             * floating-point and integer arithmetic. For example, a long 199 plus a double 19.9
             * yields a double.
             */
            private double buyPrice;
            /**
             * goodId, orderTermId and skuId are separate ints, none derived from another, and each
             * reads 0 when unset.
             */
            private int goodId;
            /**
             * An int held apart from the long prices; it reads 0 when unset.
             */
            private int integralPrice;
            private int orderTermId;
            private long price;
            /**
             * An int count with no check; it reads 0 when unset.
             */
            private int purchases;
            /**
             * Attributes are kept as one string, not split into name/value pairs as in the other
             * SKU beans.
             */
            private String skuAttrs;
            private int skuId;
            /**
             * status and statusCn are separate strings, so changing one does not update the other.
             */
            private String status;
            private String statusCn;
            private String title;
            /**
             * Held alongside price; neither is chosen over the other here.
             */
            private long vipPrice;

            public Integer getActivitySkuId() {
                return activitySkuId;
            }

            public void setActivitySkuId(Integer activitySkuId) {
                this.activitySkuId = activitySkuId;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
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

            public int getIntegralPrice() {
                return integralPrice;
            }

            public void setIntegralPrice(int integralPrice) {
                this.integralPrice = integralPrice;
            }

            public int getOrderTermId() {
                return orderTermId;
            }

            public void setOrderTermId(int orderTermId) {
                this.orderTermId = orderTermId;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusCn() {
                return statusCn;
            }

            public void setStatusCn(String statusCn) {
                this.statusCn = statusCn;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(long vipPrice) {
                this.vipPrice = vipPrice;
            }
        }
    }
}
