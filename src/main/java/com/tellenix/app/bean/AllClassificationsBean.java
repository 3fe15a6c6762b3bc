/*
 * Two-level reply. data is a list of named groups, and each group's childList holds entries with
 * an icon string, an int id and a name.
 */
package com.tellenix.app.bean;

import java.util.List;

public class AllClassificationsBean extends BaseDataBean<List<AllClassificationsBean.DataBean>> {
    public static class DataBean {
        /**
         * childList stays null when the reply leaves it out, so callers must check for null before
         * iterating.
         */
        private List<AllClassificationsBean.DataBean.ChildListBean> childList;
        private String name;

        public List<AllClassificationsBean.DataBean.ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<AllClassificationsBean.DataBean.ChildListBean> childList) {
            this.childList = childList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class ChildListBean {
            private String icon;
            /**
             * id is a primitive int, so a missing value reads as 0.
             */
            private int id;
            private String name;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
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
        }
    }
}
