/*
 * Reply whose data is one page of list entries with a page count. Each ListBean holds a category
 * name, cover image, creation time, title, type, video and a top flag.
 */
package com.tellenix.app.bean;

import java.util.List;

public class BusinessSchoolBean extends BaseDataBean<BusinessSchoolBean.DataBean> {
    public static class DataBean {
        /**
         * list stays null when the reply omits it, not an empty list.
         */
        private List<BusinessSchoolBean.DataBean.ListBean> list;
        /**
         * This pages field belongs to data and is separate from the pages that BaseDataBean keeps
         * at the top level of the reply. The two are set independently, so paging code must read
         * the one the reply fills.
         */
        private int pages;

        public List<BusinessSchoolBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<BusinessSchoolBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {
            private String categoryName;
            private String coverImg;
            /**
             * createTime is kept as the raw string and is never parsed here.
             */
            private String createTime;
            private int id;
            private String title;
            /**
             * type is a String here, not an int as in Bean.
             */
            private String type;
            private String video;
            /**
             * topFlag is false unless set, so entries without it count as not on top.
             */
            private boolean topFlag;

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public boolean isTopFlag() {
                return topFlag;
            }

            public void setTopFlag(boolean topFlag) {
                this.topFlag = topFlag;
            }
        }
    }
}
