/*
 * Holds a district's codes and name, and exposes the name to the indexed-list library through
 * IndexableEntity. Index reads and writes go to the same field as getName and setName, so the
 * index and the displayed name cannot drift apart.
 */
package com.tellenix.app.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A district row of the indexed district list; the list is indexed by name.
 */
public class DistrictBasicInfoBean implements IndexableEntity {
    /**
     * cityCode, code and mobile are independent strings that are never checked against each other.
     */
    private String cityCode;
    private String code;
    private String mobile;
    private String name;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns name, so a null name gives the library a null index value.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Writes to name, so an index update also changes what getName returns.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    /**
     * The body is empty, so any pinyin value passed in is not kept on this object.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
