/*
 * Models one page of invited users. The outer class passes DataBean to BaseDataBean, and DataBean
 * pairs a list of ListBean entries with a page count. Each ListBean is a flat record of one user's
 * levels, labels, contact fields and nullable counters, stored through unchecked getters and
 * setters.
 */
package com.tellenix.app.bean;

import java.util.List;

public class InviteListVipBean extends BaseDataBean<InviteListVipBean.DataBean> {
    public static class DataBean {
        /**
         * Null until setList is called. Nothing here ties the number of entries to pages.
         */
        private List<InviteListVipBean.DataBean.ListBean> list;
        private int pages;

        public List<InviteListVipBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<InviteListVipBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {
            /**
             * changed, createTime and giftPrice are boxed types, so they can be null. Unboxing any
             * of them while it is null, for example into a long for createTime, throws
             * NullPointerException.
             */
            private Integer changed;
            private Long createTime;
            /**
             * The numeric developLevel and the text developLevelStr are set separately, and no
             * code keeps one derived from the other.
             */
            private int developLevel;
            private String developLevelStr;
            private Integer giftPrice;
            private String headImg;
            private String mobile;
            private String nickname;
            private String relationStr;
            /**
             * A primitive int that reads 0 when never set, the same as an explicit level 0.
             */
            private int vipLevel;

            public Integer getChanged() {
                return changed;
            }

            public void setChanged(Integer changed) {
                this.changed = changed;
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

            public Integer getGiftPrice() {
                return giftPrice;
            }

            public void setGiftPrice(Integer giftPrice) {
                this.giftPrice = giftPrice;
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

            public String getRelationStr() {
                return relationStr;
            }

            public void setRelationStr(String relationStr) {
                this.relationStr = relationStr;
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
