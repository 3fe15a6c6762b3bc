/*
 * Wraps a page of team members: the outer class fixes the BaseDataBean type argument to DataBean,
 * DataBean holds a ListBean list and a page count, and each ListBean keeps one member's counts,
 * level, contact fields and createTime. Accessors store and return values as given.
 */
package com.tellenix.app.bean;

import java.util.List;

public class MyTeamTypeBean extends BaseDataBean<MyTeamTypeBean.DataBean> {
    public static class DataBean {
        /**
         * Null until set; getList returns the same list object the bean holds.
         */
        private List<MyTeamTypeBean.DataBean.ListBean> list;
        /**
         * Defaults to 0 when never set.
         */
        private int pages;

        public List<MyTeamTypeBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<MyTeamTypeBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {
            private int childrenCount;
            private long contribution;
            /**
             * Boxed Long, so null when unset; unboxing it to long without a null check throws
             * NullPointerException, while the primitive contribution beside it reads 0 instead.
             */
            private Long createTime;
            /**
             * developLevel and developLevelStr are set independently; nothing here keeps the
             * string in step with the int, so a change to one does not update the other.
             */
            private int developLevel;
            private String developLevelStr;
            private String headImg;
            private String mobile;
            private String nickname;
            /**
             * orderCount, childrenCount and vipLevel are ints that read 0 when never set.
             */
            private int orderCount;
            private int vipLevel;

            public int getChildrenCount() {
                return childrenCount;
            }

            public void setChildrenCount(int childrenCount) {
                this.childrenCount = childrenCount;
            }

            public long getContribution() {
                return contribution;
            }

            public void setContribution(long contribution) {
                this.contribution = contribution;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public int getDevelopLevel() {
                return developLevel;
            }

            public void setDevelopLevel(int developLevel) {
                this.developLevel = developLevel;
            }

            public String getDevelopLevelStr() {
                return developLevelStr;
            }

            public void setDevelopLevelStr(String developLevelStr) {
                this.developLevelStr = developLevelStr;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public int getVipLevel() {
                return vipLevel;
            }

            public void setVipLevel(int vipLevel) {
                this.vipLevel = vipLevel;
            }
        }
    }
}
