package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 订单类型枚举
 * </pre>
 */

public enum OrderTypeEnum {
    /**
     * String values are matched exactly. xiDouToPay keeps its mixed case.
     */
    normal("normal"),//普通单
    pintuan("pintuan"),//拼团单
    boost("boost"),//天天推单
    integral("integral"),//积分单
    special("special"),//特殊单
    share("share"),//分享赚
    xiDouToPay("xiDouToPay");//喜豆支付

    private String value = "";

    private OrderTypeEnum(String index) {
        this.value = index;
    }

    public String getValue() {
        return value;
    }
}
