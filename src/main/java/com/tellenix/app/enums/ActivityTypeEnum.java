package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 活动类型枚举
 * </pre>
 */

public enum ActivityTypeEnum {
    /**
     * The string values, not the constant names, are matched. For example, limitBuy maps to
     * "rush".
     */
    limitBuy("rush"),//限时抢购
    preferential("preferential"),//限时优惠
    boost("boost"),//天天推
    spellGroup("pintuan"),//拼团
    ;

    private String value = "";

    private ActivityTypeEnum(String index) {
        this.value = index;
    }

    public String getValue() {
        return value;
    }
}
