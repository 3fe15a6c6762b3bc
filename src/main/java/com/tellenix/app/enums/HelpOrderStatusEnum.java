package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 助力订单状态枚举
 * </pre>
 */
public enum HelpOrderStatusEnum {
    //助力中
    BOOSTING("boosting", "助力中"),
    //助力成功
    SUCCESS("success", "助力成功"),
    //助力失败
    FAIL("fail", "助力失败");

    /**
     * value is the status string the server sends; valueCn is the label shown for it.
     */
    private final String value;
    private final String valueCn;

    HelpOrderStatusEnum(String value, String valueCn) {
        this.value = value;
        this.valueCn = valueCn;
    }

    public String getValue() {
        return value;
    }

    public String getValueCn() {
        return valueCn;
    }
}
