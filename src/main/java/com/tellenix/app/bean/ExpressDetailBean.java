/*
 * Binds BaseDataBean to a DataBean that holds a delivery company, a delivery number and a list of
 * ItemsBean entries, each a pair of context text and time text. The entries are kept in list order
 * as given. Nothing sorts them by time, and time is never parsed, so its format is whatever was
 * set.
 */
package com.tellenix.app.bean;

import java.util.List;

public class ExpressDetailBean extends BaseDataBean<ExpressDetailBean.DataBean> {
    public static class DataBean {
        private String deliveryCompany;
        private String deliverySn;
        /**
         * Stored by reference and null until it is set, so callers that iterate it must handle
         * null.
         */
        private List<ExpressDetailBean.DataBean.ItemsBean> items;

        public String getDeliveryCompany() {
            return deliveryCompany;
        }

        public void setDeliveryCompany(String deliveryCompany) {
            this.deliveryCompany = deliveryCompany;
        }

        public String getDeliverySn() {
            return deliverySn;
        }

        public void setDeliverySn(String deliverySn) {
            this.deliverySn = deliverySn;
        }

        public List<ExpressDetailBean.DataBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ExpressDetailBean.DataBean.ItemsBean> items) {
            this.items = items;
        }

        /**
         * Both fields are free text, so time compares only as a string, not as a moment.
         */
        public static class ItemsBean {
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
