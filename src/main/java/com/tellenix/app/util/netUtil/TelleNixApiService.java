/*
 * Declares the Retrofit contract the app uses to reach its backend: each method maps one HTTP
 * request (GET, POST, PUT, PATCH, DELETE, or DELETE with a body through @HTTP) to a Call whose
 * response is converted into a bean. Nothing is sent until a caller executes or enqueues the
 * returned Call, and each Call instance can run only once. Most methods send the login token as a
 * "token" header. Fixed paths resolve against the Retrofit base URL, except the two beginning with
 * "/", which keep only its host. @Url methods take a full or relative address built by the caller.
 * Many endpoints are declared under several names that share one literal path or an ApiPaths
 * constant, so changing a server path means checking every alias of it.
 */
package com.tellenix.app.util.netUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.tellenix.app.bean.AMapSearchResultBean;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.AddrListBean;
import com.tellenix.app.bean.AllClassificationsBean;
import com.tellenix.app.bean.AreaBean;
import com.tellenix.app.bean.AreaCodeBean;
import com.tellenix.app.bean.BankListBean;
import com.tellenix.app.bean.BankNameBean;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.BusinessCollegeHomeBean;
import com.tellenix.app.bean.BusinessSchoolBean;
import com.tellenix.app.bean.BusinessShoolDetailBean;
import com.tellenix.app.bean.BuyGoodsBean;
import com.tellenix.app.bean.CanWithDrawBean;
import com.tellenix.app.bean.ChildClassBean;
import com.tellenix.app.bean.ClassiFicationsListBean;
import com.tellenix.app.bean.ColorBean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.ConversionCodeBean;
import com.tellenix.app.bean.CouponReceiveBean;
import com.tellenix.app.bean.CouponWalletBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.DaoDeLocationInfoBean;
import com.tellenix.app.bean.DistrictListBean;
import com.tellenix.app.bean.DvyFeeBean;
import com.tellenix.app.bean.ExpressDetailBean;
import com.tellenix.app.bean.FenHongDetailBean;
import com.tellenix.app.bean.GiftPackageDetailBean;
import com.tellenix.app.bean.Go2PayDetailBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.HomeDataBean;
import com.tellenix.app.bean.IndicatiorBean;
import com.tellenix.app.bean.InviteCountBean;
import com.tellenix.app.bean.InviteListVipBean;
import com.tellenix.app.bean.JingDong.CPSOrderListBean;
import com.tellenix.app.bean.JingDong.CPSOrderStatisticsBean;
import com.tellenix.app.bean.JingDong.CPSOrderStatusListBean;
import com.tellenix.app.bean.JingDong.JDGoodsDetailsBean;
import com.tellenix.app.bean.JingDong.JingDongHomeBean;
import com.tellenix.app.bean.JingDong.PromotionLinkBean;
import com.tellenix.app.bean.JingDong.RecommendGoodsListBean;
import com.tellenix.app.bean.LiveListBean;
import com.tellenix.app.bean.LiveRoomBean;
import com.tellenix.app.bean.LiveRoomDetailBean;
import com.tellenix.app.bean.LotteryActivityInfoBean;
import com.tellenix.app.bean.MaterialListBean;
import com.tellenix.app.bean.MyBanksBean;
import com.tellenix.app.bean.MyTeamBean;
import com.tellenix.app.bean.MyTeamTypeBean;
import com.tellenix.app.bean.MyTkBean;
import com.tellenix.app.bean.NewestExpressInfoBean;
import com.tellenix.app.bean.NineShareBean;
import com.tellenix.app.bean.OnLinePeopleBean;
import com.tellenix.app.bean.OneCityDistrictBean;
import com.tellenix.app.bean.OrderCountBean;
import com.tellenix.app.bean.OrderRecordBean;
import com.tellenix.app.bean.PayResultBean;
import com.tellenix.app.bean.PopularizeInfoBean;
import com.tellenix.app.bean.PosterListBean;
import com.tellenix.app.bean.QueryOrderBean;
import com.tellenix.app.bean.ReasonBean;
import com.tellenix.app.bean.RechargeInfoBean;
import com.tellenix.app.bean.RechargeListBean;
import com.tellenix.app.bean.RewardDetailBean;
import com.tellenix.app.bean.SettlementBean;
import com.tellenix.app.bean.SignInBean;
import com.tellenix.app.bean.SignInInfoBean;
import com.tellenix.app.bean.SmsBean;
import com.tellenix.app.bean.SpendAndSaveMoneyBean;
import com.tellenix.app.bean.StatusBean;
import com.tellenix.app.bean.TkDetailBean;
import com.tellenix.app.bean.UpLoadPicBean;
import com.tellenix.app.bean.UpdateAppBean;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.bean.VipCenterInfoBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.WalletBean;
import com.tellenix.app.bean.WalletDetailBean;
import com.tellenix.app.bean.WalletWeekBean;
import com.tellenix.app.bean.WeChatLoginBean;
import com.tellenix.app.bean.WithDrawMsgBean;
import com.tellenix.app.bean.WithDrawRecordBean;
import com.tellenix.app.bean.YesterdayNewUserBean;
import com.tellenix.app.bean.helpActivity.ActivityBoostInfoBean;
import com.tellenix.app.bean.helpActivity.ActivityBoostListBean;
import com.tellenix.app.bean.helpActivity.ActivityBoostingInfoBean;
import com.tellenix.app.bean.helpActivity.ActivityBootShareInfoBean;
import com.tellenix.app.bean.helpActivity.BootOrderDetailsBean;
import com.tellenix.app.bean.home.ActivityCommonBean;
import com.tellenix.app.bean.home.DouGoodsRecommendListBean;
import com.tellenix.app.bean.home.EpidemicLocationBean;
import com.tellenix.app.bean.home.EpidemicMerchandiseBean;
import com.tellenix.app.bean.home.EpidemicTabsBean;
import com.tellenix.app.bean.home.EpidemicTotalDataBean;
import com.tellenix.app.bean.home.GiveOrdinaryVipBean;
import com.tellenix.app.bean.home.HomeResourceBean;
import com.tellenix.app.bean.home.HomeRushBean;
import com.tellenix.app.bean.home.HomeTopTabsBean;
import com.tellenix.app.bean.home.HotCityBean;
import com.tellenix.app.bean.home.MarketingCategoryListBean;
import com.tellenix.app.bean.home.NewPeopleBean;
import com.tellenix.app.bean.home.RecommendCategoryListBean;
import com.tellenix.app.bean.home.ReductionActivityTopBean;
import com.tellenix.app.bean.home.SearchFindListBean;
import com.tellenix.app.bean.home.SearchTabsBean;
import com.tellenix.app.bean.home.SecondKillGoodsBean;
import com.tellenix.app.bean.home.SecondKillTimeBean;
import com.tellenix.app.bean.home.SonCategoryListBean;
import com.tellenix.app.bean.home.TeamOilBean;
import com.tellenix.app.bean.home.TimeGrantCouponBean;
import com.tellenix.app.bean.local.LocalSpellGoodsDouListBean;
import com.tellenix.app.bean.local.LocalSpellRecordListBean;
import com.tellenix.app.bean.material.ImageInfoBean;
import com.tellenix.app.bean.material.MaterialCategoryListBean;
import com.tellenix.app.bean.mine.AreaGetMoreBean;
import com.tellenix.app.bean.mine.BankInfoListBean;
import com.tellenix.app.bean.mine.CommissionDetailsListBean;
import com.tellenix.app.bean.mine.CommissionTypeListBean;
import com.tellenix.app.bean.mine.ConversionGoodsLIstBean;
import com.tellenix.app.bean.mine.GameListBean;
import com.tellenix.app.bean.mine.IntegralCouponBean;
import com.tellenix.app.bean.mine.KnowSanXCategoryBean;
import com.tellenix.app.bean.mine.KnowSanXiBean;
import com.tellenix.app.bean.mine.MineUserRecommendBean;
import com.tellenix.app.bean.mine.QuestionDetailsBean;
import com.tellenix.app.bean.mine.RightCouponBean;
import com.tellenix.app.bean.mine.WalletInfoListBean;
import com.tellenix.app.bean.order.AvailableStoreBean;
import com.tellenix.app.bean.order.ConfirmGoodsOrderBean;
import com.tellenix.app.bean.order.GoodsCategoryRootBean;
import com.tellenix.app.bean.order.GoodsDetailsBean;
import com.tellenix.app.bean.order.LocalAvailableOrderListBean;
import com.tellenix.app.bean.order.LocalGoodsCategoryBean;
import com.tellenix.app.bean.order.LocalGoodsListBean;
import com.tellenix.app.bean.order.LocalGoodsRecommendListBean;
import com.tellenix.app.bean.order.LocalOrderDetailsBean;
import com.tellenix.app.bean.order.LocalOrderListBean;
import com.tellenix.app.bean.order.RefuseReasonListBean;
import com.tellenix.app.bean.order.SearchLocalGoodsListBean;
import com.tellenix.app.bean.red.GetRedCodeBean;
import com.tellenix.app.bean.red.RedBalanceBean;
import com.tellenix.app.bean.red.RedGoodsDetailsBean;
import com.tellenix.app.bean.red.RedIncomeBean;
import com.tellenix.app.bean.red.RedOrderBean;
import com.tellenix.app.bean.red.RedOrderDetailsBean;
import com.tellenix.app.bean.red.RedPackageBean;
import com.tellenix.app.bean.rights.EquityCategoryListBean;
import com.tellenix.app.bean.rights.EquityListBean;
import com.tellenix.app.bean.rights.EquityRechargeRecordListBean;
import com.tellenix.app.bean.rights.UserVipCenterBean;
import com.tellenix.app.bean.rights.VipVoucherListBean;
import com.tellenix.app.bean.shopCar.CarListBean;
import com.tellenix.app.bean.spellGroup.SpellCategoryBean;
import com.tellenix.app.bean.spellGroup.SpellGoodsRecommendBean;
import com.tellenix.app.bean.spellGroup.SpellGroupGoodsListBean;
import com.tellenix.app.bean.spellGroup.SpellGroupMerchandiseBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareInfoBean;
import com.tellenix.app.bean.spellGroup.SpellGroupTeamInfoBean;
import com.tellenix.app.bean.spellGroup.SpellUseGetBeanBean;
import com.tellenix.app.bean.spellGroup.TodaySpellMustBuyBean;
import com.tellenix.app.bean.spellGroup.XiDouAreaListBean;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TelleNixApiService extends ApiService {
    // 获取最新物流信息
    @GET("v1_1_4/user/order/delivery/latest")
    Call<NewestExpressInfoBean> getLatestDeliveryInfo(@Header("token") String token);

    // 获取提现历史记录
    @POST("v1_1_4/cash/withdraw/history")
    Call<WithDrawRecordBean> getWithDrawRecordList(@Header("token") String token, @Body JSONObject body);

    // 根据URL获取签到信息
    @GET
    Call<SignInBean> getSignInResult(@Header("token") String token, @Url String url);

    // 获取消费与省钱数据
    @GET("v1_1_4/user/expenseAmount")
    Call<SpendAndSaveMoneyBean> getSpendSummary(@Header("token") String token);

    // 发布营销素材
    @POST("v1_1_4/markting/material")
    Call<BaseBean> publishMaterial(@Header("token") String token, @Body JSONObject body);

    // 根据URL获取签到详细信息
    @GET
    Call<SignInInfoBean> getSignInInfo(@Header("token") String token, @Url String url);

    // 获取代理收入
    @GET("v1_1_4/user/agent/income")
    Call<SpendAndSaveMoneyBean> getAgentIncome(@Header("token") String token);

    // 提交热门分享
    @POST("v1_1_4/markting/hotShare")
    Call<BaseBean> publishHotShare(@Header("token") String token, @Body JSONObject body);

    // 根据URL删除资源
    @DELETE
    Call<BaseBean> delete(@Header("token") String token, @Url String url);

    /**
     * Same shape as delete and deleteHotShare: a bodyless DELETE whose target is the whole URL
     * passed in. Nothing in the method ties it to a particular path, so the caller's URL alone
     * selects the resource. An absolute address replaces the base URL entirely.
     */
    @DELETE
    Call<BaseBean> deleteRedOrder(@Header("token") String token, @Url String url);

    // 获取我的推广佣金信息
    @GET("v1_1_4/wallet/myTk")
    Call<MyTkBean> getTkInfo(@Header("token") String token);

    // 更新用户密码
    @PUT("v1_1_4/user/psw")
    Call<SmsBean> updatePassword(@Header("token") String token, @Body JSONObject body);

    // 根据URL删除资源
    @DELETE
    Call<BaseBean> deleteHotShare(@Header("token") String token, @Url String url);

    // 获取支持的银行列表
    @GET("v1_1_4/dict/support/banks")
    Call<BankListBean> getSupportedBanks(@Header("token") String token);

    // 更新用户信息
    @POST("v1_1_4/user/updateUserInfo")
    Call<BaseBean> updateUserInfo(@Header("token") String token, @Body JSONObject body);

    // 获取反馈图形验证码
    @GET("v1_1_4/markting/feedback/getCaptcha")
    Call<ResponseBody> getFeedbackCaptcha(@Header("token") String token, @Query("random") String random);

    // 获取我的银行卡信息
    @GET("v1_1_4/cash/banks")
    Call<MyBanksBean> getMyBanks(@Header("token") String token);

    // 提交反馈信息
    @POST("v1_1_4/markting/feedback")
    Call<BaseBean> submitFeedback(@Header("token") String token, @Body JSONObject body);

    // 获取充值图形验证码
    @GET("v1_1_4/recharge/getCaptcha")
    Call<ResponseBody> getRechargeCaptcha(@Header("token") String token, @Query("random") String random);

    // 请求提现验证码
    @POST("v1_1_4/cash/withdraw/code")
    Call<WithDrawMsgBean> getWithdrawMsg(@Header("token") String token);

    // 视频权益下单
    @POST("v1_1_4/equity/video")
    Call<CreateSysOrderBean> createRechargeOrder(@Header("token") String token, @Body JSONObject body);

    // 获取充值列表 - 根据URL
    @GET
    Call<RechargeListBean> getVideoRechargeList(@Header("token") String token, @Url String url);

    // 签到
    @POST("v1_1_4/signIn")
    Call<SignInBean> signIn(@Header("token") String token);

    // 创建直播间
    @POST("v1_1_4/qi/niu/live/room/add")
    Call<LiveRoomBean> createLiveRoom(@Header("token") String token, @Body JSONObject body);

    // 获取会员权益 - 根据URL
    @GET
    Call<VipEquityBean> getAirTicketAuthUrl(@Header("token") String token, @Url String url);

    // 获取商学院详情
    @GET
    Call<BusinessShoolDetailBean> getCourseDetail(@Url String url);

    // 保存待开播直播间
    @POST("v1_1_4/qi/niu/live/save/waitingStart/room")
    Call<BaseBean> createLiveNotice(@Header("token") String token, @Body JSONObject body);

    // 获取疫情专区商品
    @GET
    Call<EpidemicMerchandiseBean> getEpidemicMerchandiseList(@Header("token") String token, @Url String url);

    // 查询素材发布权限
    @GET("v1_1_4/markting/material/permission")
    Call<BaseBean2> getMaterialPermission(@Header("token") String token);

    // 校验充值手机号
    @POST("v1_1_4/recharge/tel/verify")
    Call<BaseBean2> verifyRechargeTel(@Header("token") String token, @Body JSONObject body);

    // 领取优惠券 - 根据URL
    @GET
    Call<CouponReceiveBean> couponList(@Header("token") String token, @Url String url);

    @GET
    Call<CouponReceiveBean> getCouponList(@Header("token") String token, @Url String url);

    /**
     * Like the two methods before it, the passed URL is the only thing that sets this request
     * apart. A value without a leading slash is resolved against the base URL. A value starting
     * with "/" keeps only the base host and drops the base path.
     */
    @GET
    Call<CouponReceiveBean> getGoodsCouponList(@Header("token") String token, @Url String url);

    /**
     * The fourth declaration with this exact signature and return type. Only the Java name
     * differs, so all four produce the same HTTP behaviour and the same CouponReceiveBean parsing
     * for a given URL.
     */
    @GET
    Call<CouponReceiveBean> getLocalGoodsCouponList(@Header("token") String token, @Url String url);

    // 获取颜色配置
    @GET
    Call<ColorBean> getColorByUrl(@Url String url);

    // 红包商品下单
    @POST("v1_1_4/redPacket/order/")
    Call<BaseBean> createRedOrder(@Header("token") String token, @Body JSONObject body);

    // 根据URL提交请求
    @POST
    Call<BaseDataBean> closeEquityOrder(@Header("token") String token, @Url String url);

    /**
     * Overloads the PATCH cancelOrder that takes a JSONObject body. Java picks between them by the
     * type of the second argument: a String sends this bodyless POST to that URL, and a JSONObject
     * sends the PATCH. A bare null as the second argument matches both overloads and does not
     * compile.
     */
    @POST
    Call<BaseDataBean> cancelOrder(@Header("token") String token, @Url String url);

    // 获取修改密码验证码
    @POST("v1_1_4/user/psw/code")
    Call<SmsBean> getPasswordCode(@Header("token") String token);

    // 积分兑换商品
    @POST("v1_1_4/integral/exchange/goods")
    Call<BaseBean> createGoodsOrder(@Header("token") String token, @Body JSONObject body);

    // 获取疫情地区统计
    @GET("v1_1_4/epidemic/statistics/location")
    Call<EpidemicLocationBean> getLocationData(@Header("token") String token, @Query("areaCode") String areaCode);

    // 根据层级获取地区信息
    @GET("v1_1_4/area/children")
    Call<AreaBean> getAreaChildren(@Query("node") String node);

    /**
     * Takes its path from ApiPaths.AREA_CHILDREN instead of a literal. Annotation arguments must
     * be compile-time constants, so that field has to stay a constant String. No token header is
     * sent. If node is null, Retrofit leaves the node query parameter out.
     */
    @GET(ApiPaths.AREA_CHILDREN)
    Call<AreaBean> getAreaList(@Query("node") String node);

    /**
     * Same signature as getAreaList and getAreaChildren. Retrofit percent-encodes the node value
     * before appending it, so a value containing a space or "&" arrives as one parameter instead
     * of splitting the query string.
     */
    @GET(ApiPaths.AREA_CHILDREN)
    Call<AreaBean> getAreas(@Query("node") String node);

    // 充值中心开通会员
    @POST("v1_1_4/popularize/recharge/openVip")
    Call<CreateSysOrderBean> createVipOrder(@Header("token") String token, @Body JSONObject body);

    // 根据URL提交请求
    @POST
    Call<BaseBean> addViewingCount(@Header("token") String token, @Url String url);

    // 获取可提现信息
    @GET("v1_1_4/cash/canWithdraw")
    Call<CanWithDrawBean> canWithdraw(@Header("token") String token);

    // 创建云南游订单
    @POST("v1_1_4/yunnanyou/create/order")
    Call<CreateSysOrderBean> createYunNanYouOrder(@Header("token") String token, @Body JSONObject body);

    // 获取在线人数
    @GET
    Call<OnLinePeopleBean> getOnlinePeople(@Header("token") String token, @Url String url);

    // 获取用户中心资源化权益
    @GET("v1_1_4/user/center/resource")
    Call<GameListBean> getUserCenterResource(@Header("token") String token);

    // 创建云南游 suixinzhu 订单
    @POST("v1_1_4/yunnanyou/suixinzhu/create/order")
    Call<CreateSysOrderBean> createSxzOrder(@Header("token") String token, @Body JSONObject body);

    // 根据URL发起PUT请求
    @PUT
    Call<BaseBean> receiveRedOrder(@Header("token") String token, @Url String url);

    @PUT
    Call<BaseBean> receiveRedPacketOrder(@Header("token") String token, @Url String url);

    // 获取疫情总数据
    @GET("v1_1_4/epidemic/statistics/total")
    Call<EpidemicTotalDataBean> getTotalData(@Header("token") String token);

    // 推广充值下单
    @POST("v1_1_4/popularize/recharge")
    Call<CreateSysOrderBean> createOilPhoneRechargeOrder(@Header("token") String token, @Body JSONObject body);

    // 获取红包订单详情
    @GET
    Call<RedOrderDetailsBean> getRedOrderDetail(@Header("token") String token, @Url String url);

    // 获取疫情专区标签
    @GET("v1_1_4/epidemic/tab")
    Call<EpidemicTabsBean> getTabs(@Header("token") String token);

    // 推广充值首单
    @POST("v1_1_4/popularize/recharge/firstOrder")
    Call<CreateSysOrderBean> createFirstOilPhoneRechargeOrder(@Header("token") String token, @Body JSONObject body);

    // 根据URL删除资源
    @DELETE
    Call<BaseBean> deleteMaterial(@Header("token") String token, @Url String url);

    // 获取红包用户余额
    @GET("v1_1_4/red/packet/user/balance")
    Call<RedBalanceBean> getRedBalance(@Header("token") String token);

    /**
     * Path comes from the constant ApiPaths.RED_PACKET_USER_BALANCE, while getRedBalance has the
     * same signature with its own literal. Retrofit omits a header whose value is null, so a null
     * token produces a request with no token header rather than a client-side error.
     */
    @GET(ApiPaths.RED_PACKET_USER_BALANCE)
    Call<RedBalanceBean> getRedPacketBalance(@Header("token") String token);

    // 发起兑换优惠券
    @POST("v1_1_4/integral/exchange/coupon")
    Call<CreateSysOrderBean> exchangeIntegralCoupon(@Header("token") String token, @Body JSONObject body);

    // 获取红包商品详情
    @GET
    Call<RedGoodsDetailsBean> getRedGoodsDetail(@Header("token") String token, @Url String url);

    // 获取VIP券
    @GET("v1_1_4/user/vip/voucherList")
    Call<VipVoucherListBean> getVipVoucherList(@Header("token") String token);

    // 同城订单延时支付
    @POST("v1_1_4/local/order/delayed/pay")
    Call<PayResultBean> postLocalDelayedPay(@Header("token") String token, @Body JSONObject body);

    // 获取上级地区
    @GET("v1_1_4/area/up")
    Call<AreaGetMoreBean> getAreaUp(@Header("token") String token, @Query("code") String code);

    // 判断是否登录过权益页面
    @GET("v1_1_4/equity/get/login")
    Call<BaseDataBean> getLoginToken(@Header("token") String token);

    /**
     * Uses ApiPaths.EQUITY_GET_LOGIN; getLoginToken has the same signature with a literal path.
     * The reply is read as BaseDataBean. A non-2xx status does not throw: the Response reports
     * isSuccessful() as false and body() as null.
     */
    @GET(ApiPaths.EQUITY_GET_LOGIN)
    Call<BaseDataBean> getRightsToken(@Header("token") String token);

    // 根据银行名称查询银行信息
    @GET("v1_1_4/bank")
    Call<BankInfoListBean> getBankInfoList(@Header("token") String token, @Query("bankName") String bankName);

    // 获取超级VIP券
    @GET("v1_1_4/user/svip/voucherList")
    Call<VipVoucherListBean> getSuperVipVoucherList(@Header("token") String token);

    // 获取喜团列表
    @GET("v1_1_4/activity/xituan/list")
    Call<SpellUseGetBeanBean> getSpellUseGetBeanList(@Header("token") String token, @Query("rewardType") String rewardType);

    // 红包订单缺货提醒
    @POST("v1_1_4/redPacket/order/lackingRemind")
    Call<GetRedCodeBean> getRedCode(@Header("token") String token);

    // 根据URL提交请求
    @POST
    Call<BaseBean> postBaseUrl(@Header("token") String token, @Url String url);

    // 获取推广充值分享信息
    @GET("v1_1_4/popularize/recharge/share")
    Call<NineShareBean> getRechargeShareInfo(@Header("token") String token);

    // 获取京东商品详情
    @GET
    Call<JDGoodsDetailsBean> getGoodsDetails(@Header("token") String token, @Url String url);

    // 获取etb分享信息
    @GET("v1_1_4/popularize/recharge/etbShare")
    Call<NineShareBean> getEtbShare(@Header("token") String token);

    // 获取CPS订单状态
    @GET
    Call<CPSOrderStatusListBean> getCpsOrderStatusList(@Header("token") String token, @Url String url);

    // 获取推广分享信息
    @GET("v1_1_4/popularize/share")
    Call<NineShareBean> getShareInfo(@Header("token") String token);

    // 获取CPS订单统计
    @GET
    Call<CPSOrderStatisticsBean> getCpsOrderStatistics(@Header("token") String token, @Url String url);

    // 获取图形验证码
    @GET("v1_1_4/common/captcha")
    Call<ResponseBody> getCaptchaByPhone(@Query("phone") String phone);

    // 根据URL提交请求
    @POST
    Call<BaseDataBean> receiveCoupon(@Header("token") String token, @Url String url);

    @POST
    Call<BaseDataBean> requestByUrl(@Header("token") String token, @Url String url);

    // 获取首页资源化权益
    @GET("v1_1_4/index/resource")
    Call<HomeResourceBean> getHomeResource();

    // 获取营销素材列表
    @GET("v1_1_4/markting/material/list")
    Call<MaterialListBean> getMaterialList(
            @Query("categoryId") int categoryId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Path comes from ApiPaths.MARKETING_MATERIAL_LIST, and no token is sent. Query parameters
     * follow declaration order: categoryId 3, pageNum 1, pageSize 20 gives
     * ?categoryId=3&pageNum=1&pageSize=20.
     */
    @GET(ApiPaths.MARKETING_MATERIAL_LIST)
    Call<MaterialListBean> getHotMaterialList(
            @Query("categoryId") int categoryId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Same signature as getMaterialList and getHotMaterialList. The three parameters are
     * primitives, so every call sends all of them, including a categoryId of 0; none can be left
     * out the way a null boxed value would be.
     */
    @GET(ApiPaths.MARKETING_MATERIAL_LIST)
    Call<MaterialListBean> getSourceMaterials(
            @Query("categoryId") int categoryId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取直播间列表
    @GET("v1_1_4/qi/niu/live/broadcast/room/list")
    Call<LiveListBean> getLiveList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("userId") Integer userId);

    // 获取权益列表
    @GET("v1_1_4/equity/list")
    Call<EquityListBean> getEquityList(
            @Query("categoryId") int categoryId,
            @Query("queryOrder") boolean queryOrder,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 微信 - 登录或注册
    @POST("v1_1_4/oauth2/app/wx")
    Call<WeChatLoginBean> loginByCode(@Body JSONObject body);

    // 发送验证码
    @POST("v1_1_4/login/sendSmsCode")
    Call<BaseBean> sendCode(@Body JsonObject body);

    // 获取用户状态
    @GET("v1_1_4/user/status")
    Call<StatusBean> getUserStatus(@Header("token") String token);

    /**
     * Uses ApiPaths.USER_STATUS and sends the same token-only GET as getUserStatus, parsed into
     * StatusBean. A 401 or 500 reply still completes the Call normally, with body() null and the
     * server's message left in errorBody().
     */
    @GET(ApiPaths.USER_STATUS)
    Call<StatusBean> checkLogin(@Header("token") String token);

    /**
     * Another alias of the USER_STATUS request. A returned Call runs once. To check the status
     * again, call this method for a new Call, or clone() the old one; re-executing the same
     * instance throws IllegalStateException.
     */
    @GET(ApiPaths.USER_STATUS)
    Call<StatusBean> getAccountStatus(@Header("token") String token);

    /**
     * Alias of the same status request. execute() blocks the calling thread until a response or an
     * IOException arrives. enqueue() returns at once and reports the result through a Callback.
     */
    @GET(ApiPaths.USER_STATUS)
    Call<StatusBean> getStatus(@Header("token") String token);

    /**
     * The fifth name for this request, alongside getUserStatus, checkLogin, getAccountStatus and
     * getStatus. Four of them read the path from ApiPaths.USER_STATUS; getUserStatus carries its
     * own literal, so a path change has to touch both places.
     */
    @GET(ApiPaths.USER_STATUS)
    Call<StatusBean> getLoginStatus(@Header("token") String token);

    // 获取拼团记录列表
    @GET("v1_1_4/activity/pintuan/record/list")
    Call<LocalSpellRecordListBean> getLocalSpellRecordList(
            @Header("token") String token,
            @Query("lat") double lat,
            @Query("lon") double lon);

    // 获取本地商品列表
    @GET("v1_1_4/local/goods/list")
    Call<LocalGoodsListBean> getLocalGoodsList(
            @Header("token") String token,
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Query("cityCode") String cityCode,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("sortType") String sortType,
            @Query("categoryId") Integer categoryId);

    /**
     * Path from ApiPaths.LOCAL_GOODS_LIST, with the same parameters as getLocalGoodsList. The
     * String and Integer values are dropped when null. With lat 30.5, lon 114.3, pageNum 1,
     * pageSize 10 and the rest null, the query is lat=30.5&lon=114.3&pageNum=1&pageSize=10.
     */
    @GET(ApiPaths.LOCAL_GOODS_LIST)
    Call<LocalGoodsListBean> fetchLocalGoodsList(
            @Header("token") String token,
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Query("cityCode") String cityCode,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("sortType") String sortType,
            @Query("categoryId") Integer categoryId);

    // 获取积分分组分类
    @GET("v1_1_4/integral/group/list")
    Call<RecommendCategoryListBean> getIntegralGroupList(
            @Header("token") String token,
            @Query("type") int type);

    // 获取秒杀配置的商品列表
    @GET
    Call<SecondKillGoodsBean> getSecondKillGoods(
            @Url String url,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取积分商品列表
    @GET("v1_1_4/integral/goods/list")
    Call<ConversionGoodsLIstBean> getIntegralGoodsList(
            @Header("token") String token,
            @Query("id") int id,
            @Query("groupId") int groupId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取助力信息
    @GET("v1_1_4/activity/boost/info")
    Call<ActivityBoostInfoBean> fetchActivityBoostInfo(
            @Header("token") String token,
            @Query("activityId") int activityId,
            @Query("skuId") int skuId,
            @Query("goodsType") String goodsType);

    /**
     * Path from ApiPaths.ACTIVITY_BOOST_INFO, with the same signature as fetchActivityBoostInfo.
     * activityId and skuId are ints and always sent, even as 0. goodsType is left out when null.
     */
    @GET(ApiPaths.ACTIVITY_BOOST_INFO)
    Call<ActivityBoostInfoBean> getActivityBoostInfo(
            @Header("token") String token,
            @Query("activityId") int activityId,
            @Query("skuId") int skuId,
            @Query("goodsType") String goodsType);

    // 获取拼团商品信息
    @GET("v1_1_4/activity/pintuan/merchandise/info")
    Call<SpellGroupGoodsListBean> getSpellGroupGoodsList(
            @Header("token") String token,
            @Query("activityId") int activityId,
            @Query("merchandiseId") long merchandiseId);

    // 获取权益充值记录
    @GET("v1_1_4/equity/recharge/record")
    Call<EquityRechargeRecordListBean> getEquityRechargeRecordList(
            @Header("token") String token,
            @Query("equityCategoryId") int equityCategoryId,
            @Query("supportPlatform") String supportPlatform,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 按父分类获取商品列表
    @GET("v1_1_4/merchandise/listByCategory")
    Call<GoodsListBean> getGoodsList(
            @Header("token") String token,
            @Query("parentCategoryId") int parentCategoryId,
            @Query("sortFlag") boolean sortFlag,
            @Query("sortType") String sortType,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 完善用户区域
    @POST("v1_1_4/user/completeInfo/area")
    Call<VipEquityBean> bindArea(@Header("token") String token, @Body JSONObject body);

    /**
     * Path from ApiPaths.COMPLETE_INFO_AREA; bindArea sends the same request. The fastjson
     * JSONObject is written by whichever converter the Retrofit instance has. A null body makes
     * Retrofit throw IllegalArgumentException when the request is built.
     */
    @POST(ApiPaths.COMPLETE_INFO_AREA)
    Call<VipEquityBean> setArea(@Header("token") String token, @Body JSONObject body);

    // 完善邀请码
    @POST("v1_1_4/user/completeInfo/invCode")
    Call<BaseBean> bindInviteCode(@Header("token") String token, @Body JsonObject body);

    // 获取商品列表
    @GET("v1_1_4/merchandise/listByCategory")
    Call<ClassiFicationsListBean> getGoodsList(
            @Header("token") String token,
            @Query("merchandiseCategoryId") Integer merchandiseCategoryId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Path from ApiPaths.MERCHANDISE_LIST_BY_CATEGORY. A null merchandiseCategoryId drops that
     * parameter, leaving only the paging values. The same request is also reachable through the
     * getGoodsList overload that takes (String, Integer, int, int) and returns
     * ClassiFicationsListBean.
     */
    @GET(ApiPaths.MERCHANDISE_LIST_BY_CATEGORY)
    Call<ClassiFicationsListBean> getCategoryGoodsList(
            @Header("token") String token,
            @Query("merchandiseCategoryId") Integer merchandiseCategoryId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取订单详情
    @GET("v1_1_4/order/detail")
    Call<Go2PayDetailBean> getOrderDetail(
            @Header("token") String token,
            @Query("communityId") Integer communityId,
            @Query("orderId") Integer orderId);

    /**
     * Path from ApiPaths.ORDER_DETAIL. Both ids are boxed, so either may be null and is then left
     * out. For example, communityId null with orderId 42 sends only ?orderId=42.
     */
    @GET(ApiPaths.ORDER_DETAIL)
    Call<Go2PayDetailBean> getGo2PayOrderDetail(
            @Header("token") String token,
            @Query("communityId") Integer communityId,
            @Query("orderId") Integer orderId);

    /**
     * The third name for the ORDER_DETAIL request, parsed into the same Go2PayDetailBean. Passing
     * both ids as null produces a request with no query string at all, and the server decides how
     * to answer that.
     */
    @GET(ApiPaths.ORDER_DETAIL)
    Call<Go2PayDetailBean> getXiDouOrderDetail(
            @Header("token") String token,
            @Query("communityId") Integer communityId,
            @Query("orderId") Integer orderId);

    // 获取抢购商品列表
    @GET("v1_1_4/activity/rushSales/merchandiseList")
    Call<GoodsListBean> fetchBestGoodsList(
            @Header("token") String token,
            @Query("activityId") Integer activityId,
            @Query("merchandiseCategoryId") Integer merchandiseCategoryId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("orderBy") String orderBy);

    /**
     * Path from ApiPaths.ACTIVITY_RUSH_SALES_MERCHANDISE_LIST; fetchBestGoodsList has the same
     * signature. activityId, merchandiseCategoryId and orderBy are dropped when null. pageNum and
     * pageSize are always sent.
     */
    @GET(ApiPaths.ACTIVITY_RUSH_SALES_MERCHANDISE_LIST)
    Call<GoodsListBean> getLocalLiveGoodsList(
            @Header("token") String token,
            @Query("activityId") Integer activityId,
            @Query("merchandiseCategoryId") Integer merchandiseCategoryId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("orderBy") String orderBy);

    // 获取商品详情 - 带位置
    @GET
    Call<GoodsDetailsBean> getLocalGoodsDetailByLocation(
            @Header("token") String token,
            @Url String url,
            @Query("lat") double lat,
            @Query("lon") double lon);

    // 获取物流信息
    @GET
    Call<ExpressDetailBean> getExpressDetail(
            @Header("token") String token,
            @Url String url,
            @Query("skuId") int skuId);

    // 获取拼团商品列表
    @GET
    Call<SpellGroupMerchandiseBean> getSpellGroupMerchandiseByUrl(
            @Header("token") String token,
            @Url String url,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取抢购商品
    @GET("v1_1_4/activity/rushSales/local/list")
    Call<SearchLocalGoodsListBean> getActivityLocalGoodsList(
            @Header("token") String token,
            @Query("sortType") String sortType,
            @Query("activityId") int activityId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取商品列表 - 根据URL
    @GET
    Call<GoodsListBean> getGoodsList(
            @Url String url,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("secTagId") Integer secTagId);

    @GET
    Call<GoodsListBean> getActivityMerchandise(
            @Url String url,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("secTagId") Integer secTagId);

    /**
     * Same signature as getActivityMerchandise. Both leading parameters are Strings, so swapping
     * url and token at a call site still compiles, but it requests the token text as an address
     * and sends the URL as the header.
     */
    @GET
    Call<GoodsListBean> getActivityGoodsList(
            @Url String url,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("secTagId") Integer secTagId);

    /**
     * Another alias of this shape. Because the URL comes from the caller, an absolute http(s)
     * address sends the request to that host instead of the configured base URL, and the token
     * header goes with it.
     */
    @GET
    Call<GoodsListBean> getActivityMerchandiseList(
            @Url String url,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("secTagId") Integer secTagId);

    /**
     * The fifth declaration with this exact signature, counting the getGoodsList overload that
     * takes a url. secTagId is boxed, so null omits it. pageNum and pageSize are primitives and
     * always sent, including 0.
     */
    @GET
    Call<GoodsListBean> getMerchandiseList(
            @Url String url,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("secTagId") Integer secTagId);

    // 根据URL发起支付
    @POST
    Call<PayResultBean> latePay(@Header("token") String token, @Url String url, @Body JSONObject body);

    // 获取本地商品推荐
    @GET
    Call<LocalGoodsRecommendListBean> getLocalGoodsRecommendList(
            @Url String url,
            @Query("cityCode") String cityCode,
            @Query("lat") Double lat,
            @Query("lon") Double lon);

    // 获取钱包明细
    @GET
    Call<WalletDetailBean> getWalletDetailList(
            @Header("token") String token,
            @Url String url,
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize);

    // 获取拼团分享信息
    @GET
    Call<SpellGroupShareBean> getSpecialShareByUrl(
            @Header("token") String token,
            @Url String url,
            @Query("activityId") Integer activityId,
            @Query("merchandiseId") Long merchandiseId,
            @Query("pid") Integer pid);

    /**
     * Same signature as getSpecialShareByUrl; each of the three ids is boxed and dropped when
     * null. With activityId 7, merchandiseId 1234567890123 and pid null, the URL gains
     * activityId=7&merchandiseId=1234567890123.
     */
    @GET
    Call<SpellGroupShareBean> getSpellGroupShare(
            @Header("token") String token,
            @Url String url,
            @Query("activityId") Integer activityId,
            @Query("merchandiseId") Long merchandiseId,
            @Query("pid") Integer pid);

    /**
     * merchandiseId is a Long, so ids above 2147483647 are kept intact. Retrofit writes the value
     * with toString, which gives plain digits with no separator or exponent.
     */
    @GET
    Call<SpellGroupShareBean> getSpellGroupShareDetail(
            @Header("token") String token,
            @Url String url,
            @Query("activityId") Integer activityId,
            @Query("merchandiseId") Long merchandiseId,
            @Query("pid") Integer pid);

    /**
     * The token header comes before the URL here, unlike the goods-list methods. Retrofit matches
     * parameters by annotation, not by position, so either order builds the same request.
     */
    @GET
    Call<SpellGroupShareBean> requestShareInfo(
            @Header("token") String token,
            @Url String url,
            @Query("activityId") Integer activityId,
            @Query("merchandiseId") Long merchandiseId,
            @Query("pid") Integer pid);

    /**
     * The fifth method with this signature, alongside getSpecialShareByUrl. All of them parse the
     * reply into SpellGroupShareBean. A non-2xx reply leaves body() null instead of throwing.
     */
    @GET
    Call<SpellGroupShareBean> shareSpellGroup(
            @Header("token") String token,
            @Url String url,
            @Query("activityId") Integer activityId,
            @Query("merchandiseId") Long merchandiseId,
            @Query("pid") Integer pid);

    // 获取地址信息配置
    @GET("/v3/config/district")
    Call<AreaCodeBean> getDistrictConfig(
            @Query("key") String key,
            @Query("keywords") String keywords,
            @Query("subdistrict") String subdistrict);

    // 获取本地商品搜索
    @GET("v1_1_4/local/goods/search")
    Call<SearchLocalGoodsListBean> getLocalBestGoods(
            @Header("token") String token,
            @Query("cityCode") String cityCode,
            @Query("keywords") String keywords,
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取用户限领商品
    @GET("v1_1_4/activity/limit")
    Call<ActivityLimitBean> getActivityLimit(
            @Header("token") String token,
            @Query("goodsType") String goodsType,
            @Query("skuId") String skuId,
            @Query("activityId") int activityId);

    /**
     * Path from ApiPaths.ACTIVITY_LIMIT, with the same signature as the getActivityLimit variant
     * that takes a String skuId. A second getActivityLimit overload takes (token, int activityId,
     * int skuId) and sends only those two ids. Java chooses between the overloads by argument
     * count and type.
     */
    @GET(ApiPaths.ACTIVITY_LIMIT)
    Call<ActivityLimitBean> fetchActivityLimit(
            @Header("token") String token,
            @Query("goodsType") String goodsType,
            @Query("skuId") String skuId,
            @Query("activityId") int activityId);

    // 获取订单记录 - 根据URL
    @GET
    Call<OrderRecordBean> getRechargeOrderList(
            @Header("token") String token,
            @Url String url,
            @Query("status") String status,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Same signature as getRechargeOrderList, against a caller-supplied URL. A null status is left
     * out, so the server receives only the two paging values.
     */
    @GET
    Call<OrderRecordBean> getRechargeOrders(
            @Header("token") String token,
            @Url String url,
            @Query("status") String status,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取淘宝商品列表 - 按物料
    @GET("v1_1_4/taobao/list/")
    Call<RecommendGoodsListBean> getTaoBaoAggregateGoods(
            @Header("token") String token,
            @Query("materialId") String materialId,
            @Query("sortField") String sortField,
            @Query("sort") String sort,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取佣金明细列表
    @GET
    Call<CommissionDetailsListBean> getCommissionOrderList(
            @Header("token") String token,
            @Url String url,
            @Query("status") String status,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("type") String type,
            @Query("orderNumber") String orderNumber,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 搜索地图地址
    @GET("/v3/place/text")
    Call<AMapSearchResultBean> searchAMapPlace(
            @Query("key") String key,
            @Query("keywords") String keywords,
            @Query("types") String types,
            @Query("city") String city,
            @Query("citylimit") boolean citylimit,
            @Query("children") Integer children,
            @Query("offset") Integer offset,
            @Query("extensions") String extensions);

    // 上传图片
    @Multipart
    @POST
    Call<UpLoadPicBean> uploadImg(
            @Header("token") String token,
            @Url String url,
            @Part MultipartBody.Part part);

    @Multipart
    @POST
    Call<UpLoadPicBean> uploadImage(
            @Header("token") String token,
            @Url String url,
            @Part MultipartBody.Part part);

    // 获取商品列表 - 自定义URL
    @GET
    Call<GoodsListBean> getPreferentialGoods(
            @Header("token") String token,
            @Url String url,
            @Query("sortFlag") boolean sortFlag,
            @Query("sortType") String sortType,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取所有分类列表
    @GET("v1_1_4/merchandise/category/list/withChild")
    Call<AllClassificationsBean> getClassifications(
            @Header("token") String token,
            @Query("sortFlag") boolean sortFlag);

    // 获取所有优惠券领取列表
    @GET("v1_1_4/coupon/all/receiveList")
    Call<WalletWeekBean> getAllCouponReceiveList(@Header("token") String token);

    // 获取问题详情 - 根据URL
    @GET
    Call<QuestionDetailsBean> getCourseDetail(@Header("token") String token, @Url String url);

    // 获取下级用户钱包列表
    @GET("v1_1_4/wallet/childrenPageList")
    Call<WalletInfoListBean> getWalletInfoList(@Header("token") String token);

    // 获取满减活动顶部信息
    @GET
    Call<ReductionActivityTopBean> getReductionActivityTopByUrl(@Header("token") String token, @Url String url);

    // 获取活动通用信息 - 根据URL
    @GET
    Call<ActivityCommonBean> getActivityCommonByUrl(@Url String url);

    /**
     * Same shape as getActivityCommonByUrl: a caller-built URL with no token header. The reply is
     * parsed as ActivityCommonBean, whatever resource the URL points to.
     */
    @GET
    Call<ActivityCommonBean> getActivityCommon(@Url String url);

    /**
     * A third name for the tokenless ActivityCommonBean fetch. Only the URL string decides what is
     * requested; the method adds no headers and no query parameters of its own.
     */
    @GET
    Call<ActivityCommonBean> getPositionResource(@Url String url);

    /**
     * The fourth declaration with this exact signature. A relative URL is resolved against the
     * base URL, so the same string can reach a different server when the base URL changes.
     */
    @GET
    Call<ActivityCommonBean> getResourcePosition(@Url String url);

    // 根据URL获取数据
    @GET
    Call<BaseDataBean> getDataByUrl(@Header("token") String token, @Url String url);

    // 获取CPS订单标签列表
    @GET("v1_1_4/cpsOrder/tabList")
    Call<EquityCategoryListBean> getCpsOrderTabs(@Header("token") String token);

    // 获取商品详情数据 - 根据URL
    @GET
    Call<GoodsDetailsBean> getLocalGoodsDetail(@Header("token") String token, @Url String url);

    // 获取子分类列表 - 根据URL
    @GET
    Call<SonCategoryListBean> getSonCategoryList(@Url String url);

    // 根据URL发起PATCH请求
    @PATCH
    Call<BaseDataBean> closeBoostInitiate(@Header("token") String token, @Url String url);

    // 获取图片信息 - 根据URL
    @GET
    Call<ImageInfoBean> getImageInfoByUrl(@Url String url);

    // 获取同城抢购配置列表
    @GET("v1_1_4/activity/rushSales/nameList")
    Call<LocalGoodsCategoryBean> getLocalGoodsCategory(@Header("token") String token, @Query("type") String type);

    // 获取课程分类 - 根据URL
    @GET
    Call<KnowSanXCategoryBean> getCategoryList(@Url String url);

    /**
     * getCategoryList exists as a one-argument form returning KnowSanXCategoryBean and as a
     * (token, url) form returning ChildClassBean. This name matches only the one-argument request,
     * which sends no token.
     */
    @GET
    Call<KnowSanXCategoryBean> getCourseCategoryList(@Url String url);

    // 获取助力分享信息
    @GET("v1_1_4/activity/boost/share/info")
    Call<ActivityBootShareInfoBean> getBoostShareInfo(@Header("token") String token, @Query("orderNo") String orderNo);

    /**
     * Path from ApiPaths.ACTIVITY_BOOST_SHARE_INFO; getBoostShareInfo has the same signature with
     * a literal path. A null orderNo is left out, so the server receives the request with no
     * orderNo parameter.
     */
    @GET(ApiPaths.ACTIVITY_BOOST_SHARE_INFO)
    Call<ActivityBootShareInfoBean> getBootShareInfo(@Header("token") String token, @Query("orderNo") String orderNo);

    // 获取同城可用订单列表
    @GET("v1_1_4/local/order/available/list")
    Call<LocalAvailableOrderListBean> getLocalAvailableOrders(@Header("token") String token);

    // 查询订单支付状态
    @GET("v1_1_4/common/queryOrderPayStatus")
    Call<CommonBean> getOrderPayStatus(@Header("token") String token, @Query("paymentId") String paymentId);

    /**
     * Path from ApiPaths.COMMON_QUERY_ORDER_PAY_STATUS. paymentId is the only query value. When it
     * is null, Retrofit omits it and the request goes out with just the token header.
     */
    @GET(ApiPaths.COMMON_QUERY_ORDER_PAY_STATUS)
    Call<CommonBean> getCommonOrderPayStatus(@Header("token") String token, @Query("paymentId") String paymentId);

    /**
     * Another alias of the pay-status query. A status poll needs a new Call for every attempt:
     * call this method again, or clone() the previous Call, since an executed Call cannot be
     * reused.
     */
    @GET(ApiPaths.COMMON_QUERY_ORDER_PAY_STATUS)
    Call<CommonBean> getPayStatus(@Header("token") String token, @Query("paymentId") String paymentId);

    /**
     * The reply is parsed into CommonBean. A transport failure arrives as an IOException (from
     * execute) or through onFailure (from enqueue). An HTTP error status arrives as an
     * unsuccessful Response.
     */
    @GET(ApiPaths.COMMON_QUERY_ORDER_PAY_STATUS)
    Call<CommonBean> queryCommonOrderPayStatus(@Header("token") String token, @Query("paymentId") String paymentId);

    /**
     * The fifth name for this GET, alongside getOrderPayStatus, getCommonOrderPayStatus,
     * getPayStatus and queryCommonOrderPayStatus. Only getOrderPayStatus writes its path as a
     * literal; the rest read it from the shared constant.
     */
    @GET(ApiPaths.COMMON_QUERY_ORDER_PAY_STATUS)
    Call<CommonBean> queryOrderPayStatus(@Header("token") String token, @Query("paymentId") String paymentId);

    // 获取退款原因
    @GET("v1_1_4/dict/order/refundict")
    Call<RefuseReasonListBean> getRefundReasons(@Header("token") String token);

    /**
     * Path from ApiPaths.DICT_ORDER_REFUND, returning RefuseReasonListBean like the token-only
     * getRefundReasons. The other getRefundReasons overload takes an id and returns ReasonBean
     * instead.
     */
    @GET(ApiPaths.DICT_ORDER_REFUND)
    Call<RefuseReasonListBean> getRefuseReasonList(@Header("token") String token);

    /**
     * The path joins the constant ApiPaths.DICT_ORDER_REFUND_BY_ID with "{id}"; joining two
     * constants still counts as a compile-time constant, as annotation values require. Retrofit
     * puts the id argument in place of {id} and throws IllegalArgumentException if it is null.
     */
    @GET(ApiPaths.DICT_ORDER_REFUND_BY_ID + "{id}")
    Call<ReasonBean> getRefundReasons(@Header("token") String token, @Path("id") String id);

    // 获取服务根分类列表
    @GET("v1_1_4/local/goods/category/root/list")
    Call<HomeTopTabsBean> getLocalLifeCategoryList(@Header("token") String token);

    // 获取赠送普通会员（VIP）接口
    @POST("v1_1_4/popularize/recharge/giveOrdinaryVipByUserRegion")
    Call<GiveOrdinaryVipBean> giveOrdinaryVip(@Header("token") String token);

    // 获取定时发放优惠券记录
    @GET("v1_1_4/coupon/timingGrantCouponRecord")
    Call<TimeGrantCouponBean> getTimeGrantCoupon(@Header("token") String token);

    // 获取明细tab配置项列表
    @GET("v1_1_4/user/commissionOrderType")
    Call<CommissionTypeListBean> getCommissionTypeList(@Header("token") String token);

    // APP用户注册协议
    @GET("v1_1_4/dict/agreement/user")
    Call<UserAgreeBean> getUserAgreement();

    // 获取营销素材热门分享列表
    @GET("v1_1_4/markting/hotShare/list")
    Call<MaterialListBean> getHotShares(
            @Query("categoryId") int categoryId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取等待开始房间列表
    @GET("v1_1_4/qi/niu/live/waitingStart/room/list")
    Call<LiveListBean> getLiveNoticeList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("userId") Integer userId);

    // oauth2 APP回调参数解析
    @POST("v1_1_4/oauth2/app/callback")
    Call<SmsBean> bindPhone(@Body JSONObject body);

    // 通过短信登录 APP
    @POST("v1_1_4/login/sms")
    Call<SmsBean> verifyCode(@Body JsonObject body);

    // 根据URL获取协议
    @GET
    Call<UserAgreeBean> getDictAgreement(@Url String url);

    @GET
    Call<UserAgreeBean> getAgreement(@Url String url);

    /**
     * A third name for this request. Because no token is sent, the URL must point at content the
     * server returns without a logged-in user, or the reply will be an error status.
     */
    @GET
    Call<UserAgreeBean> getAgreementContent(@Url String url);

    /**
     * Overloads the no-argument getUserAgreement, which reads a fixed path. This version fetches
     * whatever URL it is given. Java chooses between them by argument count.
     */
    @GET
    Call<UserAgreeBean> getUserAgreement(@Url String url);

    // 获取同城可用订单列表 - 带位置
    @GET("v1_1_4/local/order/available/list")
    Call<LocalAvailableOrderListBean> getLocalAvailableOrdersByLocation(
            @Header("token") String token,
            @Query("lat") double lat,
            @Query("lon") double lon);

    // 获取用户限领商品 - 带ID
    @GET("v1_1_4/activity/limit")
    Call<ActivityLimitBean> getActivityLimit(
            @Header("token") String token,
            @Query("activityId") int activityId,
            @Query("skuId") int skuId);

    // 获取红包资产明细
    @GET("v1_1_4/red/packet/info/income")
    Call<RedIncomeBean> getRedPacketIncomeList(
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("income") String income);

    // 获取拼团团队列表
    @GET("v1_1_4/activity/pintuan/pintuan/list")
    Call<SpellGroupTeamInfoBean> getSpellGroupTeamInfo(
            @Header("token") String token,
            @Query("activityId") int activityId,
            @Query("merchandiseId") long merchandiseId);

    /**
     * Path from ApiPaths.ACTIVITY_PINTUAN_PINTUAN_LIST, with the same signature as
     * getSpellGroupTeamInfo. merchandiseId is a primitive long here, so it is always sent; it
     * cannot be null the way the Long in the share methods can.
     */
    @GET(ApiPaths.ACTIVITY_PINTUAN_PINTUAN_LIST)
    Call<SpellGroupTeamInfoBean> getSpellGroupTeamInfoList(
            @Header("token") String token,
            @Query("activityId") int activityId,
            @Query("merchandiseId") long merchandiseId);

    // 微信 - 用户绑定
    @POST("v1_1_4/oauth2/app/wx/bind")
    Call<WeChatLoginBean> bindWithToken(@Header("token") String token, @Body JSONObject body);

    // 完善邀请人信息
    @POST("v1_1_4/user/invCodeUser")
    Call<UserInfoBean> getInviteUserInfo(@Header("token") String token, @Body JsonObject body);

    // 获取物流详情
    @GET
    Call<ExpressDetailBean> getRedPacketLogistics(@Header("token") String token, @Url String url);

    // 发起助力活动
    @POST
    Call<BaseDataBean> receiveCouponWithActivity(
            @Header("token") String token,
            @Url String url,
            @Query("activityId") int activityId);

    // 搜索商品
    @GET("v1_1_4/merchandise/search")
    Call<GoodsListBean> searchSelfGoods(
            @Header("token") String token,
            @Query("name") String name,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取本地商品推荐
    @GET
    Call<LocalGoodsRecommendListBean> getLocalGoodsRelation(
            @Url String url,
            @Query("cityCode") String cityCode,
            @Query("lat") Double lat,
            @Query("lon") Double lon);

    // 获取直播间详情
    @GET
    Call<LiveRoomDetailBean> getLiveRoomDetail(@Header("token") String token, @Url String url, @Query("password") String password);

    // 获取同城拼团商品列表
    @GET
    Call<LocalSpellGoodsDouListBean> getLocalSpellGoodsList(
            @Header("token") String token,
            @Url String url,
            @Query("sort") String sort,
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取拼团订单列表
    @GET("v1_1_4/order/pintuan/list")
    Call<QueryOrderBean> getPintuanOrderList(
            @Header("token") String token,
            @Query("goodsType") String goodsType,
            @Query("orderType") String orderType,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取商品分类树
    @GET("v1_1_4/merchandise/category/list/withChild")
    Call<HomeTopTabsBean> getLocalGoodsCategoryList(
            @Header("token") String token,
            @Query("sortFlag") boolean sortFlag);

    // 获取充值中心协议
    @GET("v1_1_4/dict/agreement/qmgsysxy")
    Call<UserAgreeBean> getPrivacyPolicy();

    /**
     * Path from ApiPaths.DICT_AGREEMENT_QMGSYSXY, with no parameters and no token, like
     * getPrivacyPolicy. Each invocation returns a new Call, so every fetch goes to the network
     * unless an HTTP cache sits in the client.
     */
    @GET(ApiPaths.DICT_AGREEMENT_QMGSYSXY)
    Call<UserAgreeBean> getPolicy();

    // 获取回放房间列表
    @GET("v1_1_4/qi/niu/live/playBackList")
    Call<LiveListBean> getLookBackList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("userId") Integer userId);

    // 检查版本更新
    @POST("v1_1_4/sys/version/isUpdate")
    Call<UpdateAppBean> checkAppUpdate(@Body JSONObject body);

    // 清空购物车
    @PUT("v1_1_4/shopping/cart/clear")
    Call<BaseBean> clearShoppingCart(@Body JsonObject body);

    // 判断是否登录过团油权益页面
    @GET("v1_1_4/equity/get/login/youtuan")
    Call<TeamOilBean> getTeamOilInfo(@Header("token") String token);

    // 获取购物车推荐商品列表
    @GET("v1_1_4/shopping/cart/recommend")
    Call<GoodsListBean> getRecommendGoods(
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Path from ApiPaths.CART_RECOMMEND. getRecommendGoods has two overloads: (token, int, int)
     * returns GoodsListBean and matches this request, while (token, String, String, int, int)
     * returns RecommendGoodsListBean.
     */
    @GET(ApiPaths.CART_RECOMMEND)
    Call<GoodsListBean> getRecommendGoodsList(
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取红包资产支出
    @GET("v1_1_4/red/packet/info/expenditure")
    Call<RedIncomeBean> getRedPackageRecordList(
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("expenditure") String expenditure);

    // 添加商品到购物车
    @POST("v1_1_4/shopping/cart/add")
    Call<BaseBean> addCar(@Header("token") String token, @Body JSONObject body);

    /**
     * Path from ApiPaths.CART_ADD, with the same request as addCar. The fastjson body is required,
     * and a null body throws when Retrofit builds the request. The reply is parsed as BaseBean.
     */
    @POST(ApiPaths.CART_ADD)
    Call<BaseBean> addToShopCar(@Header("token") String token, @Body JSONObject body);

    // 扫描核销
    @POST("v1_1_4/order/voucher/verify")
    Call<ConversionCodeBean> verifyConversionCode(@Header("token") String token, @Body JsonObject body);

    // 获取拼团分享数据 - 根据URL
    @GET
    Call<SpellGroupShareBean> getShareInfo(@Header("token") String token, @Url String url);

    /**
     * getShareInfo is overloaded: (token) reads a fixed path into NineShareBean, and (token, url)
     * returns SpellGroupShareBean like this method. This name always takes the URL form.
     */
    @GET
    Call<SpellGroupShareBean> getActivityShare(@Header("token") String token, @Url String url);

    @GET
    Call<SpellGroupShareBean> getActivityShareInfo(@Header("token") String token, @Url String url);

    /**
     * The same SpellGroupShareBean parsing applies here, so the fields read from the reply depend
     * on that bean's shape, not on which of these names was called.
     */
    @GET
    Call<SpellGroupShareBean> getBoostShare(@Header("token") String token, @Url String url);

    /**
     * The fifth method with this (token, url) signature returning SpellGroupShareBean. A relative
     * URL is resolved against the base URL, and an absolute one overrides it.
     */
    @GET
    Call<SpellGroupShareBean> getHelpGoodsShare(@Header("token") String token, @Url String url);

    // 获取商品列表 - 根据URL
    @GET
    Call<GoodsListBean> getGoodsList(
            @Url String url,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Same signature as getGoodsList(url, token, int, int). Another getGoodsList overload takes
     * (token, Integer, int, int), so a getGoodsList call with null as its second argument matches
     * both and does not compile. This name has no such clash.
     */
    @GET
    Call<GoodsListBean> getAggregateMerchandise(
            @Url String url,
            @Header("token") String token,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取同城订单详情 - 根据URL
    @GET
    Call<LocalOrderDetailsBean> getLocalOrderDetailsByUrl(@Header("token") String token, @Url String url, @Query("lat") Double lat, @Query("lon") Double lon);

    /**
     * Same signature as getLocalOrderDetailsByUrl. lat and lon are boxed Doubles, so passing null
     * drops them. Values like 31.23 are written with Double.toString.
     */
    @GET
    Call<LocalOrderDetailsBean> getLocalOrderDetail(@Header("token") String token, @Url String url, @Query("lat") Double lat, @Query("lon") Double lon);

    // 获取银行卡信息 - 根据URL
    @GET
    Call<BankInfoListBean> getBankInfoListByUrl(@Header("token") String token, @Url String url, @Query("cityCode") String cityCode);

    // 获取京东商品推荐列表
    @GET("v1_1_4/goodMerchandise/jd/recommendList")
    Call<RecommendGoodsListBean> getJdRecommendGoods(
            @Header("token") String token,
            @Query("sort") String sort,
            @Query("sortField") String sortField,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 好物分享协议
    @GET("v1_1_4/dict/agreement/rebate_agreement")
    Call<UserAgreeBean> getRebateAgreement();

    // 通过手机号/密码登录 APP
    @POST("v1_1_4/login/psw")
    Call<SmsBean> passwordLogin(@Body JSONObject body);

    // 修改购物车商品数量
    @PATCH("v1_1_4/shopping/cart/item/buycounts")
    Call<BaseBean> patchCartItemCount(@Body JsonObject body);

    // 账号退出
    @POST("v1_1_4/login/logout")
    Call<BaseBean> logout(@Header("token") String token);

    // 好物分享分红记录
    @GET("v1_1_4/wallet/myPriTkDividendRecord")
    Call<FenHongDetailBean> getTerraceFenHongDetail(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 查询积分流水
    @GET("v1_1_4/integral/info")
    Call<RedIncomeBean> getIntegralIncomeList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") String type);

    /**
     * Path from ApiPaths.INTEGRAL_INFO, with the same signature as getIntegralIncomeList. A null
     * type is left out. The reply uses RedIncomeBean, the same bean the red-packet income and
     * expenditure lists use.
     */
    @GET(ApiPaths.INTEGRAL_INFO)
    Call<RedIncomeBean> getXiDouRecordList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") String type);

    // 删除购物车子项
    @HTTP(method = "DELETE", path = "v1_1_4/shopping/cart/delete", hasBody = true)
    Call<BaseBean2> deleteCarGoods(@Header("token") String token, @Body JSONObject body);

    // 分享图文
    @POST("v1_1_4/share/goods")
    Call<BaseDataBean> shareGoods(@Header("token") String token, @Body JsonObject body);

    // 获取原因列表 - 根据URL
    @GET
    Call<ReasonBean> getReasonByUrl(@Header("token") String token, @Url String url);

    @GET
    Call<ReasonBean> getDict(@Header("token") String token, @Url String url);

    /**
     * getReasonList is overloaded. This (token, url) form fetches the given address. The (token)
     * form reads its path from ApiPaths.DICT_ORDER_CANCEL. Both return ReasonBean.
     */
    @GET
    Call<ReasonBean> getReasonList(@Header("token") String token, @Url String url);

    // 获取发起的助力列表
    @GET("v1_1_4/activity/boost/initiate/list")
    Call<ActivityBoostListBean> getActivityBoostList(
            @Header("token") String token,
            @Query("status") String status,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取可用门店
    @GET
    Call<AvailableStoreBean> getAvailableStoreList(
            @Header("token") String token,
            @Url String url,
            @Query("lat") Double lat,
            @Query("lon") Double lon);

    // 获取推广链接
    @GET
    Call<PromotionLinkBean> getPromotionLink(
            @Header("token") String token,
            @Url String url,
            @Query("shareCode") String shareCode);

    // 获取拼多多商品推荐列表
    @GET("v1_1_4/goodMerchandise/pinduoduo/recommendList")
    Call<RecommendGoodsListBean> getRecommendGoods(
            @Header("token") String token,
            @Query("sort") String sort,
            @Query("sortField") String sortField,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    // 获取搜索配置Tab选项
    @GET("v1_1_4/goodMerchandise/tabList")
    Call<SearchTabsBean> getSearchTabs();

    // 提交购物车
    @POST("v1_1_4/shopping/cart/submit")
    Call<SettlementBean> submitCart(@Body JsonObject body);

    // 注销账号
    @POST("v1_1_4/login/logoff")
    Call<BaseBean> cancelAccount(@Header("token") String token);

    // 获取推广佣金明细
    @GET("v1_1_4/wallet/myPriTkRecord")
    Call<TkDetailBean> getTerraceTkDetail(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取红包订单列表
    @GET("v1_1_4/redPacket/order/list")
    Call<RedOrderBean> queryRedPacketOrders(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") String status);

    // 取消订单
    @PATCH("v1_1_4/order/cancel")
    Call<BaseBean2> cancelOrder(@Header("token") String token, @Body JSONObject body);

    /**
     * Path from ApiPaths.ORDER_CANCEL, with the same PATCH as cancelOrder(token, JSONObject).
     * Unlike the bodyless POST cancelOrder(token, url), this one needs a non-null body and returns
     * BaseBean2.
     */
    @PATCH(ApiPaths.ORDER_CANCEL)
    Call<BaseBean2> cancelOrders(@Header("token") String token, @Body JSONObject body);

    // 获取码
    @POST("v1_1_4/code/get")
    Call<BaseDataBean> getQrCode(@Header("token") String token, @Body JsonObject body);

    /**
     * Path from ApiPaths.CODE_GET, taking a Gson JsonObject body like getQrCode, not a fastjson
     * JSONObject. The registered converter must be able to serialize that type; a null body throws
     * before sending.
     */
    @POST(ApiPaths.CODE_GET)
    Call<BaseDataBean> getMiniProgramCode(@Header("token") String token, @Body JsonObject body);

    /**
     * Another alias of the CODE_GET POST. The request differs from the other aliases only by the
     * body the caller fills in; the reply is always parsed as BaseDataBean.
     */
    @POST(ApiPaths.CODE_GET)
    Call<BaseDataBean> getSceneQrCode(@Header("token") String token, @Body JsonObject body);

    /**
     * A third name for this request. Retrofit serializes the JsonObject when the Call is built for
     * sending, so changes made to the object before execution are included in the body.
     */
    @POST(ApiPaths.CODE_GET)
    Call<BaseDataBean> getShareQrCode(@Header("token") String token, @Body JsonObject body);

    /**
     * A fourth name for this request, with an identical signature and the same token header. A
     * non-2xx reply leaves body() null.
     */
    @POST(ApiPaths.CODE_GET)
    Call<BaseDataBean> getShareTwoCode(@Header("token") String token, @Body JsonObject body);

    /**
     * One of six methods (with getQrCode) that POST a JsonObject to the same code path. Five of
     * them read it from ApiPaths.CODE_GET and getQrCode uses a literal, so a path change touches
     * both.
     */
    @POST(ApiPaths.CODE_GET)
    Call<BaseDataBean> getTwoCode(@Header("token") String token, @Body JsonObject body);

    // 根据URL获取数据
    @GET
    Call<BaseBean> getBaseByUrl(@Header("token") String token, @Url String url);

    // 获取我的团队列表
    @GET
    Call<MyTeamTypeBean> getMyTeamUserList(@Header("token") String token, @Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取推广CPS链接
    @GET("v1_1_4/taobao/privilege")
    Call<PromotionLinkBean> getTaoBaoPromotionLink(@Header("token") String token, @Query("itemId") String itemId, @Query("shareCode") String shareCode);

    // 获取淘宝商品列表
    @GET("v1_1_4/taobao/list/")
    Call<RecommendGoodsListBean> getTaobaoRecommendGoods(@Header("token") String token, @Query("sortField") String sortField, @Query("sort") String sort, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取首页数据
    @GET("v1_1_4/index")
    Call<HomeDataBean> getHomeData();

    // 修改购物车商品规格
    @PATCH("v1_1_4/shopping/cart/item/sku")
    Call<BaseBean> patchCartItemSku(@Body JsonObject body);

    // 获取用户信息
    @GET("v1_1_4/user/userInfo")
    Call<UserInfoBean> getUserInfo(@Header("token") String token);

    // 获取下级用户未结算贡献列表
    @GET("v1_1_4/user/childUserContributionUnsettledList")
    Call<RewardDetailBean> getRewardDetail(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 取消同城订单
    @POST("v1_1_4/local/order/cancel")
    Call<BaseBean2> cancelLocalOrder(@Header("token") String token, @Body JSONObject body);

    // 同城订单退款申请
    @POST("v1_1_4/local/order/refund")
    Call<BaseDataBean> applyLocalGoodsRefund(@Header("token") String token, @Body JsonObject body);

    // 获取素材分类
    @GET
    Call<MaterialCategoryListBean> getMaterialCategoryList(@Header("token") String token, @Url String url);

    // 获取奖励明细
    @GET
    Call<RewardDetailBean> getRewardDetailList(@Header("token") String token, @Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取CPS订单列表
    @GET
    Call<CPSOrderListBean> getCpsOrderList(@Header("token") String token, @Url String url, @Query("status") String status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取秒杀开启时间
    @GET("v1_1_4/activity/rush")
    Call<SecondKillTimeBean> getSecondKillTime();

    /**
     * Path from ApiPaths.ACTIVITY_RUSH, with no token and no parameters, like getSecondKillTime.
     * Each invocation returns a fresh Call that can be executed once.
     */
    @GET(ApiPaths.ACTIVITY_RUSH)
    Call<SecondKillTimeBean> getSecondKillTimes();

    // 查询淘宝绑定状态
    @GET("v1_1_4/user/bindTaobao")
    Call<BaseBean2> checkTaoBaoBind(@Header("token") String token);

    // 获取商城分红记录
    @GET("v1_1_4/wallet/myMallSecTkDividendRecord")
    Call<FenHongDetailBean> getShopFenHongDetail(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 订单延时支付
    @PATCH("v1_1_4/order/delayed/pay")
    Call<PayResultBean> patchDelayedPay(@Header("token") String token, @Body JSONObject body);

    /**
     * Path from ApiPaths.ORDER_DELAYED_PAY, the same PATCH as patchDelayedPay, parsed into
     * PayResultBean. postLocalDelayedPay instead uses POST on a different literal path.
     */
    @PATCH(ApiPaths.ORDER_DELAYED_PAY)
    Call<PayResultBean> payOrder(@Header("token") String token, @Body JSONObject body);

    // 同城订单延时支付
    @POST("v1_1_4/local/order/delayed/pay")
    Call<CreateSysOrderBean> postLocalDelayedPayJson(@Header("token") String token, @Body JsonObject body);

    // 商品详情
    @GET
    Call<GoodsDetailBean> getGoodsDetail(@Header("token") String token, @Url String url);

    // 获取权益券钱包
    @GET("v1_1_4/coupon/v2/myWallet")
    Call<RightCouponBean> getRightCouponList(@Header("token") String token, @Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 商品列表
    @GET
    Call<GoodsListBean> getGoodsListByUrl4(@Header("token") String token, @Url String url, @Query("sortType") String sortType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取秒杀推荐商品
    @GET("v1_1_4/activity/rush/merchandise/recommend")
    Call<SecondKillGoodsBean> getTodayMustBuy();

    /**
     * Path from ApiPaths.ACTIVITY_RUSH_MERCHANDISE_RECOMMEND, with no token. The reply uses
     * SecondKillGoodsBean, the same type getSecondKillGoods reads from its caller-supplied URL.
     */
    @GET(ApiPaths.ACTIVITY_RUSH_MERCHANDISE_RECOMMEND)
    Call<SecondKillGoodsBean> getTodayMustBuyGoods();

    // 获取购物车列表
    @GET("v1_1_4/shopping/cart/get")
    Call<CarListBean> getCarList(@Header("token") String token);

    // 获取商城佣金记录
    @GET("v1_1_4/wallet/myMallSecTkRecord")
    Call<TkDetailBean> getShopTkDetail(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 订单退款申请
    @POST("v1_1_4/order/refund")
    Call<BaseBean2> refundOrder(@Header("token") String token, @Body JSONObject body);

    /**
     * Path from ApiPaths.ORDER_REFUND, the same POST as refundOrder. The fastjson body must be
     * non-null, and the outcome is parsed into BaseBean2.
     */
    @POST(ApiPaths.ORDER_REFUND)
    Call<BaseBean2> applyRefund(@Header("token") String token, @Body JSONObject body);

    /**
     * The third name for the order refund POST. Two of the three read their path from
     * ApiPaths.ORDER_REFUND and refundOrder uses a literal. All share the JSONObject body and
     * BaseBean2 reply.
     */
    @POST(ApiPaths.ORDER_REFUND)
    Call<BaseBean2> refundOrders(@Header("token") String token, @Body JSONObject body);

    // 创建同城订单信息
    @POST("v1_1_4/local/order/create")
    Call<CreateSysOrderBean> createLocalGoodsOrder(@Header("token") String token, @Body JsonObject body);

    // 获取礼包详情
    @GET
    Call<GiftPackageDetailBean> getGiftPackageDetail(@Header("token") String token, @Url String url);

    // 获取推荐商品列表 - 根据URL
    @GET
    Call<RecommendGoodsListBean> getAggregateGoodsDetail(@Url String url, @Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取同城订单列表
    @GET("v1_1_4/local/order/list")
    Call<LocalOrderListBean> getLocalOrderList(@Header("token") String token, @Query("orderType") String orderType, @Query("status") String status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取应用市场审核标志
    @GET("v1_1_4/index/appMarketCheckingFlag")
    Call<BaseBean2> checkAppMark();

    /**
     * Path from ApiPaths.INDEX_APP_MARKET_CHECKING_FLAG, with no token and no parameters, like
     * checkAppMark. The reply is BaseBean2.
     */
    @GET(ApiPaths.INDEX_APP_MARKET_CHECKING_FLAG)
    Call<BaseBean2> getAppMarkStatus();

    /**
     * A third name for the same tokenless GET. Whatever a caller reads from it comes from the same
     * BaseBean2 reply as checkAppMark and getAppMarkStatus.
     */
    @GET(ApiPaths.INDEX_APP_MARKET_CHECKING_FLAG)
    Call<BaseBean2> getInviteStatus();

    // 获取拼团推荐列表
    @GET("v1_1_4/activity/pintuan/merchandise/list")
    Call<SpellGoodsRecommendBean> getSpellGoodsRecommendList(@Header("token") String token);

    // 获取邀请列表
    @GET("v1_1_4/user/invite/inviteList/normal")
    Call<InviteListVipBean> getInviteNormalList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 确认收货
    @PATCH("v1_1_4/order/receipt")
    Call<BaseBean2> patchOrderReceipt(@Header("token") String token, @Body JSONObject body);

    /**
     * Path from ApiPaths.ORDER_RECEIPT, the same PATCH as patchOrderReceipt. It carries a fastjson
     * body, which must not be null, and parses into BaseBean2.
     */
    @PATCH(ApiPaths.ORDER_RECEIPT)
    Call<BaseBean2> confirmReceipt(@Header("token") String token, @Body JSONObject body);

    /**
     * Another alias of the receipt PATCH. The body the caller builds alone decides which order is
     * affected, since no path or query values are added.
     */
    @PATCH(ApiPaths.ORDER_RECEIPT)
    Call<BaseBean2> confirmReceive(@Header("token") String token, @Body JSONObject body);

    /**
     * The fourth method for this PATCH. Three read their path from ApiPaths.ORDER_RECEIPT and
     * patchOrderReceipt uses a literal, so both places matter when the path changes.
     */
    @PATCH(ApiPaths.ORDER_RECEIPT)
    Call<BaseBean2> confirmXiDouOrder(@Header("token") String token, @Body JSONObject body);

    // 积分兑换同城商品
    @POST("v1_1_4/integral/exchange/local/goods")
    Call<CreateSysOrderBean> exchangeLocalGoods(@Header("token") String token, @Body JsonObject body);

    // 获取商品详情 - 根据URL
    @GET
    Call<GoodsDetailBean> getSkuDetail(@Header("token") String token, @Url String url);

    // 搜索京东商品
    @GET("v1_1_4/goodMerchandise/jd/search")
    Call<RecommendGoodsListBean> searchJdGoods(@Header("token") String token, @Query("keywords") String keywords, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取支付充值开启状态
    @GET("v1_1_4/common/rechargeModularStatus")
    Call<BaseDataBean> getRechargeStatus();

    // 获取购物车成员数量
    @GET("v1_1_4/shopping/cart/members:num")
    Call<CarListBean> getCartMembersNum(@Header("token") String token);

    // 获取VIP邀请列表
    @GET("v1_1_4/user/invite/inviteList/vip")
    Call<InviteListVipBean> getInviteVipList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 用户下单
    @POST("v1_1_4/order/direct:generate")
    Call<BuyGoodsBean> getBuyGoodsInfo(@Header("token") String token, @Body JSONObject body);

    // 生成同城订单信息
    @POST("v1_1_4/local/order/confirm")
    Call<ConfirmGoodsOrderBean> confirmLocalGoodsOrder(@Header("token") String token, @Body JsonObject body);

    // 获取子分类列表
    @GET
    Call<ChildClassBean> getCategoryList(@Header("token") String token, @Url String url);

    /**
     * Same (token, url) signature as the two-argument getCategoryList, parsing into
     * ChildClassBean. The one-argument getCategoryList sends no token and returns
     * KnowSanXCategoryBean.
     */
    @GET
    Call<ChildClassBean> getChildClassList(@Header("token") String token, @Url String url);

    // 搜索拼多多商品
    @GET("v1_1_4/goodMerchandise/pinduoduo/search")
    Call<RecommendGoodsListBean> searchPinduoduoGoods(@Header("token") String token, @Query("keywords") String keywords, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取图标配置
    @GET("v1_1_4/dict/icons")
    Call<VipEquityBean> getVipEquity();

    // 获取取消订单原因
    @GET("v1_1_4/dict/order/canceldict")
    Call<ReasonBean> getCancelReasons(@Header("token") String token);

    /**
     * Path from ApiPaths.DICT_ORDER_CANCEL, with the same request as getCancelReasons. Overloads
     * getReasonList(token, url), and Java picks between them by argument count.
     */
    @GET(ApiPaths.DICT_ORDER_CANCEL)
    Call<ReasonBean> getReasonList(@Header("token") String token);

    // 获取冻结VIP邀请列表
    @GET("v1_1_4/user/invite/inviteList/frozenVip")
    Call<InviteListVipBean> getInviteWillVipList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Path from ApiPaths.USER_INVITE_LIST_FROZEN_VIP, with the same signature as
     * getInviteWillVipList. pageNum and pageSize are primitives and are always sent.
     */
    @GET(ApiPaths.USER_INVITE_LIST_FROZEN_VIP)
    Call<InviteListVipBean> getWillVipList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 用户下单
    @POST("v1_1_4/order/direct:generate")
    Call<BuyGoodsBean> generateDirectOrderV2(@Header("token") String token, @Body JSONObject body);

    // 收藏商品
    @POST("v1_1_4/collection/goods")
    Call<BaseDataBean> collectGoods(@Header("token") String token, @Body JsonObject body);

    // 根据URL提交请求
    @POST
    Call<BaseBean> postBaseByUrl2(@Header("token") String token, @Url String url);

    // 搜索淘宝商品
    @GET("v1_1_4/taobao/search")
    Call<RecommendGoodsListBean> searchTaoBaoGoods(@Header("token") String token, @Query("keywords") String keywords, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取视频推荐分类列表
    @GET("v1_1_4/video/recommend/category/list")
    Call<RecommendCategoryListBean> getRecommendCategoryList();

    // 获取地理位置信息 - 根据URL
    @GET
    Call<DaoDeLocationInfoBean> convertCoordinate(@Url String url);

    // 获取商学院课程列表
    @GET("v1_1_4/markting/course")
    Call<BusinessSchoolBean> getCourseList(@Query("categoryName") String categoryName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Path from ApiPaths.MARKETING_COURSE, with no token, like getCourseList. A null categoryName
     * is left out, so only pageNum and pageSize reach the server.
     */
    @GET(ApiPaths.MARKETING_COURSE)
    Call<BusinessSchoolBean> getBusinessSchoolList(@Query("categoryName") String categoryName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 话费充值下单
    @POST("v1_1_4/recharge/tel")
    Call<CreateSysOrderBean> createTelRechargeOrder(@Header("token") String token, @Body JSONObject body);

    // 根据URL提交请求
    @POST
    Call<BaseDataBean> initiateBoost(@Header("token") String token, @Url String url);

    // 全网商品搜索
    @GET("v1_1_4/goodMerchandise/all/search")
    Call<RecommendGoodsListBean> searchGoods(@Header("token") String token, @Query("keywords") String keywords, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取地理位置信息
    @GET
    Call<DaoDeLocationInfoBean> reverseGeocode(@Url String url);

    // 获取视频充值记录
    @GET("v1_1_4/equity/video/recharge/record")
    Call<OrderRecordBean> getVideoRechargeRecord(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 加油卡充值下单
    @POST("v1_1_4/recharge/gas")
    Call<CreateSysOrderBean> createGasRechargeOrder(@Header("token") String token, @Body JSONObject body);

    // 获取充值信息 - 根据URL
    @GET
    Call<RechargeInfoBean> getRechargeInfoByUrl(@Header("token") String token, @Url String url);

    // 获取课程列表
    @GET("v1_1_4/markting/course/list")
    Call<KnowSanXiBean> getCourseListByCategory(@Query("categoryId") String categoryId, @Query("modelId") String modelId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Path from ApiPaths.MARKETING_COURSE_LIST, the same request as getCourseListByCategory.
     * categoryId and modelId are Strings and dropped when null. With categoryId "5", modelId null,
     * pageNum 1 and pageSize 10, the query is categoryId=5&pageNum=1&pageSize=10.
     */
    @GET(ApiPaths.MARKETING_COURSE_LIST)
    Call<KnowSanXiBean> getKnowSanXiList(@Query("categoryId") String categoryId, @Query("modelId") String modelId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * A third name for the course list request. The reply is always KnowSanXiBean, the same type
     * returned by search and getRecommendVideoList.
     */
    @GET(ApiPaths.MARKETING_COURSE_LIST)
    Call<KnowSanXiBean> getMaterialStoreList(@Query("categoryId") String categoryId, @Query("modelId") String modelId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取省市区列表
    @GET("v1_1_4/area/third")
    Call<DistrictListBean> getDistrictList(@Query("name") String name);

    // 获取红包商品列表
    @GET("v1_1_4/redPacket/goods/list")
    Call<RedPackageBean> getRedPackageList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 选择删除订单
    @HTTP(method = "DELETE", path = "v1_1_4/order/delete", hasBody = true)
    Call<BaseBean2> deleteOrder(@Header("token") String token, @Body JSONObject body);

    @HTTP(method = "DELETE", path = ApiPaths.ORDER_DELETE, hasBody = true)
    Call<BaseBean2> deleteOrders(@Header("token") String token, @Body JSONObject body);

    // 获取新人信息 - 根据URL
    @GET
    Call<NewPeopleBean> getMerchandiseAggregate(@Header("token") String token, @Url String url);

    // 获取地址区划列表
    @GET("v1_1_4/area/code")
    Call<OneCityDistrictBean> getOneCityDistrict(@Query("code") String code);

    // 获取优惠券钱包
    @GET("v1_1_4/coupon/myWallet")
    Call<CouponWalletBean> getCouponWalletList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 生成普通订单信息
    @POST("v1_1_4/order/create")
    Call<CreateSysOrderBean> createSysOrder(@Header("token") String token, @Body JSONObject body);

    // 获取指标数据 - 根据URL
    @GET
    Call<IndicatiorBean> getActivityDetail(@Header("token") String token, @Url String url);

    // 获取首页秒杀信息
    @GET("v1_1_4/index/resource/rush/info")
    Call<HomeRushBean> getHomeRush();

    // 获取喜豆专区列表
    @GET("v1_1_4/activity/xituan/list/2")
    Call<XiDouAreaListBean> getXiDouAreaList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 权益订单延时支付
    @PUT("v1_1_4/equity/delayed/pay/")
    Call<CreateSysOrderBean> putEquityDelayedPay(@Header("token") String token, @Body JSONObject body);

    // 获取助力详情 - 根据URL
    @GET
    Call<BootOrderDetailsBean> getBoostInitiateDetail(@Header("token") String token, @Url String url);

    // 获取cps推广分享流程图html
    @GET("v1_1_4/dict/getDict/cps_share_flow_html")
    Call<UserAgreeBean> getShareFlowAgreement();

    // 获取收货地址列表
    @GET("v1_1_4/userAddress/myList")
    Call<AddrListBean> getAddressList(@Header("token") String token);

    /**
     * Path from ApiPaths.USER_ADDRESS_MY_LIST, with the same token-only GET as getAddressList. The
     * reply is parsed into AddrListBean.
     */
    @GET(ApiPaths.USER_ADDRESS_MY_LIST)
    Call<AddrListBean> getAddrList(@Header("token") String token);

    // 获取视频推荐商品列表
    @GET("v1_1_4/video/recommend/list")
    Call<DouGoodsRecommendListBean> getDouGoodsRecommendList(@Query("categoryId") String categoryId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取普通订单
    @POST("v1_1_4/order/list")
    Call<QueryOrderBean> queryOrder(@Header("token") String token, @Body JSONObject body);

    /**
     * Path from ApiPaths.ORDER_LIST, the same as queryOrder. The list is fetched by POST, so
     * filters and paging go in the JSONObject body rather than the query string, and a null body
     * throws.
     */
    @POST(ApiPaths.ORDER_LIST)
    Call<QueryOrderBean> queryOrderList(@Header("token") String token, @Body JSONObject body);

    // 根据URL获取数据
    @GET
    Call<BaseDataBean> getDataByUrl2(@Header("token") String token, @Url String url);

    // 获取CPS结算规则说明html
    @GET("v1_1_4/dict/getDict/cps_settle_rule_html")
    Call<UserAgreeBean> getSettleRule();

    // 获取用户推荐信息
    @GET("v1_1_4/user/recommend")
    Call<MineUserRecommendBean> getUserRecommend(@Header("token") String token);

    // 获取课程推荐信息列表
    @GET("v1_1_4/markting/course/recommend/video")
    Call<KnowSanXiBean> getRecommendVideoList(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 获取购物车生成清单
    @POST("v1_1_4/shopping/cart/list:generate")
    Call<BuyGoodsBean> generateCartList(@Header("token") String token, @Body JSONObject body);

    // 根据URL获取数据
    @GET
    Call<BaseDataBean> getDataByUrl3(@Header("token") String token, @Url String url);

    // 获取营销商品父分类列表
    @GET("v1_1_4/marketing/category/parent/list")
    Call<MarketingCategoryListBean> getMarketingCategoryList();

    // 获取精选推荐列表
    @GET("v1_1_4/featured/recommend/list")
    Call<MineUserRecommendBean> getRecommendData(@Header("token") String token);

    /**
     * Path from ApiPaths.FEATURED_RECOMMEND_LIST, with the same request as getRecommendData. The
     * reply uses MineUserRecommendBean, which getUserRecommend also returns from a different path.
     */
    @GET(ApiPaths.FEATURED_RECOMMEND_LIST)
    Call<MineUserRecommendBean> getRecommendList(@Header("token") String token);

    // 课程模糊获取课程列表
    @GET("v1_1_4/markting/course/search/list")
    Call<KnowSanXiBean> search(@Query("name") String name, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    // 编辑购物车商品
    @PATCH("v1_1_4/shopping/cart/purchases")
    Call<BaseBean2> changeCount(@Header("token") String token, @Body JSONObject body);

    // 获取助力中数据 - 根据URL
    @GET
    Call<ActivityBoostingInfoBean> getActivityBoostingInfo(@Header("token") String token, @Url String url);

    // 获取权益分类列表
    @GET("v1_1_4/equity/category/list")
    Call<EquityCategoryListBean> getOtherOrderList();

    // 获取今日拼团推荐列表
    @GET("v1_1_4/activity/pintuan/list")
    Call<TodaySpellMustBuyBean> getTodaySpellMustBuyList(@Header("token") String token);

    // 修改购物车商品规格
    @PATCH("v1_1_4/shopping/cart/updatesku")
    Call<BaseBean2> changeSku(@Header("token") String token, @Body JSONObject body);

    // 获取我的团队 - 根据URL
    @GET
    Call<MyTeamBean> getMyTeam(@Header("token") String token, @Url String url);

    // 二级栏目推荐
    @GET("v1_1_4/index/resource/sec/button")
    Call<HomeTopTabsBean> getHomeTopTabs();

    // 获取拼团分类列表
    @GET("v1_1_4/activity/pintuan/category/list")
    Call<SpellCategoryBean> getSpellCategoryList(@Header("token") String token);

    // 保存收货地址
    @POST("v1_1_4/userAddress/insert")
    Call<BaseBean> addAddress(@Header("token") String token, @Body JSONObject body);

    // 获取邀请人数 - 根据URL
    @GET
    Call<InviteCountBean> getRecommendedCount(@Header("token") String token, @Url String url);

    // 获取商学院首页
    @GET("v1_1_4/markting/course/index")
    Call<BusinessCollegeHomeBean> getBusinessCollegeHome();

    // 获取用户积分优惠券列表
    @GET("v1_1_4/integral/coupon/list")
    Call<IntegralCouponBean> getIntegralCouponList(@Header("token") String token);

    // 修改收货地址
    @POST("v1_1_4/userAddress/update")
    Call<BaseBean> update(@Header("token") String token, @Body JSONObject body);

    // 获取昨日新增用户数 - 根据URL
    @GET
    Call<YesterdayNewUserBean> getYesterdayNewUserCount(@Header("token") String token, @Url String url);

    // 获取推荐搜索列表
    @GET("v1_1_4/search/list")
    Call<SearchFindListBean> searchFindList();

    // 获取专享权益充值页面
    @GET("v1_1_4/popularize/info")
    Call<PopularizeInfoBean> getPopularizeInfo(@Header("token") String token);

    // 计算物流费用
    @POST("v1_1_4/order/good/dvyfee")
    Call<DvyFeeBean> getDvyFee(@Header("token") String token, @Body JSONObject body);

    /**
     * Path from ApiPaths.ORDER_GOOD_DVYFEE, the same POST as getDvyFee. The fee comes back in
     * DvyFeeBean, built only from the JSONObject body the caller supplies.
     */
    @POST(ApiPaths.ORDER_GOOD_DVYFEE)
    Call<DvyFeeBean> getDeliveryFee(@Header("token") String token, @Body JSONObject body);

    /**
     * The third name for the fee POST. Two read their path from ApiPaths.ORDER_GOOD_DVYFEE and
     * getDvyFee uses a literal. All need a non-null body.
     */
    @POST(ApiPaths.ORDER_GOOD_DVYFEE)
    Call<DvyFeeBean> getFreightFee(@Header("token") String token, @Body JSONObject body);

    // 获取海报列表 - 根据URL
    @GET
    Call<PosterListBean> getPosterList(@Header("token") String token, @Url String url);

    // 获取服务分类列表
    @GET("v1_1_4/local/goods/category/root/list")
    Call<GoodsCategoryRootBean> getGoodsCategoryRoot();

    // 获取新会员中心信息
    @GET("v1_1_4/member/center")
    Call<VipCenterInfoBean> getVipCenterInfo(@Header("token") String token);

    // 绑定银行卡
    @POST("v1_1_4/user/bankcard/bind")
    Call<BaseBean2> sendVerifyCode(@Header("token") String token, @Body JSONObject body);

    // 获取钱包信息 - 根据URL
    @GET
    Call<WalletBean> getWallet(@Header("token") String token, @Url String url);

    // 获取本地城市列表
    @GET("v1_1_4/local/city")
    Call<HotCityBean> getHotCityList();

    // 获取 vip中心信息
    @GET("v1_1_4/user/vipCenter")
    Call<UserVipCenterBean> getUserVipCenter(@Header("token") String token);

    // 发起绑定淘宝
    @POST("v1_1_4/user/bindTaobao")
    Call<BaseBean2> authorizeAliCode(@Header("token") String token, @Body JSONObject body);

    // 校验银行卡短信验证码
    @GET("v1_1_4/user/bankcard/verify/")
    Call<BaseBean2> bindBankCard(@Header("token") String token, @Query("msgcode") String msgcode);

    // 获取订单数量汇总
    @GET("v1_1_4/user/myorder/summaries")
    Call<OrderCountBean> getOrderSummaries(@Header("token") String token);

    // 提交提现信息
    @POST("v1_1_4/cash/withdraw")
    Call<BaseBean2> withdraw(@Header("token") String token, @Body JSONObject body);

    // 获取银行名称
    @GET("v1_1_4/user/bankana")
    Call<BankNameBean> getBankName(@Header("token") String token, @Query("cardNo") String cardNo);
}
