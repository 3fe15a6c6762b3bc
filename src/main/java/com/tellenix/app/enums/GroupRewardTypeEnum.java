package com.tellenix.app.enums;

/**
 * <pre>
 *     desc   : 拼团返现
 * </pre>
 */

public enum GroupRewardTypeEnum {
    /**
     * String values are matched exactly. For example, integral maps to "integral" and noReward to
     * "no".
     */
    noReward("no"),//不返现
    commissionReward("commission"),//佣金返现
    freeReward("free"),//全部免单
    integral("integral"),//返消费积分
    randomFreeReward("random_free");//随机免单

    private String value = "";

    private GroupRewardTypeEnum(String index) {
        this.value = index;
    }

    public String getValue() {
        return value;
    }
}
