/*
 * Holds the three group-buy states: the in-progress state is sent as pintuaning, and the others as
 * success and fail.
 */
package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 拼团状态枚举
 * </pre>
 */

public enum SpellGroupStatusEnum {
    spellGrouping("pintuaning"),//拼团中
    spellSuccess("success"),//拼团成功
    spellFail("fail");//拼团失败

    private String value = "";

    private SpellGroupStatusEnum(String index) {
        this.value = index;
    }

    public String getValue() {
        return value;
    }
}
