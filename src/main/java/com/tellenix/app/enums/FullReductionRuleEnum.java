/*
 * Holds the two full-reduction rule codes, repeatedly_reduction and max_reduction, which getValue
 * returns as plain strings.
 */
package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 满减规则
 * </pre>
 */

public enum FullReductionRuleEnum {
    repeatedlyReduction("repeatedly_reduction"),//多次减免
    maxReduction("max_reduction");//最高减免

    private String value = "";

    private FullReductionRuleEnum(String index) {
        this.value = index;
    }

    public String getValue() {
        return value;
    }
}
