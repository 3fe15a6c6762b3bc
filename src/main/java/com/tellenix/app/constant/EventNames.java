/*
 * Shared string keys for EventBus events, so the code that posts an event and the code that
 * handles it use the same name. Most entries are refresh signals after a payment, setting change
 * or list update; the last one names a pushed message type for recharge status.
 */
package com.tellenix.app.constant;

/**
 * 接口事件
 */

public interface EventNames {
    //EventBus事件
    String hotEvent = "hot";//热门线报
    String materialEvent = "material";  //主播素材
    /**
     * Not every key has a comment; its meaning comes only from where it is posted and handled.
     */
    String rushEvent = "rush";
    String preferentialEvent = "preferential";//刷首页
    String otherOrderFreshEvent = "otherOrderFresh";//刷新其他订单列表
    String skipTaoBaoDetailsEvent = "skipTaoBaoDetails";//通过跳转淘宝链接方式打开
    String refreshSettingEvent = "refreshSetting";//刷新设置
    String refreshWxCodeShowEvent = "refreshWxCodeShow";//是否显示微信推客  + 微信公众号设置
    String refreshMaterialHitsEvent = "refreshMaterialHits";
    String isInitThreeSDKEvent = "isInitThreeSDK";//是否初始化三方SDK
    String inviteFriendDataEvent = "inviteFriendData";//邀请好友列表数据
    String rechargePayResultEvent = "rechargePayResult";//充值支付回调成功
    String refreshGoodsOrderPayResultEvent = "refreshGoodsOrderPayResult";//刷新我的订单列表 订单支付回调成功
    String refreshEquityPayResultEvent = "refreshEquityPayResult";//刷新权益信息支付成功,重新获取
    String refreshCouponPayResultEvent = "refreshCouponPayResult";//卡券购买支付成功，刷新会员特权
    //推送拓展消息接收类型
    String rechargeStatusEvent = "rechargeStatus";//是否充值成功
}
