/*
 * Holds one child entry of a home resource: display text, colours, images, a coordinate string,
 * redirect data, type strings, icon ints and a list of ExtInfoBean details. HomeResourceItem
 * collects these in its list field. All members are plain getters and setters, so the class keeps
 * no state beyond its fields and runs no logic.
 */
package com.tellenix.app.bean.home;

import java.util.List;

public class HomeResourceChildItem {
    private String backColour;
    /**
     * coordinate is one string, not a CoordinateBean, and nothing here splits it into numbers.
     */
    private String coordinate;
    /**
     * The setter keeps the caller's list object, so the getter returns that same list and later
     * edits to it show up here.
     */
    private List<ExtInfoBean> extInfoList;
    /**
     * id is a boxed Integer and may be null.
     */
    private Integer id;
    private String imgUrl;
    private String name;
    /**
     * normalIcon and selectIcon are ints, not strings like imgUrl, and both read as 0 if never
     * set.
     */
    private int normalIcon;
    private String redirectParamJson;
    private String redirectType;
    private int selectIcon;
    private String title;
    private String type;
    private String uiType;
    /**
     * colourEnable is a flag separate from backColour, nothing here ties the two together, and it
     * defaults to false.
     */
    private boolean colourEnable;

    public String getBackColour() {
        return backColour;
    }

    public void setBackColour(String backColour) {
        this.backColour = backColour;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public List<ExtInfoBean> getExtInfoList() {
        return extInfoList;
    }

    public void setExtInfoList(List<ExtInfoBean> extInfoList) {
        this.extInfoList = extInfoList;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public int getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(int normalIcon) {
        this.normalIcon = normalIcon;
    }

    public String getRedirectParamJson() {
        return redirectParamJson;
    }

    public void setRedirectParamJson(String redirectParamJson) {
        this.redirectParamJson = redirectParamJson;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public boolean isColourEnable() {
        return colourEnable;
    }

    public void setColourEnable(boolean colourEnable) {
        this.colourEnable = colourEnable;
    }
}
