/*
 * Carries one room's data as a DataBean that fixes the BaseDataBean type argument, with accessors
 * for headImg, id, nickname, push URL, title and stream name and no logic beyond storing them.
 */
package com.tellenix.app.bean;

public class LiveRoomBean extends BaseDataBean<LiveRoomBean.DataBean> {
    public static class DataBean {
        private String headImg;
        /**
         * Primitive int, so getId() returns 0 rather than null when the id was never set, and an
         * id of 0 and a missing id look the same to callers.
         */
        private int id;
        private String nickName;
        private String pushUrl;
        private String roomTitle;
        private String streamName;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }
    }
}
