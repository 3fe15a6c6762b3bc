/*
 * Maps four full-reduction kinds to their snake_case wire strings, which getValue returns. Each
 * kind combines amount or quantity with reduction or discount.
 */
package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 满减优惠枚举
 * </pre>
 */

public enum FullReductionTypeEnum {
    amountReduction("shopping_amount_reduction"),//满金额减免
    quantityReduction("shopping_quantity_reduction"),//满数量减免
    amountDiscount("shopping_amount_discount"),//满金额折扣
    quantityDiscount("shopping_quantity_discount");//满数量折扣

    private String value = "";

    private FullReductionTypeEnum(String index) {
        this.value = index;
    }

    public String getValue() {
        return value;
    }
}
