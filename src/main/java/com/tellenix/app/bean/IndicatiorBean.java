/*
 * Models a tab or section header reply: the outer class passes DataBean to BaseDataBean, and
 * DataBean carries a title, a template name, a banner string and a list of id and name pairs. All
 * of these are plain fields with unchecked getters and setters.
 */
package com.tellenix.app.bean;

import java.util.List;

public class IndicatiorBean extends BaseDataBean<IndicatiorBean.DataBean> {
    public static class DataBean {
        /**
         * Null until it is set. The getter returns the stored list itself rather than a copy.
         */
        private List<IndicatiorBean.DataBean.ActivitySecTagAppResListBean> activitySecTagAppResList;
        /**
         * Held as a raw String; nothing in this class parses it.
         */
        private String skuBannerJson;
        private String title;
        private String uiTemplate;

        public List<IndicatiorBean.DataBean.ActivitySecTagAppResListBean> getActivitySecTagAppResList() {
            return activitySecTagAppResList;
        }

        public void setActivitySecTagAppResList(List<IndicatiorBean.DataBean.ActivitySecTagAppResListBean> activitySecTagAppResList) {
            this.activitySecTagAppResList = activitySecTagAppResList;
        }

        public String getSkuBannerJson() {
            return skuBannerJson;
        }

        public void setSkuBannerJson(String skuBannerJson) {
            this.skuBannerJson = skuBannerJson;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUiTemplate() {
            return uiTemplate;
        }

        public void setUiTemplate(String uiTemplate) {
            this.uiTemplate = uiTemplate;
        }

        /**
         * A single id and name pair. The id is a primitive int, so it reads 0 when never set.
         */
        public static class ActivitySecTagAppResListBean {
            private int id;
            private String name;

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
        }
    }
}
