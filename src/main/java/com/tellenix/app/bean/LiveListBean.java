/*
 * Wraps a page of live-room entries: LiveListBean fixes the BaseDataBean type argument to
 * DataBean, DataBean pairs a list of ListBean entries with a page count, and each ListBean carries
 * one room's fields. Values enter only through the setters and leave through the getters, with no
 * validation or derived state anywhere. ListBean implements Serializable, so single entries can be
 * written with Java serialization, while DataBean itself does not declare it.
 */
package com.tellenix.app.bean;

import java.io.Serializable;
import java.util.List;

public class LiveListBean extends BaseDataBean<LiveListBean.DataBean> {
    public static class DataBean {
        /**
         * Null until setList runs; getList hands back this same reference, so callers that edit
         * the returned list edit the bean's list.
         */
        private List<LiveListBean.DataBean.ListBean> list;
        /**
         * Defaults to 0 when never set, so a caller cannot tell an empty result from a missing
         * value by this field alone.
         */
        private int pages;

        public List<LiveListBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<LiveListBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Every field is a String, int or boolean, all serializable, so an instance serializes
         * without extra work; no serialVersionUID is declared, so the JVM derives one from the
         * class shape, and adding or removing a field makes older serialized copies fail to load.
         */
        public static class ListBean implements Serializable {
            private String headImg;
            private int id;
            private String imageUrl;
            private String liveBroadcastMode;
            private String nickName;
            private String playBackUrl;
            private int playCount;
            private String pullUrl;
            private String roomTitle;
            private String roomType;
            private String startTime;
            private String streamName;
            /**
             * isLiveStatus() and isNeedPwd() both return false for an entry whose flags were never
             * set, since boolean fields default to false.
             */
            private boolean liveStatus;
            private boolean needPwd;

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

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getLiveBroadcastMode() {
                return liveBroadcastMode;
            }

            public void setLiveBroadcastMode(String liveBroadcastMode) {
                this.liveBroadcastMode = liveBroadcastMode;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPlayBackUrl() {
                return playBackUrl;
            }

            public void setPlayBackUrl(String playBackUrl) {
                this.playBackUrl = playBackUrl;
            }

            public int getPlayCount() {
                return playCount;
            }

            public void setPlayCount(int playCount) {
                this.playCount = playCount;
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

            public String getRoomType() {
                return roomType;
            }

            public void setRoomType(String roomType) {
                this.roomType = roomType;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getStreamName() {
                return streamName;
            }

            public void setStreamName(String streamName) {
                this.streamName = streamName;
            }

            public boolean isLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(boolean liveStatus) {
                this.liveStatus = liveStatus;
            }

            public boolean isNeedPwd() {
                return needPwd;
            }

            public void setNeedPwd(boolean needPwd) {
                this.needPwd = needPwd;
            }
        }
    }
}
