package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 优惠券类型
 * </pre>
 */

public enum CouponTypeEnum {
    /**
     * The string values are matched exactly. Renaming a constant does not change them.
     */
    newUser("new_user"),//新人专享
    vip("vip"),//vip专享
    all("all"),//全场通用
    reduction("reduction"),//减免券
    discount("discount"),//折扣券
    firstOrderWelfare("first_order_welfare"),//首单福利
    register("register");//注册福利

    private String value = "";

    private CouponTypeEnum(String index) {
        this.value = index;
    }

    public String getValue() {
        return value;
    }
}
