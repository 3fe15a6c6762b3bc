/*
 * Holds three mutable strings, appId, originalId and path, each with a plain getter and setter.
 * All three are null until set, and the setters do not check their values.
 */
package com.tellenix.app.bean.spellGroup;

public class WxMiniConfigBean {
    private String appId;
    private String originalId;
    private String path;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
