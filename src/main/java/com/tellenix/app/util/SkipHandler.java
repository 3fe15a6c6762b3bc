/*
 * Turns a skip request, made of a type string and a JSON parameter, into opening the matching
 * screen, web page, mini program or external link from the held activity. handleSkip parses the
 * parameter into a SkipParamBean, resolves the type through HomeSkipTypeEnum and, in each case,
 * first asks checkPermission, which itself opens login or a membership dialog when the user may
 * not go on. Many cases start an activity at once. Others hand the id to a private helper that
 * sends a request through RetrofitClient and picks the screen only in the callback, so that screen
 * opens after handleSkip has returned. All helpers share the one activity given to the
 * constructor, and the recharge helper also records the pending login type in pendingRechargeType.
 */
package com.tellenix.app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.CouponWalletActivity;
import com.tellenix.app.activity.DouGoodsRecommendListActivity;
import com.tellenix.app.activity.FenHongDetailActivity;
import com.tellenix.app.activity.FullReductionActivity;
import com.tellenix.app.activity.InviteVipActivity;
import com.tellenix.app.activity.LimitBuyGoodsActivity;
import com.tellenix.app.activity.MyRewardDetailActivity;
import com.tellenix.app.activity.MySRActivity;
import com.tellenix.app.activity.MyTKDetailActivity;
import com.tellenix.app.activity.MyTeamActivity;
import com.tellenix.app.activity.MyWalletActivity;
import com.tellenix.app.activity.RechargeCenterActivity;
import com.tellenix.app.activity.RechargeRecordActivity;
import com.tellenix.app.activity.StrategiesActivity;
import com.tellenix.app.activity.TeamOilH5Activity;
import com.tellenix.app.activity.homeSkip.MainCategoryActivity;
import com.tellenix.app.activity.jingdong.JDAggregateListActivity;
import com.tellenix.app.activity.jingdong.JDGoodsDetailsActivity;
import com.tellenix.app.activity.jingdong.JingDongAllianceActivity;
import com.tellenix.app.activity.live.CreateLiveRoomActivity;
import com.tellenix.app.activity.live.LiveActivity;
import com.tellenix.app.activity.local.LocalLifeGroupActivity;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.mine.CourseGradeListActivity;
import com.tellenix.app.activity.mine.CourseRecommendVideoActivity;
import com.tellenix.app.activity.mine.CourseTextDetailsActivity;
import com.tellenix.app.activity.mine.CourseVideoDetailsActivity;
import com.tellenix.app.activity.mine.EWMActivity;
import com.tellenix.app.activity.mine.KnowSanXiActivity;
import com.tellenix.app.activity.mine.OrmosiaConversionAreaActivity;
import com.tellenix.app.activity.mine.OtherOrderListActivity;
import com.tellenix.app.activity.mine.XiaoManActivity;
import com.tellenix.app.activity.order.AllLocalGoodsActivity;
import com.tellenix.app.activity.order.LocalBestGoodsListActivity;
import com.tellenix.app.activity.red.RedBalanceActivity;
import com.tellenix.app.activity.red.RedGoodsDetailActivity;
import com.tellenix.app.activity.red.RedPackageMallActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.rights.RightsH5Activity;
import com.tellenix.app.activity.shop.AggregationGoodsActivity;
import com.tellenix.app.activity.shop.AllClassificationsActivity;
import com.tellenix.app.activity.shop.BestChoiceActivity;
import com.tellenix.app.activity.shop.ButtonJuHeYeActivity;
import com.tellenix.app.activity.shop.ButtonNormalJuHeYeActivity;
import com.tellenix.app.activity.shop.EpidemicAssistantActivity;
import com.tellenix.app.activity.shop.EveryDayNewActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.shop.MerchandiseHomeCategoryActivity;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.activity.shop.NormalActivityJuHeYeActivity;
import com.tellenix.app.activity.shop.NormalWebViewActivity;
import com.tellenix.app.activity.shop.PackageGoodsDetailActivity;
import com.tellenix.app.activity.shop.PackageListActivity;
import com.tellenix.app.activity.shop.RechargeOilPhoneH5Activity;
import com.tellenix.app.activity.shop.ShopCarActivity;
import com.tellenix.app.activity.shop.VideoRechargeActivity;
import com.tellenix.app.activity.shop.XiDouAreaActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupBuyActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.IndicatiorBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.NewPeopleBean;
import com.tellenix.app.bean.home.SkipParamBean;
import com.tellenix.app.bean.mine.QuestionDetailsBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.WxMiniConfigBean;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkipHandler {

    /**
     * Every activity launch, dialog, broadcast and stored token lookup in this class goes through
     * this activity; it is set only by the constructor and not reassigned.
     */
    private BaseActivity activity;

    public SkipHandler(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Login type remembered from the last tel (1) or gas (0) recharge request made while logged
     * out. It stays -1 until one of those runs.
     */
    private int pendingRechargeType = -1;

    /**
     * Same behaviour as handleSkip with the same arguments.
     */
    public void skip(String type, String skipData) { handleSkip(type, skipData); }

    /**
     * Dispatches on the resolved enum value, and for most cases gates the action on
     * checkPermission first. Example: a type that resolves to merchandiseDetail with a parameter
     * whose id is "15" passes the permission check, passes the numeric check and, on API 23 or
     * newer, opens GoodsDetailActivity with 15; a non-numeric id or an older device opens nothing
     * and shows nothing.
     */
    public void handleSkip(String type, String skipData) {
        SkipParamBean bean = JsonUtils.parseObject(skipData, SkipParamBean.class);
        // An empty or null parameter parses to null; it is read as a parameter with nothing set.
        if (bean == null) {
            bean = new SkipParamBean();
        }
        // A type string the enum does not know ends the call with nothing launched; it also keeps
        // the switch below from running on a null value, which would throw NullPointerException.
        if (HomeSkipTypeEnum.getHomeSkipTypeEnum(type) == null) {
            return;
        }
        switch (HomeSkipTypeEnum.getHomeSkipTypeEnum(type)) {
            // Needs both a numeric id and API level M or higher; if either fails, the case ends
            // silently.
            case giftDetail:
                if (checkPermission(bean)) {
                    if (PriceUtil.isNumber(bean.getId())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PackageGoodsDetailActivity.startAction(activity, Integer.parseInt(bean.getId()));
                        }
                    }
                }
                break;
            case giftList:
                if (checkPermission(bean)) {
                    PackageListActivity.startAction(activity, bean.getId());
                }
                break;
            case merchandiseCategory:
                if (checkPermission(bean)) {
                    AllClassificationsActivity.startAction(activity);
                }
                break;
            case homeMaterial:
                if (checkPermission(bean)) {
                    // The position 2 is sent as a local broadcast to whatever listens for
                    // "changepos", and it is sent before MainActivity is brought up.
                    Intent changePosIntent = new Intent("changepos");
                    changePosIntent.putExtra("skipPosition", 2);
                    LocalBroadcastUtils.sendLocalBroadcast(activity, changePosIntent);
                    MainActivity.startAction(activity);
                }
                break;
            case myTeam:
                if (checkPermission(bean)) {
                    // The id must be numeric, yet it is passed on as the original string rather
                    // than as a parsed int.
                    if (PriceUtil.isNumber(bean.getId())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MyTeamActivity.startAction(activity, bean.getId());
                        }
                    }
                }
                break;
            case rewardDetail:
                if (checkPermission(bean)) {
                    // The reward detail screen always opens with the argument 0, whatever the
                    // parameter holds.
                    MyRewardDetailActivity.startAction(activity, 0);
                }
                break;
            case myTk:
                if (checkPermission(bean)) {
                    MySRActivity.startAction(activity);
                }
                break;
            // QM and SR cases share the same two screens and differ only by the tag they pass:
            // "terrace" for the QM pair and "shop" for the SR pair.
            case QMDetails:
                if (checkPermission(bean)) {
                    MyTKDetailActivity.startAction(activity, "terrace");
                }
                break;
            case QMBonusDetails:
                if (checkPermission(bean)) {
                    FenHongDetailActivity.startAction(activity, "terrace");
                }
                break;
            case SRDetails:
                if (checkPermission(bean)) {
                    MyTKDetailActivity.startAction(activity, "shop");
                }
                break;
            case SRBonusDetails:
                if (checkPermission(bean)) {
                    FenHongDetailActivity.startAction(activity, "shop");
                }
                break;


            // Both enum values fall through to the same strategies screen with the argument 0.
            case businessCollege:
            case schoolBusiness:
                if (checkPermission(bean)) {
                    StrategiesActivity.startAction(activity, 0);
                }
                break;
            // Whether the course opens as a video or as a text page is only known from the server,
            // so openCourseDetail fetches it first.
            case businessCollegeDetails: //商学院课程详情
                if (checkPermission(bean) && PriceUtil.isNumber(bean.getId())) {
                    openCourseDetail(Integer.parseInt(bean.getId()));
                }

                break;
            case businessCollegeVideo: //商学院视频
                if (checkPermission(bean)) {
                    CourseRecommendVideoActivity.Companion.startAction(activity);
                }

                break;
            // With no id this opens KnowSanXiActivity with the default 1. Any id given is parsed
            // and passed instead of the default; the Qa and SanXi cases below follow the same
            // pattern with defaults 2 and 3.
            case businessCollegeMaterial: //商学院素材
                if (checkPermission(bean)) {
                    if (TextUtils.isEmpty(bean.getId())) {
                        KnowSanXiActivity.Companion.startAction(activity, 1);
                    } else {
                        KnowSanXiActivity.Companion.startAction(activity, Integer.parseInt(bean.getId()));
                    }
                }

                break;
            case businessCollegeQa: //商学院问答
                if (checkPermission(bean)) {
                    if (TextUtils.isEmpty(bean.getId())) {
                        KnowSanXiActivity.Companion.startAction(activity, 2);
                    } else {
                        KnowSanXiActivity.Companion.startAction(activity, Integer.parseInt(bean.getId()));
                    }
                }

                break;
            case businessCollegeSanXi:
                if (checkPermission(bean)) {
                    if (TextUtils.isEmpty(bean.getId())) {
                        KnowSanXiActivity.Companion.startAction(activity, 3);
                    } else {
                        KnowSanXiActivity.Companion.startAction(activity, Integer.parseInt(bean.getId()));
                    }
                }

                break;
            case businessCollegeAggregate:
                if (checkPermission(bean) && PriceUtil.isNumber(bean.getId())) {
                    CourseGradeListActivity.Companion.startAction(activity, Integer.parseInt(bean.getId()));
                }

                break;
            case merchandiseDetail:
                if (checkPermission(bean)) {
                    if (PriceUtil.isNumber(bean.getId())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            GoodsDetailActivity.startAction(activity, Integer.parseInt(bean.getId()));
                        }
                    }
                }
                break;
            // The parameter's own type chooses the page. The oilCard type value leads to the gas
            // page, and the center type value leads to the recharge center. Any other value,
            // including no type at all, leads to the tel page.
            case recharge:
                if (checkPermission(bean)) {
                    if (TextUtils.equals(HomeSkipTypeEnum.oilCard.getTypeValue(), bean.getType())) {
                        openRechargePage(bean.getId(), "gas_recharge_setting");
                    } else if (TextUtils.equals(HomeSkipTypeEnum.center.getTypeValue(), bean.getType())) {
                        RechargeCenterActivity.startAction(activity);
                    } else {
                        // This tag, trailing space included, has to equal the one openRechargePage
                        // compares against, or the request falls into its electric branch.
                        openRechargePage(bean.getId(), "tel_recharge_setting ");
                    }
                }
                break;
            case telRecharge:
                if (checkPermission(bean)) {
                    openRechargePage(bean.getId(), "tel_recharge_setting ");
                }
                break;
            case electricRecharge:
                if (checkPermission(bean)) {
                    // The empty tag sends openRechargePage to its last branch, where the id is
                    // passed on as the page address.
                    openRechargePage(bean.getId(), "");
                }
                break;
            case gasRecharge:
                if (checkPermission(bean)) {
                    openRechargePage(bean.getId(), "gas_recharge_setting");
                }
                break;
            case rechargeCenter:
                if (checkPermission(bean)) {
                    RechargeCenterActivity.startAction(activity);
                }
                break;
            case redMallHome:
                if (checkPermission(bean)) {
                    RedPackageMallActivity.startAction(activity);
                }
                break;
            case redGoodsDetail:
                if (checkPermission(bean)) {
                    if (PriceUtil.isNumber(bean.getId())) {
                        RedGoodsDetailActivity.startAction(activity, Integer.parseInt(bean.getId()), true);
                    }
                }
                break;
            case dailySignUp:
                if (checkPermission(bean)) {
                    // A fixed address is opened; nothing from the parameter is used.
                    NormalWebViewActivity.startAction(activity, "https://h5.shop.example/#/signIn");
                }
                break;
            case cart:
                if (checkPermission(bean)) {
                    if (PriceUtil.isNumber(bean.getId())) {
                        ShopCarActivity.startAction(activity);
                        RedGoodsDetailActivity.startAction(activity, Integer.parseInt(bean.getId()), true);
                    }
                }
                break;
            // vipEquity falls through to web, so both open the id as an address. An empty id
            // returns from handleSkip with nothing opened.
            case vipEquity://权益跳转会员权益
            case web:
                if (checkPermission(bean)) {
                    if (TextUtils.isEmpty(bean.getId())) {
                        return;
                    }
                    if (TextUtils.equals("huawei", "sanliuling") && bean.getId().contains("inviteFriends")) {
                        checkInviteAndOpen();
                    } else {
                        NormalWebViewActivity.startAction(activity, bean.getId());
                    }
                }
                break;
            case liveList:
                if (checkPermission(bean)) {
                    LiveActivity.startAction(activity);
                }
                break;
            case live:
                if (checkPermission(bean)) {
                    CreateLiveRoomActivity.startAction(activity);
                }
                break;
            case tuanOil:
                if (checkPermission(bean)) {
                    String shopId = bean.getId();
                    // Only an id containing "http" is opened as the group oil page; any other id
                    // ends the call.
                    if(!shopId.contains("http")){
                        return;
                    }
                    TeamOilH5Activity.startAction(activity, shopId);
                }
                break;
            // The two list cases below differ only in the screen they open. Each needs a numeric
            // id.
            case merchandiseList:
                if (checkPermission(bean)) {
                    if (PriceUtil.isNumber(bean.getId())) {
                        ButtonJuHeYeActivity.startAction(activity, Integer.parseInt(bean.getId()));
                    }
                }
                break;
            case merchandiseSecList:
                if (checkPermission(bean)) {
                    if (PriceUtil.isNumber(bean.getId())) {
                        ButtonNormalJuHeYeActivity.startAction(activity, Integer.parseInt(bean.getId()));
                    }
                }
                break;
            case videoRecommend:
                if (checkPermission(bean)) {
                    DouGoodsRecommendListActivity.startAction(activity);
                }
                break;
            case skillGoods:
                if (checkPermission(bean)) {
                    LimitBuyGoodsActivity.startAction(activity);
                }
                break;
            case inviteFriend:
                if (checkPermission(bean)) {
                    if (TextUtils.equals("huawei", "sanliuling")) {
                        checkInviteAndOpen();
                    } else {
                        InviteVipActivity.startAction(activity);
                    }
                }
                break;
            // Each of the three platform groups below (home, aggregate, goods details) reuses the
            // same three activities and tells them apart by the enum type value passed in.
            // Aggregate pages also get the parameter's name, and detail pages need API level M or
            // higher.
            case jdHome:
                if (checkPermission(bean)) {
                    JingDongAllianceActivity.startAction(activity, HomeSkipTypeEnum.jdHome.getTypeValue());
                }
                break;
            case jdAggregate:
                if (checkPermission(bean)) {
                    JDAggregateListActivity.startAction(activity, bean.getId(), HomeSkipTypeEnum.jdAggregate.getTypeValue(), bean.getName());
                }
                break;
            case jdGoodsDetails:
                if (checkPermission(bean)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        JDGoodsDetailsActivity.startAction(activity, bean.getId(), HomeSkipTypeEnum.jdHome.getTypeValue());
                    }
                }
                break;
            case taoBaoHome: //淘宝
                if (checkPermission(bean)) {
                    JingDongAllianceActivity.startAction(activity, HomeSkipTypeEnum.taoBaoHome.getTypeValue());
                }
                break;
            case taoBaoAggregate: //淘宝
                if (checkPermission(bean)) {
                    JDAggregateListActivity.startAction(activity, bean.getId(), HomeSkipTypeEnum.taoBaoAggregate.getTypeValue(), bean.getName());
                }
                break;
            case tbGoodsDetails: //淘宝商品详情
                if (checkPermission(bean)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        JDGoodsDetailsActivity.startAction(activity, bean.getId(), HomeSkipTypeEnum.taoBaoHome.getTypeValue());
                    }
                }
                break;
            case pddHome: //拼多多
                if (checkPermission(bean)) {
                    JingDongAllianceActivity.startAction(activity, HomeSkipTypeEnum.pddHome.getTypeValue());
                }
                break;
            case pddGoodsDetails: //拼多多商品详情
                if (checkPermission(bean)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        JDGoodsDetailsActivity.startAction(activity, bean.getId(), HomeSkipTypeEnum.pddHome.getTypeValue());
                    }
                }
                break;
            case pddAggregate: //拼多多
                if (checkPermission(bean)) {
                    JDAggregateListActivity.startAction(activity, bean.getId(), HomeSkipTypeEnum.pddAggregate.getTypeValue(), bean.getName());
                }
                break;
            case otherRecharge:
                if (checkPermission(bean)) {
                    // The id is passed on as a raw string, without a numeric check.
                    VideoRechargeActivity.startAction(activity, bean.getId());
                }
                break;
            case xmPlatform:
                if (checkPermission(bean)) {
                    XiaoManActivity.Companion.startAction(activity, bean.getId(), bean.getName());
                }
                break;
            case travelService:
                if (checkPermission(bean)) {
                    // The ticket page address comes from the server, so openAirTicket requests it
                    // first.
                    openAirTicket(bean.getId());
                }
                break;
            case openService:
                if (checkPermission(bean)) {
                    // Opens the help and service page at a fixed address; no parameter field is
                    // used.
                    activity.consultService(activity, "https://mall.shop.example/#/index", "帮助与客服", null);
                }
                break;
            case openVip:
                if (checkPermission(bean)) {
                    OpenVipActivity.startAction(activity, false);
                }
                break;
            case userRights:
                if (checkPermission(bean)) {
                    // openRightsH5 fetches a login token before the rights page is opened.
                    openRightsH5(bean);
                }
                break;
            case rightsCategory:
                if (checkPermission(bean)) {
                    MainCategoryActivity.startAction(activity, bean.getId());
                }
                break;
            case rightsOrder:
                if (checkPermission(bean) && PriceUtil.isNumber(bean.getId())) {
                    // The order list gets the numeric id together with the parameter's platform
                    // field.
                    OtherOrderListActivity.startAction(activity, Integer.parseInt(bean.getId()), bean.getPlatform());
                }
                break;
            case merchandiseHomeCategory://商城分类
                if (checkPermission(bean) && PriceUtil.isNumber(bean.getId())) {
                    MerchandiseHomeCategoryActivity.startAction(activity, Integer.parseInt(bean.getId()));
                }
                break;
            case preferentialActivity://限时特惠全减
                if (checkPermission(bean) && PriceUtil.isNumber(bean.getId())) {
                    FullReductionActivity.startAction(activity, Integer.parseInt(bean.getId()));
                }
                break;
            case spellGroup://拼团
                if (checkPermission(bean)) {
                    SpellGroupBuyActivity.Companion.startAction(activity);
                }
                break;
            case otherMiniProgram: //其他小程序
                if (checkPermission(bean)) {
                    // Here the id is itself a JSON object describing the mini program. Its path,
                    // originalId and appId are copied into a ShareConfigBean, and WxShareHelper
                    // opens the mini program from it.
                    WxMiniConfigBean configBean = JsonUtils.parseObject(bean.getId(), WxMiniConfigBean.class);
                    ShareConfigBean shareConfig = new ShareConfigBean();
                    shareConfig.setPath(configBean.getPath());
                    shareConfig.setOriginalId(configBean.getOriginalId());
                    shareConfig.setAppId(configBean.getAppId());
                    new WxShareHelper(activity, shareConfig).openMiniProgram();
                }
                break;
            case downloadApp:
                if (checkPermission(bean)) {
                    // The id is used as an address and opened outside the app through openBrowser.
                    openBrowser(bean.getId());
                }
                break;
            case gasTelOrder: //加油充话费订单列表
                if (checkPermission(bean) && PriceUtil.isNumber(bean.getId())) {
                    RechargeRecordActivity.startAction(activity, Integer.parseInt(bean.getId()));
                }
                break;
            case pintuanOrderDetail:
                if (checkPermission(bean)) {
                    // The group record list and the order list below are both opened with the
                    // argument 0.
                    SpellGroupRecordListActivity.startAction(activity, 0);
                }
                break;
            case orderDetail:
                if (checkPermission(bean)) {
                    MyOrderActivity.startAction(activity, 0);
                }
                break;
            case epidemic: //防疫小助手
                if (checkPermission(bean)) {
                    EpidemicAssistantActivity.startAction(activity);
                }
                break;
            case home: //首页
                if (checkPermission(bean)) {
                    // home opens MainActivity without an argument, while jxHome further down
                    // passes 1.
                    MainActivity.startAction(activity);
                }
                break;
            case integralExchangeHome: //积分专区
                if (checkPermission(bean)) {
                    OrmosiaConversionAreaActivity.Companion.startAction(activity);
                }
                break;
            case freeGroupHome: //免单专区
                if (checkPermission(bean)) {
                    XiDouAreaActivity.startAction(activity);
                }
                break;
            case redPacketBalance: //红包余额详情
                if (checkPermission(bean)) {
                    RedBalanceActivity.startAction(activity);
                }
                break;
            case couponPacket://优惠券红包
                if (checkPermission(bean)) {
                    CouponWalletActivity.startAction(activity);
                }
                break;
            case groupCashBackRegionHome://团返入口
                if (checkPermission(bean)) {
                    // The id is trimmed before the blank check and before parsing, so surrounding
                    // spaces are accepted. pintuanCashBackRegion below reaches the same screen but
                    // requires a numeric id instead.
                    if (TextUtils.isEmpty(bean.getId().trim())) {
                        return;
                    }
                    LocalLifeGroupActivity.startAction(activity, Integer.parseInt(bean.getId().trim()));
                }
                break;
            case localGoodsDetail://本地商品详情
                if (checkPermission(bean)) {
                    UpdateLocalDetailsActivity.startAction(activity, bean.getId());
                }
                break;
            case jxHome: //精选
                if (checkPermission(bean)) {
                    MainActivity.startAction(activity, 1);
                }
                break;
            case localGoodsAggregate: //同城秒杀聚合页
                if (checkPermission(bean)) {
                    AllLocalGoodsActivity.startAction(activity);
                }
                break;
            case bestGoodsAggregate: //至尊好货聚合页
                if (checkPermission(bean)) {
                    LocalBestGoodsListActivity.startAction(activity);
                }
                break;
            case pintuanCashBackRegion:
                if (checkPermission(bean) && PriceUtil.isNumber(bean.getId())) {
                    LocalLifeGroupActivity.startAction(activity, Integer.parseInt(bean.getId()));
                }
                break;
            case myWallet: //我的钱包
                if (checkPermission(bean)) {
                    MyWalletActivity.startAction(activity);
                }
                break;
            case merchandiseAggregate:  //精选类型Tab页聚合页
                if (checkPermission(bean)) {
                    if (PriceUtil.isNumber(bean.getId())) {
                        // The aggregate page type depends on server data, so the page is chosen
                        // inside openMerchandiseAggregate's callback.
                        openMerchandiseAggregate(Integer.parseInt(bean.getId()));
                    }
                }
                break;
            case activityAggregate: //活动类型聚合页
                if (checkPermission(bean)) {
                    if (PriceUtil.isNumber(bean.getId())) {
                        // The page layout depends on the activity's template from the server,
                        // resolved in openActivityDetail.
                        openActivityDetail(Integer.parseInt(bean.getId()));
                    }
                }
                break;
            // Enum values without a case of their own do nothing.
            default:
                break;
        }
    }

    //打开浏览器
    private void openBrowser(String url) {
        // The action string is the value of Intent.ACTION_VIEW, so the system chooses which
        // installed app shows the parsed address.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Asks the server for the invite status and picks the screen from the boolean data. With code
     * 200, true opens InviteVipActivity and false opens EWMActivity. A missing body or any other
     * code shows nothing, and a failed call shows the throwable's message as a toast.
     */
    private void checkInviteAndOpen() {
        // enqueue sends the request without blocking the caller; on Android, Retrofit delivers
        // these callbacks on the main thread by default, which lets them start activities
        // directly.
        RetrofitClient.getService(ApiType.API).getInviteStatus().enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().isData()) {
                        InviteVipActivity.startAction(activity);
                    } else {
                        EWMActivity.startAction(activity);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
            }
        });
    }


    /**
     * 权益跳转
     */
    private void openRightsH5(SkipParamBean bean) {
        // An empty id ends the call before any request is sent.
        if (TextUtils.isEmpty(bean.getId())) {
            return;
        }
        // The stored user token is read under the key "token", with an empty string when none is
        // saved, and is exchanged for a rights login token.
        RetrofitClient.getService(ApiType.API).getRightsToken(SpUtils.getValue(activity, "token", "")).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    String rightsBase = "https://rights.example";
                    String url = bean.getId();
                    if (!url.contains("http")) {
                        url = rightsBase + url;
                    }
                    Uri target = Uri.parse(url);
                    Uri base = Uri.parse(rightsBase);
                    if (!TextUtils.equals(base.getScheme(), target.getScheme())
                            || target.getHost() == null
                            || !target.getHost().equalsIgnoreCase(base.getHost())) {
                        RightsH5Activity.startAction(activity, "权益", url);
                        return;
                    }
                    if (url.contains("?")) {
                        url = String.format("%s%s%s", url, "&login_token=", response.body().getData());
                    } else {
                        url = String.format("%s%s%s", url, "?login_token=", response.body().getData());
                    }
                    RightsH5Activity.startAction(activity, "权益", url);
                } else {
                    // Any code other than 200 shows the server message, and no page opens.
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
            }
        });
    }


    /**
     * Returns true when the action may go ahead. Otherwise it starts login or shows the membership
     * dialog itself and returns false, so callers only have to skip their action. When VIP is
     * needed, login is checked first only if needLogin is also set. Example: needVip and needLogin
     * both set, user logged in but not VIP, gives the dialog and false; needVip set alone checks
     * only the VIP flag. A null bean counts as allowed.
     */
    private boolean checkPermission(SkipParamBean bean) {
        if (bean == null) {
            return true;
        }
        if (bean.isNeedVip()) {
            if (bean.isNeedLogin()) {
                if (UserManager.getInstance().isLogin(activity)) {
                    if (FormatUtils.isVip(activity)) {
                        return true;
                    } else {
                        showVipDialog();
                    }
                } else {
                    LoginActivity.startAction(activity);
                }
            } else {
                if (FormatUtils.isVip(activity)) {
                    return true;
                } else {
                    showVipDialog();
                }
            }
        } else {
            if (!bean.isNeedLogin()) {
                return true;
            } else {
                if (UserManager.getInstance().isLogin(activity)) {
                    return true;
                } else {
                    LoginActivity.startAction(activity);
                }
            }
        }
        // Reached only after login has been started or the dialog has been shown.
        return false;
    }

    private void showVipDialog() {
        // Login is checked when the button is tapped, not when the dialog is built. Logged-in
        // users go to the open VIP page, and anyone else goes to login.
        new DialogBuilder(activity).builder().setTitle("温馨提示").setMsg("开通星河会员即可享受超低权益").setPositiveButton("立即开通", 0, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin(activity)) {
                    OpenVipActivity.startAction(activity, false);
                } else {
                    LoginActivity.startAction(activity);
                }
            }
        }).show();
    }

    /**
     * Requests the aggregate by a path built from the id; for example, id 7 gives
     * "v1_1_4/merchandiseAggregate/7". A response code of 403 sends the user to login, while a
     * failure or any other code opens nothing and shows nothing.
     */
    private void openMerchandiseAggregate(int id) {
        RetrofitClient.getService(ApiType.API).getMerchandiseAggregate(SpUtils.getValue(activity, "token", ""), "v1_1_4/merchandiseAggregate/" + id).enqueue(new Callback<NewPeopleBean>() {
            @Override
            public void onResponse(Call<NewPeopleBean> call, Response<NewPeopleBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    NewPeopleBean entity = response.body().getData();
                    //新人专享 2=新人专享
                    if (entity.getId() == 2) {
                        EveryDayNewActivity.startAction(activity, id, entity.getBanner(), false);
                    } else {
                        AggregationGoodsActivity.startAction(activity, JsonUtils.toJson(response.body().getData()), id);
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(activity);
                }
            }

            @Override
            public void onFailure(Call<NewPeopleBean> call, Throwable throwable) {

            }
        });
    }

    private void openActivityDetail(int id) {
        // Fetches the activity detail at "v1_1_4/activity/detail/" plus the id and chooses the
        // screen by its uiTemplate. A response code of 403 sends the user to login, and other
        // codes or failures show a toast.
        RetrofitClient.getService(ApiType.API).getActivityDetail(SpUtils.getValue(activity, "token", ""), "v1_1_4/activity/detail/" + id).enqueue(new Callback<IndicatiorBean>() {
            @Override
            public void onResponse(Call<IndicatiorBean> call, Response<IndicatiorBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    IndicatiorBean.DataBean entity = response.body().getData();
                    String type = entity.getUiTemplate();
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "everyday_update":
                                // This template opens the daily page with the SKU banner JSON and
                                // true, where the merchandise path passes its banner and false.
                                EveryDayNewActivity.startAction(activity, id, entity.getSkuBannerJson(), true);
                                break;
                            case "99_region":
                                BestChoiceActivity.startAction(activity, id);
                                break;
                            // An unrecognised non-empty template opens nothing and shows no
                            // message.
                            default:
                                break;
                        }
                    } else {
                        //最普通页面
                        NormalActivityJuHeYeActivity.startAction(activity, id, entity.getTitle(), type);
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(activity);
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<IndicatiorBean> call, Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
            }
        });
    }

    /**
     * The tag chooses the page. The tel tag opens the H5 page "#/ttz?type=tel" and the gas tag
     * opens "#/ttz?type=gas". Any other tag opens the "electric" page with the given address. When
     * logged out, the tel and gas branches record 1 or 0 in pendingRechargeType and pass the same
     * value to LoginActivity.
     */
    private void openRechargePage(String url, String skuConfig) {
        // The match is exact, so the trailing space is part of the tel tag.
        if (skuConfig.equals("tel_recharge_setting ")) {
            if (UserManager.getInstance().isLogin(activity)) {
                RechargeOilPhoneH5Activity.startAction(activity, "#/ttz?type=tel");
            } else {
                pendingRechargeType = 1;
                LoginActivity.startAction(activity, 1);
            }
        } else if (skuConfig.equals("gas_recharge_setting")) {
            if (UserManager.getInstance().isLogin(activity)) {
                RechargeOilPhoneH5Activity.startAction(activity, "#/ttz?type=gas");
            } else {
                pendingRechargeType = 0;
                LoginActivity.startAction(activity, 0);
            }
        } else {
            if (UserManager.getInstance().isLogin(activity)) {
                RechargeOilPhoneH5Activity.startAction(activity, "electric", url);
            } else {
                // Opens plain login, without any type left over from an earlier tel or gas request.
                LoginActivity.startAction(activity);
            }
        }
    }

    private void openAirTicket(String id) {
        // The token here comes from StatusBarUtils.AppPrefs rather than SpUtils. The path ends in
        // the id, so id "5" gives "v1_1_4/air/ticket/5/generateAuthUrl".
        RetrofitClient.getService(ApiType.API).getAirTicketAuthUrl(StatusBarUtils.AppPrefs.INSTANCE.getToken(activity), String.format("%s%s/generateAuthUrl", "v1_1_4/air/ticket/", id)).enqueue(new Callback<VipEquityBean>() {
            @Override
            public void onResponse(Call<VipEquityBean> call, Response<VipEquityBean> response) {
                // A missing body returns before the code check, so no message is shown for it.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    // A 200 response without data returns quietly; with data, its authUrl is
                    // opened in the in-app web view.
                    if (response.body().getData() == null) {
                        return;
                    }
                    NormalWebViewActivity.startAction(activity, response.body().getData().getAuthUrl());
                } else {
                    // Any other code shows the server message as a toast.
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<VipEquityBean> call, Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
            }
        });
    }


    private void openCourseDetail(int id) {
        // Fetches the course detail at "v1_1_4/markting/course/detail/" plus the id. A non-empty
        // video field opens the video page, and anything else opens the text page, both with the
        // same id. Codes other than 200 open nothing.
        RetrofitClient.getService(ApiType.API)
                .getCourseDetail(SpUtils.getValue(activity, "token", ""), "v1_1_4/markting/course/detail/" + id)
                .enqueue(new Callback<QuestionDetailsBean>() {
                    @Override
                    public void onResponse(Call<QuestionDetailsBean> call, Response<QuestionDetailsBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 200) {
                            if (!TextUtils.isEmpty(response.body().getData().getVideo())) {
                                CourseVideoDetailsActivity.Companion.startAction(activity, id);
                            } else {
                                CourseTextDetailsActivity.Companion.startAction(activity, id);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionDetailsBean> call, Throwable throwable) {
                        // A failed request shows the shared network error string instead of the
                        // throwable's message.
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }



}
