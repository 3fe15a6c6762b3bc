/*
 * Plain holder for three strings (coverImg, name, path) with getters and setters; unlike most
 * beans in this package it does not extend BaseDataBean.
 */
package com.tellenix.app.bean;

public class ShareWxMiniBean {
    private String coverImg;
    private String name;
    private String path;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
