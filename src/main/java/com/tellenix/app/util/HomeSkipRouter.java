/*
 * Turns a home-page jump request, given as a type string and a JSON parameter, into navigation
 * from the one BaseActivity passed to the constructor. skip parses the parameter, maps the type
 * through HomeSkipTypeEnum, and for each known type first runs checkVipAndLogin. That check either
 * lets the jump go on or starts the login or membership screen instead. Most types then start a
 * screen straight from the parsed id, name or type. Aggregate, activity, rights and travel types
 * first make a Retrofit request and choose the screen in its callback. Recharge types go through
 * openRechargeH5, which needs a login and records the requested kind in pendingRechargeType.
 */
package com.tellenix.app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tellenix.app.MainActivity;
import com.tellenix.app.activity.DouGoodsRecommendListActivity;
import com.tellenix.app.activity.FullReductionActivity;
import com.tellenix.app.activity.InviteVipActivity;
import com.tellenix.app.activity.LimitBuyGoodsActivity;
import com.tellenix.app.activity.MyRewardDetailActivity;
import com.tellenix.app.activity.MySRActivity;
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
import com.tellenix.app.activity.mine.KnowSanXiActivity;
import com.tellenix.app.activity.mine.OrmosiaConversionAreaActivity;
import com.tellenix.app.activity.mine.OtherOrderListActivity;
import com.tellenix.app.activity.mine.XiaoManActivity;
import com.tellenix.app.activity.order.AllLocalGoodsActivity;
import com.tellenix.app.activity.order.LocalBestGoodsListActivity;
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
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.activity.shop.NormalActivityJuHeYeActivity;
import com.tellenix.app.activity.shop.NormalWebViewActivity;
import com.tellenix.app.activity.shop.PackageGoodsDetailActivity;
import com.tellenix.app.activity.shop.PackageListActivity;
import com.tellenix.app.activity.shop.RechargeOilPhoneH5Activity;
import com.tellenix.app.activity.shop.ShopCarActivity;
import com.tellenix.app.activity.shop.VideoRechargeActivity;
import com.tellenix.app.activity.shop.XiDouAreaActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupOrderListActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.IndicatiorBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.NewPeopleBean;
import com.tellenix.app.bean.home.SkipParamBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeSkipRouter {
    /**
     * Context for every screen start, dialog, preference read and login check; the network
     * callbacks also capture it and use it when their responses arrive.
     */
    private BaseActivity activity;
    /**
     * Stays -1 until a logged-out phone or gas recharge records 1 or 0. A logged-out electric
     * recharge sets it back to -1.
     */
    private int pendingRechargeType = -1;//登录后要跳转的充值类型
    /**
     * Prefix for rights paths given without an address, and the only host that isRightsH5Url
     * accepts for appending the login token.
     */
    private static final String RIGHTS_H5_BASE = "https://e.rights.example";

    public HomeSkipRouter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * skipType selects the destination, and skipParam is JSON carrying id, name, type, platform,
     * originalId, path and the needLogin and needVip flags. Each branch runs checkVipAndLogin
     * before any other test, so a login or membership redirect happens even when the later id
     * check fails. Where the id is parsed as an int, PriceUtil.isNumeric is tested first and
     * parseInt runs only when it passes.
     */
    public void skip(String skipType, String skipParam) {
        SkipParamBean data = JsonUtils.fromJson(skipParam, SkipParamBean.class);
        // An empty or null parameter parses to null; it is read as a parameter with nothing set.
        if (data == null) {
            data = new SkipParamBean();
        }
        // Switching on a null enum throws NullPointerException, so an unknown type string is
        // turned away here; the call ends with no navigation and no message.
        if (HomeSkipTypeEnum.getHomeSkipTypeEnum(skipType) == null) {
            return;
        }
        switch (HomeSkipTypeEnum.getHomeSkipTypeEnum(skipType)) {
            case jxHome:
                if (checkVipAndLogin(data)) {
                    // jxHome passes 1 and homeMaterial passes 2 to MainActivity, while the home
                    // type uses the overload with no int argument.
                    MainActivity.startAction(activity, 1);
                }
                break;
            case rewardDetail:
                if (checkVipAndLogin(data)) {
                    MyRewardDetailActivity.startAction(activity, 0);
                }
                break;
            case myTk:
                if (checkVipAndLogin(data)) {
                    MySRActivity.startAction(activity);
                }
                break;
            case myTeam:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    // Below API 23 (VERSION_CODES.M), this branch does nothing once the gate has
                    // passed. The same holds for merchandiseDetail, giftDetail and tbGoodsDetails.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        MyTeamActivity.startAction(activity, data.getId());
                    }
                }
                break;
            case merchandiseDetail:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        GoodsDetailActivity.startAction(activity, Integer.parseInt(data.getId()));
                    }
                }
                break;
            case businessCollege:
                if (checkVipAndLogin(data)) {
                    StrategiesActivity.startAction(activity, 0);
                }
                break;
            // Same target and argument as businessCollege.
            case schoolBusiness:
                if (checkVipAndLogin(data)) {
                    StrategiesActivity.startAction(activity, 0);
                }
                break;
            case homeMaterial:
                if (checkVipAndLogin(data)) {
                    MainActivity.startAction(activity, 2);
                }
                break;
            case spellGroup:
                if (checkVipAndLogin(data)) {
                    SpellGroupRecordListActivity.startAction(activity, 0);
                }
                break;
            case preferentialActivity:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    FullReductionActivity.startAction(activity, Integer.parseInt(data.getId()));
                }
                break;
            case businessCollegeDetails:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    CourseTextDetailsActivity.Companion.startAction(activity, Integer.parseInt(data.getId()));
                }
                break;
            case businessCollegeVideo:
                if (checkVipAndLogin(data)) {
                    CourseRecommendVideoActivity.Companion.startAction(activity);
                }
                break;
            // Three types share one screen, and only the parsed id tells them apart.
            case businessCollegeQa:
            case businessCollegeSanXi:
            case businessCollegeMaterial:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    KnowSanXiActivity.Companion.startAction(activity, Integer.parseInt(data.getId()));
                }
                break;
            case businessCollegeAggregate:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    CourseGradeListActivity.Companion.startAction(activity, Integer.parseInt(data.getId()));
                }
                break;
            case xmPlatform:
                if (checkVipAndLogin(data)) {
                    // Id and name go through as strings with no check, so either may be null here.
                    XiaoManActivity.Companion.startAction(activity, data.getId(), data.getName());
                }
                break;
            case redMallHome:
                if (checkVipAndLogin(data)) {
                    RedPackageMallActivity.startAction(activity);
                }
                break;
            case redGoodsDetail:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    RedGoodsDetailActivity.startAction(activity, Integer.parseInt(data.getId()), true);
                }
                break;
            case cart:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    ShopCarActivity.startAction(activity);
                    RedGoodsDetailActivity.startAction(activity, Integer.parseInt(data.getId()), true);
                }
                break;
            case merchandiseList:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    ButtonJuHeYeActivity.startAction(activity, Integer.parseInt(data.getId()));
                }
                break;
            case merchandiseSecList:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    ButtonNormalJuHeYeActivity.startAction(activity, Integer.parseInt(data.getId()));
                }
                break;
            case merchandiseAggregate:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    // Unlike merchandiseList, the screen is not known yet;
                    // loadMerchandiseAggregate fetches the page and picks the screen from the
                    // reply.
                    loadMerchandiseAggregate(Integer.parseInt(data.getId()));
                }
                break;
            case activityAggregate:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    // loadActivityDetail chooses the screen from the activity's UI template.
                    loadActivityDetail(Integer.parseInt(data.getId()));
                }
                break;
            case downloadApp:
                // Here the id holds a full address that is handed to another app; an empty or null
                // id skips it.
                if (checkVipAndLogin(data) && !TextUtils.isEmpty(data.getId())) {
                    openUrlInBrowser(data.getId());
                }
                break;
            case recharge:
                if (checkVipAndLogin(data)) {
                    // The sub-kind comes from data.getType, compared with the enum's type values.
                    // The mobileCharge and oilCard values go to openRechargeH5 with the matching
                    // setting key, and the center value opens RechargeCenterActivity. Any other or
                    // null type does nothing. The id is passed along, but only the last branch of
                    // openRechargeH5 reads it.
                    if (TextUtils.equals(HomeSkipTypeEnum.mobileCharge.getTypeValue(), data.getType())) {
                        // This key must match the literal in openRechargeH5 exactly, trailing
                        // space included, or the request falls through to the branch that opens
                        // the id as an address.
                        openRechargeH5(data.getId(), "tel_recharge_setting ");
                    } else if (TextUtils.equals(HomeSkipTypeEnum.oilCard.getTypeValue(), data.getType())) {
                        openRechargeH5(data.getId(), "gas_recharge_setting");
                    } else if (TextUtils.equals(HomeSkipTypeEnum.center.getTypeValue(), data.getType())) {
                        RechargeCenterActivity.startAction(activity);
                    }
                }
                break;
            case rechargeCenter:
                if (checkVipAndLogin(data)) {
                    RechargeCenterActivity.startAction(activity);
                }
                break;
            case gasRecharge:
                if (checkVipAndLogin(data)) {
                    openRechargeH5(data.getId(), "gas_recharge_setting");
                }
                break;
            case electricRecharge:
                if (checkVipAndLogin(data)) {
                    // An empty key sends the request to the last branch of openRechargeH5, where
                    // the id itself is the page address.
                    openRechargeH5(data.getId(), "");
                }
                break;
            case gasTelOrder:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    RechargeRecordActivity.startAction(activity, Integer.parseInt(data.getId()));
                }
                break;
            case pintuanOrderDetail:
                if (checkVipAndLogin(data)) {
                    SpellGroupOrderListActivity.Companion.startAction(activity, 0);
                }
                break;
            case integralExchangeHome:
                if (checkVipAndLogin(data)) {
                    OrmosiaConversionAreaActivity.Companion.startAction(activity);
                }
                break;
            case orderDetail:
                if (checkVipAndLogin(data)) {
                    MyOrderActivity.startAction(activity, 0);
                }
                break;
            case myWallet:
                if (checkVipAndLogin(data)) {
                    MyWalletActivity.startAction(activity);
                }
                break;
            case inviteFriend:
                if (checkVipAndLogin(data)) {
                    InviteVipActivity.startAction(activity);
                }
                break;
            case userRights:
                if (checkVipAndLogin(data)) {
                    // The rights page opens only after a server round trip that fetches a login
                    // token.
                    openRightsH5(data);
                }
                break;
            case epidemic:
                if (checkVipAndLogin(data)) {
                    EpidemicAssistantActivity.startAction(activity);
                }
                break;
            case tuanOil:
                if (checkVipAndLogin(data)) {
                    String url = data.getId();
                    // The id is the page address and must contain "http" somewhere. The return
                    // ends skip just as break would, because nothing follows the switch.
                    if (url == null || !url.contains("http")) {
                        return;
                    }
                    TeamOilH5Activity.startAction(activity, url);
                }
                break;
            case vipEquity:
            case web:
                // vipEquity and web share one path: a non-empty id is opened as a web address in
                // NormalWebViewActivity.
                if (checkVipAndLogin(data)) {
                    if (!TextUtils.isEmpty(data.getId()))
                        NormalWebViewActivity.startAction(activity, data.getId());
                }
                break;
            case liveList:
                if (checkVipAndLogin(data)) {
                    LiveActivity.startAction(activity);
                }
                break;
            case live:
                if (checkVipAndLogin(data)) {
                    CreateLiveRoomActivity.startAction(activity);
                }
                break;
            case giftList:
                if (checkVipAndLogin(data)) {
                    // The id goes through as a string with no numeric check.
                    PackageListActivity.startAction(activity, data.getId());
                }
                break;
            case giftDetail:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        PackageGoodsDetailActivity.startAction(activity, Integer.parseInt(data.getId()));
                    }
                }
                break;
            case merchandiseCategory:
                if (checkVipAndLogin(data)) {
                    AllClassificationsActivity.startAction(activity);
                }
                break;
            case telRecharge:
                if (checkVipAndLogin(data)) {
                    openRechargeH5(data.getId(), "tel_recharge_setting ");
                }
                break;
            case groupCashBackRegionHome:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    LocalLifeGroupActivity.startAction(activity, Integer.parseInt(data.getId()));
                }
                break;
            case freeGroupHome:
                if (checkVipAndLogin(data)) {
                    XiDouAreaActivity.startAction(activity);
                }
                break;
            case localGoodsDetail:
                if (checkVipAndLogin(data)) {
                    UpdateLocalDetailsActivity.startAction(activity, data.getId());
                }
                break;
            case localGoodsAggregate:
                if (checkVipAndLogin(data)) {
                    AllLocalGoodsActivity.startAction(activity);
                }
                break;
            case bestGoodsAggregate:
                if (checkVipAndLogin(data)) {
                    LocalBestGoodsListActivity.startAction(activity);
                }
                break;
            // Same screen and id handling as groupCashBackRegionHome.
            case pintuanCashBackRegion:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    LocalLifeGroupActivity.startAction(activity, Integer.parseInt(data.getId()));
                }
                break;
            case dailySignUp:
                if (checkVipAndLogin(data)) {
                    // The page address is fixed, and the parameter's id is not read.
                    NormalWebViewActivity.startAction(activity, "https://h5.shop.example/#/signIn");
                }
                break;
            case videoRecommend:
                if (checkVipAndLogin(data)) {
                    DouGoodsRecommendListActivity.startAction(activity);
                }
                break;
            case skillGoods:
                if (checkVipAndLogin(data)) {
                    LimitBuyGoodsActivity.startAction(activity);
                }
                break;
            case home:
                if (checkVipAndLogin(data)) {
                    MainActivity.startAction(activity);
                }
                break;
            case jdHome:
                if (checkVipAndLogin(data)) {
                    // jdHome, taoBaoHome and pddHome share JingDongAllianceActivity, and
                    // jdAggregate, taoBaoAggregate and pddAggregate share JDAggregateListActivity.
                    // The enum's own type value, passed in, tells the screen which platform to
                    // show. The aggregate screens also get the id and name as strings.
                    JingDongAllianceActivity.startAction(activity, HomeSkipTypeEnum.jdHome.getTypeValue());
                }
                break;
            case jdAggregate:
                if (checkVipAndLogin(data)) {
                    JDAggregateListActivity.startAction(activity, data.getId(), HomeSkipTypeEnum.jdAggregate.getTypeValue(), data.getName());
                }
                break;
            case taoBaoHome:
                if (checkVipAndLogin(data)) {
                    JingDongAllianceActivity.startAction(activity, HomeSkipTypeEnum.taoBaoHome.getTypeValue());
                }
                break;
            case taoBaoAggregate:
                if (checkVipAndLogin(data)) {
                    JDAggregateListActivity.startAction(activity, data.getId(), HomeSkipTypeEnum.taoBaoAggregate.getTypeValue(), data.getName());
                }
                break;
            case tbGoodsDetails:
                if (checkVipAndLogin(data)) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        // This reuses the detail screen with the taoBaoHome type value as its
                        // platform marker; the id is passed as text, not parsed.
                        JDGoodsDetailsActivity.startAction(activity, data.getId(), HomeSkipTypeEnum.taoBaoHome.getTypeValue());
                    }
                }
                break;
            case pddHome:
                if (checkVipAndLogin(data)) {
                    JingDongAllianceActivity.startAction(activity, HomeSkipTypeEnum.pddHome.getTypeValue());
                }
                break;
            case pddAggregate:
                if (checkVipAndLogin(data)) {
                    JDAggregateListActivity.startAction(activity, data.getId(), HomeSkipTypeEnum.pddAggregate.getTypeValue(), data.getName());
                }
                break;
            case otherRecharge:
                if (checkVipAndLogin(data)) {
                    VideoRechargeActivity.startAction(activity, data.getId());
                }
                break;
            case rightsCategory:
                if (checkVipAndLogin(data)) {
                    // The id is passed as a string to the category screen with no check.
                    MainCategoryActivity.startAction(activity, data.getId());
                }
                break;
            case rightsOrder:
                if (checkVipAndLogin(data) && PriceUtil.isNumeric(data.getId())) {
                    // The order list takes the numeric id and the platform string from the
                    // parameter.
                    OtherOrderListActivity.startAction(activity, Integer.parseInt(data.getId()), data.getPlatform());
                }
                break;
            case travelService:
                if (checkVipAndLogin(data)) {
                    // The id is used as a path segment of the travel auth request, not as a
                    // number.
                    loadAirTicketAuthUrl(data.getId());
                }
                break;
            case otherMiniProgram:
                if (checkVipAndLogin(data)) {
                    // The helper is given only originalId and path from the parameter; the other
                    // fields are left unset.
                    ShareConfigBean shareConfigBean = new ShareConfigBean();
                    shareConfigBean.setOriginalId(data.getOriginalId());
                    shareConfigBean.setPath(data.getPath());
                    new WxShareHelper(activity, shareConfigBean).openMiniProgram();
                }
                break;
        }
    }

    /**
     * 使用浏览器打开
     */
    private void openUrlInBrowser(String url) {
        // An implicit VIEW intent with the address as data lets the system choose an app that
        // handles it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * 加载机票授权链接
     */
    private void loadAirTicketAuthUrl(String path) {
        // The request path is built from the id: for path "abc" it is
        // v1_1_4/air/ticket/abc/generateAuthUrl, sent with the token read from AppPrefs.
        RetrofitClient.getService(ApiType.API).getAirTicketAuthUrl(com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.getToken(activity), String.format("%s%s/generateAuthUrl", "v1_1_4/air/ticket/", path)).enqueue(new Callback<VipEquityBean>() {
            @Override
            public void onResponse(Call<VipEquityBean> call, Response<VipEquityBean> response) {
                // A missing body is dropped silently, so no toast appears in that case.
                if (response.body() == null) {
                    return;
                }
                // Code 200 with data opens the returned authUrl in NormalWebViewActivity, while
                // 200 without data does nothing. Any other code shows the server's message.
                if (response.body().getCode() == 200) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    NormalWebViewActivity.startAction(activity, response.body().getData().getAuthUrl());
                } else {
                    ToastUtil.show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<VipEquityBean> call, Throwable t) {
                // Retrofit calls this on a transport or conversion error, and the exception's
                // message is shown.
                ToastUtil.show(t.getMessage());
            }
        });
    }

    /**
     * 活动权益页
     */
    private void openRightsH5(SkipParamBean data) {
        // An empty id stops before any request, because the id is the page path or address.
        if (TextUtils.isEmpty(data.getId())) {
            return;
        }
        // The value stored under "token" is sent to getLoginToken. On code 200, the reply's data
        // is what gets appended as login_token.
        String refresh_token = SpUtils.getValue(activity, "token", "");
        RetrofitClient.getService(ApiType.API).getLoginToken(refresh_token).enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    String url = data.getId();
                    if (!url.contains("http")) {
                        url = RIGHTS_H5_BASE + data.getId();
                    }
                    // The token is appended only when the final address is https on the same host
                    // as RIGHTS_H5_BASE; other addresses open without it. An existing query joins
                    // with &, so ".../vip?a=1" becomes ".../vip?a=1&login_token=T". Without a
                    // query, the token starts with ?.
                    if (isRightsH5Url(url)) {
                        if (url.contains("?")) {
                            url = String.format("%s%s%s", url, "&login_token=", response.body().getData());
                        } else {
                            url = String.format("%s%s%s", url, "?login_token=", response.body().getData());
                        }
                    }
                    RightsH5Activity.startAction(activity, "权益", url);
                } else {
                    ToastUtil.show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
    }

    private boolean isRightsH5Url(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // Scheme and host compare case-insensitively. An address with no host, such as a bare
        // path, returns false, and so does one with the http scheme.
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
                && host.equalsIgnoreCase(Uri.parse(RIGHTS_H5_BASE).getHost());
    }

    /**
     * 检查是否登录检查是否开通会员
     *
     * @param data 跳转参数
     */
    private boolean checkVipAndLogin(SkipParamBean data) {
        // Returns true when the jump may go on; false means a login or membership screen was
        // started instead. A null parameter passes, though skip never passes null.
        if (data == null) {
            return true;
        }
        // With needVip and needLogin set, a logged-in member passes, a logged-out user goes to
        // login and a logged-in non-member goes to OpenVipActivity. With needVip set but not
        // needLogin, OpenVipActivity opens and false is returned whatever the membership.
        if (data.isNeedVip()) {
            if (data.isNeedLogin()) {
                if (UserManager.getInstance().isLogin(activity)) {
                    // Membership counts when the stored vip_level is above 0 or popularizeVip is
                    // set. vip_level 0 with popularizeVip true passes, and vip_level 2 passes on
                    // its own.
                    int vipLevel = (int) SpUtils.getValue(activity, "vip_level", 0);
                    boolean popularizeVip = (boolean) SpUtils.getValue(activity, "popularizeVip", false);
                    if ((vipLevel > 0 || popularizeVip)) {
                        return true;
                    }
                    OpenVipActivity.startAction(activity, false);
                } else {
                    LoginActivity.startAction(activity);
                }
            } else {
                OpenVipActivity.startAction(activity, false);
            }
        } else {
            // Without needVip, only needLogin matters: logged-in users pass and others are sent to
            // login. With neither flag set, the jump always goes on.
            if (data.isNeedLogin()) {
                if (UserManager.getInstance().isLogin(activity)) {
                    return true;
                }
                LoginActivity.startAction(activity);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 未开通会员提示
     */
    private void showVipDialog() {
        // A one-button dialog whose confirm button checks login when tapped, not when built. A
        // logged-in user goes to the membership page, anyone else to login.
        new DialogBuilder(activity).buildOneButtonDialog().setTitle("温馨提示").setContent("开通优选会员即可享受超低权益").setConfirmButtonStyled("立即开通",
                0,
                "", "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin(activity)) {
                            OpenVipActivity.startAction(activity, false);
                        } else {
                            LoginActivity.startAction(activity);
                        }
                    }
                }).showOnly();
    }

    //加载聚合页跳转
    private void loadMerchandiseAggregate(int id) {
        // Fetches the aggregate page config for the id with the stored token, and the reply
        // decides which screen opens. For id 7 the path is v1_1_4/merchandiseAggregate/7.
        RetrofitClient.getService(ApiType.API).getMerchandiseAggregate(SpUtils.getValue(activity, "token", ""), "v1_1_4/merchandiseAggregate/"
                + id)
                .enqueue(new Callback<NewPeopleBean>() {
                    @Override
                    public void onResponse(Call<NewPeopleBean> call, Response<NewPeopleBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                NewPeopleBean items = response.body().getData();
                                // This tests the id inside the reply, not the requested id. A
                                // reply id of 2 opens EveryDayNewActivity with only the banner and
                                // flag false. Any other id hands the whole data, serialised back
                                // to JSON, to AggregationGoodsActivity.
                                if (items.getId() == 2) {
                                    EveryDayNewActivity.startAction(activity, id, items.getBanner(), false);
                                } else {
                                    AggregationGoodsActivity.startAction(activity, JsonUtils.toJson(response.body().getData()), id);
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().handleTokenExpired(activity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NewPeopleBean> call, Throwable t) {
                    }
                });
    }

    //加载活动
    private void loadActivityDetail(int id) {
        // Same token and path pattern as the aggregate request: id 7 gives
        // v1_1_4/activity/detail/7.
        RetrofitClient.getService(ApiType.API).getActivityDetail(SpUtils.getValue(activity, "token", ""), "v1_1_4/activity/detail/" + id)
                .enqueue(new Callback<IndicatiorBean>() {
                    @Override
                    public void onResponse(Call<IndicatiorBean> call, Response<IndicatiorBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                IndicatiorBean.DataBean items = response.body().getData();
                                // The uiTemplate picks the screen. Empty or null opens
                                // NormalActivityJuHeYeActivity, "99_region" opens
                                // BestChoiceActivity, and "everyday_update" opens
                                // EveryDayNewActivity with the SKU banner JSON and flag true. Any
                                // other value opens nothing. The isEmpty test also keeps a null
                                // template out of the switch, where it would throw.
                                String template = items.getUiTemplate();
                                if (TextUtils.isEmpty(template)) {
                                    NormalActivityJuHeYeActivity.startAction(activity, id, items.getTitle(), template);
                                } else {
                                    switch (template) {
                                        case "99_region":
                                            BestChoiceActivity.startAction(activity, id);
                                            break;
                                        case "everyday_update":
                                            EveryDayNewActivity.startAction(activity, id, items.getSkuBannerJson(), true);
                                            break;
                                        default:

                                    }
                                }
                            } else {
                                // Unlike the aggregate request, codes other than 200 and 403 show
                                // the server's message here.
                                if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().handleTokenExpired(activity);
                                } else {
                                    ToastUtil.show(response.body().getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IndicatiorBean> call, Throwable t) {
                        ToastUtil.show(t.getMessage());
                    }
                });
    }

    //跳转充值h5
    private void openRechargeH5(String url, String typeStr) {
        // typeStr picks the page. The phone key, trailing space included, and the gas key open
        // fixed routes on RechargeOilPhoneH5Activity. Anything else, including the empty string,
        // opens url as given. When logged out, the login screen starts with 1, 0 or -1, and that
        // value is stored in pendingRechargeType.
        if (typeStr.equals("tel_recharge_setting ")) {
            //手机充值h5
            if (UserManager.getInstance().isLogin(activity)) {
                RechargeOilPhoneH5Activity.startAction(activity, "#/ttz?type=tel");
            } else {
                pendingRechargeType = 1;
                LoginActivity.startAction(activity, 1);
            }
        } else if (typeStr.equals("gas_recharge_setting")) {
            //加油充值h5
            if (UserManager.getInstance().isLogin(activity)) {
                RechargeOilPhoneH5Activity.startAction(activity, "#/ttz?type=gas");
            } else {
                pendingRechargeType = 0;
                LoginActivity.startAction(activity, 0);
            }
        } else {
            if (UserManager.getInstance().isLogin(activity)) {
                RechargeOilPhoneH5Activity.startAction(activity, url);
            } else {
                // The electric recharge login clears any recorded type and passes -1.
                pendingRechargeType = -1;
                LoginActivity.startAction(activity, pendingRechargeType);
            }
        }
    }
}
