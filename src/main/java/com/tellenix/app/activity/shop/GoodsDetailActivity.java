/*
 * Goods detail screen: init reads the goods id, optional activity id and SKU id from the intent,
 * and initData loads the detail, picks the SKU to show and fans out to the activity-limit,
 * address, freight and coupon requests, each of which repaints part of the page when its answer
 * arrives. Shared fields such as selectedSku, skuId, activityId, activityLimitBean and lowesPrice
 * tie these callbacks together, so the order in which answers arrive affects what is visible.
 * Buying goes through show(), which builds a bottom-sheet SKU dialog once and rewires its buttons
 * for the requested mode, and then through getUserStatus, which checks the area code and address
 * before opening the order screen or the xi dou exchange order screen. Group-buy (pintuan)
 * activities switch the page to a group layout with team and reward banners. Sharing sends a
 * WeChat mini-program card or opens a poster screen, and for qualifying goods reports the share so
 * the shown price drops by the share reduction.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.GoodsDetailsTagAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.AddrListBean;
import com.tellenix.app.bean.DvyFeeBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.ThreadUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.view.NoScrollWebView;
import com.tellenix.app.view.skuview.SkuSelectScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.activity.login.InputAreaCodeActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.red.RedConfirmOrderActivity;
import com.tellenix.app.bean.StatusBean;
import com.tellenix.app.bean.red.RedPacketGoodsSkuAppResListBean;
import com.tellenix.app.bean.shopCar.CarListBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.graphics.Color;
import android.view.ViewGroup;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.DateUtil;
import android.graphics.Typeface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.tellenix.app.adapter.shop.GoodsDetailAdapter;
import com.tellenix.app.bean.MerchandiseImgListBean;
import com.tellenix.app.enums.SpellGroupTypeEnum;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.DecimalUtil;
import butterknife.OnClick;
import com.qiyukf.unicorn.api.ProductDetail;
import com.tellenix.app.activity.CommonH5Activity;
import com.tellenix.app.activity.CommonHtmlActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.bean.BaseBean;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.dialog.GoodsDetailsGetCouponDialogFragment;
import com.tellenix.app.dialog.ReductionInfoDialogFragment;
import com.tellenix.app.dialog.SpellActivityDescriptionDialogFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import android.os.Build;
import com.tellenix.app.adapter.spellGroup.SpellGroupDynamicAdapter;
import com.tellenix.app.bean.spellGroup.SpellGroupGoodsItem;
import com.tellenix.app.bean.spellGroup.SpellGroupGoodsListBean;
import com.tellenix.app.enums.UserRangeTypeEnum;
import com.tellenix.app.util.DensityUtil;
import com.youth.banner.transformer.ZoomOutPageTransformer;
import com.tellenix.app.adapter.spellGroup.SpellGroupTeamInfoAdapter;
import com.tellenix.app.adapter.spellGroup.SpellUserGetBeanInfoAdapter;
import com.tellenix.app.bean.spellGroup.SpellGroupTeamInfoBean;
import com.tellenix.app.bean.spellGroup.SpellGroupTeamInfoItem;
import com.tellenix.app.bean.spellGroup.SpellUseGetBeanBean;
import com.tellenix.app.bean.spellGroup.SpellUseGetBeanItem;
import com.tellenix.app.enums.GroupRewardTypeEnum;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ImageLoader;
import com.youth.banner.util.BannerUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import com.tellenix.app.view.skuview.SkuSelectListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import androidx.recyclerview.widget.GridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.bean.CouponReceiveBean;
import com.tellenix.app.bean.local.ShareReduceItemBean;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.view.Divider;
import com.google.gson.JsonObject;
import com.tellenix.app.activity.GoodsDetailsSharePosterActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.BitmapUtils;
import com.tellenix.app.util.WxShareHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

/**
 * Listens to the ScrollView's scroll changes (registered in init), which starts the detail title
 * bar at alpha 0.
 * This is the goods detail screen. Clicks choose a buy mode (normal, group, cart or xi dou
 * payment) and then open the sku chooser through show().
 * Product detail screen, with a bottom-sheet dialog for choosing a SKU and a quantity. The dialog
 * then adds the goods to the cart or goes on to buy them.
 * 商品详情
 * Goods detail screen covering SKU choice, quantity limits, address and freight, and WeChat
 * mini-program or poster sharing.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.id_tv_goods_name)
    TextView TvGoodsName;

    /**
     * The label of this button is also state: the btn_open_vip click handler compares its text
     * with 立即开通会员 and 立即购买 to choose between opening VIP and opening the buy sheet, and getFreight
     * checks it before restyling, so changing its text changes what a click does.
     */
    @BindView(R.id.btn_open_vip)
    Button btBuy;
    @BindView(R.id.change_address_tv)
    TextView changeAddressTv;
    @BindView(R.id.activity_goods_rule_tv)
    TextView activityGoodsRuleTv;
    @BindView(R.id.discount_goods_detail_rl)
    RelativeLayout discountGoodsDetailRl;
    //限购view
    @BindView(R.id.discount_goods_detail_view)
    View discountGoodsDetailView;
    //拼团动态
    @BindView(R.id.spell_group_details_banner)
    Banner spellGroupDetailsBanner;
    //拼团布局
    @BindView(R.id.spell_group_details_ll)
    LinearLayout spellGroupDetailsLl;
    @BindView(R.id.no_goods_ll)
    LinearLayout noGoodsLl;
    @BindView(R.id.look_get_coupon_rl)
    RelativeLayout lookGetCouponRl;
    //优惠的LL
    @BindView(R.id.show_discounts_ll)
    LinearLayout showDiscountsLl;
    @BindView(R.id.get_coupon_num_tv)
    TextView getCouponNumTv;
    @BindView(R.id.merchant_qualification_tv)
    TextView merchantQualificationTv;
    @BindView(R.id.look_get_coupon_tv)
    TextView lookGetCouponTv;
    @BindView(R.id.look_more_tv)
    TextView lookMoreTv;
    @BindView(R.id.fl_handle_vip)
    FrameLayout flHandleVip;
    //满减优惠
    @BindView(R.id.reduction_discount_ll)
    LinearLayout reductionDiscountLl;
    //满减
    @BindView(R.id.full_reduction_tag_tv)
    TextView fullReductionTagTv;
    //限购
    @BindView(R.id.limit_buy_num_tv)
    TextView limitBuyNumTv;
    @BindView(R.id.activity_img_bg2_iv)
    ImageView activityImgBg2Iv;
    @BindView(R.id.activity_label)
    TextView activityLabel;
    @BindView(R.id.activity_img_bg_iv)
    ImageView activityImgBgIv;
    @BindView(R.id.local_life_goods_return_bean_ll)
    LinearLayout localLifeGoodsReturnBeanLl;
    @BindView(R.id.local_life_goods_return_bean_tv)
    TextView localLifeGoodsReturnBeanTv;
    //分享赚
    @BindView(R.id.local_life_detail_share_tv)
    TextView localLifeDetailShareTv;
    //即将开售
    @BindView(R.id.start_sale_tip_tv)
    TextView startSaleTipTv;
    @BindView(R.id.discount_price_btn_tv)
    TextView discountPriceBtnTv;
    @BindView(R.id.discount_font_tip_tv)
    TextView discountFontTipTv;
    @BindView(R.id.discount_font_tip_rl)
    RelativeLayout discountFontTipRl;
    @BindView(R.id.discount_font_tv)
    TextView discountFontTv;
    @BindView(R.id.vip_price_font_tv)
    TextView vipPriceFontTv;
    @BindView(R.id.open_vip_save_price_tv)
    TextView openVipSavePriceTv;
    @BindView(R.id.open_vip_save_rl)
    RelativeLayout openVipSaveRl;
    @BindView(R.id.money_unit_tv)
    TextView moneyUnitTv;
    @BindView(R.id.open_vip_price_tv)
    TextView openVipPriceTv;
    @BindView(R.id.open_vip_font_tip_tv)
    TextView openVipFontTipTv;
    @BindView(R.id.no_send_goods_rl)
    RelativeLayout noSendGoodsRl;
    @BindView(R.id.vip_save_price_tv)
    TextView vipSavePriceTv;
    @BindView(R.id.vip_save_ll)
    LinearLayout vipSaveLl;
    @BindView(R.id.goods_details_back_iv)
    ImageView goodsDetailsBackIv;
    @BindView(R.id.goods_details_bottom_right_rl)
    FrameLayout goodsDetailsBottomRightRl;
    @BindView(R.id.goods_details_price_info_fl)
    FrameLayout goodsDetailsPriceInfoFl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_title_right2)
    ImageView ivTitleRight2;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @BindView(R.id.ll_detail_title)
    RelativeLayout rvTitleLayout;
    @BindView(R.id.goods_scroll)
    ScrollView scrollView;
    //有货
    @BindView(R.id.ll_have_goods)
    LinearLayout llYouHuo;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_no_goods)
    TextView tvWuHuo;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.tv_shop_car_num)
    TextView tvShopCarNum;
    @BindView(R.id.vp_picture)
    ViewPager vpPicture;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.return_bean_amount_bottom_tv)
    TextView returnBeanAmountBottomTv;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;


    @BindView(R.id.ll_vip_price)
    LinearLayout llVipPrice;


    @BindView(R.id.sale_count)
    TextView tvSaleCount;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.loop_dec)
    TextView tvPage;


    @BindView(R.id.tv_express_type)
    TextView tvExpressType;
    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.tv_ship_location)
    TextView tvShipLocation;


    @BindView(R.id.tv_image_list)
    NoScrollWebView tvImageList;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChoooseAddr;
    @BindView(R.id.view_line_location)
    View viewLineLocation;
    @BindView(R.id.iv_location_more)
    ImageView ivLocationMore;
    @BindView(R.id.tv_location_selected)
    TextView tvLocationSelected;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.rl_choose_goods)
    RelativeLayout rlChooseGoods;
    @BindView(R.id.tv_selected_specification)
    TextView tvSelectedSpecification;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.iv_goods_specification_more)
    ImageView ivGoodsSpecificationMore;

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.tv_usually_problem)
    TextView tvUsuallyProblem;

    @BindView(R.id.pb_linearLayout)
    RelativeLayout pbLinearLayout;

    @BindView(R.id.tv_detail_sr_number)
    TextView tvDetailSrNumber;
    @BindView(R.id.tv_goods_desc)
    TextView goodsDesc;
    @BindView(R.id.count_down_hour_tv)
    TextView countDownHourTv;
    @BindView(R.id.count_down_minute_tv)
    TextView countDownMinuteTv;
    @BindView(R.id.count_down_second_tv)
    TextView countDownSecondTv;
    //限购倒计时
    @BindView(R.id.count_down_time_ll)
    LinearLayout countDownTimeLl;

    @BindView(R.id.vip_less_content_tv)
    TextView vipLessContentTv;
    //vip省多少
    @BindView(R.id.vip_less_price)
    TextView vipLessPrice;


    @BindView(R.id.coupon_discount_list_rv)
    RecyclerView couponDiscountListRv;


    /**
     * Zero-based index of the carousel page shown in the page counter; initLoopView also uses it
     * as the pager's starting item.
     */
    private int currentPosition = 0;
    //商品id
    private long goodsId;
    /**
     * SKU the page and its requests refer to. The intent extra defaults to -1, which initData
     * reads as "use the lowest-price SKU"; after that it is overwritten whenever a SKU is adopted
     * or confirmed, and it is sent in the freight, cart, activity-limit and share payloads.
     */
    private int skuId;
    /**
     * Original price of the SKU last passed to initTopPrice; initSpellGroup shows it as the
     * single-buy price in the group layout.
     */
    private long price;
    /**
     * Amount in cents, shown with formatYenFromCentsPlain.
     * Lowest price in cents. It is lowered by the share reduction once the share report succeeds.
     */
    private long lowesPrice;
    /**
     * VIP price of the SKU last passed to initTopPrice; the poster share uses it as the real price
     * when activityPrice is not positive.
     */
    private long vipPrice;

    //商品详情
    private GoodsDetailBean.DataBean data;
    private Drawable drawable;
    /**
     * Mode last passed to show(): choose, car or buy. It is only recorded here; the sheet's
     * confirm listener uses the type argument it captured when show() ran.
     */
    private String showType;
    //是否为推广VIP
    private boolean popularizeVip;

    /**
     * etNum and the other sheet views below stay null until show() first inflates the dialog. Code
     * that can run earlier, such as getActivityLimit called from initData or
     * commonActivityLimitTips, checks buyGoodsDialogBt, btnOpenVip or activityGoodsNoTipsTv before
     * touching them.
     */
    private EditText etNum;
    //底部按钮
    private Button btAddCar, btAlertConfirm;
    private ImageView ivAlertShut, ivAlertGoodsPic;
    private TextView tvAlertGoodsName, tvAlertGoodsPrice, tvAlertGoodsSku;
    /**
     * goodsCount starts at 1 and is replaced only after a count passes the stock check in the buy
     * dialog.
     * Starts at 1 and is sent as the purchase count in the freight request.
     * Quantity handed to add2Car() and the buy flow. It is only overwritten after the entered
     * count passes the stock check.
     */
    private int shopCarNum, goodsCount = 1;
    /**
     * The value 0 means no delivery address; getUserStatus blocks buying while it stays 0.
     * 0 means no address has been chosen.
     */
    private int addrId = 0;
    private int lowestPriceSkuId;//获取最低价sku Id
    //地址
    //地区
    private String addr, area, areaCode, address;
    /**
     * The SKU bottom sheet, created on the first call of show() and reused afterwards; the buy and
     * cart listeners dismiss it after acting.
     */
    private Dialog dialog;
    //vip等级
    private int vipLevel;

    /**
     * Address list from getAddr, kept after the default entry, or the first one, has been copied
     * into addrId, area, areaCode and address.
     */
    private List<AddrListBean.DataBean> addrData;
    /**
     * Last freight answer. show("choose") only consults it when non-null, that is after getFreight
     * has answered for some address, to decide whether to offer the direct-buy button.
     */
    private DvyFeeBean.DataBean freightDataBean;
    private String merchandiseServe;  //商品服务
    /**
     * Format string from resources, filled with the real stock of the selected SKU for the stock
     * line in the sheet.
     */
    private String stockQuantityFormat;

    /**
     * SKUs from the detail response. The SKU searches in this class walk this list in server
     * order, which decides ties in the cheapest-SKU and lowest-integral-stock searches and which
     * SKU wins in the render loops.
     */
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
    private SkuSelectScrollView skuSelectScrollView;
    private View sku;
    private TextView tvTittle, tvLabel, tvSub;
    private TextView tvAdd;
    /**
     * img holds the first carousel image URL and feeds the share thumbnail and the team banner;
     * goodsPic is the sheet image restored when a SKU value is unselected; tag comes from the
     * intent and selects the VIP button and poster icon; chooseValue is the JSON array of
     * name/value pairs handed to BuyGoodsActivity.
     */
    private String img, goodsPic, name, subName, tag, chooseValue;
    /**
     * Name/value pairs of the SKU whose text is shown in the specification row; showSelectedSkuStr
     * clears and refills it.
     */
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList = new ArrayList<>();
    private String[] split;
    /**
     * Confirm button of the sheet used in car and buy modes; show("choose") hides it so the sheet
     * only lets the user pick a SKU.
     */
    private Button bt_confirm;
    /**
     * Passed to AddressManagerActivity when the user has no address yet.
     * Request code for the address picker result.
     */
    //去选择地址
    private int chooseAddr = 1;
    /**
     * -1 means no spell group has been chosen.
     * Starts at -1 and is passed unchanged to BuyGoodsActivity.
     * -1 until a group is picked from the dynamic banner.
     */
    private int spellGroupId = -1;
    /**
     * Off-screen layout rebuilt by getLayoutView near the end of each initGoodsData; share()
     * renders it to a bitmap for the mini-program card thumbnail.
     */
    View WeChatView;
    /**
     * Loop flag for the carousel auto-advance thread: true only when there is more than one image.
     * The thread exits once it reads false.
     */
    boolean isRunning = false;

    /**
     * Activity price of the last SKU given to initTopPrice that had a positive activity price and
     * was not of type preferential; the poster share prefers it over vipPrice when positive.
     */
    private long activityPrice;  //活动价格
    /**
     * The value -1 means no running activity; see getUserStatus.
     * 活动的唯一ID
     * Set to -1 once the activity has ended.
     * A value of -1 means the goods are not tied to an activity. show() then skips
     * getActivityLimit(), and selecting a non-activity SKU resets it to -1.
     * -1 means the goods is shown outside any activity.
     */
    //活动id
    private int activityId;  //活动Id
    //活动信息
    private ActivityLimitBean activityLimitBean; // 活动中商品具体信息

    /**
     * Sales count from the detail, shown as the sold count and, in the group layout, as the
     * grouped count.
     */
    private int sales = 0; // 实际销量
    /**
     * Estimated reward of the selected SKU, kept so onValueUnselected can redisplay the last value
     * after the selection is cleared.
     */
    private double selectTokens;
    /**
     * Set by the refresh_goods broadcast so initData calls getActivityLimit after the page has
     * been rebuilt instead of before; initData clears it when it makes that call.
     */
    private boolean isReturn;
    /**
     * Bitmap of WeChatView from the last WeChat share; it only feeds the thumbnail compression.
     */
    private Bitmap viewBitmap;
    /**
     * Direct-buy button of the sheet, wired to buyDialogOnClickListener like btAlertConfirm; shown
     * instead of the cart and confirm pair for rush, xi dou pintuan and specialGoods cases.
     */
    private Button buyGoodsDialogBt;
    //当前选中的规格
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
    /**
     * Key appended to the agreement path in getAgreement. initRewardView sets it from the reward
     * type, so before that runs the request path ends at the prefix.
     */
    private String rewardRuleUrl = "";
    /**
     * True until the first coupon with a coupon activity id has been animated, so the floating
     * coupon hint plays at most once per screen instance.
     */
    private boolean isAutomaticReceiveQuantity = true;

    //底部按钮
    private Button btnOpenVip;

    /**
     * Created on the first non-empty coupon summary and bound to showThreeCouponList; later
     * summaries mutate that same list and only notify the adapter.
     */
    private GoodsDetailsTagAdapter goodsDetailsTagAdapter;

    @BindView(R.id.get_xi_dou_num_banner)
    Banner getXiDouNumBanner;
    @BindView(R.id.get_xi_dou_num_tv)
    TextView getXiDouNumTv;


    @BindView(R.id.xi_dou_goods_details_top_ll)
    LinearLayout xiDouGoodsDetailsTopLl;
    //喜豆信息
    @BindView(R.id.xi_dou_spell_goods_details_top_price_info_fl)
    FrameLayout xiDouSpellGoodsDetailsTopPriceInfoFl;
    @BindView(R.id.xi_dou_group_num_tv)
    TextView xiDouGroupNumTv;
    @BindView(R.id.xi_dou_group_give_bean_tv)
    TextView xiDouGroupGiveBeanTv;
    @BindView(R.id.xi_dou_group_num2_tv)
    TextView xiDouGroupNum2Tv;
    @BindView(R.id.xi_dou_group_num_ll)
    LinearLayout xiDouGroupNumLl;
    @BindView(R.id.xi_dou_group_num_view)
    View xiDouGroupNumView;
    @BindView(R.id.xi_dou_group_num2_ll)
    LinearLayout xiDouGroupNum2Ll;
    @BindView(R.id.xi_dou_group_num2_view)
    View xiDouGroupNum2View;

    @BindView(R.id.xi_dou_activity_rule_tv)
    TextView xiDouActivityRuleTv;


    @BindView(R.id.xi_dou_conversion_goods_tv)
    TextView xiDouConversionGoodsTv;



    @BindView(R.id.spell_group_buy_ll)
    LinearLayout spellGroupBuyLl;
    /*
     拼团信息
     */
    @BindView(R.id.spell_group_buy_tv)
    TextView spellGroupBuyTv;
    @BindView(R.id.spell_group_sales_ll)
    LinearLayout spellGroupSalesLl;
    @BindView(R.id.spell_group_sales_tv)
    TextView spellGroupSalesTv;
    @BindView(R.id.spell_group_num_tv)
    TextView spellGroupNumTv;

    @BindView(R.id.xi_dou_pay_ll)
    LinearLayout xiDouPayLl;
    @BindView(R.id.xi_dou_pay_amount_tv)
    TextView xiDouPayAmountTv;
    @BindView(R.id.xi_dou_pay_spell_font_tv)
    TextView xiDouPaySpellFontTv;
    @BindView(R.id.xi_dou_pay_spell_amount_tv)
    TextView xiDouPaySpellAmountTv;

    @BindView(R.id.xi_dou_is_what_tv)
    TextView xiDouIsWhatTv;

    @BindView(R.id.xi_dou_invite_friend_tv)
    TextView xiDouInviteFriendTv;

    @BindView(R.id.xi_dou_start_group_tv)
    TextView xiDouStartGroupTv;

    @BindView(R.id.xi_dou_pay_btn_ll)
    LinearLayout xiDouPayBtnLl;

    @BindView(R.id.xi_dou_spell_btn_ll)
    LinearLayout xiDouSpellBtnLl;
    @BindView(R.id.xi_dou_goods_price_tv)
    TextView xiDouGoodsPriceTv;
    @BindView(R.id.xi_dou_num_people_group_tv)
    TextView xiDouNumPeopleGroupTv;
    @BindView(R.id.xi_dou_num_people_group2_tv)
    TextView xiDouNumPeopleGroup2Tv;

    @BindView(R.id.only_vip_spell_tip_tv)
    TextView onlyVipSpellTipTv;  //仅会员可参与拼团提示
    @BindView(R.id.spell_group_only_buy_ll)
    LinearLayout spellGroupOnlyBuyLl;
    @BindView(R.id.spell_group_method_ll)
    LinearLayout spellGroupMethodLl;
    @BindView(R.id.second_kill_tip_ll)
    LinearLayout secondKillTipLl;
    @BindView(R.id.spell_group_only_buy_tv)
    TextView spellGroupOnlyBuyTv;
    @BindView(R.id.second_kill_price_tv)
    TextView secondKillPriceTv;
    @BindView(R.id.second_kill_start_time_tv)
    TextView secondKillStartTimeTv;
    @BindView(R.id.second_kill_start_font_tv)
    TextView secondKillStartFontTv;
    @BindView(R.id.spell_team_info_banner)
    Banner spellTeamInfoBanner;
    @BindView(R.id.xi_spell_group_order_tv)
    TextView xiSpellGroupOrderTv;
    @BindView(R.id.xi_spell_group_ll)
    LinearLayout xiSpellGroupLl;

    @BindView(R.id.reward_type_tv)
    TextView rewardTypeTv;
    @BindView(R.id.goods_share_get_tv)
    TextView goodsShareGetTv;
    @BindView(R.id.reward_type_ll)
    LinearLayout rewardTypeLl;


    //了解vip
    @BindView(R.id.know_vip_ll)
    LinearLayout knowVipLl;

    @BindView(R.id.goods_return_money_ll)
    LinearLayout goodsReturnMoneyLl;
    @BindView(R.id.goods_return_money_tv)
    TextView goodsReturnMoneyTv;

    @BindView(R.id.goods_share_get_ll)
    LinearLayout goodsShareGetLl;

    @BindView(R.id.reward_type_details_tv)
    TextView rewardTypeDetailsTv;
    
    /**
     * Set when the user picks single buy in a group activity; the SKU selection listener then does
     * not adopt the SKU's activity, so the purchase stays outside it.
     */
    private boolean isToGeneralGoods;
    /**
     * Only toggles the collection icon locally; no request is sent from this class.
     */
    private boolean isCol;  //是否收藏
    @BindView(R.id.spell_group_buy_btn_ll)
    LinearLayout spellGroupBuyBtnLl;
    @BindView(R.id.share_buy_btn)
    Button shareBuyBtn;
    @BindView(R.id.coupon_discount_ll)
    LinearLayout couponDiscountLl;

    /**
     * Keeps initLoopView from starting a second carousel thread when the detail is reloaded.
     */
    private boolean isThreadStart;
    /**
     * True while the user buys as a group member or organiser; getRealStock, handleAlertPayAmount,
     * getUserStatus, initSkuData and the tip dialog branch on it.
     */
    private boolean isSpellGroup;
    /**
     * Coupons for the selected SKU: waiting-to-receive coupons first, then waiting-to-use ones,
     * cleared and refilled on each coupon list response.
     */
    private List<WaitReceiveListBean> waitReceiveList = new ArrayList<>();
    /**
     * Up to three coupons, the best one from each of the newUser, vip and all groups, shown as
     * tags.
     */
    private List<WaitReceiveListBean> showThreeCouponList = new ArrayList<>();
    //是否切换了规格
    private boolean isChangeSku;  //是否切换sku
    //是否是使用罐豆抵扣
    private boolean isXiDouPay;
    /**
     * Two-decimal format created at the start of initGoodsData; getLayoutView and fillTopPriceView
     * depend on it, so they must not run before the first initGoodsData.
     */
    private DecimalFormat decimalFormat;

    //判断是否有货，没货显示
    private TextView activityGoodsNoTipsTv;

    /**
     * Delivery info stored from the detail; initGoodsData reads the ship-from address from data
     * directly instead.
     */
    private GoodsDetailBean.DataBean.DeliveryResBean deliveryRes;

    /**
     * Opens the screen for a goods id only; init then finds no activityId or skuId extra and uses
     * -1 for both, so the lowest-price SKU is shown.
     */
    public static void startAction(BaseActivity activity, long goodsId) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        activity.startActivityByLeft(intent);
    }

    /**
     * Same as the plain start but with a tag that initUserLevel and getLayoutView compare against
     * the VIP resource strings and the literal 9.9.
     */
    public static void startAction(BaseActivity activity, long goodsId, String tag) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("tag", tag);
        activity.startActivityByLeft(intent);
    }

    /**
     * Opens the screen already tied to an activity and SKU; init reads both back and initData
     * fetches the activity limits for that pair.
     */
    public static void startAction(BaseActivity activity, long goodsId, int activityId, int skuId, String tag) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("tag", tag);
        activity.startActivityByLeft(intent);
    }

    /**
     * Prepares the screen in a fixed order: registers the refresh receiver, hides the stock rows
     * and coupon hint until data arrives, makes the title bar fully transparent, then reads the
     * intent and starts the detail request.
     */
    @Override
    protected void init() {
        stockQuantityFormat = mContext.getString(R.string.product_detail_sku_stock);
        // The receiver is registered for three actions here and removed in onDestroy.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refresh_goods",  "refresh_spell_team_list", "goodsShareGetReduce",receiver);
        // noGoodsLl stays visible and llYouHuo hidden until initGoodsData decides the stock state.
        noGoodsLl.setVisibility(View.VISIBLE);
        llYouHuo.setVisibility(View.GONE);
        lookGetCouponRl.setVisibility(View.INVISIBLE);
        StatusBarUtil.setTransparent(this);
        scrollView.setOnScrollChangeListener(this);
        rvTitleLayout.setAlpha(0);
        // shopCarNum is still 0 at this point, so the badge starts invisible; getShopCarNum fills
        // it once initUserLevel confirms login.
        if (shopCarNum > 0) {
            tvShopCarNum.setVisibility(View.VISIBLE);
        } else {
            tvShopCarNum.setVisibility(View.INVISIBLE);
        }

        // The service button is only made visible when HuaweiUtils.isHuaweiNotch returns false;
        // otherwise it keeps its layout visibility.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            tvService.setVisibility(View.VISIBLE);
        }


        // Missing extras give goodsId 0, activityId -1 and skuId -1; -1 is the value the activity
        // and SKU checks in this class treat as none.
        goodsId = getIntent().getLongExtra("goodsId", 0);
        activityId = getIntent().getIntExtra("activityId", -1);
        skuId = getIntent().getIntExtra("skuId", -1);
        tag = getIntent().getStringExtra("tag");
        initData();


    }

    /**
     * refresh_goods reloads the whole detail, refresh_spell_team_list reloads only the group team
     * list, and goodsShareGetReduce reports a share when the goods qualifies for share reduction.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "refresh_goods")) {
                    // Marks the reload so initData re-reads activity limits after rebuilding the
                    // page.
                    isReturn = true;
                    initData();
                }else if (TextUtils.equals(intent.getAction(), "refresh_spell_team_list")){
                     getSpellGroupTeamInfoList();
                }else if (TextUtils.equals(intent.getAction(), "goodsShareGetReduce")){
                    if (isBestGoodsShare()){
                        getLocalShareGoods();
                    }
                }
            }
        }
    };

    // 购买弹窗确认：校验数量与库存后下单或处理分享奖励
    private View.OnClickListener buyDialogOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty field does nothing and leaves the sheet open; every other outcome,
            // including the stock toast, dismisses it.
            String num = etNum.getText().toString();
            if (TextUtils.isEmpty(num)) {
                return;
            }
            // The count is checked against getRealStock, which picks the stock field for the
            // current mode, for example integral stock in xi dou pay or pre-stock outside
            // activities.
            int count = Integer.parseInt(num);
            if (count > 0) {
                if (count <= getRealStock(selectedSku)) {
                    // Qualifying share-reduce goods first offer to share; that path does not store
                    // the count or SKU here.
                    if (isBestGoodsShare()) {
                        handleShareReword();
                    } else {
                        goodsCount = count;
                        // Stored so getUserStatus and later freight requests use the confirmed SKU
                        // and quantity.
                        skuId = selectedSku.getId();
                        getUserStatus();
                    }
                } else {
                    ToastUtil.showToast("\u5546\u54c1\u6570\u91cf\u8d85\u51fa\u5e93\u5b58\uff0c\u8bf7\u4fee\u6539\u6570\u91cf");
                }
            } else {
                ToastUtil.showToast("\u5546\u54c1\u6570\u91cf\u8d85\u51fa\u5e93\u5b58\uff0c\u8bf7\u4fee\u6539\u6570\u91cf");
            }
            dialog.dismiss();
        }
    };

    // 倒计时：带 "showCoupon" 标记的计时结束时隐藏领券入口，其余计时刷新剩余时间
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(long millisUntilFinished, Object extra) {
            // Ticks of the coupon-hint countdown carry the showCoupon marker and are ignored;
            // other ticks update the hour, minute and second views on the UI thread.
            if (extra == null || !TextUtils.equals((CharSequence) extra, "showCoupon")) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toSurplusTime(millisUntilFinished);
                    }
                });
            }
        }

        @Override
        protected void onFinish(Object extra) {
            // The coupon countdown hides the floating hint when it ends; both kinds of countdown
            // stop the shared timer.
            if (extra != null && TextUtils.equals((CharSequence) extra, "showCoupon")) {
                lookGetCouponRl.setVisibility(View.GONE);
            }
            countdownExecutor.stop();
        }
    };

    /**
     * Decides the bottom VIP/buy button and the VIP saving row from login state, the stored VIP
     * level and the intent tag. Logged-in users also get their cart count fetched.
     */
    private void initUserLevel() {
        if (UserManager.getInstance().isLogin(mContext)) {
            flHandleVip.setVisibility(View.GONE);
            vipLevel = (int) SpUtils.getValue(mContext, "vip_level", 0);
            getShopCarNum();
            popularizeVip = (boolean) SpUtils.getValue(mContext, "popularizeVip", false);
            // Members and promoted VIPs see btBuy as a red buy button; in the other branches it
            // becomes an open-VIP button only when the tag matches the VIP resource strings, and
            // is hidden otherwise.
            if (vipLevel > 0 || popularizeVip){
                knowVipLl.setVisibility(View.GONE);
                btBuy.setVisibility(View.GONE);
                initOpenVipBtn("立即购买",R.color.color_white,R.drawable.shape_radius100_color_c83023);
                openVipSaveRl.setVisibility(View.GONE);
            }else {
                if (getResources().getString(R.string.vip_surprise_price).equals(tag)|| getResources().getString(R.string.vip_surprise_choose).equals(tag)) {
                    initOpenVipBtn("立即开通会员",R.color.color_f9d092,R.drawable.shape_radius24_color272727);
                }else{
                    btBuy.setVisibility(View.GONE);
                }
                openVipSaveRl.setVisibility(View.VISIBLE);
            }
        }else {
            openVipSaveRl.setVisibility(View.GONE);
            flHandleVip.setVisibility(View.VISIBLE);
            if (getResources().getString(R.string.vip_surprise_price).equals(tag)){
                initOpenVipBtn("立即开通会员",R.color.color_f9d092,R.drawable.shape_radius24_color272727);
            }else{
                btBuy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows btBuy with the given label, text colour resource and background drawable resource;
     * since the label decides what a click does, this call sets the button's mode.
     */
    private void initOpenVipBtn(String openVip, int color_f9d092, int shape_radius24_color272727) {
        btBuy.setVisibility(View.VISIBLE);
        btBuy.setText(openVip);
        btBuy.setTextColor(getResources().getColor(color_f9d092));
        btBuy.setBackground(getDrawable(shape_radius24_color272727));
    }

    /**
     * Fetches the cart and shows its counter on the badge; a counter of 0 hides it. Failures are
     * ignored, leaving the badge as it was.
     */
    private void getShopCarNum(){
        Call<CarListBean> call = RetrofitClient.getService(ApiType.API).getCarList(SpUtils.getValue(mContext, "token", ""));
        call.enqueue(new Callback<CarListBean>() {
            private CarListBean carList;
            @Override
            public void onResponse(Call<CarListBean> call, Response<CarListBean> response) {
                if (response.body() != null){
                    if (response.body().getCode() == 200){
                        carList = response.body().getData();
                        if (carList != null){
                            if (carList.getCounter()>0){
                                shopCarNum = carList.getCounter();
                                if (tvShopCarNum == null){
                                    return;
                                }
                                tvShopCarNum.setText(String.valueOf(shopCarNum));
                                tvShopCarNum.setVisibility(View.VISIBLE);
                            }else {
                                tvShopCarNum.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CarListBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * Final gate before ordering. Logged-out users go to login; otherwise the server status must
     * show an area code and addrId must be set, each missing piece opening a one-button dialog
     * that leads to the screen that fills it. Then the activity type is derived and either the xi
     * dou exchange order screen or BuyGoodsActivity opens.
     */
    private void getUserStatus() {
        if (UserManager.getInstance().isLogin(mContext)) {
            Call<StatusBean> call = RetrofitClient.getService(ApiType.API).getUserStatus(SpUtils.getValue(mContext,"token",""));
            call.enqueue(new Callback<StatusBean>() {
                private boolean haveAreaCode;

                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    if (response.body() != null){
                        if (response.body().getCode() == 200){
                            haveAreaCode = response.body().getData().isHaveAreaCode();
                            if (!haveAreaCode) {
                                new DialogBuilder(mContext)
                                        .buildOneButtonDialog()
                                        .setWarningTitle()
                                        .setContent("您还没有完善区域")
                                        .setConfirmButtonStyled("去完善", 0, "", "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                InputAreaCodeActivity.startAction(((BaseActivity) mContext), true);
                                            }
                                        })
                                        .showOnly();
                                return;
                            }
                            // 0 means getAddr found no address and none has been picked in
                            // AddressManagerActivity.
                            if (addrId == 0){
                                new DialogBuilder(mContext)
                                        .buildOneButtonDialog()
                                        .setWarningTitle()
                                        .setContent("您还没有收货地址")
                                        .setConfirmButtonStyled("去完善", 0, "", "", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AddressManagerActivity.startAction(((BaseActivity) mContext), chooseAddr);
                                            }
                                        })
                                        .showOnly();
                                return;
                            }
                            // 时间结束了, 不需要展示限时抢购活动信息了
                            if (activityLimitBean != null && !TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.Starting.getValue())) {
                                activityId = -1;
                            }
                            String spellGroupType = "";
                            // A group purchase needs a running activity; if it was dropped just
                            // above, the user is told it has expired and, because isSpellGroup is
                            // true, the tip dialog's button closes the screen.
                            if (isSpellGroup && activityLimitBean != null) {
                                if (activityId != -1) {
                                    spellGroupType = "pintuan";
                                } else {
                                    activityTipDialog("该活动已失效");
                                    return;
                                }
                            }
                            String activityType = "";
                            // Only rush, promotion, gift_package and voucher activities pass their
                            // own type, and only while Starting; otherwise the type is pintuan for
                            // a group purchase or empty. Example: a running rush activity gives
                            // rush, an ended one bought singly gives an empty string.
                            if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityStatus(),ActivityStatus.Starting.getValue()) && (TextUtils.equals(activityLimitBean.getActivityType(), "rush") || TextUtils.equals(activityLimitBean.getActivityType(), "promotion") || TextUtils.equals(activityLimitBean.getActivityType(),"gift_package") || TextUtils.equals(activityLimitBean.getActivityType(),"voucher"))) {
                                activityType = activityLimitBean.getActivityType();
                            }else {
                                activityType = spellGroupType;
                            }

                            // Xi dou exchange packs the selected SKU into a
                            // RedPacketGoodsSkuAppResListBean with its value list as JSON, the
                            // integral id as real goods id and the exchange price, and passes the
                            // quantity read from etNum rather than goodsCount.
                            if (isXiDouPay) {
                                //商品
                                RedPacketGoodsSkuAppResListBean redPacketGoodsSkuAppResListBean = new RedPacketGoodsSkuAppResListBean();
                                redPacketGoodsSkuAppResListBean.setFromRedBean(true);
                                //是否来自红包
                                redPacketGoodsSkuAppResListBean.setFromRedPackage(false);
                                redPacketGoodsSkuAppResListBean.setSkuJson(JsonUtils.toJson(selectedSku.getSkuValueList()));
                                //规格id
                                redPacketGoodsSkuAppResListBean.setId(selectedSku.getId());
                                //商品id
                                redPacketGoodsSkuAppResListBean.setRealGoodsId(data.getIntegralId());
                                redPacketGoodsSkuAppResListBean.setGoodsId(goodsId);
                                redPacketGoodsSkuAppResListBean.setImg(selectedSku.getImg());
                                redPacketGoodsSkuAppResListBean.setRedPacketPrice(selectedSku.getExchangePrice());
                                RedConfirmOrderActivity.startAction(((BaseActivity) mContext), JsonUtils.toJson(redPacketGoodsSkuAppResListBean), data.getName(), Integer.parseInt(etNum.getText().toString()));
                            } else {
                                // The activity id goes as a string, empty when -1; spellGroupId is
                                // -1 when starting a new group and a group id when joining one
                                // from the banner.
                                BuyGoodsActivity.startAction((((BaseActivity) mContext)),1,goodsCount,chooseValue,skuId, (activityId != -1)?String.valueOf(activityId):"",activityType,spellGroupId,addrId,areaCode);
                            }
                        }else if (response.body().getCode() == 403){
                            // 403 hands the expired token to LoginHelper; other codes and network
                            // failures are ignored.
                            LoginHelper.getInstance().handleTokenExpired(mContext);
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable throwable) {

                }
            });
        } else {
            LoginActivity.startAction(((BaseActivity) mContext),-1);
        }
    }

    //获取地址列表
    private void getAddr(){
        // Loads the user's addresses and adopts the default one, or the first one when none is
        // flagged default, then asks for freight to it. Trace [A, B default]: i=0 copies A, i=1
        // copies B and breaks, so B wins; [A, B] with no default copies A on every pass.
        Call<AddrListBean> call = RetrofitClient.getService(ApiType.API).getAddressList(SpUtils.getValue(mContext,"token",""));
        call.enqueue(new Callback<AddrListBean>() {
            private boolean isDefault;
            @Override
            public void onResponse(Call<AddrListBean> call, Response<AddrListBean> response) {
                if (response.body() != null){
                    if (response.body().getCode() == 200){
                        addrData = response.body().getData();
                        if (addrData != null && addrData.size() > 0) {
                            for (int i = 0; i < addrData.size(); i++) {
                                isDefault = addrData.get(i).isDefaultFlag();
                                if (isDefault) {
                                    //将默认地址赋值
                                    address = addrData.get(i).getAddress();
                                    addrId = addrData.get(i).getId();
                                    area = addrData.get(i).getArea();
                                    areaCode = addrData.get(i).getAreaCode();
                                    if (tvExpressType != null){
                                        tvLocationSelected.setText(address);
                                    }
                                    break;
                                }else {
                                    address = addrData.get(0).getAddress();
                                    addrId = addrData.get(0).getId();
                                    area = addrData.get(0).getArea();
                                    areaCode = addrData.get(0).getAreaCode();
                                    if (tvLocationSelected != null){
                                        tvLocationSelected.setText(address);
                                    }
                                }
                            }
                            // Freight is only requested when at least one address exists.
                            getFreight(goodsId,addrId);
                        }else {
                            // With no address the express line shows an unknown fee.
                            if (tvExpressType == null){
                                return;
                            }
                            tvExpressType.setText("快递:--");
                        }
                    }else if (response.body().getCode() == 403){
                        LoginHelper.getInstance().handleTokenExpired(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddrListBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * @param goodsId 商品id
     * @param addrId 地址id
     */
    private void getFreight(long goodsId, int addrId) {
        // Asks the server for the freight and deliverability of goodsCount units of the current
        // SKU to addrId. The body is {goods:[{goodId, addressId, purchase, skuId}]} with exactly
        // one entry.
        JSONObject parmas = new JSONObject();
        JSONArray goodArr = new JSONArray();
        for (int i = 0; i < 1; i++) {
            JSONObject good = new JSONObject();
            good.put("goodId", goodsId);
            good.put("addressId", addrId);
            good.put("purchase", goodsCount);
            good.put("skuId", skuId);
            goodArr.add(good);
        }
        parmas.put("goods", goodArr);
        RetrofitClient.getService(ApiType.API).getFreightFee(SpUtils.getValue(mContext,"token",""), parmas).enqueue(new Callback<DvyFeeBean>() {
            @Override
            public void onResponse(Call<DvyFeeBean> call, Response<DvyFeeBean> response) {
                if (response.body() != null){
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            try {
                                freightDataBean = response.body().getData();
                                // Undeliverable: the banner shows and buying is blocked, except
                                // that a running rush activity keeps the red buy button, and a
                                // ready_vip activity for a non-member shows the open-VIP button
                                // instead of the disabled buy button.
                                if (!freightDataBean.isSendable()){
                                    //不能发货
                                    noSendGoodsRl.setVisibility(View.VISIBLE);
                                    if (activityLimitBean != null && activityId != -1 && TextUtils.equals(activityLimitBean.getActivityType(), "rush")){
                                        llYouHuo.setVisibility(View.GONE);
                                        btBuy.setVisibility(View.VISIBLE);
                                    } else {
                                        initLlYouHuoView();
                                        //准会员活动且用户未开通会员时, 显示开通会员按钮
                                        if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getUserRange(), "ready_vip") && ! FormatUtils.hasMembership(mContext)) {
                                            initOpenVipBtn("立即开通会员", R.color.color_f9d092, R.drawable.shape_radius24_color272727);
                                        } else {
                                            tvBuy.setEnabled(false);
                                            tvBuy.setAlpha(0.5f);
                                            btBuy.setVisibility(View.GONE);
                                        }
                                    }
                                    discountFontTipRl.setVisibility(View.GONE);
                                    if (activityGoodsNoTipsTv != null) {
                                        activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                                        activityGoodsNoTipsTv.setText("立即购买");
                                    }
                                }else {
                                    // Deliverable: buying is re-enabled and the page is redrawn by
                                    // initGoodsData, which resets the express line before the fee
                                    // below overwrites it.
                                    tvBuy.setEnabled(true);
                                    tvBuy.setAlpha(1f);
                                    initGoodsData();
                                    if (TextUtils.equals(btBuy.getText().toString(), "立即购买")) {
                                        btBuy.setBackground(getDrawable(R.drawable.shape_radius100_color_c83023));
                                    }
                                    noSendGoodsRl.setVisibility(View.GONE);
                                }
                                // A positive fee is shown after PriceUtil.centsToYuan and
                                // formatYuanText; zero or less shows the free-shipping text.
                                if (freightDataBean.getDvyfee() > 0){
                                    String freight = "快递:"+PriceUtil.formatYuanText(PriceUtil.centsToYuan(freightDataBean.getDvyfee()));
                                    tvExpressType.setText(freight);
                                }else {
                                    tvExpressType.setText("快递:包邮");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else if (response.body().getCode() == 403){
                        LoginHelper.getInstance().handleTokenExpired(mContext);
                    }else {
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DvyFeeBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * Loads the goods detail and builds the page from it: shows the progress dialog, picks the SKU
     * to present and takes its activity, fetches activity limits, renders through initGoodsData
     * and loads the default address. A refresh (isReturn) moves the activity-limit fetch after the
     * rendering.
     */
    private void initData() {
        startProgressDialog();
        String token = SpUtils.getValue(mContext, "token", "");

        // The path embeds goodsId, so a missing extra still sends a request for id 0.
        RetrofitClient.getService(ApiType.API).getGoodsDetail(token, "v1_1_4/merchandise/detail/" + goodsId).enqueue(new Callback<GoodsDetailBean>() {
            @Override
            public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        stopProgressDialog();
                        if (response.body().getData() != null) {
                            data = response.body().getData();
                            if (data == null) {
                                return;
                            }
                            // initUserLevel runs first so vipLevel and popularizeVip are known
                            // before prices and buttons are chosen.
                            initUserLevel();
                            deliveryRes = data.getDeliveryRes();
                            merchandiseSkuList = data.getMerchandiseSkuList();
                            merchandiseServe = data.getMerchandiseServe();
                            // The merchant qualification link shows only when the supply
                            // qualification text is non-empty.
                            merchantQualificationTv.setVisibility(TextUtils.isEmpty(data.getSupplyQualification()) ? View.GONE : View.VISIBLE);
                            if (!TextUtils.isEmpty(merchandiseServe)) {
                                // One LayoutParams object is shared by all the service tags; each
                                // comma-separated entry of merchandiseServe becomes a one-line
                                // grey label with a tick icon appended to llContainer. Example:
                                // "A,B" adds two labels.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                split = merchandiseServe.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    TextView textView = new TextView(mContext);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_duihao);
                                    drawable.setBounds(0, 0, 45, 45);
                                    layoutParams.setMargins(0, 5, 10, 5);
                                    textView.setTextSize(12);
                                    textView.setTextColor(getResources().getColor(R.color.color_999999));
                                    textView.setMaxLines(1);
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                    textView.setCompoundDrawables(drawable, null, null, null);
                                    textView.setCompoundDrawablePadding(5);
                                    textView.setText(split[i]);
                                    textView.setLayoutParams(layoutParams);
                                    llContainer.addView(textView);
                                }
                            }
                            //活动 获取选中sku
                            for (int i = 0; i < merchandiseSkuList.size(); i++) {
                                GoodsDetailBean.DataBean.MerchandiseSkuListBean skuListBean = merchandiseSkuList.get(i);
                                // The requested SKU, or the lowest-price SKU when skuId is -1,
                                // becomes selectedSku; if it carries an activity id, that activity
                                // replaces the one from the intent.
                                if (skuListBean.getId() == (skuId == -1 ? data.getLowestPriceSkuId() : skuId)) {
                                    selectedSku = skuListBean;
                                    if (selectedSku.getActivityId() != null) {
                                        activityId = selectedSku.getActivityId();
                                        skuId = selectedSku.getId();
                                    }
                                }
                            }
                            // On a first load the limits are requested before rendering; when
                            // isReturn is set the request waits until after the address fetch has
                            // been started.
                            if (activityId != -1 && !isReturn) {
                                getActivityLimit();
                            }
                            //将数据显示在页面中
                            initGoodsData();
                            //获取默认地址
                            if (UserManager.getInstance().isLogin(mContext)) {
                                // Addresses, and with them freight, are only fetched for logged-in
                                // users.
                                getAddr();
                            } else {
                                tvExpressType.setText("快递:--");
                            }
                            // After a refresh the limits are re-read last and isReturn is cleared.
                            if (activityId != -1 && isReturn) {
                                isReturn = false;
                                getActivityLimit();
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        stopProgressDialog();
                        LoginHelper.getInstance().toLogin(mContext);
                    } else {
                        stopProgressDialog();
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsDetailBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.show(t.toString());
            }
        });
    }

    /**
     * Refreshes the chosen-SKU text and bottom buttons for selectedSku. It rebuilds skuValueList
     * and chooseValue, drops the activity when the SKU has none, starts the specialGoods countdown
     * when it fits, and sets the in-stock or out-of-stock button layout.
     */
    private void showSelectedSkuStr() {
        JSONArray jsonArray = new JSONArray();
        //用于重新拆分规格数据
        StringBuilder skuStringBuilder = new StringBuilder();
        // Once an activity has left ToStart, a SKU without enough vouchers shows the shortage tip
        // to VIP users; otherwise the tip row is hidden.
        if (activityLimitBean != null && !TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.ToStart.getValue())) {
            if (!selectedSku.isVouchersEnough()) {
                if (vipLevel > 0) {
                    discountFontTipTv.setText("现金抵扣券不足，可联系客服获取现金券！");
                    discountPriceBtnTv.setVisibility(View.GONE);
                }
            } else {
                discountFontTipRl.setVisibility(View.GONE);
            }
        }
        //返回规格的时候顶部状态值修改
        initActivityGoodsTopInfo(selectedSku);
        //重选规格的时候设置倒计时
        if (activityId != -1) { //活动商品
            // For activity goods the displayed values come from the SKU matching skuId, which can
            // differ from selectedSku.
            for (GoodsDetailBean.DataBean.MerchandiseSkuListBean bean : merchandiseSkuList) {
                if (bean.getId() == skuId) {
                    skuValueList.clear();
                    skuValueList.addAll(bean.getSkuValueList());
                }
            }
            // The selected SKU is outside the activity, so the activity is dropped and its
            // countdown, frame, limit row and price colours revert.
            if (selectedSku.getActivityId() == null) {
                activityId = -1;
                //限时抢购倒计时隐藏
                countDownTimeLl.setVisibility(View.GONE);
                activityImgBgIv.setVisibility(View.GONE);
                discountGoodsDetailRl.setVisibility(View.GONE);
                discountGoodsDetailView.setVisibility(View.GONE);
                tvRmb.setTextColor(getResources().getColor(R.color.color_aa6d28));
                tvVipPrice.setTextColor(getResources().getColor(R.color.color_aa6d28));
                tvPrice.setTextColor(getResources().getColor(R.color.color_999999));
                tvDetailSrNumber.setTextColor(getResources().getColor(R.color.color_333));
            } else {
                // Rush activities with a countdown only show the row here; getActivityLimit starts
                // their timer. specialGoods starts the timer itself when
                // DateUtil.isBeyondCountdownRange returns false for the remaining seconds.
                if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.Starting.getValue())) {
                    if (TextUtils.equals(activityLimitBean.getActivityType(), "rush") && activityLimitBean.getCountDownTime() != 0) {
                        //显示秒杀倒计时
                        countDownTimeLl.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods") && activityLimitBean.getCountDownTime() > 0 && !DateUtil.isBeyondCountdownRange(activityLimitBean.getCountDownTime() / 1000)) {
                        //显示单品活动秒杀倒计时
                        countDownTimeLl.setVisibility(View.VISIBLE);
                        countdownExecutor.setCount(activityLimitBean.getCountDownTime() / 1000);
                        countdownExecutor.start();
                    }
                }
            }
        } else { //非活动商品
            skuId = selectedSku.getId();
            skuValueList.clear();
            skuValueList.addAll(selectedSku.getSkuValueList());
        }
        // Falls back to the selected SKU's values when no SKU matched skuId.
        if (CheckUtils.isEmpty(skuValueList)) {
            skuId = selectedSku.getId();
            skuValueList.clear();
            skuValueList.addAll(selectedSku.getSkuValueList());
        }
        // Example: values Red and L give the text "Red L " and chooseValue
        // [{"name":…,"value":"Red"},{"name":…,"value":"L"}].
        jsonArray.clear();
        for (int i = 0; i < skuValueList.size(); i++) {
            skuStringBuilder.append(skuValueList.get(i).getValue()).append(" ");
            JSONObject object = new JSONObject();
            object.put("name", skuValueList.get(i).getName());
            object.put("value", skuValueList.get(i).getValue());
            jsonArray.add(object);
        }
        // In stock: non-rush activities show the normal buy row (or open-VIP for a ready_vip
        // non-member); rush activities use btBuy as the buy button instead.
        if (getRealStock(selectedSku) > 0) {
            noGoodsLl.setVisibility(View.GONE);
            btBuy.setVisibility(View.GONE);
            if (activityLimitBean == null || !TextUtils.equals(activityLimitBean.getActivityType(), "rush")) {
                initLlYouHuoView();
                if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getUserRange(), "ready_vip") && !FormatUtils.hasMembership(mContext)) {
                    initOpenVipBtn("立即开通会员", R.color.color_f9d092, R.drawable.shape_radius24_color272727);
                }
            }
            if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityType(), "rush")) {
                initOpenVipBtn("立即购买", R.color.color_white, R.drawable.shape_radius100_color_c83023);
            }
            rlChooseGoods.setClickable(true);
        } else {
            // Out of stock in a ready_vip activity: non-members see the sheet's open-VIP button
            // instead of the no-stock row, members see the no-stock row.
            if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getUserRange(), "ready_vip")) {
                if (vipLevel <= 0 && !popularizeVip) {
                    noGoodsLl.setVisibility(View.GONE);
                    if (btnOpenVip != null) {
                        btnOpenVip.setVisibility(View.VISIBLE);
                    }
                } else {
                    noGoodsLl.setVisibility(View.VISIBLE);
                    btBuy.setVisibility(View.GONE);
                    if (activityGoodsNoTipsTv != null) {
                        activityGoodsNoTipsTv.setText("该规格暂时无货");
                        activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // specialGoods activities hide the no-stock row even when the SKU is out of stock.
                noGoodsLl.setVisibility((activityLimitBean != null && TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods")) ? View.GONE : View.VISIBLE);
                btBuy.setVisibility(View.GONE);
                if (activityGoodsNoTipsTv != null) {
                    activityGoodsNoTipsTv.setText("该规格暂时无货");
                    activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                }
            }
            llYouHuo.setVisibility(View.GONE);
        }
        chooseValue = jsonArray.toString();
        tvGoodsSpecification.setText(skuStringBuilder.toString());
    }

    /**
     * The normal buy row is hidden for pintuan goods paid with xi dou (integral flag) and for
     * specialGoods, which use their own buttons; otherwise it shows.
     */
    private void initLlYouHuoView() {
        llYouHuo.setVisibility(activityLimitBean != null && ((TextUtils.equals(activityLimitBean.getActivityType(), "pintuan") && data.isIntegralFlag()) || TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods")) ? View.GONE : View.VISIBLE);
    }

    /**
     * A non-empty label shows on the page and in the sheet and changes the value passed to
     * TextViewUtils.setGoodsName from 1 to 60.
     */
    private void showActivityLabel(String actLabel) {
        if (!TextUtils.isEmpty(actLabel)) {
            activityLabel.setText(actLabel);
            activityLabel.setVisibility(View.VISIBLE);
            TextViewUtils.setGoodsName(mContext, TvGoodsName, name, 60);
            if (tvLabel != null) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(actLabel);
            }
        } else {
            activityLabel.setVisibility(View.GONE);
            if (tvLabel != null) {
                tvLabel.setVisibility(View.GONE);
            }
            TextViewUtils.setGoodsName(mContext, TvGoodsName, name, 1);
        }
    }

    /**
     * @param bean 设置悬浮的顶部数据
     */
    private void initActivityGoodsTopInfo(GoodsDetailBean.DataBean.MerchandiseSkuListBean bean) {
        // A SKU with an activity frame image draws it behind the price and turns the price texts
        // white; without one the views keep their colours.
        if (!TextUtils.isEmpty(bean.getActivityFrameImg())) {
            activityImgBgIv.setVisibility(View.VISIBLE);
            ImageLoaderHolder.loadImage(mContext, activityImgBgIv, bean.getActivityFrameImg());
            tvRmb.setTextColor(Color.WHITE);
            tvVipPrice.setTextColor(Color.WHITE);
            tvPrice.setTextColor(Color.WHITE);
            tvDetailSrNumber.setTextColor(Color.WHITE);
        }
    }

    /**
     * Renders the page for the current selectedSku. It picks the lowest-price SKU id, swaps in the
     * cheapest in-stock SKU if the selected one has no stock, requests coupons, fills the
     * ship-from place and walks the SKU list to set stock rows, reward text and prices. It then
     * fills the VIP prompts, sales, carousel, share thumbnail view and the rich-text detail.
     */
    private void initGoodsData() {
        decimalFormat = new DecimalFormat("0.00");
        if (data == null) return;

        name = data.getName();
        subName = data.getSubName();
        // With both an activity and a SKU, that SKU is treated as the lowest-price one; otherwise
        // the server's lowest-price SKU id is used.
        if (activityId != -1 && skuId != -1) {
            lowestPriceSkuId = skuId;
        } else {
            lowestPriceSkuId = data.getLowestPriceSkuId();
        }
        // Uses the raw stock field, not getRealStock. Example: selected SKU with stock 0 and
        // in-stock SKUs priced 800 and 600 switches to the 600 one and adopts its activity, or -1
        // if it has none.
        if(selectedSku != null && selectedSku.getStock() < 1 && getMinPriceSkuBean() != null){
            selectedSku = getMinPriceSkuBean();
            lowestPriceSkuId = selectedSku.getId();
            skuId = selectedSku.getId();
            activityId = selectedSku.getActivityId() == null?-1:selectedSku.getActivityId();
        }
        // Coupons are requested for the SKU id, through a parameter named merchandiseId.
        getMerchandiseCouponList(lowestPriceSkuId);

        if (data.getDeliveryRes() != null && data.getDeliveryRes().getAddress() != null) {
            // The ship-from text is the second comma-separated part of the delivery address, or
            // the first part when the second equals 市辖区 or is empty, or when there is no comma.
            // Example: "P,C" shows C, "P," shows P.
            if (data.getDeliveryRes().getAddress().split(",").length > 1) {
                if ("市辖区".equals(data.getDeliveryRes().getAddress().split(",")[1])) {

                    tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
                } else if ("".equals(data.getDeliveryRes().getAddress().split(",")[1])) {

                    tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
                } else {

                    tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[1]);
                }
            } else {
                tvShipLocation.setText(data.getDeliveryRes().getAddress().split(",")[0]);
            }
        }
        // Resets the express line; a later freight answer overwrites it.
        tvExpressType.setText("快递:--");
        showActivityLabel(selectedSku.getSecTagName());
        // Walks SKUs in list order. The lowest-price SKU decides the stock rows; the loop stops at
        // it when it has real stock or an activity is set, after eligible SKUs passed on the way
        // have already written reward text, activity id and prices.
        for (int i = 0; i < merchandiseSkuList.size(); i++) {
            //最低价商品
            if (merchandiseSkuList.get(i).getId() == lowestPriceSkuId) {
                //有库存，隐藏无货提示
                if(getRealStock(merchandiseSkuList.get(i)) > 0){
                    noGoodsLl.setVisibility(View.GONE);
                    if(activityLimitBean == null || !TextUtils.equals(activityLimitBean.getActivityType(),"rush")){
                        initLlYouHuoView();
                    }
                } else {
                    //没有库存：准会员活动且非会员时隐藏无货提示
                    if(activityLimitBean != null && TextUtils.equals(activityLimitBean.getUserRange(),"ready_vip")){
                        //准会员
                        if(vipLevel > 0 || popularizeVip){
                            noGoodsLl.setVisibility(View.VISIBLE);
                        }else {
                            noGoodsLl.setVisibility(View.GONE);
                        }
                    }else{
                        // 如果不是排除到货通知标签之外皆可显示
                        noGoodsLl.setVisibility(activityLimitBean == null || !TextUtils.equals(activityLimitBean.getRecommendType(),"specialGoods") ? View.VISIBLE : View.GONE);
                    }


                    fillTopPriceView(merchandiseSkuList.get(i));

                    if (activityGoodsNoTipsTv != null) {
                        activityGoodsNoTipsTv.setText("该规格暂时无货");
                        activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                    }
                    llYouHuo.setVisibility(View.GONE);
                }
            }
            if (getRealStock(merchandiseSkuList.get(i)) > 0 || activityId != -1) {
                if (merchandiseSkuList.get(i).getId() == lowestPriceSkuId) {
                        // In xi dou pay without real stock on this SKU, the SKU with the smallest
                        // positive integral stock is used instead; that lookup returns null when
                        // no SKU has any.
                        if(isXiDouPay && getRealStock(merchandiseSkuList.get(i)) <=0){
                            selectedSku = getMinXiDouStockSkuBean();
                        }else {
                            selectedSku = merchandiseSkuList.get(i);
                        }
                    showSelectedSkuStr();
                    if (merchandiseSkuList.get(i).getEstimateTokens() > 0) {
                        selectTokens = merchandiseSkuList.get(i).getEstimateTokens();
                        // 奖励：%sSR
                        tvDetailSrNumber.setText(String.format("奖励：%sSR",DecimalUtil.formatAmount(""+selectTokens)));
                    }
                    fillTopPriceView(merchandiseSkuList.get(i));
                    break;
                } else {
                    // Any other eligible SKU met before the lowest-price one overwrites the reward
                    // text and price views, and may set activityId.
                    if (merchandiseSkuList.get(i).getEstimateTokens() > 0) {
                        selectTokens = merchandiseSkuList.get(i).getEstimateTokens();
                        // 奖励：%sSR
                        tvDetailSrNumber.setText(String.format("奖励：%sSR",DecimalUtil.formatAmount(""+selectTokens)));
                    } else {
                        tvDetailSrNumber.setText("该商品购买不参与获得平台成长值奖励");
                    }
                    if(merchandiseSkuList.get(i).getActivityId() != null){
                        activityId = merchandiseSkuList.get(i).getActivityId();
                    }
                   initTopPrice(merchandiseSkuList.get(i));
                    tvVipPrice.setText(FormatUtils.formatYenFromCentsPlain(selectedSku.getVipPrice()));
                    TextViewUtils.setPriceFont(mContext, tvVipPrice);
                }

            }
        }
        // The VIP prompts read selectedSku, so this runs after the loop has settled it.
        initShowGuideOpenVip(data);
        if (!TextUtils.isEmpty(subName)) {
            goodsDesc.setVisibility(View.VISIBLE);
            goodsDesc.setText(subName);
        } else {
            goodsDesc.setVisibility(View.GONE);
        }
        sales = data.getSales();
        //销量
        tvSaleCount.setText("已售:" + (sales) + "件");
        //轮播图
        initLoopView(data.getMerchandiseImgList());
        // img is the first carousel image and is read before getLayoutView so the thumbnail view
        // loads it.
        img = data.getMerchandiseImgList().get(0).getUrl();
        // The thumbnail view reads decimalFormat, lowesPrice and selectedSku, all set earlier in
        // this method.
        WeChatView = getLayoutView(R.layout.mini_project_pic);
        // JavaScript is enabled for the rich-text detail; links clicked inside it load in the same
        // WebView because the client returns true after loading them itself.
        tvImageList.getSettings().setJavaScriptEnabled(true);
        HtmlContentLoader loader = new HtmlContentLoader();
        loader.loadRichText(data.getDetailMobileHtml(), tvImageList);
        tvImageList.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }
        });
    }

    /**
     * Fills the top price block for one SKU: initTopPrice derives lowesPrice, then the big price
     * shows either the share-reduced activity price or lowesPrice. For a running pintuan the
     * crossed price becomes the single-buy price, VIP or regular by membership.
     */
    private void fillTopPriceView(GoodsDetailBean.DataBean.MerchandiseSkuListBean bean){
        initTopPrice(bean);
        // Example: share reduction taken (shareReduceFlag true, todayPayFlag false), activity
        // price 5000 and reduction 500 give 4500, converted by PriceUtil.centsToYuan and formatted
        // with two decimals.
        tvVipPrice.setText(TextViewUtils.formatPriceText(decimalFormat.format(PriceUtil.centsToYuan(data.isShareReduceFlag() && !data.isTodayPayFlag() ? selectedSku.getActivityPrice() - selectedSku.getShareReduceAmount() : lowesPrice))));

        if(activityLimitBean != null && selectedSku != null && TextUtils.equals(activityLimitBean.getActivityStatus(),ActivityStatus.Starting.getValue()) && TextUtils.equals(activityLimitBean.getActivityType(),"pintuan")){
            tvPrice.setText(String.format("单买价：%s", FormatUtils.formatYenFromCentsPlain(FormatUtils.hasMembership(mContext) ?selectedSku.getVipPrice(): selectedSku.getPrice())));
        }
        TextViewUtils.setPriceFont(mContext, tvVipPrice);
    }

    /**
     * Picks the open-VIP teaser and the member saving row. Logged-in non-members see a group-buy
     * line for spellVip activities, a price-per-card-unit line for other activities except
     * preferential SKUs, and the estimated saving otherwise.
     */
    private void initShowGuideOpenVip(GoodsDetailBean.DataBean data) {
        if (UserManager.getInstance().isLoggedIn(mContext) && !FormatUtils.hasMembership(mContext)) {
            if(activityLimitBean != null && TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellVip.getValue())){
                openVipSavePriceTv.setText("开通会员可专享超值拼团优惠");
            }else{
                if (activityId != -1 && !TextUtils.equals(selectedSku.getType(),"preferential")) {
                    // 开通会员每%s仅需%s
                    String cardUnit = getVipCardUnit(data);
                    openVipSavePriceTv.setText(String.format("开通会员每%s仅需%s", cardUnit, FormatUtils.formatCentsPlain(data.getPopularizeVipPrice())));
                } else {
                    // 开通会员本单预计可为你省下%s
                    openVipSavePriceTv.setText(String.format("开通会员本单预计可为你省下%s", FormatUtils.formatYenFromCentsPlain((selectedSku.getPrice() - selectedSku.getVipPrice()))));
                }
            }

        }
        //会员且不是活动商品时显示VIP专享
        if (FormatUtils.hasMembership(mContext) && activityId == -1) {
            // Example: price 10000 and VIP price 8000 show a saving of 2000 through
            // formatYuanFromCents.
            showDiscountsLl.setVisibility(View.VISIBLE);
            vipSaveLl.setVisibility(View.VISIBLE);
            vipSavePriceTv.setText(FormatUtils.formatYuanFromCents((selectedSku.getPrice() - selectedSku.getVipPrice())));
        }
        if(!UserManager.getInstance().isLoggedIn(mContext)){
            selectedSku.getPrice();
        }
        // These two texts are filled for every user; their rows' visibility is decided in other
        // methods.
        vipLessPrice.setText(String.format("本单预计可省%s", FormatUtils.formatYuanFromCents(selectedSku.getPrice() - selectedSku.getVipPrice())));
        String cardUnit = getVipCardUnit(data);
        openVipPriceTv.setText(String.format("%s/%s", FormatUtils.formatCentsPlain(data.getPopularizeVipPrice()), cardUnit));
    }

    /**
     * Falls back to 年 when the server gives no card unit.
     */
    private String getVipCardUnit(GoodsDetailBean.DataBean data) {
        return TextUtils.isEmpty(data.getPopularizeVipVoucherUnit())?"年":data.getPopularizeVipVoucherUnit();
    }

    /**
     * Returns the SKU with raw stock above 0 and the lowest VIP price, or null when none has
     * stock. The comparison uses <=, so on equal prices the later SKU wins. Example: VIP prices
     * 800, 600, 600 pick the third.
     */
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean getMinPriceSkuBean(){
        List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuListBeans = new ArrayList<>();
        for (GoodsDetailBean.DataBean.MerchandiseSkuListBean merchandiseSkuList1 : merchandiseSkuList) {
              if(merchandiseSkuList1.getStock()> 0){
                  merchandiseSkuListBeans.add(merchandiseSkuList1);
              }
        }
        if(CheckUtils.isEmpty(merchandiseSkuListBeans)) return null;
        long price = merchandiseSkuListBeans.get(0).getVipPrice();
        GoodsDetailBean.DataBean.MerchandiseSkuListBean minPriceSkuBean = merchandiseSkuListBeans.get(0);
        for(int i = 0;i < merchandiseSkuListBeans.size() ;i++){
            if (i != merchandiseSkuListBeans.size() -1)  {
                if(merchandiseSkuListBeans.get(i+1).getVipPrice() <= price){
                    price = merchandiseSkuListBeans.get(i + 1).getVipPrice();
                    minPriceSkuBean = merchandiseSkuListBeans.get(i + 1);
                }
            }
        }
        return minPriceSkuBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @description 初始化轮播图
     **/
    private void initLoopView(List<MerchandiseImgListBean> a) {
        // Nothing happens for a null or empty image list; the counter shows position + 1 over the
        // count, e.g. 1/5 at the start.
        if (a != null && a.size() > 0) {
            GoodsDetailAdapter goodsDetailAdapter = new GoodsDetailAdapter(mContext, a);
            vpPicture.setAdapter(goodsDetailAdapter);
            vpPicture.setCurrentItem(currentPosition);
            tvPage.setText((currentPosition + 1) + "/" + a.size());

            vpPicture.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    LogUtil.log("onPageSelected  " + position);
                    if (currentPosition < a.size() - 1) {
                        currentPosition++;
                    } else {
                        currentPosition = 0;
                    }
                    tvPage.setText((currentPosition + 1) + "/" + a.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Auto-advance only runs with more than one image.
            if (a.size() == 1) {
                isRunning = false;
            } else {
                isRunning = true;
            }

            // One background thread per screen: every three seconds it posts a step to the next
            // page on the UI thread for as long as isRunning is true.
            if (!isThreadStart) {
                new Thread() {
                    @Override
                    public void run() {
                        while (isRunning) {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (vpPicture != null) {
                                        vpPicture.setCurrentItem(vpPicture.getCurrentItem() + 1);
                                    }
                                }
                            });
                        }
                    }
                }.start();
                isThreadStart = true;
            }
        }
    }

    /**
     * Bolds the tab whose id is passed and un-bolds the other; both keep the same colour.
     */
    private void changeTitleButtonStatus(int id) {
        if (id == R.id.tv_goods) {
            tvDetail.setTextColor(getResources().getColor(R.color.color_333));
            tvDetail.setTypeface(Typeface.DEFAULT);
            tvGoods.setTextColor(getResources().getColor(R.color.color_333));
            tvGoods.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvGoods.setTextColor(getResources().getColor(R.color.color_333));
            tvGoods.setTypeface(Typeface.DEFAULT);
            tvDetail.setTextColor(getResources().getColor(R.color.color_333));
            tvDetail.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // The title bar fades in over the detail WebView's height. Example: WebView height 1200 px
        // and scrollY 100 give scale 100/1000 = 0.1 and alpha 255 × 0.1 / 100 = 0.255.
        if (scrollY <= 0) {   //设置标题的背景颜色
            rvTitleLayout.setAlpha(0);
        } else if (scrollY < tvImageList.getHeight()) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            changeTitleButtonStatus(R.id.tv_detail);
            float scale = (float) scrollY / (tvImageList.getHeight() - (200));
            float alpha = (255 * scale) / 100;
            rvTitleLayout.setAlpha(alpha);

        } else if (scrollY > 50) {
            changeTitleButtonStatus(R.id.tv_detail);
        } else {
            //滑动到banner下面设置普通颜色
            StatusBarUtil.setColor(this, Color.argb(255, 242, 242, 242), 120);
            rvTitleLayout.setBackgroundColor(Color.argb(255, 242, 242, 242));
        }

        // Non-members get the know-VIP strip once scrolled past the carousel height plus 150 dp;
        // its alpha is scrollY over that threshold plus 500. Example: threshold 1000 px and
        // scrollY 1200 give 1200/1500 = 0.8.
        int position = vpPicture.getHeight() + DensityUtils.dp2px(mContext,150)  ;

        //不是会员的时候滑动才显示

        if (scrollY > position && vipLevel<=0 && !popularizeVip) {

            knowVipLl.setAlpha(0);
            knowVipLl.setVisibility(View.VISIBLE);
            position = position + 500;
            knowVipLl.setAlpha((float) scrollY / position);

        }


    }

        /**
         * Handles the clickable areas of the page: the annotation binds the views and the switch
         * dispatches on R.id names. Most actions first check UserManager.hasMembership and open
         * LoginActivity when it is false.
         */
        @OnClick({2131363153, 2131362899, 2131363232, 2131362784, 2131365477, 2131362349, 2131365472, 2131365537,
                2131363248, 2131363249, 2131366640, 2131366423, 2131365461, 2131366378, 2131366403, 2131366480, 2131366448,
                2131362286, 2131362586, 2131364625, 2131363367, 2131365106, 2131365961, 2131362581, 2131365963, 2131365950,
                2131365112, 2131365354, 2131364619, 2131366965, 2131365852, 2131366955, 2131366960, 2131366948, 2131365800,
                2131364520, 2131364834})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Group buy from the page or the xi dou layout. It resets the mode flags, takes
                // the activity from the selected SKU and opens the buy sheet for a new group
                // (spellGroupId -1) only when the user fits the type: newcomer for newcomer
                // groups, member for VIP groups, anyone for normal and shanpin groups; others get
                // the activity description. activityLimitBean must already be loaded.
                case R.id.spell_group_buy_ll:
                case R.id.xi_dou_spell_btn_ll:
                    isSpellGroup = true;
                    isToGeneralGoods = false;
                    isXiDouPay = false;
                    activityId = selectedSku.getActivityId() == null ? -1 : selectedSku.getActivityId();
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        if ((TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNewComer.getValue()) && activityLimitBean.isNewComer()) ||
                                TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellVip.getValue()) && (FormatUtils.hasMembership(mContext)) ||
                                TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNormal.getValue()) ||
                                TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellShanPin.getValue())
                        ) {
                            spellGroupId = -1;
                            showType = "buy";
                            show(showType);
                        } else {
                            SpellActivityDescriptionDialogFragment descriptionDialogFragment = new SpellActivityDescriptionDialogFragment(activityLimitBean);
                            descriptionDialogFragment.show(getSupportFragmentManager(), "descriptionDialogFragment");
                        }
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                // All VIP teaser areas open the VIP screen with the same source key.
                case R.id.know_vip_ll:
                case R.id.fl_handle_vip:
                case R.id.open_vip_save_rl:
                case R.id.discount_price_btn_tv:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnVIP", false);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                // Single buy inside a group activity drops the activity so prices and stock fall
                // back to the non-activity values.
                case R.id.spell_group_only_buy_ll:
                    isSpellGroup = false;
                    isToGeneralGoods = true;
                    activityId = -1;
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        showType = "buy";
                        show(showType);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                case R.id.tv_collection:
                    if (!isCol) {
                        drawable = mContext.getResources().getDrawable(R.mipmap.icon_col_sel);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollection.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        drawable = mContext.getResources().getDrawable(R.mipmap.collection_detail);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollection.setCompoundDrawables(null, drawable, null, null);
                    }
                    isCol = !isCol;
                    break;
                case R.id.rl_car:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        ShopCarActivity.startAction(this);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                case R.id.change_address_tv:
                case R.id.rl_choose_address:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        AddressManagerActivity.startAction((BaseActivity) mContext, chooseAddr);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                // The coupon dialog opens only when the selected SKU has coupons.
                case R.id.look_get_coupon_rl:
                case R.id.show_discounts_ll:
                    if (!CheckUtils.isEmpty(waitReceiveList) && selectedSku != null) {
                        GoodsDetailsGetCouponDialogFragment couponDialogFragment = new GoodsDetailsGetCouponDialogFragment(mContext, selectedSku.getId(), waitReceiveList, selectedSku);
                        couponDialogFragment.show(getSupportFragmentManager(), "getCouponDialogFragment");
                    }
                    break;
                // Choose mode opens the sheet without a confirm button, just to pick a SKU.
                case R.id.rl_choose_goods:
                    showType = "choose";
                    show(showType);
                    break;
                // Regular buy from the bottom bar or the specialGoods buy button clears both the
                // group and xi dou modes first.
                case R.id.tv_buy:
                case R.id.share_buy_btn:
                    isSpellGroup = false;
                    isXiDouPay = false;
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        showType = "buy";
                        show(showType);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                case R.id.tv_add_car:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        showType = "car";
                        show(showType);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
                // The same button opens VIP or the buy sheet depending on the label set by
                // initOpenVipBtn; any other label does nothing.
                case R.id.btn_open_vip:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        String text = btBuy.getText().toString();
                        if (TextUtils.equals(text, "立即开通会员")) {
                            OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnVIP", false);
                        } else if (TextUtils.equals(text, "立即购买")) {
                            showType = "buy";
                            show(showType);
                        }
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                case R.id.tv_goods:
                    scrollView.scrollTo(0, 0);
                    changeTitleButtonStatus(R.id.tv_goods);
                    break;
                case R.id.tv_detail:
                    // Scrolls to 200 px above the WebView height, the same offset onScrollChange
                    // subtracts.
                    scrollView.scrollTo(0, tvImageList.getHeight() - 200);
                    changeTitleButtonStatus(R.id.tv_detail);
                    break;
                case R.id.iv_title_right:
                case R.id.local_life_detail_share_tv:
                case R.id.iv_share:
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        share();
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                // Builds a product card for the customer service session from the first carousel
                // image, with the asset host prefixed when the URL contains no http, the SKU id as
                // tag and lowesPrice as price note, then calls consultService.
                case R.id.tv_service:
                    String skuImgUrl = "";
                    if (!CheckUtils.isEmpty(data.getMerchandiseImgList())) {
                        String url = data.getMerchandiseImgList().get(0).getUrl();
                        if (!url.contains("http")) {
                            url = "https://assets.shop.example/" + url;
                        }
                        skuImgUrl = url;
                    }
                    ProductDetail productDetail = new ProductDetail.Builder()
                            .setTitle(data.getName())  // 商品标题
                            .setDesc(data.getSubName())  // 商品描述
                            .setPicture(skuImgUrl)  // 商品图片地址
                            .setTagString(String.valueOf(skuId)) // 商品 ID
                            .setNote(FormatUtils.formatPrice(lowesPrice))  // 显示价格
                            .setShow(1)
                            .setAlwaysSend(true)  // 每次都发送
                            .build();
                    consultService(mContext, "https://mall.shop.example/#/index", "商品详情页", productDetail);
                    break;
                // Back and look-more both close the top activity through ActivityStackManager.
                case R.id.iv_back:
                case R.id.goods_details_back_iv:
                case R.id.look_more_tv://查看更多
                    ActivityStackManager.getInstance().finishTopActivity();
                    break;
                case R.id.merchant_qualification_tv:
                    // The qualification page is an H5 route with the goods id as query parameter.
                    CommonH5Activity.startAction((BaseActivity) mContext, "商家资质", String.format("#/supplyQualification?goodsId=%s", String.valueOf(goodsId)));
                    break;
                case R.id.spell_group_method_ll:
                    CommonH5Activity.startAction((BaseActivity) mContext, "活动规则", "#activityRules");
                    break;
                // The description dialog needs loaded activity limits; without them the click is
                // ignored.
                case R.id.only_vip_spell_tip_tv:
                case R.id.discount_goods_detail_rl:
                    if (activityLimitBean == null) {
                        return;
                    }
                    SpellActivityDescriptionDialogFragment spellActivityDescriptionDialogFragment = new SpellActivityDescriptionDialogFragment(activityLimitBean);
                    spellActivityDescriptionDialogFragment.show(getSupportFragmentManager(), "descriptionDialogFragment");
                    break;
//                满减详情
                case R.id.reduction_discount_ll:
                    if (activityLimitBean == null) {
                        return;
                    }
                    ReductionInfoDialogFragment reductionInfoDialogFragment = new ReductionInfoDialogFragment(activityLimitBean);
                    reductionInfoDialogFragment.show(getSupportFragmentManager(), "reductionInfoDialogFragment");
                    break;
                case R.id.xi_spell_group_order_tv:
                    SpellGroupRecordListActivity.startAction((BaseActivity) mContext, 0);
                    break;
                case R.id.xi_dou_is_what_tv:
                    getAgreement();
                    break;
                // Xi dou exchange treats a limit of -1 as exhausted and only then opens the buy
                // sheet in xi dou mode.
                case R.id.xi_dou_pay_btn_ll:
                    if (data == null) return;
                    if (data.getLimitNum() == -1) {
                        ToastUtil.showMessage("该商品可兑换次数已用完");
                        return;
                    }
                    isSpellGroup = false;
                    isXiDouPay = true;
                    activityId = selectedSku.getActivityId() == null ? -1 : selectedSku.getActivityId();
                    if (UserManager.getInstance().hasMembership(mContext)) {
                        showType = "buy";
                        show(showType);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext, -1);
                    }
                    break;
            }
        }

        /**
         * Fetches the rule agreement for the key in rewardRuleUrl and opens it as HTML with its
         * remark as title; failures and non-200 codes do nothing.
         */
        private void getAgreement() {
            RetrofitClient.getService(ApiType.API)
                    .getDictAgreement(String.format("%s%s", "v1_1_4/dict/agreement/", rewardRuleUrl))
                    .enqueue(new Callback<UserAgreeBean>() {
                        @Override
                        public void onResponse(Call<UserAgreeBean> call, Response<UserAgreeBean> response) {
                            if (response.body() == null || response.body().getData() == null) return;
                            UserAgreeBean.DataBean data = response.body().getData();
                            if (response.body().getCode() == 200) {
                                CommonHtmlActivity.startAction((BaseActivity) mContext, data.getRemark(), data.getDictValue());
                            }
                        }

                        @Override
                        public void onFailure(Call<UserAgreeBean> call, Throwable throwable) {

                        }
                    });
        }

        /**
         * Adds goodsCount units of skuId to the cart, with the activity id when set and the SKU's
         * name/value pairs as a JSON string. On success it broadcasts refresh and raises the local
         * badge count by one; 403 triggers re-login.
         */
        private void add2Car() {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            object.put("communityId", 1);
            object.put("purchases", goodsCount);
            object.put("skuId", skuId);
            if (activityId != -1) {
                object.put("activityId", activityId);
            }
            //规格
            for (int i = 0; i < merchandiseSkuList.size(); i++) {
                if (skuId == merchandiseSkuList.get(i).getId()) {
                    for (int j = 0; j < merchandiseSkuList.get(i).getSkuValueList().size(); j++) {
                        JSONObject object1 = new JSONObject();
                        object1.put("name", merchandiseSkuList.get(i).getSkuValueList().get(j).getName());
                        object1.put("value", merchandiseSkuList.get(i).getSkuValueList().get(j).getValue());
                        array.add(object1);
                    }
                }
            }
            object.put("skuAttrs", array.toString());
            RetrofitClient.getService(ApiType.API)
                    .addToShopCar(SpUtils.getValue(mContext, "token", ""), object)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (response.body().getCode() == 200) {
                                if (response.body().getData() != null) {
                                    Intent intent = new Intent("refresh");
                                    LocalBroadcastUtils.sendLocalBroadcast(mContext, intent);
                                    shopCarNum++;
                                    tvShopCarNum.setVisibility(View.VISIBLE);
                                    tvShopCarNum.setText(String.valueOf(shopCarNum));
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().reLogin(GoodsDetailActivity.this.mContext);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable throwable) {

                        }
                    });
        }

        /**
         * 通用：判断是限购数量还是下单次数
         */
        private void commonActivityLimitTips() {
            // A purchase limit of 0 means this SKU's allowance is used up (-1 elsewhere means
            // unlimited). Non-xi-dou goods get a toast and a grey btBuy with that message; the
            // sheet hides its cart and confirm buttons. bt_confirm and btAddCar are only checked
            // through activityGoodsNoTipsTv because show() creates all three together.
            if (activityLimitBean.getPurchaseLimit() == 0) {
                if (!data.isIntegralFlag()) {
                    ToastUtil.showText((CharSequence) "该规格可购买数量已用完");
                    initOpenVipBtn("该规格可购买数量已用完", R.color.color_white, R.drawable.shape_radius100_color_b4b4b4);
                }
                llYouHuo.setVisibility(View.GONE);
                noGoodsLl.setVisibility(View.GONE);
                if (activityGoodsNoTipsTv != null) {
                    // In xi dou mode the sheet's confirm button stays visible and the tip is
                    // hidden.
                    if (!isXiDouPay) {
                        bt_confirm.setVisibility(View.GONE);
                        activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                        activityGoodsNoTipsTv.setText("该规格可购买数量已用完");
                    } else {
                        bt_confirm.setVisibility(View.VISIBLE);
                        activityGoodsNoTipsTv.setVisibility(View.GONE);
                    }
                    btAddCar.setVisibility(View.GONE);
                    btAlertConfirm.setVisibility(View.GONE);
                }
            }
            // Same handling for an order-count limit of 0.
            if (activityLimitBean.getOrderLimit() == 0) {
                if (!data.isIntegralFlag()) {
                    ToastUtil.showText((CharSequence) "该规格可下单次数已用完");
                    initOpenVipBtn("该规格可下单次数已用完", R.color.color_white, R.drawable.shape_radius100_color_b4b4b4);
                }
                noGoodsLl.setVisibility(View.GONE);
                llYouHuo.setVisibility(View.GONE);
                if (activityGoodsNoTipsTv != null) {
                    if (!isXiDouPay) {
                        bt_confirm.setVisibility(View.GONE);
                        activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                        activityGoodsNoTipsTv.setText("该规格可下单次数已用完");
                    } else {
                        bt_confirm.setVisibility(View.VISIBLE);
                        activityGoodsNoTipsTv.setVisibility(View.GONE);
                    }
                    btAddCar.setVisibility(View.GONE);
                    btAlertConfirm.setVisibility(View.GONE);
                }
            }
        }

    //获取活动限购信息
    private void getActivityLimit() {
        // A progress dialog covers the request only after a SKU change; it is stopped when a 200
        // answer with data is handled.
        if (isChangeSku) {
            startProgressDialog();
        }
        String token = SpUtils.getValue(mContext, "token", "");
        // Fetches limits and status for activityId and skuId, then reshapes the page by status:
        // ToStart shows a preview, Starting shows limits and the type-specific layout, any other
        // status drops the activity and reloads the detail.
        RetrofitClient.getService(ApiType.API).getActivityLimit(token, activityId, skuId).enqueue(new Callback<ActivityLimitBean>() {

            @Override
            public void onResponse(Call<ActivityLimitBean> call, Response<ActivityLimitBean> response) {
                if (null == response.body()) {    //这里必须判断，否则闪退
                    return;
                }
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    activityLimitBean = response.body().getData();

                    // The discount row shows for logged-in users on preferential SKUs or whenever
                    // full-reduction rules exist; members on preferential SKUs also see their VIP
                    // saving.
                    if ((UserManager.getInstance().isLoggedIn(mContext) && TextUtils.equals(selectedSku.getType(),
                            "preferential")) || !CheckUtils.isEmpty(activityLimitBean.getActivityRuleList())) {
                        showDiscountsLl.setVisibility(View.VISIBLE);

                        if (FormatUtils.hasMembership(mContext) && TextUtils.equals(selectedSku.getType(),
                                "preferential")) {
                            vipSaveLl.setVisibility(View.VISIBLE);
                            vipSavePriceTv.setText(FormatUtils.formatYenRounded(selectedSku.getPrice() - selectedSku.getVipPrice()));
                        } else {
                            vipSaveLl.setVisibility(View.GONE);
                        }
                    }

                    // Rules are joined with semicolons; String.join needs API 26, so on older
                    // devices the tag text is left as it was.
                    if (!CheckUtils.isEmpty(activityLimitBean.getActivityRuleList())) {    //有满减满折活动
                        //显示满减
                        reductionDiscountLl.setVisibility(View.VISIBLE);
                        //显示多个满减信息
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            fullReductionTagTv.setText(String.join(";", activityLimitBean.getActivityRuleList()));
                        }
                    } else if (CheckUtils.isEmpty(activityLimitBean.getActivityRuleList()) ||
                            CheckUtils.isEmpty(showThreeCouponList)) {    //没有满减活动
                        reductionDiscountLl.setVisibility(View.GONE);
                    }

                    // Preview: the start time fills the preview texts, the label depends on
                    // pintuan versus other types, and a dialog warns that buying now is at the
                    // non-activity price.
                    if (TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.ToStart.getValue())) {    //即将开始
                        discountFontTipRl.setVisibility(View.GONE);
                        secondKillTipLl.setVisibility(View.VISIBLE);
                        startSaleTipTv.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(activityLimitBean.getActivityType(), "pintuan")) {
                            secondKillStartFontTv.setText("开团预告");
                            startSaleTipTv.setText(String.format("开团预告，%s开启!",
                                    DateUtil.formatTime(String.valueOf(activityLimitBean.getStartTime()))));
                            secondKillPriceTv.setText(String.format("拼团价：%s", FormatUtils.formatYenPlain(activityLimitBean.getPrePrice())));
                        } else {
                            secondKillStartFontTv.setText("秒杀预告");
                            startSaleTipTv.setText(String.format("开抢提醒，%s开启!",
                                    DateUtil.formatTime(String.valueOf(activityLimitBean.getStartTime()))));
                            secondKillPriceTv.setText(String.format("秒杀价：%s", FormatUtils.formatYenPlain(activityLimitBean.getPrePrice())));
                        }
                        secondKillStartTimeTv.setText(String.format("%s开始",
                                DateUtil.formatTime(String.valueOf(activityLimitBean.getStartTime()))));
                        activityTipDialog("活动暂未开始, 需用非活动价购买");
                    } else if (TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.Starting.getValue())) {    //正在进行中
                        // A limit of -1 means unlimited. Example: order limit 2 and purchase limit
                        // -1 show 当前限购2次; purchase limit 3 with order limit -1 shows 当前限购3件; both
                        // positive show both numbers.
                        if ((activityLimitBean.getOrderLimit() != -1 && activityLimitBean.getOrderLimit() > 0) ||
                                (activityLimitBean.getPurchaseLimit() != -1 && activityLimitBean.getPurchaseLimit() > 0)) {    //显示限购
                            discountGoodsDetailRl.setVisibility(View.VISIBLE);
                            discountGoodsDetailView.setVisibility(View.VISIBLE);
                            if (activityLimitBean.getOrderLimit() != -1 && activityLimitBean.getOrderLimit() > 0
                                    && activityLimitBean.getPurchaseLimit() == -1) {
                                limitBuyNumTv.setText(String.format("当前限购%d次", (Integer) activityLimitBean.getOrderLimit()));
                            } else if (activityLimitBean.getPurchaseLimit() != -1 && activityLimitBean.getPurchaseLimit() > 0
                                    && activityLimitBean.getOrderLimit() == -1) {
                                limitBuyNumTv.setText(String.format("当前限购%d件", activityLimitBean.getPurchaseLimit()));
                            } else {
                                limitBuyNumTv.setText(String.format("当前限购%d次；限购%d件", activityLimitBean.getOrderLimit(), activityLimitBean.getPurchaseLimit()));
                            }
                        } else {
                            discountGoodsDetailRl.setVisibility(View.GONE);
                            discountGoodsDetailView.setVisibility(View.GONE);
                        }

                        //秒杀
                        if(TextUtils.equals(activityLimitBean.getActivityType(),"rush")){

                            // Rush stock is the activity stock while an activity is set, else the
                            // pre-stock; with none left the no-stock row shows, otherwise btBuy
                            // becomes the buy button and, if the sheet exists, its direct-buy
                            // button replaces cart and confirm.
                            if (selectedSku != null && (activityId != -1 ? selectedSku.getStock() : selectedSku.getPreStock()) <= 0) {
                                noGoodsLl.setVisibility(View.VISIBLE);
                            }else{
                                initOpenVipBtn("立即购买", R.color.color_white, R.drawable.shape_radius100_color_c83023);
                                llYouHuo.setVisibility(View.GONE);
                                if (buyGoodsDialogBt != null) {
                                    btAddCar.setVisibility(View.GONE);
                                    btAlertConfirm.setVisibility(View.GONE);
                                    buyGoodsDialogBt.setVisibility(View.VISIBLE);
                                }
                            }
                            //添加倒计时
                            if (activityLimitBean.getCountDownTime() != 0) {
                                countDownTimeLl.setVisibility(View.VISIBLE);
                                //手动更新倒计时
                                countdownExecutor.setCount((activityLimitBean.getCountDownTime()) / 1000);
                                countdownExecutor.start();
                            }
                        }else if (TextUtils.equals(activityLimitBean.getActivityType(), "pintuan")) {
                            //pintuan 拼团
                            rlCar.setVisibility(View.GONE);
                            // Group activities hide the cart and switch to the group layout.
                            initSpellGroup();
                        }else if(TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods")){
                            //特殊商品的展示
                            rlCar.setVisibility(View.GONE);
                            llYouHuo.setVisibility( View.GONE);
                            noGoodsLl.setVisibility(View.GONE);

                            // specialGoods shows its own buy button, disabled and labelled as sold
                            // out when the SKU's raw stock is 0.
                            shareBuyBtn.setVisibility(View.VISIBLE);
                            //判断 是否有库存
                            if(selectedSku.getStock() > 0){
                                shareBuyBtn.setEnabled(true);
                                shareBuyBtn.setText("立即购买");
                                shareBuyBtn.setBackgroundResource(R.drawable.shape_radius100_color_c83023);
                            }else{
                                shareBuyBtn.setEnabled(false);
                                shareBuyBtn.setText("已售罄");
                                shareBuyBtn.setBackgroundResource(R.drawable.shape_radius100_color_b4b4b4);
                            }


                            //分享赚预估返利
                            localLifeDetailShareTv.setVisibility(View.VISIBLE);
                            // The share text shows the estimated rebate when positive, else a
                            // plain share prompt.
                            localLifeDetailShareTv.setText(data.getEstimateRebate() > 0 ? String.format("分享赚%s", (FormatUtils.formatYuanRounded(data.getEstimateRebate()))) : "分享给好友");
                            // When the share reduction was already taken, lowesPrice drops to the
                            // activity price minus the reduction, e.g. 5000 − 500 = 4500.
                            if (data.isShareReduceFlag() && !data.isTodayPayFlag()) {
                                //分享立减后的价格
                                 lowesPrice = selectedSku.getActivityPrice() - selectedSku.getShareReduceAmount();
                                tvVipPrice.setText(FormatUtils.formatYenFromCentsPlain(lowesPrice));
                            }
                        }

                        //设置顶部活动标签
                        initTopLabelView();

                        // ready_vip activities: members get the normal buttons and the
                        // exhausted-limit checks; non-members get the open-VIP button and the
                        // saving text, with the know-VIP strip present but transparent until
                        // scrolling fades it in.
                        if (TextUtils.equals(activityLimitBean.getUserRange(), "ready_vip")) {    //设置VIP专属
                            if (vipLevel > 0 || popularizeVip) {
                                knowVipLl.setVisibility(View.GONE);
                                btBuy.setVisibility(View.GONE);
                                initLlYouHuoView();
                                if (null != btnOpenVip) {
                                    btnOpenVip.setVisibility(View.GONE);
                                }
                                commonActivityLimitTips();
                            } else {
                                vipLessPrice.setText(String.format("VIP专享商品，购买可省%s", FormatUtils.formatYenRounded(selectedSku.getPrice() - selectedSku.getVipPrice())));
                                initOpenVipBtn("立即开通会员", R.color.color_f9d092, R.drawable.shape_radius24_color272727);
                                if (null != btnOpenVip) {
                                    btnOpenVip.setVisibility(View.VISIBLE);
                                }
                                llYouHuo.setVisibility(View.GONE);
                                knowVipLl.setVisibility(View.VISIBLE);
                                noGoodsLl.setVisibility(View.GONE);
                                knowVipLl.setAlpha(0f);
                            }
                        } else {
                            //非秒杀活动隐藏底部按钮
                              if(!TextUtils.equals(activityLimitBean.getActivityType(), "rush")){
                                  btBuy.setVisibility(View.GONE);
                              }
                            // Other activities hide btBuy unless they are rush, then apply the
                            // exhausted-limit checks.
                            commonActivityLimitTips();
                        }
                    } else {    //活动已结束或者未到开始的时间 用非活动价购买
                        // Ended activity: the activity is cleared and the detail reloaded to pick
                        // up the non-activity SKU data, and a tip dialog explains the price.
                        String tip = "活动暂未开始, 需用非活动价购买";
                        countDownTimeLl.setVisibility(View.GONE);

                        if (!TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.ToStart.getValue())) {
                            tip = "活动已结束, 需用非活动价购买";
                            fullReductionTagTv.setVisibility(View.GONE);
                            activityId = -1;    //活动结束需要置为-1
                            initData();    //活动结束后 获取最新的sku bean  重新设置规格
                        }
                        activityTipDialog(tip);
                    }

                    if (isChangeSku) {
                        isChangeSku = false;
                        stopProgressDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityLimitBean> call, Throwable t) {
            }
        });
    }

    /**
     * Loads open groups of this activity started by others; the section shows only when the list
     * is non-empty. It runs when the user has no team of their own.
     */
    private void getSpellGroupGoodsList() {
        String token = SpUtils.getValue(mContext, "token", "");
        RetrofitClient.getService(ApiType.API).getSpellGroupGoodsList(token, activityId, goodsId).enqueue(new Callback<SpellGroupGoodsListBean>() {
            @Override
            public void onResponse(Call<SpellGroupGoodsListBean> call, Response<SpellGroupGoodsListBean> response) {
                if (null == response.body()) {    //这里必须判断，否则闪退
                    return;
                }

                if (response.body().getCode() == 200) {
                    List<SpellGroupGoodsItem> helpOpenGroupList = response.body().getData();
                    if (!CheckUtils.isEmpty(helpOpenGroupList)) {
                        spellGroupDetailsLl.setVisibility(View.VISIBLE);
                        //帮助开团动态
                        initSpellGroupBanner(helpOpenGroupList);
                    }
                }
            }

            @Override
            public void onFailure(Call<SpellGroupGoodsListBean> call, Throwable t) {
            }
        });
    }

    /**
     * Packs the open groups two per banner page, skipping groups with no remaining places and
     * keeping at most four. Banner height is 70 dp for a one-item list and 140 dp otherwise,
     * decided before skipping.
     */
    private void initSpellGroupBanner(List<SpellGroupGoodsItem> helpOpenGroupList) {
        //重新组织下List
        List<SpellGroupGoodsItem> newGroupList = new ArrayList<>();
        ViewGroup.LayoutParams params = spellGroupDetailsBanner.getLayoutParams();
        if (helpOpenGroupList.size() == 1) {
            params.height = DensityUtil.dp2px(mContext, 70);
        } else {
            params.height = DensityUtil.dp2px(mContext, 140);
        }
        spellGroupDetailsBanner.setLayoutParams(params);
        int index = 0;    //已保留的条目数，两条合成一项
        for (int i = 0; i < helpOpenGroupList.size(); i++) {
            SpellGroupGoodsItem item = helpOpenGroupList.get(i);
            //不可参团的去掉
            if (item.getRemainNumber() == 0) {
                continue;
            }
            // index counts kept groups: even values start a new page at index/2, odd values fill
            // that page's second slot. Example: remaining places [2,0,1,3,1,5] keep items 0,2,3,4
            // as pages (0,2) and (3,4); item 5 gets index 4 and is dropped.
            if (index <= 3) {
                if (index % 2 == 0) {
                    SpellGroupGoodsItem newOne = new SpellGroupGoodsItem();
                    newOne.setHadFlag(item.isHadFlag());
                    newOne.setHeadImg(item.getHeadImg());
                    newOne.setId(item.getId());
                    newOne.setNickname(item.getNickname());
                    newOne.setRemainNumber(item.getRemainNumber());
                    newOne.setSeconds(item.getSeconds());
                    newGroupList.add(index / 2, newOne);
                } else {
                    SpellGroupGoodsItem newOne = newGroupList.get(index / 2);
                    newOne.setHadFlagTwo(item.isHadFlag());
                    newOne.setHeadImgTwo(item.getHeadImg());
                    newOne.setIdTwo(item.getId());
                    newOne.setNicknameTwo(item.getNickname());
                    newOne.setRemainNumberTwo(item.getRemainNumber());
                    newOne.setSecondsTwo(item.getSeconds());
                }
            }
            index++;
        }
        SpellGroupDynamicAdapter spellGroupDynamicAdapter = new SpellGroupDynamicAdapter(newGroupList);
        spellGroupDynamicAdapter.setOnGoSpellGroupListener(new SpellGroupDynamicAdapter.OnGoSpellGroupListener() {
            @Override
            public void onGoSpellGroup(int spellGroupId, boolean hadFlag) {
                // The clicked group id is stored for BuyGoodsActivity; users who already joined,
                // or whose range does not fit (user, member for readyVip, newcomer for newComer),
                // get the description dialog instead of the buy sheet.
                GoodsDetailActivity.this.spellGroupId = spellGroupId;
                if (hadFlag || !(TextUtils.equals(activityLimitBean.getUserRange(), UserRangeTypeEnum.user.getValue()) ||
                        (TextUtils.equals(activityLimitBean.getUserRange(), UserRangeTypeEnum.readyVip.getValue())
                                && FormatUtils.hasMembership(mContext)) || (TextUtils.equals(activityLimitBean.getUserRange(),
                        UserRangeTypeEnum.newComer.getValue()) && activityLimitBean.isNewComer()))) {
                    //已参团 || 不满足参团条件，弹窗提示
                    SpellActivityDescriptionDialogFragment dialogFragment =
                            new SpellActivityDescriptionDialogFragment(activityLimitBean);
                    dialogFragment.show(getSupportFragmentManager(), "descriptionDialogFragment");
                } else {
                    isSpellGroup = true;
                    showType = "buy";
                    show(showType);    //弹窗
                }
            }
        });
        spellGroupDetailsBanner.setAdapter(spellGroupDynamicAdapter).setOrientation(Banner.VERTICAL)
                .setPageTransformer(new ZoomOutPageTransformer());
    }

    /**
     * Switches the page to the group layout: swaps the price block, shows team size, grouped
     * count, rules and type-specific tips, disables the SKU row, and builds either the reward view
     * or single buy plus the team list. Goods with the integral flag get the xi dou pay bar,
     * others the group and single-buy price buttons.
     */
    private void initSpellGroup() {
        goodsDetailsPriceInfoFl.setVisibility(View.GONE);
        xiDouSpellGoodsDetailsTopPriceInfoFl.setVisibility(View.VISIBLE);
        spellGroupNumTv.setVisibility(View.VISIBLE);
        discountGoodsDetailRl.setVisibility(View.VISIBLE);
        discountGoodsDetailView.setVisibility(View.VISIBLE);
        spellGroupMethodLl.setVisibility(View.VISIBLE);
        spellGroupNumTv.setText(String.format("%d人团", activityLimitBean.getNumber()));
        tvPrice.setText(String.format("单买价：%s", FormatUtils.formatPrice(price)));
        tvPrice.getPaint().setFlags(0);
        spellGroupSalesTv.setText(String.format("已拼%d件", sales));
        rlChooseGoods.setEnabled(false);
        activityGoodsRuleTv.setText(activityLimitBean.getRule());

        // A frame image switches to the alternate count row and white text over the image.
        if (!TextUtils.isEmpty(selectedSku.getActivityFrameImg())) {
            xiDouGroupNumView.setVisibility(View.GONE);
            xiDouGroupNumLl.setVisibility(View.GONE);
            xiDouGroupNum2View.setVisibility(View.VISIBLE);
            xiDouGroupNum2Ll.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, activityImgBg2Iv, selectedSku.getActivityFrameImg());
            xiDouGroupNum2Tv.setText(String.format("%d次", activityLimitBean.getSales()));
            xiDouGoodsPriceTv.setTextColor(getResources().getColor(R.color.color_white));
            xiDouNumPeopleGroupTv.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            xiDouNumPeopleGroupTv.setVisibility(View.GONE);
            xiDouNumPeopleGroup2Tv.setVisibility(View.VISIBLE);
        }
        // Newcomer and VIP groups get a prefix in the team-size text, e.g. "会员专享 | 3人团"; other
        // types have an empty prefix, leaving a leading space.
        String groupTypeName = "";
        if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNewComer.getValue())) {
            groupTypeName = "新人专享 |";
        } else if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellVip.getValue())) {
            groupTypeName = "会员专享 |";
        }
        xiDouNumPeopleGroupTv.setText(String.format("%s %d人团", groupTypeName, activityLimitBean.getNumber()));
        xiDouNumPeopleGroup2Tv.setText(String.format("%s %d人团", groupTypeName, activityLimitBean.getNumber()));
        xiDouGoodsPriceTv.setText(TextViewUtils.getPriceText(mContext, FormatUtils.formatPrice(lowesPrice), 13.0F, 13.0F));
        xiDouGroupNumTv.setText(String.format("%d次", activityLimitBean.getSales()));
        openVipSaveRl.setVisibility(View.GONE);
        String vipSpellTipTv = "";
        if (!TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNormal.getValue())) {
            onlyVipSpellTipTv.setVisibility(View.VISIBLE);
            if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellVip.getValue())) {
                vipSpellTipTv = "仅限会员参团";
                if (!FormatUtils.isVip(mContext)) {
                    openVipSaveRl.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNewComer.getValue())) {
                vipSpellTipTv = "仅限新人参团";
            } else if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellShanPin.getValue())) {
                vipSpellTipTv = "闪拼团";
            }
            onlyVipSpellTipTv.setText(vipSpellTipTv);
        }
        // noReward groups are labelled 活动, every other reward type 促销.
        String rewardTypeName = "";
        if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.noReward.getValue())) {
            rewardTypeName = "活动";
        } else {
            rewardTypeName = "促销";
        }
        discountFontTv.setText(rewardTypeName);

        //判断是否有奖励机制
        if (!TextUtils.isEmpty(activityLimitBean.getRewardType()) &&
                !TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.noReward.getValue())) {
            // With a reward: the reward block shows, single buy and the limit text hide, and
            // initRewardView loads bean records and the team list. Without: single buy stays and
            // the team list loads directly.
            rewardTypeLl.setVisibility(View.VISIBLE);
            spellGroupOnlyBuyLl.setVisibility(View.GONE);
            spellGroupBuyLl.setBackground(getDrawable(R.drawable.car_open_vip_shape));
            limitBuyNumTv.setVisibility(View.GONE);
            initRewardView();
        } else {
            rewardTypeLl.setVisibility(View.GONE);
            spellGroupOnlyBuyLl.setVisibility(View.VISIBLE);
            getSpellGroupTeamInfoList();
            if (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNormal.getValue())) {
                limitBuyNumTv.setText("常规拼团");
            } else {
                limitBuyNumTv.setText(vipSpellTipTv);
            }
        }
        if (data.isIntegralFlag()) {
            spellGroupOnlyBuyLl.setVisibility(View.GONE);
            spellGroupBuyLl.setBackground(getDrawable(R.drawable.car_open_vip_shape));
            // Xi dou goods use the selected SKU, or the SKU with the smallest positive integral
            // stock when the selected one has none.
            initXiDouPayBtn(selectedSku.getIntegralStock() <= 0 ? getMinXiDouStockSkuBean() : selectedSku);

        } else {
            //初始化拼团按钮
            spellGroupBuyBtnLl.setVisibility(View.VISIBLE);
            goodsDetailsBottomRightRl.setVisibility(View.GONE);
            // The single-buy price depends on FormatUtils.isVip; the group price is lowesPrice.
            spellGroupOnlyBuyTv.setText(TextViewUtils.getPriceText(mContext, FormatUtils.formatPrice(FormatUtils.isVip(mContext) ? selectedSku.getVipPrice() : selectedSku.getPrice()), 12.0F, 12.0F));
            spellGroupBuyTv.setText(TextViewUtils.getPriceText(mContext, FormatUtils.formatPrice(lowesPrice), 12.0F, 12.0F));
        }
    }

    /**
     * Shows the xi dou pay bar for one SKU: exchange price, group price from lowesPrice and the
     * cashback text with its number coloured; a null SKU returns at once. Example: cashback text
     * 返12个喜豆 has length 6, so the span covers indexes 1 to 3, i.e. 12.
     */
    private void initXiDouPayBtn(GoodsDetailBean.DataBean.MerchandiseSkuListBean skuListBean) {

        if (skuListBean == null) {
            return;
        }
        llYouHuo.setVisibility(View.GONE);
        noGoodsLl.setVisibility(View.GONE);
        xiDouPayLl.setVisibility(View.VISIBLE);
        returnBeanAmountBottomTv.setVisibility(View.VISIBLE);
        String returnBeans = String.format("返%s个喜豆", FormatUtils.formatBeans(activityLimitBean.getCashback()));
        returnBeanAmountBottomTv.setText(TextViewUtils.getColorText(mContext, returnBeans, 1, returnBeans.length() - 3, R.color.color_ff6c42));
        xiDouPayAmountTv.setText(FormatUtils.formatMoney(skuListBean.getExchangePrice()));
        xiDouPaySpellAmountTv.setText(TextViewUtils.getUniformPriceText(mContext, FormatUtils.formatPrice(lowesPrice), 12.0F));
    }

    /**
     * 初始化奖励机制
     */
    private void initRewardView() {
        // Chooses labels, rule text, icon and rule key from the reward type: commissionReward,
        // randomFreeReward, freeReward, integral, or a fallback that blanks the step labels. The
        // rule key later feeds getAgreement.
        xiDouGoodsDetailsTopLl.setVisibility(View.VISIBLE);
        String rewardTypeName;
        String rewardTypeS = "";
        String userStartGroupName = "发起拼团";
        String inviteFriendName = "邀请好友";
        String userGroupBeanName = "成团返佣";
        String conversionGoodsName = "奖励到账";
        String getBeansRuleName;
        String xiDouIsWhat = "免单规则";

        if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.commissionReward.getValue())) {
            getBeansRuleName = String.format("发起拼团，成功成团即可获得奖励%s", FormatUtils.formatMoney(activityLimitBean.getCashback()));
            rewardRuleUrl = "Commission_rule";
            TextViewUtils.setDrawable(mContext, getXiDouNumTv, R.mipmap.commisson_logo_icon);
            rewardTypeName = "佣金奖励";
            xiDouIsWhat = "返佣规则";
            rewardTypeS = "开团成功，团长可获得另外佣金奖励！";
        } else if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.randomFreeReward.getValue())) {
            rewardRuleUrl = "Free_rule";
            TextViewUtils.setDrawable(mContext, getXiDouNumTv, R.mipmap.random_logo_icon);
            rewardTypeName = "随机免单";
            rewardTypeS = "开团成功，团长或团员可获得随机免单！";
            getBeansRuleName = "发起拼团，随机抽取团员赠送免单资格！";
            userStartGroupName = "发起/参团";
            userGroupBeanName = "成团抽取";
        } else if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.freeReward.getValue())) {
            rewardRuleUrl = "Free_rule";
            TextViewUtils.setDrawable(mContext, getXiDouNumTv, R.mipmap.captain_logo_icon);
            rewardTypeName = "团长免单";
            rewardTypeS = "开团成功团长免单！";
            getBeansRuleName = "成功成团，团长获得该笔订单免单资格！";
        } else if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.integral.getValue())) {
            getBeansRuleName = String.format("发起拼团，即可获得%s个喜豆！", FormatUtils.formatBeans(activityLimitBean.getCashback()));
            rewardRuleUrl = "xidou_rule";
            TextViewUtils.setDrawable(mContext, getXiDouNumTv, R.mipmap.xidou_icon);
            userGroupBeanName = "成团返豆";
            conversionGoodsName = "兑换商品";
            xiDouIsWhat = "什么是喜豆？";
            rewardTypeName = "喜豆奖励";
        } else {
            rewardTypeName = "常规团";
            getBeansRuleName = "";
            xiDouIsWhat = "";
            userGroupBeanName = "";
            conversionGoodsName = "";
            userStartGroupName = "";
            inviteFriendName = "";
        }
        xiDouStartGroupTv.setText(userStartGroupName);
        xiDouInviteFriendTv.setText(inviteFriendName);
        xiDouGroupGiveBeanTv.setText(userGroupBeanName);
        xiDouConversionGoodsTv.setText(conversionGoodsName);
        rewardTypeTv.setText(rewardTypeName);
        rewardTypeDetailsTv.setText(rewardTypeS);
        getXiDouNumTv.setText(getBeansRuleName);
        xiDouIsWhatTv.setText(xiDouIsWhat);
        getConversationList();
        getSpellGroupTeamInfoList();
    }

    /**
     * Loads the current user's teams in this activity: none hides the team strip and falls back to
     * the open-groups list, some fill the team banner.
     */
    private void getSpellGroupTeamInfoList() {
        RetrofitClient.getService(ApiType.API).getSpellGroupTeamInfo(AppPrefs.companion.getToken(mContext), activityId, goodsId).enqueue(new Callback<SpellGroupTeamInfoBean>() {
            @Override
            public void onResponse(Call<SpellGroupTeamInfoBean> call, Response<SpellGroupTeamInfoBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (CheckUtils.isEmpty(response.body().getData())) {
                        xiSpellGroupLl.setVisibility(View.GONE);
                        getSpellGroupGoodsList();
                    } else {
                        xiSpellGroupLl.setVisibility(View.VISIBLE);
                        initSpellGroupTeamInfoList(response.body().getData());

                    }
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<SpellGroupTeamInfoBean> call, Throwable th) {

            }
        });
    }

    /**
     * 喜豆相关操作
     */

    private void getConversationList() {
        // Loads integral records for the vertical banner; non-200 codes show the server message.
        RetrofitClient.getService(ApiType.API).getSpellUseGetBeanList(AppPrefs.companion.getToken(mContext), "integral").enqueue(new Callback<SpellUseGetBeanBean>() {
            @Override
            public void onResponse(Call<SpellUseGetBeanBean> call, Response<SpellUseGetBeanBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    initSpellUseGetBeanBanner(response.body().getData());
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<SpellUseGetBeanBean> call, Throwable th) {
            }
        });
    }

    /**
     * Skipped when the banner view is null.
     */
    private void initSpellUseGetBeanBanner(List<SpellUseGetBeanItem> integralPurchaseDetailVos) {
        if (getXiDouNumBanner == null) {
            return;
        }
        SpellUserGetBeanInfoAdapter spellUserGetBeanInfoAdapter = new SpellUserGetBeanInfoAdapter(integralPurchaseDetailVos);
        // 1: vertical orientation
        getXiDouNumBanner.setAdapter(spellUserGetBeanInfoAdapter).setOrientation(Banner.VERTICAL).setPageTransformer(new ZoomOutPageTransformer());
        getXiDouNumBanner.start();

    }

    /**
     * 团员拼团信息
     */
    private void initSpellGroupTeamInfoList(List<SpellGroupTeamInfoItem> spellGroupTeamInfoItems) {
        // The team banner uses the goods name and img, so it depends on initGoodsData having run;
        // it shares the page indicator and does not auto-loop.
        SpellGroupTeamInfoAdapter spellGroupTeamInfoAdapter = new SpellGroupTeamInfoAdapter(mContext,
                spellGroupTeamInfoItems, data.getName(), img);
        spellTeamInfoBanner.setIndicator(indicator, false);
        spellTeamInfoBanner.setIndicatorSelectedWidth(BannerUtils.dp2px(15.0F));
        spellTeamInfoBanner.isAutoLoop(false);
        spellTeamInfoBanner.setAdapter(spellGroupTeamInfoAdapter);
    }

    /**
     * Shows a one-button tip; confirming clears activityId and, during a group purchase,
     * broadcasts refresh_spell_goods_list and closes the screen.
     */
    private void activityTipDialog(String msg) {
        DialogBuilder dialogBuilder = new DialogBuilder(mContext);
        dialogBuilder.builder().hideTitle().setMessage(msg).setButtons("知道了", 0, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityId = -1;
                if (isSpellGroup) {
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_spell_goods_list"));
                    ActivityStackManager.getInstance().finishTopActivity();
                }
            }
        }).show();
    }

    /**
     * Opens the SKU sheet in choose, car or buy mode. The dialog and its views are built only on
     * the first call; each call reselects the SKU through initSkuData, refetches activity limits
     * and reassigns the listeners so they capture the current type.
     */
    public void show(final String type) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            sku = LayoutInflater.from(this).inflate(R.layout.view_alertdialog_new_sku, null, false);
            tvSub = sku.findViewById(R.id.tv_sub);
            etNum = sku.findViewById(R.id.et_number);
            skuSelectScrollView = sku.findViewById(R.id.scroll_sku_list);
            tvLabel = sku.findViewById(R.id.activity_label);
            tvAdd = sku.findViewById(R.id.tv_add);
            btAlertConfirm = sku.findViewById(R.id.bt_alert_confirm);
            btnOpenVip = sku.findViewById(R.id.btn_open_vip);
            buyGoodsDialogBt = sku.findViewById(R.id.buy_goods_dialog_bt);
            bt_confirm = sku.findViewById(R.id.bt_confirm);
            activityGoodsNoTipsTv = sku.findViewById(R.id.activity_goods_no_tips_tv);
            btAddCar = sku.findViewById(R.id.bt_add_car);
            ivAlertShut = sku.findViewById(R.id.iv_dialog_close);
            ivAlertGoodsPic = sku.findViewById(R.id.iv_alert_goods_pic);
            tvAlertGoodsName = sku.findViewById(R.id.tv_alert_goods_name);
            tvAlertGoodsPrice = sku.findViewById(R.id.tv_alert_goods_price);
            tvAlertGoodsSku = sku.findViewById(R.id.tv_alert_goods_sku);
            tvTittle = sku.findViewById(R.id.tv_title);
            dialog.setContentView(sku);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);
        }
        // initSkuData and updateQuantityOperator use views found in the first-call setup, so they
        // come after it.
        dialog.show();
        initSkuData();
        // Activity limits are refetched every time the sheet opens, and the answer can swap the
        // sheet's buttons after it is visible.
        if (activityId != -1) {
            getActivityLimit();
        }
        // The quantity already in etNum decides the initial -/+ state.
        int realStock = Integer.parseInt(etNum.getText().toString());
        updateQuantityOperator(realStock);

        // choose hides the confirm button and, for an undeliverable address, shows the direct-buy
        // button; car and buy show the confirm button.
        if ("choose".equals(type)) {
            if (freightDataBean != null && !freightDataBean.isSendable()) {
                buyGoodsDialogBt.setVisibility(View.VISIBLE);
            }
            bt_confirm.setVisibility(View.GONE);
        } else if ("car".equals(type)) {
            bt_confirm.setVisibility(View.VISIBLE);
        } else if ("buy".equals(type)) {
            bt_confirm.setVisibility(View.VISIBLE);
        }
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 增加数量
                String s = etNum.getText().toString();
                if (!TextUtils.isEmpty(s) && selectedSku != null) {
                    int currentNum = Integer.parseInt(s);
                    // + stops at the real stock of the selected SKU, e.g. stock 3 keeps the count
                    // at 3.
                    if (currentNum < getRealStock(selectedSku)) {
                        currentNum += 1;
                        // 设置商品数量的显示
                        String newValue = String.valueOf(currentNum);
                        etNum.setText(newValue);
                        etNum.setSelection(newValue.length());
                        updateQuantityOperator(currentNum);
                    }
                }
            }
        });
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 减少数量
                String s = etNum.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int currentNum = Integer.parseInt(s);
                // - stops at 1.
                if (currentNum > 1) {
                    currentNum -= 1;
                    // 设置商品数量的显示
                    String newValue = String.valueOf(currentNum);
                    etNum.setText(newValue);
                    etNum.setSelection(newValue.length());
                    updateQuantityOperator(currentNum);
                }
            }
        });
        btnOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnVIP", false);
            }
        });
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (selectedSku != null) {
                        String s = etNum.getText().toString();
                        if (TextUtils.isEmpty(s)) {
                            return false;
                        }
                        int currentNum = Integer.parseInt(s);
                        // On Done the typed value is clamped to 1 … real stock; e.g. stock 5 and
                        // input 9 becomes 5, input 0 becomes 1.
                        if (currentNum <= 1) {
                            etNum.setText("1");
                            etNum.setSelection(1);
                            updateQuantityOperator(1);
                        } else if (currentNum >= getRealStock(selectedSku)) {
                            String str = String.valueOf(getRealStock(selectedSku));
                            etNum.setText(str);
                            etNum.setSelection(str.length());
                            updateQuantityOperator(getRealStock(selectedSku));
                        } else {
                            etNum.setSelection(s.length());
                            updateQuantityOperator(currentNum);
                        }
                    }
                }
                return false;
            }
        });
        skuSelectScrollView.setListener(new SkuSelectListener() {
            @Override
            public void onSkuSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku) {
                // A full SKU was selected: updates reward text, sheet buttons and stock rows, sets
                // skuId and lowestPriceSkuId, refetches coupons and prices, then either adopts the
                // SKU's activity and refetches limits or resets the page to non-activity styling.
                GoodsDetailActivity.this.selectedSku = selectedSku;
                isChangeSku = true;
                //根据选择的SKU设置奖励
                if (GoodsDetailActivity.this.selectedSku.getEstimateTokens() > 0) {
                    selectTokens = GoodsDetailActivity.this.selectedSku.getEstimateTokens();
                    tvDetailSrNumber.setText(String.format("奖励：%sSR", DecimalUtil.formatAmount("" + selectTokens)));
                } else {
                    tvDetailSrNumber.setText("该商品购买不参与获得平台成长值奖励");
                    tvDetailSrNumber.setTextColor(getResources().getColor(R.color.color_666));
                }

                activityGoodsNoTipsTv.setVisibility(View.GONE);
                // Cart is hidden for xi dou pintuan and specialGoods, matching initLlYouHuoView.
                btAddCar.setVisibility((activityLimitBean != null && (TextUtils.equals(activityLimitBean.getActivityType(), "pintuan") && data.isIntegralFlag() || TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods"))) ? View.GONE : View.VISIBLE);
                btAlertConfirm.setVisibility(View.VISIBLE);
                if (getRealStock(GoodsDetailActivity.this.selectedSku) > 0) {
                    noGoodsLl.setVisibility(View.GONE);
                    initLlYouHuoView();
                } else {
                    activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                    activityGoodsNoTipsTv.setText(GoodsDetailActivity.this.selectedSku.getActivityId() != null ? "已抢完" : "该规格暂时无货");
                    noGoodsLl.setVisibility(View.VISIBLE);
                    llYouHuo.setVisibility(View.GONE);
                }
                skuId = GoodsDetailActivity.this.selectedSku.getId();
                GoodsDetailActivity.this.lowestPriceSkuId = GoodsDetailActivity.this.selectedSku.getId();
                getMerchandiseCouponList(skuId);
                initTopPrice(GoodsDetailActivity.this.selectedSku);
                // Page prices are redrawn from price and lowesPrice as just set by initTopPrice.
                tvPrice.setText(PriceUtil.formatPrice(PriceUtil.convertPrice(price)));
                tvVipPrice.setText(PriceUtil.formatPrice(PriceUtil.convertPrice(lowesPrice)));
                //判断金额抵扣券是否足够
                if (!GoodsDetailActivity.this.selectedSku.isVouchersEnough()) {
                    if (vipLevel > 0) {
                        discountFontTipTv.setText("现金抵扣券不足，可联系客服获取现金券！");
                        discountPriceBtnTv.setVisibility(View.GONE);
                    }
                } else {
                    discountFontTipRl.setVisibility(View.GONE);
                }
                // Single buy in a group keeps the activity dropped even for activity SKUs.
                if (GoodsDetailActivity.this.selectedSku.getActivityId() != null && !isToGeneralGoods) {
                    activityId = GoodsDetailActivity.this.selectedSku.getActivityId();
                    getActivityLimit();
                    showActivityLabel(GoodsDetailActivity.this.selectedSku.getSecTagName());
                } else {
                    btBuy.setVisibility(View.GONE);
                    countDownTimeLl.setVisibility(View.GONE);
                    activityImgBgIv.setVisibility(View.GONE);
                    discountGoodsDetailRl.setVisibility(View.GONE);
                    discountGoodsDetailView.setVisibility(View.GONE);
                    tvRmb.setTextColor(getResources().getColor(R.color.color_c83023));
                    tvVipPrice.setTextColor(getResources().getColor(R.color.color_c83023));
                    tvPrice.setTextColor(getResources().getColor(R.color.color_666));
                    tvDetailSrNumber.setTextColor(getResources().getColor(R.color.color_333));
                    activityLabel.setVisibility(View.GONE);
                    TextViewUtils.setGoodsName(mContext, TvGoodsName, name, 1);
                    if (tvLabel != null) {
                        tvLabel.setVisibility(View.GONE);
                    }
                    btnOpenVip.setVisibility(View.GONE);
                    if (TextUtils.equals(btBuy.getText().toString(), "立即开通会员")) {
                        btBuy.setVisibility(View.GONE);
                    }
                    activityId = -1;
                }
                // Rebuilds chooseValue and the specification text for the new SKU in the same
                // format as showSelectedSkuStr.
                JSONArray chooseValueArray = new JSONArray();
                if (!TextUtils.isEmpty(GoodsDetailActivity.this.selectedSku.getImg())) {
                    ImageLoader.loadImage(mContext, ivAlertGoodsPic, GoodsDetailActivity.this.selectedSku.getImg());
                }
                List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueListss = GoodsDetailActivity.this.selectedSku.getSkuValueList();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < skuValueListss.size(); i++) {
                    if (i != 0) {
                        sb.append(""); // 中间间隔
                    }
                    GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean skuValueListBean = skuValueListss.get(i);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", skuValueListBean.getName());
                    jsonObject.put("value", skuValueListBean.getValue());
                    chooseValueArray.add(jsonObject);
                    sb.append(skuValueListBean.getValue()).append(" ");
                }
                chooseValue = chooseValueArray.toJSONString();
                tvGoodsSpecification.setText(sb.toString());
                tvAlertGoodsSku.setText(String.format(stockQuantityFormat, getRealStock(GoodsDetailActivity.this.selectedSku)));
                btAlertConfirm.setEnabled(true);
                btAddCar.setEnabled(true);
                bt_confirm.setEnabled(true);
                // Sheet price and -/+ state follow the new SKU; an empty field counts as 0.
                handleAlertPayAmount();
                String s = etNum.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    updateQuantityOperator(Integer.valueOf(s));
                } else {
                    updateQuantityOperator(0);
                }
            }

            @Override
            public void onValueSelected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean skuValue) {

            }

            @Override
            public void onValueUnselected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean skuValue) {
                // Unselecting a value clears selectedSku, so confirm, cart and -/+ stay disabled
                // until a full SKU is chosen again.
                GoodsDetailActivity.this.selectedSku = null;
                tvLabel.setVisibility(View.GONE);
                //恢复为原来的锁显的图片，价格等
                if (!TextUtils.isEmpty(goodsPic)) {
                    ImageLoader.loadImage(mContext, ivAlertGoodsPic, goodsPic);
                }
                tvDetailSrNumber.setText(String.format("奖励：%sSR", DecimalUtil.formatAmount("" + selectTokens)));
                if (GoodsDetailActivity.this.selectedSku != null) {
                    tvAlertGoodsSku.setText(String.format(stockQuantityFormat, getRealStock(GoodsDetailActivity.this.selectedSku)));
                }
                btAlertConfirm.setEnabled(false);
                btAddCar.setEnabled(false);
                bt_confirm.setEnabled(false);
                String s = etNum.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    updateQuantityOperator(Integer.valueOf(s));
                } else {
                    updateQuantityOperator(0);
                }
            }
        });
        // Acts on the type captured by this call of show(): car adds to the cart; buy checks the
        // quantity, the xi dou limit and share reduction before getUserStatus; choose does nothing
        // since the button is hidden.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("car".equals(type)) {// 加入购物车

                    String s = etNum.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    int currentNum = Integer.parseInt(s);
                    if (currentNum > 0 && currentNum <= getRealStock(selectedSku)) {
                        goodsCount = currentNum;
                        skuId = GoodsDetailActivity.this.selectedSku.getId();
                        add2Car();
                        ToastUtil.show("添加成功！ 购物车查看～");
                    } else {
                        ToastUtil.show("商品数量超出库存，请修改数量");
                    }
                    dialog.dismiss();
                } else if ("buy".equals(type)) {
                    String s = etNum.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    int currentNum = Integer.parseInt(s);
                    if (currentNum > 0 && currentNum <= getRealStock(selectedSku)) {
                        // A limit of 0 means no xi dou quantity limit. Example: limit 2 and
                        // quantity 3 show the limit toast and leave the sheet open.
                        if (isXiDouPay && data.getLimitNum() != 0 && currentNum > data.getLimitNum()) {
                            ToastUtil.show(String.format("该商品可兑换数量为%s，请修改数量", data.getLimitNum()));
                            return;
                        }
                        if (isBestGoodsShare()) {
                            handleShareReword();
                        } else {
                            goodsCount = currentNum;
                            skuId = GoodsDetailActivity.this.selectedSku.getId();
                            getUserStatus();
                        }
                    } else {
                        ToastUtil.show("商品数量超出库存，请修改数量");
                    }
                    dialog.dismiss();
                }
            }
        });
        ivAlertShut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btAlertConfirm.setOnClickListener(buyDialogOnClickListener);
        buyGoodsDialogBt.setOnClickListener(buyDialogOnClickListener);
        // The sheet's cart button checks raw stock rather than getRealStock.
        btAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = etNum.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int currentNum = Integer.parseInt(s);
                if (currentNum > 0 && currentNum <= selectedSku.getStock()) {
                    goodsCount = currentNum;
                    GoodsDetailActivity.this.skuId = GoodsDetailActivity.this.selectedSku.getId();
                    add2Car();
                    ToastUtil.show("添加成功！ 购物车查看～");
                } else {
                    ToastUtil.show("商品数量超出库存，请修改数量");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * True for specialGoods activities whose first activity SKU has a positive share reduction
     * that is not yet taken and not today-pay; those purchases offer a share first.
     */
    private boolean isBestGoodsShare() {
        if (activityLimitBean == null) return false;
        if (CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) return false;
        return !data.isShareReduceFlag() && !data.isTodayPayFlag() && TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods") && activityLimitBean.getActivitySkuDto().get(0).getShareReduceAmount() > 0;
    }

    /**
     * 初始化顶部享受优惠，佣金描述
     */
    private void initTopLabelView() {
        // Shows the share-reduce tag (taken or offered) and the SKU's reward xi dou and cash in
        // the top label block.
        if (activityLimitBean != null && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) {
            if (TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods") && !data.isTodayPayFlag()) {
                if (activityLimitBean.getActivitySkuDto().get(0).getShareReduceAmount() > 0) {
                    goodsShareGetLl.setVisibility(View.VISIBLE);
                    goodsShareGetTv.setVisibility(View.VISIBLE);
                    goodsShareGetTv.setText(String.format(data.isShareReduceFlag() ? "已减%s" : "分享立减%s", FormatUtils.formatYuanFromCents(activityLimitBean.getActivitySkuDto().get(0).getShareReduceAmount())));
                }
            }
        }
        if (selectedSku == null) return;
        if (selectedSku.getRewardIntegral() > 0) {
            goodsShareGetLl.setVisibility(View.VISIBLE);
            localLifeGoodsReturnBeanTv.setVisibility(View.VISIBLE);
            localLifeGoodsReturnBeanTv.setText(String.format("%s喜豆", FormatUtils.formatCentsPlain(selectedSku.getRewardIntegral())));
        }
        if (selectedSku.getRewardCash() > 0) {
            goodsShareGetLl.setVisibility(View.VISIBLE);
            goodsReturnMoneyTv.setVisibility(View.VISIBLE);
            goodsReturnMoneyTv.setText(FormatUtils.formatYuanFromCents(selectedSku.getRewardCash()));
        }

    }

    /**
     * 处理分享立减
     */
    private void handleShareReword() {
        // Lets the user pay directly through getUserStatus with the current goodsCount and skuId,
        // or share first through share().
        new DialogBuilder(mContext).buildUnSendDialog().setTitle("温馨提示")
                .setContent(String.format("分享给好友，立即减%s，\n是否去分享？", FormatUtils.formatYuanFromCents(selectedSku.getShareReduceAmount()))).setCancelButton("直接支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getUserStatus();
                    }
                }).setConfirmButton("去分享", v -> {
                    share();
                }).showOnly();
    }

    // 处理弹窗中的支付金额
    private void handleAlertPayAmount() {
        // In pintuan, xi dou pay shows the exchange price with the xi dou icon and forces the
        // direct-buy button, group mode shows the activity price, and single buy shows the VIP or
        // regular price by membership; outside pintuan it shows lowesPrice.
        if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityType(), "pintuan")) {
            if (isXiDouPay) {
                btAddCar.setVisibility(View.GONE);
                btAlertConfirm.setVisibility(View.GONE);
                buyGoodsDialogBt.setVisibility(View.VISIBLE);
                tvAlertGoodsPrice.setText(FormatUtils.formatCentsPlain(selectedSku.getExchangePrice()));
                TextViewUtils.setDrawableIcon(mContext, tvAlertGoodsPrice, R.mipmap.xidou_icon);
            } else if (isSpellGroup) {
                tvAlertGoodsPrice.setCompoundDrawables(null, null, null, null);
                tvAlertGoodsPrice.setText(FormatUtils.formatYenFromCentsPlain(selectedSku.getActivityPrice()));
            } else {
                tvAlertGoodsPrice.setCompoundDrawables(null, null, null, null);
                tvAlertGoodsPrice.setText(FormatUtils.formatYenFromCentsPlain(FormatUtils.hasMembership(mContext) ? selectedSku.getVipPrice() : selectedSku.getPrice()));
            }
        } else {
            tvAlertGoodsPrice.setText(FormatUtils.formatYenFromCentsPlain(lowesPrice));
        }

    }

    /*
     * 获取真实库存
     * */
    private int getRealStock(GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku) {
        // Stock that counts for the current mode: with an activity, pintuan uses integral stock
        // for xi dou, pre-stock for single buy and stock for group buy, other activities use
        // stock; without an activity pre-stock is used.
        if (activityId != -1) {
            if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityType(), "pintuan")) { // 拼团库存
                if (isXiDouPay) {
                    return selectedSku.getIntegralStock();
                } else if (!isSpellGroup){
                    return selectedSku.getPreStock();
                } else {
                    return selectedSku.getStock();
                }
            }
            return selectedSku.getStock();
        } else {
            return selectedSku.getPreStock();
        }
    }

    /**
     * 查询商品优惠券列表
     */
    private void getMerchandiseCouponList(int merchandiseId) {
        // Loads coupons for the SKU and rebuilds waitReceiveList and the top three; the first
        // claimable coupon may start the floating hint before the list is replaced.
        RetrofitClient.getService(ApiType.API)
                .getCouponList(com.tellenix.app.util.StatusBarUtils.ApiParams.instance.getToken(mContext), String.format("%s%d", "v1_1_4/merchandise/coupon/list/", merchandiseId))
                .enqueue(new Callback<CouponReceiveBean>() {
                    @Override
                    public void onResponse(Call<CouponReceiveBean> call, Response<CouponReceiveBean> response) {

                        if (response.body() == null || response.body().getData() == null) return;
                        if (response.body().getCode() == 200) {
                            CouponReceiveBean couponReceiveBean = response.body().getData();
                            initCouponAnimation(couponReceiveBean);
                            waitReceiveList.clear();
                            if (!CheckUtils.isEmpty(couponReceiveBean.getWaitReceiveList()))
                                waitReceiveList.addAll(couponReceiveBean.getWaitReceiveList());
                            if (!CheckUtils.isEmpty(couponReceiveBean.getWaitUseList()))
                                waitReceiveList.addAll(couponReceiveBean.getWaitUseList());
                            handleThreeTopCoupon();

                        } else {
                            ToastUtil.showToast(response.body().getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<CouponReceiveBean> call, Throwable throwable) {

                    }
                });
    }

    /**
     * 获取优惠券的提示信息
     */
    private String getCouponTipInfo(WaitReceiveListBean waitReceiveListBean) {
        // Reduction coupons show the reduction, others the discount percent; an amount of 0 gives
        // the no-threshold wording.
        if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), waitReceiveListBean.getCouponType())) {
            if (waitReceiveListBean.getAmount() == 0) {
                return String.format("无门槛减%s", FormatUtils.formatYuanRounded((double) waitReceiveListBean.getReductionAmount()));
            } else {
                return String.format("满%s减%s", FormatUtils.formatYuanRounded((double) waitReceiveListBean.getAmount()), FormatUtils.formatYuanRounded((double) waitReceiveListBean.getReductionAmount()));
            }
        } else {
            if (waitReceiveListBean.getAmount() == 0) {
                return String.format("无门槛享%d折", waitReceiveListBean.getDiscountPercent());
            } else {
                return String.format("满%s享%d折", FormatUtils.formatYuanRounded((double) waitReceiveListBean.getAmount()), waitReceiveListBean.getDiscountPercent());
            }
        }
    }

    /**
     * 初始化优惠券动画
     */
    private void initCouponAnimation(CouponReceiveBean couponReceiveBean) {
        // Animates the first waiting coupon that has a coupon activity id, once per screen. The
        // hint moves from −100 to 150 px over two seconds; afterwards the animation is cleared and
        // 260 px added to its top margin so it stays lowered.
        if (!CheckUtils.isEmpty(couponReceiveBean.getWaitReceiveList())) {
            for (WaitReceiveListBean waitReceiveListBean : couponReceiveBean.getWaitReceiveList()) {
                if (waitReceiveListBean.getCouponActivityId() != 0 && isAutomaticReceiveQuantity) {
                    isAutomaticReceiveQuantity = false;
                    lookGetCouponRl.setVisibility(View.VISIBLE);
                    getCouponNumTv.setText(String.format("%s 限时使用", getCouponTipInfo(waitReceiveListBean)));
                    Animation animation = new TranslateAnimation(0, 0, -100, 150);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    animation.setDuration(2000);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            lookGetCouponRl.clearAnimation();
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lookGetCouponRl.getLayoutParams();
                            layoutParams.topMargin += 260;
                            lookGetCouponRl.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    lookGetCouponRl.setAnimation(animation);
                    animation.startNow();
                    // The shared timer is tagged showCoupon and given a count of 6, so onTick
                    // ignores these ticks and onFinish hides the hint; the same timer also drives
                    // the activity countdown.
                    countdownExecutor.setData("showCoupon");
                    countdownExecutor.setCount(6L);
                    countdownExecutor.start();
                    return;
                }
            }
        }

    }

    private void handleThreeTopCoupon() {
        // Groups coupons by type; types other than newUser, vip and all are left out of the
        // summary.
        if (CheckUtils.isEmpty(waitReceiveList)) return;
        List<WaitReceiveListBean> newUserCouponList = new ArrayList<>();
        List<WaitReceiveListBean> vipCouponList = new ArrayList<>();
        List<WaitReceiveListBean> allCouponList = new ArrayList<>();
        for (WaitReceiveListBean waitReceiveListBean : waitReceiveList) {
            if (TextUtils.equals(CouponTypeEnum.newUser.getValue(), waitReceiveListBean.getType())) {
                newUserCouponList.add(waitReceiveListBean);
            } else if (TextUtils.equals(CouponTypeEnum.vip.getValue(), waitReceiveListBean.getType())) {
                vipCouponList.add(waitReceiveListBean);
            } else if (TextUtils.equals(CouponTypeEnum.all.getValue(), waitReceiveListBean.getType())) {
                allCouponList.add(waitReceiveListBean);
            }
        }
        showThreeCouponList.clear();
        getMaxCoupon(newUserCouponList);
        getMaxCoupon(vipCouponList);
        getMaxCoupon(allCouponList);
        fillThreeTopCouponList();
    }

    private void fillThreeTopCouponList() {
        if (CheckUtils.isEmpty(showThreeCouponList)) return;
        showDiscountsLl.setVisibility(View.VISIBLE);
        couponDiscountLl.setVisibility(View.VISIBLE);
        if (goodsDetailsTagAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            couponDiscountListRv.setLayoutManager(manager);
            goodsDetailsTagAdapter = new GoodsDetailsTagAdapter();
            couponDiscountListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(4.0F)).width(DensityUtil.dp2px(4.0F)).build());
            goodsDetailsTagAdapter.openLoadAnimation();
            goodsDetailsTagAdapter.setNewData(showThreeCouponList);
            goodsDetailsTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (CheckUtils.isEmpty(waitReceiveList) || selectedSku == null) return;
                    GoodsDetailsGetCouponDialogFragment goodsDetailsGetCouponDialogFragment = new GoodsDetailsGetCouponDialogFragment(mContext, selectedSku.getId(), waitReceiveList, selectedSku);
                    goodsDetailsGetCouponDialogFragment.show(getSupportFragmentManager(), "getCouponDialogFragment");
                }
            });
            couponDiscountListRv.setAdapter(goodsDetailsTagAdapter);
        } else {
            goodsDetailsTagAdapter.notifyDataSetChanged();
        }
    }

    private void getMaxCoupon(List<WaitReceiveListBean> waitReceiveListBeans) {
        // Adds the most valuable coupon of a group: a reduction coupon counts its reduction
        // amount, a discount coupon counts lowesPrice times the discount. Example: lowesPrice
        // 10000 and discount percent 80 give 10000 × 20 / 100 = 2000. Strict < keeps the first of
        // equal values, and long arithmetic truncates before the double.
        if (CheckUtils.isEmpty(waitReceiveListBeans)) return;
        WaitReceiveListBean maxWaitReceiveListBean = waitReceiveListBeans.get(0);
        WaitReceiveListBean tempWaitReceiveListBean = waitReceiveListBeans.get(0);
        double maxCouponMoney = TextUtils.equals(CouponTypeEnum.reduction.getValue(), tempWaitReceiveListBean.getCouponType()) ? tempWaitReceiveListBean.getReductionAmount() : (lowesPrice * (100 - tempWaitReceiveListBean.getDiscountPercent()) / 100);
        for (int i = 0; i < waitReceiveListBeans.size(); i++) {
            WaitReceiveListBean waitReceiveListBean = waitReceiveListBeans.get(i);
            double tempCouponMoney = TextUtils.equals(CouponTypeEnum.reduction.getValue(), waitReceiveListBean.getCouponType()) ? waitReceiveListBean.getReductionAmount() : (lowesPrice * (100 - waitReceiveListBean.getDiscountPercent()) / 100);
            if (maxCouponMoney < tempCouponMoney) {
                maxCouponMoney = tempCouponMoney;
                maxWaitReceiveListBean = waitReceiveListBean;
            }
        }
        showThreeCouponList.add(maxWaitReceiveListBean);
    }

    /**
     * Sets price, vipPrice and lowesPrice for a SKU. A positive activity price on a
     * non-preferential SKU wins; otherwise logged-out users and members get the VIP price and
     * logged-in non-members the regular price, coloured red outside activities without a frame.
     * Example: activity price 0, logged-in non-member, price 9900 gives lowesPrice 9900.
     */
    private void initTopPrice(GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSkuList) {
        price = selectedSkuList.getOriginalPrice();
        vipPrice = selectedSkuList.getVipPrice();
        // The VIP price label is only adjusted outside activities.
        if (activityId == -1)
            vipPriceFontTv.setVisibility(FormatUtils.hasMembership(mContext) ? View.VISIBLE : View.GONE);
        if (selectedSkuList.getActivityPrice() > 0 && !TextUtils.equals(selectedSkuList.getType(), "preferential")) {
            lowesPrice = selectedSkuList.getActivityPrice();
            activityPrice = selectedSkuList.getActivityPrice();
        } else {
            if (!UserManager.getInstance().isLoggedIn(mContext)) {
                lowesPrice = selectedSkuList.getVipPrice();
            } else {
                if (FormatUtils.hasMembership(mContext)) {
                    lowesPrice = selectedSkuList.getVipPrice();
                } else {
                    lowesPrice = selectedSkuList.getPrice();
                    if (activityId == -1 && TextUtils.isEmpty(selectedSkuList.getActivityFrameImg())) {
                        tvVipPrice.setTextColor(getResources().getColor(R.color.color_ff2b35));
                        tvRmb.setTextColor(getResources().getColor(R.color.color_ff2b35));
                    }
                }
            }
        }
    }

    /**
     * Fills the sheet for the current mode: loads the SKU list into the selector, walks SKUs like
     * initGoodsData to settle selectedSku on the lowest-price one, sets buttons, price, stock text
     * and image, and finally rebuilds chooseValue from selectedSku, which must be non-null when
     * the loop ends.
     */
    private void initSkuData() {
        JSONArray specificationsList = new JSONArray();
        // The selector is told whether this is a group purchase.
        skuSelectScrollView.setSkuList(merchandiseSkuList, isSpellGroup);
        tvAlertGoodsName.setText(name);
        for (int i = 0; i < merchandiseSkuList.size(); i++) {
            GoodsDetailBean.DataBean.MerchandiseSkuListBean merchandiseSkuListBean = merchandiseSkuList.get(i);
            if (getRealStock(merchandiseSkuListBean) > 0 || activityId != -1) {
                if (lowestPriceSkuId == merchandiseSkuListBean.getId()) {

                    // Xi dou mode falls back to the SKU with the smallest positive integral stock.
                    if (isXiDouPay && getRealStock(merchandiseSkuListBean) <= 0) {
                        GoodsDetailBean.DataBean.MerchandiseSkuListBean lowesXiDouSkuBean = getMinXiDouStockSkuBean();
                        merchandiseSkuListBean = lowesXiDouSkuBean;
                    }

                    if (getRealStock(merchandiseSkuListBean) > 0) {
                        activityGoodsNoTipsTv.setVisibility(View.GONE);
                        // Xi dou pintuan and specialGoods goods use the direct-buy button instead
                        // of cart plus confirm.
                        if (activityLimitBean != null && (TextUtils.equals(activityLimitBean.getActivityType(), "pintuan") && data.isIntegralFlag() || TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods"))) {
                            btAddCar.setVisibility(View.GONE);
                            buyGoodsDialogBt.setVisibility(View.VISIBLE);
                            btAlertConfirm.setBackground(getDrawable(R.drawable.shape_radius100_color_c83023));
                        } else {
                            btAddCar.setVisibility(View.VISIBLE);
                            btAlertConfirm.setVisibility(View.VISIBLE);
                            buyGoodsDialogBt.setVisibility(View.GONE);
                        }
                        noGoodsLl.setVisibility(View.GONE);
                        initLlYouHuoView();
                    } else {
                        // Out of stock in ready_vip: members see 已抢完 for activity SKUs or 该规格暂时无货
                        // otherwise; non-members see the open-VIP button.
                        if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getUserRange(), "ready_vip")) {
                            if (vipLevel > 0 || popularizeVip) {
                                activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                                activityGoodsNoTipsTv.setText(merchandiseSkuListBean.getActivityId() == null ? "该规格暂时无货" : "已抢完");
                                activityGoodsNoTipsTv.setClickable(false);
                                noGoodsLl.setVisibility(View.VISIBLE);
                                llYouHuo.setVisibility(View.GONE);
                                btnOpenVip.setVisibility(View.GONE);
                            } else {
                                btnOpenVip.setVisibility(View.VISIBLE);
                                noGoodsLl.setVisibility(View.GONE);
                            }
                        } else {
                            activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                            activityGoodsNoTipsTv.setText(merchandiseSkuListBean.getActivityId() == null ? "该规格暂时无货" : "已抢完");
                            activityGoodsNoTipsTv.setClickable(false);
                            noGoodsLl.setVisibility(View.VISIBLE);
                            llYouHuo.setVisibility(View.GONE);
                            btnOpenVip.setVisibility(View.GONE);
                        }
                    }
                    selectedSku = merchandiseSkuListBean;
                    if (merchandiseSkuListBean.getActivityId() != null) {
                        showActivityLabel(selectedSku.getSecTagName());
                    }
                    skuSelectScrollView.setSelectedSku(selectedSku);
                    handleAlertPayAmount();

                    tvAlertGoodsSku.setText(String.format(stockQuantityFormat, getRealStock(selectedSku)));
                    goodsPic = selectedSku.getImg();
                    if (selectedSku.getEstimateTokens() > 0) {
                        selectTokens = selectedSku.getEstimateTokens();
                        tvDetailSrNumber.setText(String.format("奖励：%sSR", DecimalUtil.formatAmount(selectTokens + "")));
                    } else {
                        tvDetailSrNumber.setText("该商品购买不参与获得平台成长值奖励");
                        tvDetailSrNumber.setTextColor(getResources().getColor(R.color.color_666));
                    }
                    if (!TextUtils.isEmpty(selectedSku.getImg())) {
                        ImageLoaderHolder.ImageLoader.load(mContext, ivAlertGoodsPic, selectedSku.getImg());
                    }
                    List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> specificationsListInner = selectedSku.getSkuValueList();
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < specificationsListInner.size(); j++) {
                        if (j != 0) {
                            sb.append("");
                        }
                        GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean skuValueListBean = specificationsListInner.get(j);
                        JSONObject object = new JSONObject();
                        object.put("name", skuValueListBean.getName());
                        object.put("value", skuValueListBean.getValue());
                        specificationsList.add(object);
                        sb.append(skuValueListBean.getValue()).append(" ");
                    }
                    tvGoodsSpecification.setText(sb.toString());
                    break;
                } else {
                    // Eligible SKUs before the lowest-price one are selected provisionally; a
                    // later lowest-price match overrides them.
                    selectedSku = merchandiseSkuListBean;
                    if (merchandiseSkuListBean.getActivityId() != null) {
                        showActivityLabel(selectedSku.getSecTagName());
                    }
                    skuSelectScrollView.setSelectedSku(selectedSku);
                    tvAlertGoodsPrice.setText(FormatUtils.formatYenFromCentsPlain(lowesPrice));

                    tvAlertGoodsSku.setText(String.format(stockQuantityFormat, getRealStock(selectedSku)));
                    goodsPic = selectedSku.getImg();
                    if (selectedSku.getEstimateTokens() > 0) {
                        selectTokens = selectedSku.getEstimateTokens();
                        tvDetailSrNumber.setText(String.format("奖励：%sSR",DecimalUtil.formatAmount(selectTokens+"")));
                        if (selectedSku.getActivityId() == null) {
                            tvDetailSrNumber.setTextColor(getResources().getColor(R.color.color_333));
                        }
                    } else {
                        tvDetailSrNumber.setText("该商品购买不参与获得平台成长值奖励");
                        tvDetailSrNumber.setTextColor(getResources().getColor(R.color.color_666));
                    }
                    if (!TextUtils.isEmpty(goodsPic)) {
                        ImageLoaderHolder.ImageLoader.load(mContext, ivAlertGoodsPic, goodsPic);
                    }
                }
            }
        }
        // The top labels depend on the final selectedSku.
        initTopLabelView();
        List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> specificationsListInner = selectedSku.getSkuValueList();
        StringBuilder sb = new StringBuilder();
        specificationsList.clear();
        for (int j = 0; j < specificationsListInner.size(); j++) {
            if (j != 0) {
                sb.append("");
            }
            GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean skuValueListBean = specificationsListInner.get(j);
            JSONObject object = new JSONObject();
            object.put("name", skuValueListBean.getName());
            object.put("value", skuValueListBean.getValue());
            specificationsList.add(object);
            sb.append(skuValueListBean.getValue()).append(" ");
        }
        tvGoodsSpecification.setText(sb.toString());
        chooseValue = specificationsList.toJSONString();
    }

    /**
     * Returns the SKU with the smallest positive integral stock, or null when none has any; <=
     * makes the later SKU win ties. Example: integral stocks 5, 0, 2, 2 pick the fourth.
     */
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean getMinXiDouStockSkuBean() {
        List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> temp = new ArrayList<>();
        for (GoodsDetailBean.DataBean.MerchandiseSkuListBean merchandiseSkuListBean : merchandiseSkuList) {
            if (merchandiseSkuListBean.getIntegralStock() > 0) {
                temp.add(merchandiseSkuListBean);
            }
        }

        if (CheckUtils.isEmpty(temp)) {
            return null;
        }

        long compare = temp.get(0).getIntegralStock();
        GoodsDetailBean.DataBean.MerchandiseSkuListBean result = temp.get(0);

        for (int i = 0; i < temp.size(); i++) {
            if (i == temp.size() - 1) {
                continue;
            }

            GoodsDetailBean.DataBean.MerchandiseSkuListBean finalSkuBean = temp.get(i + 1);
            if (finalSkuBean.getIntegralStock() <= compare) {
                compare = finalSkuBean.getIntegralStock();
                result = finalSkuBean;
            }
        }

        return result;

    }

    /**
     * Sets the sheet's -/+ state: all disabled with no selected SKU; - off at 1 or below; + off at
     * the real stock; for the activity's own SKU + also turns off at the purchase limit, or the xi
     * dou limit, where -1 and 0 mean unlimited. Example: stock 10, purchase limit 3, quantity 3
     * disables +.
     */
    private void updateQuantityOperator(int quantity) {
        if (selectedSku == null) {
            tvSub.setEnabled(false);
            tvAdd.setEnabled(false);
            etNum.setEnabled(false);
        } else {
            if (quantity <= 1) {
                tvSub.setEnabled(false);
                tvAdd.setEnabled(true);
            } else if (quantity >= getRealStock(selectedSku)) {
                tvSub.setEnabled(true);
                tvAdd.setEnabled(false);
            } else if (selectedSku.getActivityId() != null && selectedSku.getActivityId() == activityId) {
                if (activityLimitBean != null && ((!isXiDouPay && activityLimitBean.getPurchaseLimit() != -1) || (isXiDouPay && data.getLimitNum() != 0))) {
                    if (quantity >= (isXiDouPay ? data.getLimitNum() : activityLimitBean.getPurchaseLimit())) {
                        tvSub.setEnabled(true);
                        tvAdd.setEnabled(false);
                    }
                } else {
                    tvSub.setEnabled(true);
                    tvAdd.setEnabled(true);
                }
            } else {
                tvSub.setEnabled(true);
                tvAdd.setEnabled(true);
            }
            etNum.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker returns addr, area, addrId and areaCode; freight and, for activity
        // goods, limits are refreshed for it. A missing addrId extra becomes 0, the no-address
        // value.
        if (requestCode == chooseAddr && data != null) {
            addr = data.getStringExtra("addr");
            area = data.getStringExtra("area");
            addrId = data.getIntExtra("addrId", 0);
            areaCode = data.getStringExtra("areaCode");
            tvLocationSelected.setText(addr);
            getFreight(goodsId, addrId);
            if (activityId != -1) {
                getActivityLimit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver, stops the shared timer and stops both banners.
        super.onDestroy();
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        countdownExecutor.stop();
        if (getXiDouNumBanner != null) {
            getXiDouNumBanner.stop();
        }
        if (spellGroupDetailsBanner != null) {
            spellGroupDetailsBanner.stop();
        }

    }

    /**
     * Shows a bottom share sheet. WeChat sends a group share for pintuan or a mini-program card
     * otherwise, then reports the share for qualifying share-reduce goods; the poster option opens
     * GoodsDetailsSharePosterActivity with the detail as JSON and its real price set.
     */
    private void share() {
        View shareView = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_share, null);
        RelativeLayout rlShareEWM = shareView.findViewById(R.id.rl_copy_connect);
        RelativeLayout rlShareEWMCode = shareView.findViewById(R.id.rl_ewm);
        RelativeLayout rlShareWX = shareView.findViewById(R.id.rl_share_wx);
        Button btCancel = shareView.findViewById(R.id.bt_cancel);
        rlShareEWMCode.setVisibility(View.VISIBLE);
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(shareView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();
        rlShareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityType(), "pintuan")) {
                    spellGroupShare();
                } else {
                    // The thumbnail comes from WeChatView rendered off-screen.
                    viewBitmap = getViewBitmap(WeChatView);
                    WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                    miniProgramObject.webpageUrl = " ";
                    miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                    miniProgramObject.userName = "YOUR_MINI_PROGRAM_USER_NAME";
                    JSONObject object = new JSONObject();
                    // The mini-program path carries JSON with the goods id, SKU id, type 2 for
                    // activity goods or 0 otherwise, and the invite code.
                    object.put("id", goodsId);
                    object.put("skuId", skuId);
                    if (activityId != -1) {
                        object.put("type", 2);
                    } else {
                        object.put("type", 0);
                    }
                    object.put("inviteCode", SpUtils.getValue(mContext, "invitationCode", ""));
                    miniProgramObject.path = "/pages/goods/index?data=" + object.toJSONString();
                    LogUtil.log(miniProgramObject.path);
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                    msg.title = name;
                    msg.description = "小程序描述";
                    // The compression is given 110 as its size limit.
                    msg.thumbData = BitmapUtils.compressToMaxSize(viewBitmap, false, 110);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is miniProgram followed by the current time in
                    // milliseconds.
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    BaseApplication.mWxApi.sendReq(req);
                }
                dialog.dismiss();
                // The share is reported right after the request is sent, without waiting for a
                // result from WeChat.
                if (isBestGoodsShare()) {
                    getLocalShareGoods();
                }
            }
        });

        rlShareEWMCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster price is the activity price when positive, else the VIP price.
                data.setRealPrice(activityPrice > 0 ? activityPrice : vipPrice);
                data.setSelfShareReduce(isBestGoodsShare());
                GoodsDetailsSharePosterActivity.startAction(((BaseActivity) mContext), JsonUtils.toJson(data));
                dialog.dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the group share title and image and shares a mini-program card with type 2; the
     * cover falls back to the first carousel image when the server gives none.
     */
    private void spellGroupShare() {
        RetrofitClient.getService(ApiType.API).getSpellGroupShareDetail(com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.getToken(mContext), "v1_1_4/activity/pintuan/share/detail", activityId, goodsId, null)
                .enqueue(new retrofit2.Callback<SpellGroupShareBean>() {
                    @Override
                    public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
                        if (response.body() == null || response.body().getData() == null) {
                            return;
                        }

                        if (response.body().getCode() == 200) {
                            SpellGroupShareBean spellGroupShareBean = response.body().getData();
                            ShareConfigBean shareConfigBean = new ShareConfigBean();

                            JSONObject object = new JSONObject();
                            object.put("id", goodsId);
                            object.put("skuId", skuId);
                            object.put("type", 2);
                            object.put("inviteCode", SpUtils.getValue(mContext, "invitationCode", ""));
                            shareConfigBean.setPath("/pages/goods/index?data=" + object.toJSONString());
                            shareConfigBean.setTitle(spellGroupShareBean.getTitle());
                            if (TextUtils.isEmpty(spellGroupShareBean.getImgUrl())) {
                                if (!CheckUtils.isEmpty(data.getMerchandiseImgList())) {
                                    shareConfigBean.setCoverImg(data.getMerchandiseImgList().get(0).getUrl());
                                }
                            } else {
                                shareConfigBean.setCoverImg(spellGroupShareBean.getImgUrl());
                            }

                            WxShareHelper wxShareHelper = new WxShareHelper(mContext, shareConfigBean);
                            wxShareHelper.loadCoverAndShareMiniProgram();
                        } else {
                            ToastUtil.show(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
                    }
                });

    }

    /**
     * 上报分享，成功后显示分享立减后的价格
     */
    private void getLocalShareGoods() {
        // Reports a share of this goods; on 200 the price drops by the SKU's share reduction,
        // shareReduceFlag is set so isBestGoodsShare turns false and the offer is not repeated,
        // and the tag switches to the taken text.
        JsonObject object = new JsonObject();
        object.addProperty("goodsId", goodsId);
        object.addProperty("goodsType", "sanxi");

        RetrofitClient.getService(ApiType.API).shareGoods(com.tellenix.app.util.StatusBarUtils.AppPrefs.Companion.getToken(mContext), object).enqueue(new retrofit2.Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().getCode() == 200) {
                    lowesPrice = selectedSku.getActivityPrice() - selectedSku.getShareReduceAmount();
                    data.setShareReduceFlag(true);
                    goodsShareGetTv.setText(String.format("分享已减%s", FormatUtils.formatYuanFromCents(activityLimitBean.getActivitySkuDto().get(0).getShareReduceAmount())));
                    tvVipPrice.setText(FormatUtils.formatYenFromCentsPlain(lowesPrice));
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {

            }
        });
    }

    /**
     * Type followed by a timestamp, or only the timestamp for a null type.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Inflates the mini-program thumbnail view and fills its image, VIP price and price with a ¥
     * prefix; tag 9.9 picks the 9.9 icon, otherwise a positive activityId picks the mini VIP price
     * icon. decimalFormat and selectedSku must already be set.
     */
    public View getLayoutView(int layoutId) {
        View contentView = getLayoutInflater().inflate(layoutId, null);
        ImageView ivGoodsPic = (ImageView) contentView.findViewById(R.id.iv_goods_pic);
        ImageView ivUserExclusiveTag = (ImageView) contentView.findViewById(R.id.iv_share_type);
        TextView tvVipPrice = contentView.findViewById(R.id.tv_vip_price);
        TextView tvPrice = contentView.findViewById(R.id.tv_price);
        ImageLoaderHolder.load(mContext, ivGoodsPic, img);
        tvVipPrice.setText("¥" + decimalFormat.format(PriceUtil.formatCents(lowesPrice)));
        tvPrice.setText("¥" + decimalFormat.format(PriceUtil.formatCents(selectedSku.getPrice())));
        TextViewUtils.format(mContext, tvVipPrice);
        if ("9.9".equals(tag)) {
            ivUserExclusiveTag.setImageResource(R.mipmap.icon_nine_point_nine);
        } else if (activityId > 0) {
            ivUserExclusiveTag.setImageResource(R.mipmap.icon_mini_vip_price);
        }
        return contentView;
    }

    // Shows the part of the remaining time below one day as hours, minutes and seconds.
    private void toSurplusTime(long second) {
        // Non-positive values and unbound views do nothing. Example: 90061 gives day 1, 3661 left,
        // 1 hour, 61 left, 1 minute and 1 second, each passed through FormatUtils.padTwoDigits
        // with the day dropped.
        if (second > 0 && countDownHourTv != null && countDownMinuteTv != null && countDownSecondTv != null) {
            int day = (int) second / (24 * 3600);

            long temp = second - day * 24 * 3600;

            int hour = (int) temp / 3600;

            long temp2 = temp - hour * 3600;

            int min = (int) temp2 / 60;

            int sec = (int) (temp2 - min * 60);

            countDownHourTv.setText(FormatUtils.padTwoDigits(hour));
            countDownMinuteTv.setText(FormatUtils.padTwoDigits(min));
            countDownSecondTv.setText(FormatUtils.padTwoDigits(sec));
        }
    }

    /**
     * Measures the view with unspecified specs so it takes its natural size, lays it out at that
     * size and copies its drawing cache into a new bitmap, because the view is never attached to a
     * window.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);

        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        return bitmap;
    }
}
