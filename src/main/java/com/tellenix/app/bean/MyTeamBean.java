/*
 * Holds one team summary: the outer class fixes the BaseDataBean type argument to DataBean, which
 * stores counts, a level, freezingBalance and recommendedIncome amounts and a nested ReferrerBean.
 * Each value passes through its setter and getter unchanged, with no derived fields.
 */
package com.tellenix.app.bean;

public class MyTeamBean extends BaseDataBean<MyTeamBean.DataBean> {
    public static class DataBean {
        /**
         * childCount and probationaryVipCount are int counters that read 0 when never set.
         */
        private int childCount;
        private int currentLevel;
        /**
         * Stored as received; nothing here computes it from childCount or currentLevel.
         */
        private int developLevelUpChildCountDif;
        /**
         * Boxed Long while recommendedIncome is a primitive long: an unset freezingBalance reads
         * as null, an unset recommendedIncome as 0, and unboxing a null freezingBalance into long
         * throws NullPointerException.
         */
        private Long freezingBalance;
        private int probationaryVipCount;
        private long recommendedIncome;
        /**
         * Null when no referrer was set, so callers check it before reading its fields.
         */
        private MyTeamBean.DataBean.ReferrerBean referrer;

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public int getDevelopLevelUpChildCountDif() {
            return developLevelUpChildCountDif;
        }

        public void setDevelopLevelUpChildCountDif(int developLevelUpChildCountDif) {
            this.developLevelUpChildCountDif = developLevelUpChildCountDif;
        }

        public Long getFreezingBalance() {
            return freezingBalance;
        }

        public void setFreezingBalance(Long freezingBalance) {
            this.freezingBalance = freezingBalance;
        }

        public int getProbationaryVipCount() {
            return probationaryVipCount;
        }

        public void setProbationaryVipCount(int probationaryVipCount) {
            this.probationaryVipCount = probationaryVipCount;
        }

        public long getRecommendedIncome() {
            return recommendedIncome;
        }

        public void setRecommendedIncome(long recommendedIncome) {
            this.recommendedIncome = recommendedIncome;
        }

        public MyTeamBean.DataBean.ReferrerBean getReferrer() {
            return referrer;
        }

        public void setReferrer(MyTeamBean.DataBean.ReferrerBean referrer) {
            this.referrer = referrer;
        }

        /**
         * Referrer details kept as strings apart from the int vipLevel, which defaults to 0 when
         * unset.
         */
        public static class ReferrerBean {
            private String headImg;
            /**
             * inviteTime is a String here, unlike the Long createTime in MyTeamTypeBean, so the
             * two time fields need different handling.
             */
            private String inviteTime;
            private String mobile;
            private String nickname;
            private int vipLevel;
            private String wechatId;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getInviteTime() {
                return inviteTime;
            }

            public void setInviteTime(String inviteTime) {
                this.inviteTime = inviteTime;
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

            public int getVipLevel() {
                return vipLevel;
            }

            public void setVipLevel(int vipLevel) {
                this.vipLevel = vipLevel;
            }

            public String getWechatId() {
                return wechatId;
            }

            public void setWechatId(String wechatId) {
                this.wechatId = wechatId;
            }
        }
    }
}
