/*
 * Binds BaseDataBean to a list of DataBean entries, each describing one recharge option with an
 * id, a name, two long prices and several free-text fields. The accessors only store and return
 * values, so the order of entries, the uniqueness of id and the content of the text fields all
 * come from whoever fills the list.
 */
package com.tellenix.app.bean;

import java.util.List;

public class RechargeListBean extends BaseDataBean<List<RechargeListBean.DataBean>> {
    public static class DataBean {
        private String activityLabel;
        private String cozyReminder;
        /**
         * id is a primitive int, so an entry never given one reads 0; duplicate ids are not
         * detected.
         */
        private int id;
        private String name;
        /**
         * payPrice and rechargePrice are separate long values with no check between them; both
         * read 0 when unset.
         */
        private long payPrice;
        private String purchaseInstructions;
        private long rechargePrice;
        private String remarks;
        /**
         * typeStr is free text; nothing here maps it to a fixed set of values.
         */
        private String typeStr;

        public String getActivityLabel() {
            return activityLabel;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public String getCozyReminder() {
            return cozyReminder;
        }

        public void setCozyReminder(String cozyReminder) {
            this.cozyReminder = cozyReminder;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(long payPrice) {
            this.payPrice = payPrice;
        }

        public String getPurchaseInstructions() {
            return purchaseInstructions;
        }

        public void setPurchaseInstructions(String purchaseInstructions) {
            this.purchaseInstructions = purchaseInstructions;
        }

        public long getRechargePrice() {
            return rechargePrice;
        }

        public void setRechargePrice(long rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }
    }
}
