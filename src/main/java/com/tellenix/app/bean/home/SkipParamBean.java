/*
 * Holds seven string fields and three boolean flags. Each one is read and written through a plain
 * getter and setter, with no checks and no derived values.
 */
package com.tellenix.app.bean.home;

public class SkipParamBean {
    private String id;
    private String name;
    private String newPeopleType;
    private String originalId;
    private String path;
    private String platform;
    private String type;
    /**
     * The three flags are primitives, so a new instance reports false for close, needLogin and
     * needVip, while every string field starts as null.
     */
    private boolean close;
    private boolean needLogin;
    private boolean needVip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewPeopleType() {
        return newPeopleType;
    }

    public void setNewPeopleType(String newPeopleType) {
        this.newPeopleType = newPeopleType;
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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Boolean getters use the is prefix, so JavaBeans-style tools that build property names from
     * accessors see these as close, needLogin and needVip.
     */
    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }
}
