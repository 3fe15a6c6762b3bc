package com.tellenix.app.bean;

import java.io.Serializable;

/**
 * Binds BaseDataBean to a nested DataBean that carries one user's profile and account figures:
 * strings such as nickname, mobile and gender, numeric balances and scores, and five boolean
 * flags. DataBean is a plain mutable holder in which every getter returns its field and every
 * setter overwrites it, with no validation, conversion or cross-field rule. Fields never set keep
 * Java defaults: null for strings, 0 or 0.0 for numbers, false for flags.
 */
public class UserInfoBean extends BaseDataBean<UserInfoBean.DataBean> {
    /**
     * DataBean implements Serializable and declares no serialVersionUID, so the JVM derives one
     * from the class shape; adding, removing or retyping a field changes it and makes previously
     * serialized instances fail to deserialize.
     */
    public static class DataBean implements Serializable {
        /**
         * balance and oldBalance are int while integralBalance, redPacketBalance and vouchers are
         * long, so only the long fields can hold values above 2147483647.
         */
        private int balance;
        private String birthday;
        private int couponCount;
        /**
         * currentScore, maxScore and mallSecTk are double and so can carry fractions, unlike the
         * integer balance fields.
         */
        private double currentScore;
        private String facilitatorType;
        private String gender;
        private String headImg;
        /**
         * id has a getter but no setter in this class, so through these methods it stays 0 unless
         * written by other means such as reflection.
         */
        private int id;
        private long integralBalance;
        private String invitationCode;
        private double mallSecTk;
        private double maxScore;
        /**
         * mobile, birthday and the other text fields are stored exactly as given; no format check
         * happens on set.
         */
        private String mobile;
        private String nickname;
        private int oldBalance;
        private long redPacketBalance;
        private String revenueEnhancement;
        private int vipLevel;
        private long vouchers;
        private String wechatId;
        /**
         * The five flags are primitive booleans, so an absent value reads as false and cannot be
         * told apart from an explicit false.
         */
        private boolean haveExpenseFlag;
        private boolean oldPopularizeVip;
        private boolean passwordSet;
        private boolean popularizeVip;
        private boolean verified;

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public double getCurrentScore() {
            return currentScore;
        }

        public void setCurrentScore(double currentScore) {
            this.currentScore = currentScore;
        }

        public String getFacilitatorType() {
            return facilitatorType;
        }

        public void setFacilitatorType(String facilitatorType) {
            this.facilitatorType = facilitatorType;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public long getIntegralBalance() {
            return integralBalance;
        }

        public void setIntegralBalance(long integralBalance) {
            this.integralBalance = integralBalance;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public double getMallSecTk() {
            return mallSecTk;
        }

        public void setMallSecTk(double mallSecTk) {
            this.mallSecTk = mallSecTk;
        }

        public double getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(double maxScore) {
            this.maxScore = maxScore;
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

        public int getOldBalance() {
            return oldBalance;
        }

        public void setOldBalance(int oldBalance) {
            this.oldBalance = oldBalance;
        }

        public long getRedPacketBalance() {
            return redPacketBalance;
        }

        public void setRedPacketBalance(long redPacketBalance) {
            this.redPacketBalance = redPacketBalance;
        }

        public String getRevenueEnhancement() {
            return revenueEnhancement;
        }

        public void setRevenueEnhancement(String revenueEnhancement) {
            this.revenueEnhancement = revenueEnhancement;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public long getVouchers() {
            return vouchers;
        }

        public void setVouchers(long vouchers) {
            this.vouchers = vouchers;
        }

        public String getWechatId() {
            return wechatId;
        }

        public void setWechatId(String wechatId) {
            this.wechatId = wechatId;
        }

        public int getId() {
            return id;
        }

        /**
         * Like id, haveExpenseFlag can be read but has no setter here, so it stays false unless
         * the field is written directly.
         */
        public boolean isHaveExpenseFlag() {
            return haveExpenseFlag;
        }

        public boolean isOldPopularizeVip() {
            return oldPopularizeVip;
        }

        public void setOldPopularizeVip(boolean oldPopularizeVip) {
            this.oldPopularizeVip = oldPopularizeVip;
        }

        public boolean isPasswordSet() {
            return passwordSet;
        }

        public void setPasswordSet(boolean passwordSet) {
            this.passwordSet = passwordSet;
        }

        public boolean isPopularizeVip() {
            return popularizeVip;
        }

        public void setPopularizeVip(boolean popularizeVip) {
            this.popularizeVip = popularizeVip;
        }

        public boolean isVerified() {
            return verified;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }
    }
}
