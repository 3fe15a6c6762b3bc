/*
 * Enumerates reasons an activity-priced order can be refused, each with a colon-separated code
 * prefixed activity: or activity_sku: and a Chinese message for the user.
 */
package com.tellenix.app.enums;

public enum TrueOrderActivityStatus {

    ActivityInvalid("activity:invalid", "活动已经无效"),
    ActivityEnded("activity:ended", "活动已经结束，请按非活动价购买"),
    ActivityToStart("activity:to_start", "活动未开始"),
    ActivityOverOrderLimit("activity:over_order_limit", "您已超过可购买次数"),
    ActivityOverPurchaseLimit("activity_sku:over_purchase_limit", "您已超过可购买件数"),
    ActivityOverStock("activity_sku:over_stock", "活动商品库存不足"),
    ActivitySkuInvalid("activity_sku:invalid", "该商品规格无效"),
    ActivityLevelDiscontent("activity_sku:level_discontent", "您当前的会员等级不满足");

    TrueOrderActivityStatus(String value, String text) {
        this.value = value;
        this.text = text;
    }

    /**
     * Field initializers run before the constructor body, so these empty defaults are replaced for
     * every constant.
     */
    private String value = "";
    private String text = "";

    public String getValue() {
        return value;
    }

    /**
     * The setters change the shared enum constant itself, so a new value or text is seen by every
     * later user of that constant in the process.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
