/*
 * Pairs each brand source's wire value with its Chinese display label: getValue returns the value,
 * such as jd, and getText returns the label. There is no lookup from a value back to a constant.
 */
package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 品牌枚举
 * </pre>
 */

public enum BrandTypeEnum {
    allBrand("all","全部"),
    sanXi("sanxi","平台自营"),
    local("local","本地生活"),
    jdBrand("jd","京东"),
    pinDuoDuo("pinduoduo","拼多多"),
    taoBao("taobao","淘宝");

    private String value;
    private String text;

    BrandTypeEnum( String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
