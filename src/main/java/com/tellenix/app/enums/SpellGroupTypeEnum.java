package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 拼团类型枚举
 * </pre>
 */

public enum SpellGroupTypeEnum {
    /**
     * Constant names differ from values. spellShanPin, for example, maps to "shanpin".
     */
    spellNormal("normal"),//普通拼团
    spellNewComer("new_comer"),//新人专场
    spellVip("vip"),//vip专场
    spellShanPin("shanpin");//闪拼

    private String value = "";

    private SpellGroupTypeEnum(String index) {
        this.value = index;
    }

    public String getValue() {
        return value;
    }
}
