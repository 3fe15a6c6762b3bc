/*
 * Names itself as the type argument of BaseDataBean, so one class serves as both the typed wrapper
 * and the payload it carries. Its own fields are plain strings, an int activityId and two boolean
 * flags, each read and written through a getter and setter with no checks.
 */
package com.tellenix.app.bean;

public class VipEquityBean extends BaseDataBean<VipEquityBean> {
    private String value;
    private String authUrl;
    private String invitationCode;
    /**
     * activityId defaults to 0 when never set.
     */
    private int activityId;
    private String activityType;
    private String type;
    private String url;
    /**
     * mainImg and selected are primitive booleans that default to false; setSelected only
     * overwrites this instance's flag and changes no other instance.
     */
    private boolean mainImg;
    private boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isMainImg() {
        return mainImg;
    }

    public void setMainImg(boolean mainImg) {
        this.mainImg = mainImg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
