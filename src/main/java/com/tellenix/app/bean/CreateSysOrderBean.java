/*
 * Binds BaseDataBean to the nested DataBean, which holds eleven string fields named after order
 * and payment attributes. Every field is a String with a matching getter and setter. None is
 * parsed, checked or derived from another, so each value comes back exactly as it was set, and
 * reads null until then.
 */
package com.tellenix.app.bean;

public class CreateSysOrderBean extends BaseDataBean<CreateSysOrderBean.DataBean> {
    /**
     * Static nested, so it can be created without an outer instance. Each field is independent, so
     * payType and telleNixPayType are stored separately and never reconciled.
     */
    public static class DataBean {
        private String appId;
        private String noncestr;
        /**
         * Held as text, so any leading zeros or letters in the value are kept as given.
         */
        private String orderSn;
        /**
         * Kept as text and never parsed into a date, so any format is held as given.
         */
        private String orderTime;
        private String partnerId;
        private String payBody;
        private String payType;
        private String prepayId;
        private String resign;
        private String telleNixPayType;
        /**
         * Stored as an opaque string; any structure inside it is left to the callers.
         */
        private String extraData;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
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

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPayBody() {
            return payBody;
        }

        public void setPayBody(String payBody) {
            this.payBody = payBody;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getResign() {
            return resign;
        }

        public void setResign(String resign) {
            this.resign = resign;
        }

        public String getTelleNixPayType() {
            return telleNixPayType;
        }

        public void setTelleNixPayType(String telleNixPayType) {
            this.telleNixPayType = telleNixPayType;
        }

        public String getExtraData() {
            return extraData;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }
    }
}
