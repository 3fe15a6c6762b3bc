/*
 * Holds a page of reward records: DataBean carries a total count and a list of ListBean rows, and
 * BaseDataBean takes DataBean as its type argument. Each row stores one changed amount, a time and
 * details of a user, with a numeric level kept beside its text form.
 */
package com.tellenix.app.bean;

import java.util.List;

public class RewardDetailBean extends BaseDataBean<RewardDetailBean.DataBean> {
    public static class DataBean {
        private List<RewardDetailBean.DataBean.ListBean> list;
        /**
         * total is stored apart from list; nothing keeps it equal to list.size(), and it reads 0
         * when unset.
         */
        private int total;

        public List<RewardDetailBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<RewardDetailBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean {
            /**
             * changed is a long whose sign and unit are not checked here, so any value, negative
             * included, is stored as given.
             */
            private long changed;
            private String createTime;
            /**
             * developLevel and developLevelStr are set separately; neither is derived from the
             * other, so they can disagree if only one is updated.
             */
            private int developLevel;
            private String developLevelStr;
            private String headImg;
            /**
             * mobile is plain text with no format check.
             */
            private String mobile;
            private String nickname;
            private String sourceStr;
            /**
             * vipLevel is a primitive int that reads 0 when unset.
             */
            private int vipLevel;

            public long getChanged() {
                return changed;
            }

            public void setChanged(long changed) {
                this.changed = changed;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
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

            public String getSourceStr() {
                return sourceStr;
            }

            public void setSourceStr(String sourceStr) {
                this.sourceStr = sourceStr;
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
