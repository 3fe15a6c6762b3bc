/*
 * Lists the local-life order states, each holding a wire value and the Chinese label shown to
 * users, read through getValue and getValueCn. To match a received string, compare it against
 * getValue.
 */
package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 本地生活订单状态枚举
 * </pre>
 */

public enum LocalOrderStatusEnum {
    //待付款
    UNPAID("unpaid","待付款"),
    //充值中
    RECHARGING("recharging","充值中"),
    //待核销
    TO_USE("to_use","待核销"),
    //已支付
    PAID("paid","已支付"),
    //已使用
    USED("used","已使用"),
    //已完成
    COMPLETED("completed","已完成"),
    //已取消
    CANCELED("canceled","已取消"),
    //退款中
    REFUNDING("refunding","退款中"),
    //退款成功
    REFUNDED("refunded","退款成功"),
    //退款失败
    DISAGREED("disagreed","退款失败"),
    //超时已关闭
    CLOSED("closed","超时已关闭"),
    //拼团中
    PINTUANING("pintuaning","拼团中"),
    /**
     * The lone semicolon after the trailing comma ends the constants, so a new state can be added
     * as one line.
     */
    ;

    private String value = "";
    private String valueCn = "";

    private LocalOrderStatusEnum(String index, String indexCn) {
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
