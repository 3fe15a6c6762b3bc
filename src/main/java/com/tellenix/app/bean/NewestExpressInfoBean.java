/*
 * Holds a DataBean, the BaseDataBean type argument, whose list of ItemsBean entries each pair a
 * context string with a time string.
 */
package com.tellenix.app.bean;

import java.util.List;

public class NewestExpressInfoBean extends BaseDataBean<NewestExpressInfoBean.DataBean> {
    public static class DataBean {
        /**
         * Null until setItems runs; getItems returns this same list, and nothing here sorts its
         * entries.
         */
        private List<NewestExpressInfoBean.DataBean.ItemsBean> items;

        public List<NewestExpressInfoBean.DataBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<NewestExpressInfoBean.DataBean.ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String context;
            /**
             * time is kept as text, so any ordering by time needs parsing first.
             */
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
