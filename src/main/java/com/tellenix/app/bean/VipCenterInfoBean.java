package com.tellenix.app.bean;

import java.util.List;

/**
 * Binds BaseDataBean to a nested DataBean that describes one member summary: scalar figures such
 * as order count, experience, level and end time, plus three nested parts. The nested parts are a
 * list of CouponInfoListBean entries, a list of InterestsBean entries holding an image URL and a
 * name, and a single ProfitInfoBean holding four income figures. All nested classes are static, so
 * each can be built without an enclosing instance, and every accessor simply reads or replaces its
 * field.
 */
public class VipCenterInfoBean extends BaseDataBean<VipCenterInfoBean.DataBean> {
    public static class DataBean {
        private int completedOrderCount;
        /**
         * List fields store the caller's list reference directly; later changes to that list show
         * through the getter, and the field stays null until a setter runs.
         */
        private List<VipCenterInfoBean.DataBean.CouponInfoListBean> couponInfoList;
        /**
         * economizedAmount is long while completedOrderCount and exp are int, so only
         * economizedAmount holds values above 2147483647.
         */
        private long economizedAmount;
        private int exp;
        private String headImg;
        /**
         * interests follows the same rule as couponInfoList: it is held by reference and is null
         * until set.
         */
        private List<VipCenterInfoBean.DataBean.InterestsBean> interests;
        private String nickname;
        /**
         * profitInfo is a single object rather than a list and is null until setProfitInfo runs,
         * so callers must check it before reading its incomes.
         */
        private VipCenterInfoBean.DataBean.ProfitInfoBean profitInfo;
        /**
         * vipEndTime is an int, not a long like economizedAmount, so it cannot hold values above
         * 2147483647.
         */
        private int vipEndTime;
        /**
         * vipLevel and vipLevelStr are set independently; nothing here keeps the number and the
         * string in step.
         */
        private int vipLevel;
        private String vipLevelStr;

        public int getCompletedOrderCount() {
            return completedOrderCount;
        }

        public void setCompletedOrderCount(int completedOrderCount) {
            this.completedOrderCount = completedOrderCount;
        }

        public List<VipCenterInfoBean.DataBean.CouponInfoListBean> getCouponInfoList() {
            return couponInfoList;
        }

        public void setCouponInfoList(List<VipCenterInfoBean.DataBean.CouponInfoListBean> couponInfoList) {
            this.couponInfoList = couponInfoList;
        }

        public long getEconomizedAmount() {
            return economizedAmount;
        }

        public void setEconomizedAmount(long economizedAmount) {
            this.economizedAmount = economizedAmount;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public List<VipCenterInfoBean.DataBean.InterestsBean> getInterests() {
            return interests;
        }

        public void setInterests(List<VipCenterInfoBean.DataBean.InterestsBean> interests) {
            this.interests = interests;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public VipCenterInfoBean.DataBean.ProfitInfoBean getProfitInfo() {
            return profitInfo;
        }

        public void setProfitInfo(VipCenterInfoBean.DataBean.ProfitInfoBean profitInfo) {
            this.profitInfo = profitInfo;
        }

        public int getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(int vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getVipLevelStr() {
            return vipLevelStr;
        }

        public void setVipLevelStr(String vipLevelStr) {
            this.vipLevelStr = vipLevelStr;
        }

        /**
         * One coupon entry: reduceAmount is long, residualCount is int, and receiving is a
         * primitive flag that defaults to false.
         */
        public static class CouponInfoListBean {
            private int id;
            private String rechargeTypeStr;
            private long reduceAmount;
            /**
             * residualCount is stored as given; nothing here decrements it or stops it going
             * negative.
             */
            private int residualCount;
            private String title;
            private boolean receiving;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRechargeTypeStr() {
                return rechargeTypeStr;
            }

            public void setRechargeTypeStr(String rechargeTypeStr) {
                this.rechargeTypeStr = rechargeTypeStr;
            }

            public long getReduceAmount() {
                return reduceAmount;
            }

            public void setReduceAmount(long reduceAmount) {
                this.reduceAmount = reduceAmount;
            }

            public int getResidualCount() {
                return residualCount;
            }

            public void setResidualCount(int residualCount) {
                this.residualCount = residualCount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isReceiving() {
                return receiving;
            }

            public void setReceiving(boolean receiving) {
                this.receiving = receiving;
            }
        }

        /**
         * Two strings per entry, both null until set.
         */
        public static class InterestsBean {
            private String imgUrl;
            private String name;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The three income figures are long and createUser is int; all four default to 0 when not
         * supplied.
         */
        public static class ProfitInfoBean {
            private int createUser;
            private long giftIncome;
            private long rechargeIncome;
            private long shoppingIncome;

            public int getCreateUser() {
                return createUser;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public long getGiftIncome() {
                return giftIncome;
            }

            public void setGiftIncome(long giftIncome) {
                this.giftIncome = giftIncome;
            }

            public long getRechargeIncome() {
                return rechargeIncome;
            }

            public void setRechargeIncome(long rechargeIncome) {
                this.rechargeIncome = rechargeIncome;
            }

            public long getShoppingIncome() {
                return shoppingIncome;
            }

            public void setShoppingIncome(long shoppingIncome) {
                this.shoppingIncome = shoppingIncome;
            }
        }
    }
}
