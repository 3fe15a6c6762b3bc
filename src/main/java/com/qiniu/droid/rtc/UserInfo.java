/*
 * Mutable record of one room user: id, custom user data, display name and join time. All four are
 * set by the constructor and replaceable through setters. RoomEventListener.onUserJoined hands one
 * of these to listeners.
 */
package com.qiniu.droid.rtc;

public class UserInfo {
    private String userId;
    private String userData;
    private String userName;
    private long joinTime;

    /**
     * No argument is checked, so nulls are stored as given.
     */
    public UserInfo(String userId, String userData, String userName, long joinTime) {
        this.userId = userId;
        this.userData = userData;
        this.userName = userName;
        this.joinTime = joinTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }
}
