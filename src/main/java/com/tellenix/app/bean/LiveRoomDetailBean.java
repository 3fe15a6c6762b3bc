/*
 * Holds details for one room in DataBean, the BaseDataBean type argument: strings for images,
 * nickname, pull and playback URLs, title and start time, plus an int online count. Setters store
 * values as given and getters return them unchanged.
 */
package com.tellenix.app.bean;

public class LiveRoomDetailBean extends BaseDataBean<LiveRoomDetailBean.DataBean> {
    public static class DataBean {
        private String headImg;
        private String imageUrl;
        private String nickName;
        /**
         * Defaults to 0; getOnline() cannot signal an unknown count, so 0 covers both nobody
         * online and never set.
         */
        private int online;
        private String playBackUrl;
        private String pullUrl;
        private String roomTitle;
        /**
         * Kept as a String with no parsing here, so any date handling belongs to the code that
         * reads it.
         */
        private String startTime;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getPlayBackUrl() {
            return playBackUrl;
        }

        public void setPlayBackUrl(String playBackUrl) {
            this.playBackUrl = playBackUrl;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
