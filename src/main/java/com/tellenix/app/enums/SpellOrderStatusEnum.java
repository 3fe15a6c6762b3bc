/*
 * Lists the states of a group-buy order, each pairing a lowercase value string with a Chinese
 * display label that getValue and getText return unchanged.
 */
package com.tellenix.app.enums;

public enum SpellOrderStatusEnum {

    unPaid("unpaid","待付款"),
    inShip("inship","待发货"),

    spellGrouping("pintuaning","待分享"),
    spellGroupSuccess("success","已成团"),
    spellGroupFail("fail","已失效"),

    closed("closed","交易关闭"),
    canceled("canceled","已取消"),
    completed("completed","已完成"),

    refunding("refunding","申请退款中"),
    refunded("refunded","退款成功"),
    toReceive("to_receive", "待收货");

    /**
     * Constant names differ from their values (spellGrouping holds pintuaning, toReceive holds
     * to_receive), so name() and getValue() give different strings.
     */
    private  String value;
    private String text;
    SpellOrderStatusEnum(String value, String text) {
        this.value = value;
        this.text = text;
    }


    public String getValue() {
        return value;
    }


    public String getText() {
        return text;
    }

}
