/*
 * Wraps one list of AppRechargeQueryResListBean entries inside DataBean, the BaseDataBean type
 * argument; each entry pairs a payPrice with a rechargePrice.
 */
package com.tellenix.app.bean;

import java.util.List;

public class RechargeInfoBean extends BaseDataBean<RechargeInfoBean.DataBean> {
    public static class DataBean {
        /**
         * Null until set; no empty list is created by default.
         */
        private List<RechargeInfoBean.DataBean.AppRechargeQueryResListBean> appRechargeQueryResList;

        public List<RechargeInfoBean.DataBean.AppRechargeQueryResListBean> getAppRechargeQueryResList() {
            return appRechargeQueryResList;
        }

        public void setAppRechargeQueryResList(List<RechargeInfoBean.DataBean.AppRechargeQueryResListBean> appRechargeQueryResList) {
            this.appRechargeQueryResList = appRechargeQueryResList;
        }

        public static class AppRechargeQueryResListBean {
            /**
             * Both prices are long and read 0 when unset; nothing relates them here, so payPrice
             * may be higher than, lower than or equal to rechargePrice.
             */
            private long payPrice;
            private long rechargePrice;

            public long getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(long payPrice) {
                this.payPrice = payPrice;
            }

            public long getRechargePrice() {
                return rechargePrice;
            }

            public void setRechargePrice(long rechargePrice) {
                this.rechargePrice = rechargePrice;
            }
        }
    }
}
