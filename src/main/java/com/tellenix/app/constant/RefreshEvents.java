/*
 * String constants shared across screens: the first group names EventBus refresh events for local
 * orders, sharing, group-buy lists, help lists, location and coupons; the later group holds keys
 * used when passing data between screens and for first-time login. Being public static final, each
 * value is fixed in one place, so any sender and receiver using the constant agree on the same
 * text.
 */
package com.tellenix.app.constant;

public class RefreshEvents {
    /**
     * eventBus事件
     */
    //刷新打款详情界面
    public static final String refreshRefuseDetailsEvent = "refreshRefuseDetails";
    //刷新本地推本地订单界面
    public static final String refreshLocalRecordEvent = "refreshLocalRecord";
    //刷首页本地订单
    public static final String refreshHomeOrderEvent = "refreshHomeOrder";

    public static final String shareGetReduceEvent = "shareGetReduce";//分享后通过红包降低实际支付
    public static final String refreshFragmentShareEvent = "refreshFragmentShare";//刷新分享详情
    public static final String refreshLocalDetailsEvent = "refreshLocalDetails";//支付详情

    /**
     * This value uses underscores, unlike the camel-case values around it, so the constant should
     * be used rather than retyping the text.
     */
    public static final String refreshLocalSpellTeamListEvent = "refresh_local_spell_team_list";//刷新本地拼团列表
    public static final String refreshLocalPayResultEvent = "refreshLocalPayResult";//本地支付成功

    public static final String refreshHelpListEvent = "refreshHelpList";//刷新帮帮团列表

    public static final String refreshLocationInfoEvent = "refreshLocationInfo";//位置信息

    public static final String localGetCouponInfoEvent = "localGetCouponInfo";//领取到线下卡券

    /**
     * 跳转
     */
    public static final String goodsShareGetReduceEvent = "goodsShareGetReduce";//分享后通过红包降低实际支付
    /**
     * The constants from here on are keys rather than event names, named with underscores.
     */
    public static final String bestGoodsOrderBeanKey = "best_goods_order_bean";
    /**
     * 第一次授权登录使用
     */
    public static final String firstLoginKey = "login_san_ren";
    /**
     * 权益中心list数据传递
     */
    public static final String localOrderBeanKey = "local_order_bean";
}
