/*
 * Lists the home-page jump targets, each paired with the type string that arrives as data.
 * getHomeSkipTypeEnum turns such a string back into a constant. The lookup walks values() in
 * declaration order and returns the first exact match, so declaration order decides the result
 * wherever two constants share a string.
 */
package com.tellenix.app.enums;

import android.text.TextUtils;

/**
 * <pre>
 *     desc   : 首页跳转类型枚举
 * </pre>
 */

public enum HomeSkipTypeEnum {
    //礼包列表
    giftList("gift_list"),
    //手机充值
    recharge("recharge"),
    /**
     * This string is separate from recharge and tel_recharge; the lookup never treats them as the
     * same target.
     */
    mobileCharge("mobile_charge"),
    //油卡充值
    oilCard("oil_card"),
    /**
     * Only the exact string center matches here; recharge_center maps to rechargeCenter instead.
     */
    center("center"),
    //话费充值
    telRecharge("tel_recharge"),
    //燃气充值
    gasRecharge("gas_recharge"),
    //邀请好友
    inviteFriend("invite_friend"),
    //我的权益(权益特权)
    userRights("user_rights"),
    //web
    web("web"),
    //商品详情
    merchandiseDetail("merchandise_detail"),
    //礼包详情
    giftDetail("gift_detail"),
    //商品列表
    merchandiseList("merchandise_list"),
    //二级列表
    merchandiseSecList("merchandise_sec_list"),
    //直播
    liveList("live_list"),
    /**
     * This is kept apart from live_list: a type of live returns this constant, not liveList.
     */
    live("live"),
    //每日签到
    dailySignUp("daily_signup"),
    //充值中心
    rechargeCenter("recharge_center"),
    //商品分类
    merchandiseCategory("merchandise_category"),
    //我的团队
    myTeam("my_team"),
    //奖励明细
    rewardDetail("reward_detail"),
    //我的推客
    myTk("my_tk"),
    //学校商务
    schoolBusiness("school_business"),
    //红包商城
    redMallHome("red_mall_home"),
    //红包商城商品详情
    redGoodsDetail("red_goods_detail"),

    //购物车
    cart("cart"),
    //商品聚合页
    merchandiseAggregate("merchandise_aggregate"),
    activityAggregate("activity_aggregate"),
    //高额抵扣
    skillGoods("skill_goods"),
    //视频推荐
    videoRecommend("video_recommend"),
    //团油
    tuanOil("tuan_oil"),
    //开通服务
    openService("open_service"),
    //权益分类
    rightsCategory("rights_categary"),
    //权益订单
    rightsOrder("rights_order"),
    //vip开通
    openVip("open_vip"),
    /**
     * jd_home differs from jd_aggregate and jd_goods_detail, and each resolves only to its own
     * constant.
     */
    jdHome("jd_home"),
    //京东聚合页
    jdAggregate("jd_aggregate"),
    //拼多多聚合页
    pddAggregate("pdd_aggregate"),
    //淘宝客聚合页
    taoBaoAggregate("tb_aggregate"),
    //其他充值
    otherRecharge("other_recharge"),
    //拼多多推客
    pddHome("pdd_home"),
    //淘宝推客
    taoBaoHome("tb_home"),
    //pdd推客商品详情
    pddGoodsDetails("pdd_goods_detail"),
    //jd推客商品详情
    jdGoodsDetails("jd_goods_detail"),
    //淘宝推客商品详情
    tbGoodsDetails("tb_goods_detail"),

    //vip权益
    vipEquity("vipEquity"),
    //首页推荐
    recommended("recommended"),
    //商学院
    businessCollege("business_college"),
    //商学院详情
    businessCollegeDetails("business_college_detail"),
    //专享视频
    businessCollegeVideo("business_college_video"),
    /**
     * business_college_sanxi is distinct from business_college; the lookup does no prefix
     * matching.
     */
    businessCollegeSanXi("business_college_sanxi"),
    //问答专区
    businessCollegeQa("business_college_qa"),
    //素材中心
    businessCollegeMaterial("business_college_material"),
    /**
     * Its string is plain material, so business_college_material still maps to
     * businessCollegeMaterial.
     */
    homeMaterial("material"),
    //商学院聚合页
    businessCollegeAggregate("business_college_aggregate"),
    //限时优惠专区
    preferentialActivity("preferential_activity"),
    //拼团
    spellGroup("pintuan"),
    xmPlatform("xm_platform"),
    //商旅服务
    travelService("travel_service"),
    //外卖服务
    takeout("takeout"),
    yqTravel("yq_travel"),
    //防疫
    epidemic("epidemic"),
    //下载app
    downloadApp("downloadApp"),
    //燃气订单
    gasTelOrder("gas_tel_order"),
    //拼团订单详情
    pintuanOrderDetail("pintuan_order_detail"),
    //订单详情
    orderDetail("order_detail"),
    //首页
    home("home"),
    //首页商品分类
    merchandiseHomeCategory("merchandise_home_category"),
    //积分兑换
    integralExchangeHome("integral_exchange_home"),
    //QM明细
    QMDetails("QM_detail"),
    //QM奖金明细
    QMBonusDetails("QM_bonus_detail"),
    //SR明细
    SRDetails("SR_detail"),
    //SR奖金明细
    SRBonusDetails("SR_bonus_detail"),
    //红包明细
    redPacketBalance("redPacket_balance"),
    //券包
    couponPacket("coupon_packet"),
    //拼团返现专区
    groupCashBackRegionHome("pintuan_cashBack_region"),
    //首页拼团免单
    freeGroupHome("free_group_home"),
    //同城首页商品详情
    localGoodsDetail("local_goods_detail"),
    //精选首页
    jxHome("jx_home"),
    //同城商品聚合页
    localGoodsAggregate("local_goods_aggregate"),
    //优选商品聚合页
    bestGoodsAggregate("best_goods_aggregate"),
    //拼团返现专区
    pintuanCashBackRegion("pintuan_cashBack_region"),
    //我的钱包
    myWallet("my_wallet"),

    electricRecharge("electric_recharge"),
    //天天推
    boostHome("boost_home"),
    //跳转第三方小程序
    otherMiniProgram("otherMiniProgram"),
    ttz("ttz");
    /**
     * The constructor sets this once. Every constant passes a non-null string, so a lookup with
     * null matches none of them.
     */
    private String typeValue = "";

    private HomeSkipTypeEnum(String index) {
        this.typeValue = index;
    }

    public String getTypeValue() {
        return typeValue;
    }

    //按类型值查找，找不到时返回null
    public static HomeSkipTypeEnum getHomeSkipTypeEnum(String type) {
        for (HomeSkipTypeEnum homeSkipTypeEnum : HomeSkipTypeEnum.values()) {
            // TextUtils.equals compares case-sensitively and handles null, so QM_detail maps to
            // QMDetails while qm_detail matches nothing. pintuan_cashBack_region returns
            // groupCashBackRegionHome, which is declared first, so this method never returns
            // pintuanCashBackRegion.
            if (TextUtils.equals(homeSkipTypeEnum.getTypeValue(), type)) {
                return homeSkipTypeEnum;
            }
        }
        // An unknown, empty or null type gives null rather than an exception, so callers must
        // check for it.
        return null;
    }
}
