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

/**
 * Listens to the ScrollView's scroll changes (registered in init), which starts the detail title
 * bar at alpha 0.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.id_tv_goods_name)
    TextView TvGoodsName;

    @BindView(R.id.btn_open_vip)
    Button btBuy;
    @BindView(R.id.change_address_tv)
    TextView changeAddressTv;
    @BindView(R.id.activity_goods_rule_tv)
    TextView activityGoodsRuleTv;
    @BindView(R.id.discount_goods_detail_rl)
    RelativeLayout discountGoodsDetailRl;
    @BindView(R.id.discount_goods_detail_view)
    View discountGoodsDetailView;
    @BindView(R.id.spell_group_details_banner)
    Banner spellGroupDetailsBanner;
    @BindView(R.id.spell_group_details_ll)
    LinearLayout spellGroupDetailsLl;
    @BindView(R.id.no_goods_ll)
    LinearLayout noGoodsLl;
    @BindView(R.id.look_get_coupon_rl)
    RelativeLayout lookGetCouponRl;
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
    @BindView(R.id.reduction_discount_ll)
    LinearLayout reductionDiscountLl;
    @BindView(R.id.full_reduction_tag_tv)
    TextView fullReductionTagTv;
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
    @BindView(R.id.local_life_detail_share_tv)
    TextView localLifeDetailShareTv;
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
    @BindView(R.id.count_down_time_ll)
    LinearLayout countDownTimeLl;

    @BindView(R.id.vip_less_content_tv)
    TextView vipLessContentTv;
    @BindView(R.id.vip_less_price)
    TextView vipLessPrice;


    @BindView(R.id.coupon_discount_list_rv)
    RecyclerView couponDiscountListRv;


    /**
     * Index of the picture currently shown, starting at the first (0).
     */
    private int currentPosition = 0;
    private long goodsId;
    private int skuId;
    private long price;
    private long lowesPrice;
    private long vipPrice;

    private GoodsDetailBean.DataBean data;
    private Drawable drawable;
    private String showType;
    private boolean popularizeVip;

    private EditText etNum;
    private Button btAddCar, btAlertConfirm;
    private ImageView ivAlertShut, ivAlertGoodsPic;
    private TextView tvAlertGoodsName, tvAlertGoodsPrice, tvAlertGoodsSku;
    /**
     * goodsCount starts at 1 and is replaced only after a count passes the stock check in the buy
     * dialog.
     */
    private int shopCarNum, goodsCount = 1;
    private int addrId = 0;
    /**
     * Holds the id of the lowest-priced sku.
     */
    private int lowestPriceSkuId;//获取最低价sku Id
    private String addr, area, areaCode, address;
    private Dialog dialog;
    private int vipLevel;

    private List<AddrListBean.DataBean> addrData;
    private DvyFeeBean.DataBean freightDataBean;
    private String merchandiseServe;  //商品服务
    private String stockQuantityFormat;

    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
    private SkuSelectScrollView skuSelectScrollView;
    private View sku;
    private TextView tvTittle, tvLabel, tvSub;
    private TextView tvAdd;
    private String img, goodsPic, name, subName, tag, chooseValue;
    /**
     * Created empty so it is never null before the sku data is loaded.
     */
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList = new ArrayList<>();
    private String[] split;
    private Button bt_confirm;
    private int chooseAddr = 1;
    /**
     * -1 means no spell group has been chosen.
     */
    private int spellGroupId = -1;
    View WeChatView;
    boolean isRunning = false;

    private long activityPrice;  //活动价格
    private int activityId;  //活动Id
    private ActivityLimitBean activityLimitBean; // 活动中商品具体信息

    private int sales = 0; // 实际销量
    private double selectTokens;
    private boolean isReturn;
    private Bitmap viewBitmap;
    private Button buyGoodsDialogBt;
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
    /**
     * Starts as an empty string rather than null.
     */
    private String rewardRuleUrl = "";
    private boolean isAutomaticReceiveQuantity = true;

    private Button btnOpenVip;

    private GoodsDetailsTagAdapter goodsDetailsTagAdapter;

    @BindView(R.id.get_xi_dou_num_banner)
    Banner getXiDouNumBanner;
    @BindView(R.id.get_xi_dou_num_tv)
    TextView getXiDouNumTv;


    @BindView(R.id.xi_dou_goods_details_top_ll)
    LinearLayout xiDouGoodsDetailsTopLl;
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
    
    private boolean isToGeneralGoods;
    private boolean isCol;  //是否收藏
    @BindView(R.id.spell_group_buy_btn_ll)
    LinearLayout spellGroupBuyBtnLl;
    @BindView(R.id.share_buy_btn)
    Button shareBuyBtn;
    @BindView(R.id.coupon_discount_ll)
    LinearLayout couponDiscountLl;

    private boolean isThreadStart;
    private boolean isSpellGroup;
    /**
     * Both coupon lists start empty and non-null.
     */
    private List<WaitReceiveListBean> waitReceiveList = new ArrayList<>();
    private List<WaitReceiveListBean> showThreeCouponList = new ArrayList<>();
    private boolean isChangeSku;  //是否切换sku
    private boolean isXiDouPay;
    private DecimalFormat decimalFormat;

    private TextView activityGoodsNoTipsTv;

    private GoodsDetailBean.DataBean.DeliveryResBean deliveryRes;

    /**
     * The extra keys here must match the names init reads. A missing goodsId reads back as 0.
     */
    public static void startAction(BaseActivity activity, long goodsId) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        activity.startActivityByLeft(intent);
    }

    public static void startAction(BaseActivity activity, long goodsId, String tag) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("tag", tag);
        activity.startActivityByLeft(intent);
    }

    /**
     * This is the only overload that passes activityId and skuId. Every overload opens the screen
     * with startActivityByLeft.
     */
    public static void startAction(BaseActivity activity, long goodsId, int activityId, int skuId, String tag) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("tag", tag);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        stockQuantityFormat = mContext.getString(R.string.product_detail_sku_stock);
        // The receiver field is set up in its declaration, so it is already non-null when init
        // registers it.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refresh_goods",  "refresh_spell_team_list", "goodsShareGetReduce",receiver);
        // The empty-goods layout is shown and the goods layout hidden until data arrives.
        noGoodsLl.setVisibility(View.VISIBLE);
        llYouHuo.setVisibility(View.GONE);
        // INVISIBLE keeps the coupon entry's space in the layout; the countdown's onFinish later
        // uses GONE, which removes the space.
        lookGetCouponRl.setVisibility(View.INVISIBLE);
        StatusBarUtil.b(this);
        scrollView.setOnScrollChangeListener(this);
        // The title bar starts fully transparent; the scroll listener set just above follows the
        // ScrollView.
        rvTitleLayout.setAlpha(0);
        // INVISIBLE rather than GONE keeps the badge's space, so the cart icon does not shift when
        // the badge appears.
        if (shopCarNum > 0) {
            tvShopCarNum.setVisibility(View.VISIBLE);
        } else {
            tvShopCarNum.setVisibility(View.INVISIBLE);
        }

        // The service button is only made visible here; on a Huawei notch device it keeps the
        // visibility set in the layout.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            tvService.setVisibility(View.VISIBLE);
        }


        // The defaults are 0 for goodsId and -1 for activityId and skuId. The two shorter
        // startAction overloads never put activityId or skuId, so those arrive as -1. Tag is null
        // when absent.
        goodsId = getIntent().getLongExtra("goodsId", 0);
        activityId = getIntent().getIntExtra("activityId", -1);
        skuId = getIntent().getIntExtra("skuId", -1);
        tag = getIntent().getStringExtra("tag");
        // initData runs after the extras are assigned, so it sees this launch's ids.
        initData();


    }

    /**
     * Handles the three actions registered in init; any other action is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "refresh_goods")) {
                    // isReturn is set before initData so the reload can tell it was triggered by a
                    // refresh_goods broadcast.
                    isReturn = true;
                    initData();
                }else if (TextUtils.equals(intent.getAction(), "refresh_spell_team_list")){
                     getSpellGroupTeamInfoList();
                }else if (TextUtils.equals(intent.getAction(), "goodsShareGetReduce")){
                    // The share-reduce broadcast only reloads when isBestGoodsShare is true;
                    // otherwise it does nothing.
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
            // Empty input returns before dismiss, so the dialog stays open. Every other path below
            // dismisses it.
            String num = etNum.getText().toString();
            if (TextUtils.isEmpty(num)) {
                return;
            }
            int count = Integer.parseInt(num);
            if (count > 0) {
                // A valid count is 1 up to getRealStock of selectedSku. A count of zero or less
                // gets the same toast as a count over stock.
                if (count <= getRealStock(selectedSku)) {
                    // On the share path, goodsCount and skuId are left unchanged; only the normal
                    // purchase path updates them.
                    if (isBestGoodsShare()) {
                        handleShareReword();
                    } else {
                        goodsCount = count;
                        // skuId is replaced by the chosen sku's id before getUserStatus, so the
                        // ordering step uses the sku picked in the dialog rather than the one from
                        // the intent.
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
            // A null extra counts as an ordinary countdown. Ticks of the "showCoupon" timer update
            // nothing.
            if (extra == null || !TextUtils.equals((CharSequence) extra, "showCoupon")) {
                // The remaining-time update goes through ThreadUtils.runOnUiThread so the text
                // views are changed on the UI thread.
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
            if (extra != null && TextUtils.equals((CharSequence) extra, "showCoupon")) {
                // Only the "showCoupon" timer hides the coupon entry when it ends; GONE also frees
                // the space that init kept with INVISIBLE.
                lookGetCouponRl.setVisibility(View.GONE);
            }
            // The executor is cancelled at the end of every timer, whatever its extra.
            countdownExecutor.cancel();
        }
    };
}
