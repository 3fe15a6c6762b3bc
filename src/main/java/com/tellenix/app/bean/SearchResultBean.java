/*
 * Holds a list of search hits in DataBean, the BaseDataBean type argument; each ListBean hit
 * stores a name, an image string, a tag, two long prices and an optional activity id.
 */
package com.tellenix.app.bean;

import java.util.List;

public class SearchResultBean extends BaseDataBean<SearchResultBean.DataBean> {
    public static class DataBean {
        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<SearchResultBean.DataBean.ListBean> list;

        public List<SearchResultBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<SearchResultBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Boxed Integer, so a hit with no activity keeps null; unboxing that null into an int
             * throws NullPointerException.
             */
            private Integer activityId;
            /**
             * imgJson is kept as one raw string and is not parsed here, so any structure inside it
             * is left to the caller.
             */
            private String imgJson;
            private String name;
            /**
             * price and vipPrice are independent longs; nothing checks which one is lower.
             */
            private long price;
            private String tagName;
            private long vipPrice;

            public Integer getActivityId() {
                return activityId;
            }

            public void setActivityId(Integer activityId) {
                this.activityId = activityId;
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

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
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
