package com.tellenix.app.enums;

/**
 * <pre>
 *      desc   : 首页模块类型枚举
 * </pre>
 */
public enum HomeModuleTypeEnum {

    /**
     * Values are matched exactly against module type strings. Several differ from the constant
     * names, such as homeAttach and "attach".
     */
    homeBanner("banner"),//banner
    homeButton("button"),//按钮
    homeSecBanner("sec_banner"),//二级banner
    homeVipBanner("vip_banner"),//vip入口
    homeMarketing("marketing"),//营销
    homeActivity("activity"),//活动
    homeSecButton("sec_button"),//第二个按钮
    homeRecommended("recommended"),//推荐商品
    homeThemeActivity("theme_activity"),//主题（活动）
    homeEquityRecommended("equity_recommended"),//权益推荐
    homeBackImg("back_img"),//背景图
    homeSearch("search"),//搜索模块
    homeNewCustomerRights("new_customer_rights"),//新人权益
    homeAttach("attach"),//第三方入驻
    ;

    private String typeValue = "";

    private HomeModuleTypeEnum(String index) {
        this.typeValue = index;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
