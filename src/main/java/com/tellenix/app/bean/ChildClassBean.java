package com.tellenix.app.bean;

import java.util.List;

/**
 * Reply whose data is a list of entries, each with an icon string, an int id, a name and an int
 * localIcon.
 */
public class ChildClassBean extends BaseDataBean<List<ChildClassBean.DataBean>> {
    public static class DataBean {
        private String icon;
        private int id;
        private String name;
        /**
         * localIcon is an int, unlike the string icon; it reads 0 unless set.
         */
        private int localIcon;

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

        public int getLocalIcon() {
            return localIcon;
        }

        public void setLocalIcon(int localIcon) {
            this.localIcon = localIcon;
        }
    }
}
