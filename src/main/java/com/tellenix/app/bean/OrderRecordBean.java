/*
 * Wraps a page of order records: the outer class fixes the BaseDataBean type argument to DataBean,
 * DataBean holds a ListBean list and a page count, and each ListBean stores one order's times,
 * prices, status and recharge or card details. Accessors only store and return; no field is
 * derived from another.
 */
package com.tellenix.app.bean;

import java.util.List;

public class OrderRecordBean extends BaseDataBean<OrderRecordBean.DataBean> {
    public static class DataBean {
        /**
         * Null until setList runs, and getList returns the held list rather than a copy.
         */
        private List<OrderRecordBean.DataBean.ListBean> list;
        private int pages;

        public List<OrderRecordBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<OrderRecordBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {
            /**
             * The four time fields are primitive long, so an unset time reads as 0 and cannot be
             * told from a stored 0; closeTime, payTime and rechargeTime read 0 whenever the source
             * left them out.
             */
            private long closeTime;
            private long createTime;
            /**
             * gasCardNum, telMobile and userRechargeNum are kept as Strings, which keeps any
             * leading zeros that a numeric type would drop.
             */
            private String gasCardNum;
            /**
             * A raw string; this class does not parse it.
             */
            private String imgJson;
            private String name;
            private String orderSn;
            /**
             * payPrice and rechargePrice are doubles, so amounts are binary approximations;
             * subtracting 0.1 from 0.3 gives 0.19999999999999998, so round before showing or
             * comparing.
             */
            private double payPrice;
            private long payTime;
            private double rechargePrice;
            private long rechargeTime;
            /**
             * status is a free String; nothing here limits it to a set of values, so callers
             * compare the text themselves.
             */
            private String status;
            private String telMobile;
            private String userRechargeNum;

            public long getCloseTime() {
                return closeTime;
            }

            public void setCloseTime(long closeTime) {
                this.closeTime = closeTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getGasCardNum() {
                return gasCardNum;
            }

            public void setGasCardNum(String gasCardNum) {
                this.gasCardNum = gasCardNum;
            }

            public String getImgJson() {
                return imgJson;
            }

            public void setImgJson(String imgJson) {
                this.imgJson = imgJson;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public double getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(double payPrice) {
                this.payPrice = payPrice;
            }

            public long getPayTime() {
                return payTime;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
            }

            public double getRechargePrice() {
                return rechargePrice;
            }

            public void setRechargePrice(double rechargePrice) {
                this.rechargePrice = rechargePrice;
            }

            public long getRechargeTime() {
                return rechargeTime;
            }

            public void setRechargeTime(long rechargeTime) {
                this.rechargeTime = rechargeTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTelMobile() {
                return telMobile;
            }

            public void setTelMobile(String telMobile) {
                this.telMobile = telMobile;
            }

            public String getUserRechargeNum() {
                return userRechargeNum;
            }

            public void setUserRechargeNum(String userRechargeNum) {
                this.userRechargeNum = userRechargeNum;
            }
        }
    }
}
