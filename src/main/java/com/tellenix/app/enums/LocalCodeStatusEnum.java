/*
 * Lists the local-life redemption code states, each holding a wire value and a Chinese display
 * label read through getValue and getValueCn. There is no reverse lookup here.
 */
package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 本地生活核销码状态枚举
 * </pre>
 */

public enum LocalCodeStatusEnum {
    //待生效
    toActive("to_active","待生效"),
    //待核销
    toUse("to_use","待核销"),
    //已使用
    used("used","已使用"),
    //已过期
    expired("expired","已过期"),
    //已作废
    invalid("invalid","已作废");

    private String value = "";
    private String valueCn = "";

    private LocalCodeStatusEnum(String index, String indexCn) {
        this.value = index;
        this.valueCn = indexCn;
    }

    public String getValue() {
        return value;
    }

    public String getValueCn() {
        return valueCn;
    }
}
