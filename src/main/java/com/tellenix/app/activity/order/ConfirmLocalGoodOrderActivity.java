/*
 * Shows a confirmation screen for one local goods item and turns it into either a paid order or a
 * bean exchange. init reads the launch extras, registers the coupon receiver and asks the server
 * for the order details, which fill the views and then, when no activity id was passed, load the
 * coupon lists and preselect the largest discount. The fields allPayAmount, couponId,
 * cashCouponAmount and isSelectUserXiDou are shared by the coupon, bean-toggle and submit paths,
 * and each recomputation rewrites the shown total. On submit the required contact fields are
 * checked, then the xiDouToPay type goes through a confirm dialog to the exchange call, while
 * other types open a pay dialog whose choice creates the order and hands off to a WeChat mini
 * program or to Alipay. Payment outcomes come back either through the Alipay controller callback
 * or through a status query in onResume keyed by prepayId.
 */
package com.tellenix.app.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.activity.local.InviteFriendHelpActivity;
import com.tellenix.app.activity.local.LocalLifeGoodsPaySuccessActivity;
import com.tellenix.app.activity.mine.ConversionAndGroupActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CouponReceiveBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.bean.order.ConfirmGoodsOrderBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.dialog.PayDialogFragment;
import com.tellenix.app.dialog.SelectCouponDialogFragment;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.PhoneUtil;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Layout comes from getLayoutId and setup starts in init; most views are bound through the
 * BindView annotations, so they are only usable after the base class has bound them.
 */
public class ConfirmLocalGoodOrderActivity extends BaseActivity {
    /**
     * Stays null until the confirm request succeeds; the submit click checks it, while the coupon
     * and order-creation paths read it directly and so rely on that request having finished first.
     */
    private ConfirmGoodsOrderBean confirmGoodsOrderBean;
    @BindView(R.id.confirm_order_goods_img_iv)
    ImageView confirmOrderGoodsImgIv;
    @BindView(R.id.confirm_order_shop_logo_iv)
    CircleImageView confirmOrderShopLogoIv;
    @BindView(R.id.confirm_order_shop_name_tv)
    TextView confirmOrderShopNameTv;
    @BindView(R.id.confirm_order_goods_name_tv)
    TextView confirmOrderGoodsNameTv;
    @BindView(R.id.confirm_order_goods_price_tv)
    TextView confirmOrderGoodsPriceTv;
    @BindView(R.id.recommend_goods_characteristic_tv)
    TextView recommendGoodsCharacteristicTv;
    @BindView(R.id.goods_all_num_tv)
    TextView goodsAllNumTv;
    @BindView(R.id.confirm_order_xi_dou_num_tv)
    TextView confirmOrderXiDouNumTv;
    @BindView(R.id.all_pay_amount_tv)
    TextView allPayAmountTv;
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;
    @BindView(R.id.confirm_order_xi_dou_num_ll)
    LinearLayout confirmOrderXiDouNumLl;
    @BindView(R.id.select_xi_dou_ll)
    LinearLayout selectXiDouLl;
    @BindView(R.id.select_xi_dou_tv)
    TextView selectXiDouTv;
    @BindView(R.id.confirm_xi_dou_amount_tv)
    TextView confirmXiDouAmountTv;
    @BindView(R.id.confirm_xi_dou_amount_ll)
    LinearLayout confirmXiDouAmountLl;
    @BindView(R.id.confirm_share_reduce_amount_ll)
    LinearLayout confirmShareReduceAmountLl;
    @BindView(R.id.confirm_share_reduce_amount_tv)
    TextView confirmShareReduceAmountTv;
    @BindView(R.id.user_name_ll)
    LinearLayout userNameLl;
    @BindView(R.id.user_phone_et_ll)
    LinearLayout userPhoneEtLl;
    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.user_phone_et)
    EditText userPhoneEt;
    @BindView(R.id.user_name_line_view)
    View userNameLineView;
    @BindView(R.id.user_card_id_et)
    EditText userCardIdEt;
    @BindView(R.id.user_card_id_line_view)
    View userCardIdLineView;
    @BindView(R.id.user_card_id_ll)
    LinearLayout userCardIdLl;
    @BindView(R.id.rl_cash_ticket)
    LinearLayout rlCashTicket;
    @BindView(R.id.selected_coupon_arrow_tv)
    TextView selectedCouponArrowTv;
    @BindView(R.id.selected_coupon_tv)
    TextView selectedCouponTv;
    @BindView(R.id.selected_coupon_num_tv)
    TextView selectedCouponNumTv;
    @BindView(R.id.selected_coupon_amount_tv)
    TextView selectedCouponAmountTv;
    /**
     * Set to -1 when the launch extra is missing; -1 keeps it out of both request bodies and is
     * also the only case in which the coupon list is fetched.
     */
    private int activityId;
    /**
     * Running amount shown at the bottom; initConfirmGoodsOrderInfo, initCouponInfo and the bean
     * toggle each rebuild it, and its current value goes to the pay dialog and into commonBean's
     * price.
     */
    private double allPayAmount;
    /**
     * Null means no coupon is applied; it is set by getMaxCoupon or by the coupon broadcast, and
     * the create-order body includes it only when non-null.
     */
    private Integer couponId;
    /**
     * These three flags start false and are turned on only by matching tokens in requireUserInfo;
     * they decide which input checks run on submit.
     */
    private boolean isNeedName;
    private boolean isNeedMobile;
    private boolean isNeedIdCardNum;
    /**
     * Replaced in init by the orderType extra, so this default is overwritten even when the extra
     * is absent, which leaves it null.
     */
    private String orderType = OrderTypeEnum.normal.getValue(); //默认订单类型为普通
    /**
     * Built only after a successful create or exchange response and serialized as JSON for the
     * success, invite or order-list screens.
     */
    private CommonBean commonBean;
    /**
     * A non-empty value makes onResume ask the server for the payment status once; the app-link
     * Alipay path leaves it set, the SDK path clears it.
     */
    private String prepayId;
    /**
     * Flipped by the bean checkbox and sent as useXidouFlag when the order is created.
     */
    private boolean isSelectUserXiDou;
    /**
     * Both default to 0 when the launch extras are missing; xiDouPrice is what is shown and
     * recorded for exchanges, exchangePrice is quoted in the exchange confirm dialog.
     */
    private long xiDouPrice, exchangePrice;
    /**
     * Both default to -1; integralId other than -1 switches the shown price to xiDouPrice and is
     * the id used by the exchange call, pid is sent only when not -1.
     */
    private int integralId, pid;
    /**
     * Cleared and refilled on each coupon list response, and passed to SelectCouponDialogFragment
     * for display.
     */
    private List<WaitReceiveListBean> waitReceiveList = new ArrayList<>();//待领取
    /**
     * Only coupons from this list are candidates for automatic selection in getMaxCoupon.
     */
    private List<WaitReceiveListBean> waitUseList = new ArrayList<>();//待使用
    /**
     * Amount taken off by the selected coupon, 0 when none; the bean toggle also subtracts it so a
     * coupon survives toggling.
     */
    private long cashCouponAmount; //优惠券的金额
    //当前选中的优惠券
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the localGetCouponInfo action is handled, which is the action registered in
            // init.
            if (intent != null && TextUtils.equals(intent.getAction(), "localGetCouponInfo")) {
                //代表优惠券
                String couponItem = intent.getStringExtra("couponItem");
                // couponItem carries one coupon as JSON; its selected flag tells whether the user
                // picked it or cleared it.
                WaitReceiveListBean waitReceiveListBean = JsonUtils.parseObject(couponItem, WaitReceiveListBean.class);
                // A cleared coupon sets couponId to null, so the next order request is sent
                // without one.
                couponId = waitReceiveListBean.isSelectCoupon() ? waitReceiveListBean.getId() : null;
                // Recomputes the total from the base price with the new coupon state.
                initCouponInfo(waitReceiveListBean);
            }
        }
    };
    /**
     * Receives the Alipay SDK result; only success and user close are acted on, other result types
     * leave the screen as is.
     */
    private AliPayController aliPayController = new AliPayController(this) {
        @Override
        protected void onPayResult(PayResultType type, String errorMsg) {
            // On success the boost type goes to the invite-help screen and every other type to the
            // pay-success screen, both with the commonBean built when the order was created.
            if (type == PayResultType.PAY_SUCCESS) {
                if (TextUtils.equals(orderType, OrderTypeEnum.boost.getValue())) {
                    InviteFriendHelpActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(commonBean));
                } else {
                    LocalLifeGoodsPaySuccessActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(commonBean));
                }
            } else if (type == PayResultType.PAY_USER_CLOSE) {
                //支付取消需要写操作
                if (TextUtils.equals(orderType, OrderTypeEnum.pintuan.getValue())) {
                    //拼团订单取消的操作(跳转到拼团记录页面)
                    SpellGroupRecordListActivity.startAction(ConfirmLocalGoodOrderActivity.this, 1);
                } else if (TextUtils.equals(orderType, OrderTypeEnum.xiDouToPay.getValue())) {
                    //跳转到惠圈热购
                    ConversionAndGroupActivity.startAction((BaseActivity) mContext, 1);
                } else {
                    //除了拼团,其余跳转到预约到店未付款
                    LocalOrderListActivity.Companion.startAction((BaseActivity) mContext);
                }
            }
        }
    };
    /**
     * Defaults to -1 and is read from the intent in getConfirmGoodsOrderInfo, which runs before
     * any order or exchange request can be made.
     */
    private int skuId = -1;

    /**
     * Launch variant without pid or xiDouPrice; extras left out fall back to the defaults read in
     * init.
     */
    public static void startAction(BaseActivity activity, String goodsId, int skuId, int activityId, int integralId, long exchangePrice, String orderType) {
        Intent intent = new Intent(activity, ConfirmLocalGoodOrderActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("integralId", integralId);
        intent.putExtra("exchangePrice", exchangePrice);
        intent.putExtra("orderType", orderType);
        activity.startActivityByLeft(intent);
    }

    /**
     * Launch variant that adds a pid, which the create-order request forwards when it is not -1.
     */
    public static void startAction(BaseActivity activity, String goodsId, int skuId, int activityId, int integralId, int pid, long exchangePrice, String orderType) {
        Intent intent = new Intent(activity, ConfirmLocalGoodOrderActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("integralId", integralId);
        intent.putExtra("pid", pid);
        intent.putExtra("exchangePrice", exchangePrice);
        intent.putExtra("orderType", orderType);
        activity.startActivityByLeft(intent);
    }

    /**
     * Launch variant that adds xiDouPrice, the figure shown and recorded for bean-priced goods.
     */
    public static void startAction(BaseActivity activity, String goodsId, int skuId, int activityId, int integralId, long xiDouPrice, long exchangePrice, String orderType) {
        Intent intent = new Intent(activity, ConfirmLocalGoodOrderActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("integralId", integralId);
        intent.putExtra("xiDouPrice", xiDouPrice);
        intent.putExtra("exchangePrice", exchangePrice);
        intent.putExtra("orderType", orderType);
        activity.startActivityByLeft(intent);
    }

    /**
     * Runs the steps in order: status bar, title bar, extras into fields, receiver registration,
     * then the confirm request, so fields are ready before the response callback reads them.
     */
    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        // The back arrow closes the activity on top of the stack kept by ActivityStackManager.
        new TitleBarBuilder(this).setTitle("确认订单").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        // The defaults here (-1, 0) act as "not provided" markers checked later by the request
        // builders and view setup.
        orderType = getIntent().getStringExtra("orderType");
        activityId = getIntent().getIntExtra("activityId", -1);
        exchangePrice = getIntent().getLongExtra("exchangePrice", 0);

        xiDouPrice = getIntent().getLongExtra("xiDouPrice", 0);
        integralId = getIntent().getIntExtra("integralId", -1);
        pid = getIntent().getIntExtra("pid", -1);
        //注册优惠券
        LocalBroadcastUtils.registerLocalReceiver(mContext, "localGetCouponInfo", receiver);
        // The views stay empty until this asynchronous request answers.
        getConfirmGoodsOrderInfo();
    }

    //确认商品订单信息
    private void getConfirmGoodsOrderInfo() {
        // skuId is fetched here rather than in init, and is then reused by both the exchange and
        // create-order bodies.
        skuId = getIntent().getIntExtra("skuId", -1);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsId", getIntent().getStringExtra("goodsId"));
        // -1 means no sku was chosen, so the key is left out entirely rather than sent as -1.
        if (skuId != -1) {
            jsonObject.addProperty("skuId", skuId);
        }
        if (activityId != -1) {
            jsonObject.addProperty("activityId", activityId);
        }
        jsonObject.addProperty("orderType", orderType);
        // Quantity is fixed at 1; this screen offers no quantity selector.
        jsonObject.addProperty("quantity", 1);
        RetrofitClient.getService(ApiType.API)
                .confirmLocalGoodsOrder(AppPrefs.companion.getToken(mContext), jsonObject)
                .enqueue(new Callback<ConfirmGoodsOrderBean>() {
                    @Override
                    public void onResponse(Call<ConfirmGoodsOrderBean> call, Response<ConfirmGoodsOrderBean> response) {
                        // A null body is ignored without any message, so the screen simply stays
                        // empty.
                        if (response.body() != null) {
                            // Data is used only with code 200 and a non-null payload; otherwise
                            // the server message is shown.
                            if (response.body().getData() != null && response.body().getCode() == 200) {
                                confirmGoodsOrderBean = response.body().getData();
                                initConfirmGoodsOrderInfo(confirmGoodsOrderBean);
                            } else {
                                ToastUtil.showMessage(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ConfirmGoodsOrderBean> call, Throwable t) {
                        // Network failure shows the generic error; confirmGoodsOrderBean stays
                        // null, and submit then reports the same error.
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    //转换的商品兑换订单
    private void getExchangeBeanLocalGoods(String username, String idCardNum, String mobile) {
        // Body for the bean exchange: the id is integralId from the launch extras, number is fixed
        // at 1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", integralId);
        if (skuId != -1) {
            jsonObject.addProperty("skuId", skuId);
        }
        jsonObject.addProperty("username", username);
        jsonObject.addProperty("idCardNum", idCardNum);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("number", 1);
        RetrofitClient.getService(ApiType.API)
                .exchangeLocalGoods(AppPrefs.companion.getToken(mContext), jsonObject)
                .enqueue(new Callback<CreateSysOrderBean>() {
                    @Override
                    public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                response.body().getData();
                                commonBean = new CommonBean();
                                // The order id recorded here is the goods id from the confirm
                                // response, and the price is xiDouPrice rather than allPayAmount.
                                commonBean.setOrderId(String.valueOf(confirmGoodsOrderBean.getGoodsId()));
                                commonBean.setPrice(xiDouPrice);
                                commonBean.setOrderType(orderType);
                                // The exchange needs no payment step, so success goes straight to
                                // the pay-success screen.
                                LocalLifeGoodsPaySuccessActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(commonBean));
                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    //生成商品订单
    private void getCreateLocalGoodsOrder(String username, String idCardNum, String mobile, String payType) {
        // Body for creating a paid order; it mirrors the confirm request and adds the contact
        // fields, the bean flag, pid, coupon and pay type.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsId", getIntent().getStringExtra("goodsId"));
        if (skuId != -1) {
            jsonObject.addProperty("skuId", skuId);
        }
        if (activityId != -1) {
            jsonObject.addProperty("activityId", activityId);
        }
        jsonObject.addProperty("username", username);
        jsonObject.addProperty("idCardNum", idCardNum);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("orderType", orderType);
        // Sent as the current checkbox state, so the server applies the bean deduction itself.
        jsonObject.addProperty("useXidouFlag", isSelectUserXiDou);
        jsonObject.addProperty("quantity", 1);
        // pid is only present when the second startAction variant passed it.
        if (pid != -1) {
            jsonObject.addProperty("pid", pid);
        }
        //优惠券相关信息
        if (couponId!=null){
            jsonObject.addProperty("couponId", couponId);
        }
        // payType is whatever the pay dialog reported; "wx_pay" is the only value checked below,
        // anything else takes the Alipay branch.
        jsonObject.addProperty("payType", payType);
        RetrofitClient.getService(ApiType.API)
                .createLocalGoodsOrder(AppPrefs.companion.getToken(mContext), jsonObject)
                .enqueue(new Callback<CreateSysOrderBean>() {
                    @Override
                    public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                        if (response.body() != null) {
                            // Both code 200 and a non-null payload are needed, because the payload
                            // supplies the order number and payment data.
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                CreateSysOrderBean.DataBean orderBeanData = response.body().getData();
                                // The order number is kept on the confirm bean as well as on
                                // commonBean.
                                confirmGoodsOrderBean.setOrderSn(orderBeanData.getOrderSn());
                                commonBean = new CommonBean();
                                commonBean.setOrderSn(orderBeanData.getOrderSn());
                                commonBean.setOrderId(String.valueOf(confirmGoodsOrderBean.getGoodsId()));
                                commonBean.setPrice(allPayAmount);
                                commonBean.setOrderSn(orderBeanData.getOrderSn());
                                // The activity flag is true only for the pintuan type.
                                commonBean.setActivityFlag(TextUtils.equals(orderType, OrderTypeEnum.pintuan.getValue())); //拼团支付的标识判断
                                commonBean.setOrderType(orderType);
                                commonBean.setTitle(confirmGoodsOrderBean.getTitle());
                                commonBean.setUrl(confirmGoodsOrderBean.getLogoUrl());
                                // For WeChat the extra data is a prefix, localHelpGoods for boost
                                // and localGoods otherwise, joined directly to the commonBean
                                // JSON, then the whole payload is passed to the mini program
                                // launcher.
                                if (TextUtils.equals(payType, "wx_pay")) {
                                    orderBeanData.setExtraData(String.format("%s%s", TextUtils.equals(orderType, OrderTypeEnum.boost.getValue()) ? "localHelpGoods" : "localGoods", JsonUtils.toJson(commonBean)));
                                    WxShareHelper wxShareHelper = new WxShareHelper(mContext, new ShareConfigBean());
                                    wxShareHelper.launchPayMiniProgram(JsonUtils.toJson(orderBeanData));
                                    // The screen closes right after launching the mini program, so
                                    // no result for that path comes back to this activity.
                                    finish();
                                } else {
                                    // Saved before Alipay starts. On the app-link path onResume
                                    // asks for the payment status when the user comes back.
                                    prepayId = orderBeanData.getPrepayId();
                                    // Alipay gets the pay body from the response; alipayCommon
                                    // decides between the app link and the SDK.
                                    alipayCommon(orderBeanData.getPayBody());
                                }
                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }


    //赋值信息
    private void initConfirmGoodsOrderInfo(ConfirmGoodsOrderBean confirmGoodsOrderBean) {
        //赋值联系电话
        userPhoneEt.setText(AppPrefs.companion.getUserInfo(mContext).getMobile());
        // Starts from the server price; share reduction may lower it below, and coupons are
        // applied later in initCouponInfo.
        allPayAmount = confirmGoodsOrderBean.getPrice();
        ImageLoader.loadImage(mContext, confirmOrderShopLogoIv, confirmGoodsOrderBean.getBrandLogoUrl());
        ImageLoader.loadImage(mContext, confirmOrderGoodsImgIv, confirmGoodsOrderBean.getLogoUrl());
        confirmOrderGoodsNameTv.setText(confirmGoodsOrderBean.getTitle());
        confirmOrderShopNameTv.setText(confirmGoodsOrderBean.getBrandName());
        // Goods opened with an integral id show xiDouPrice in both the item price and the bean
        // amount rows instead of the server price.
        if (integralId != -1) {
            confirmOrderGoodsPriceTv.setText(FormatUtils.formatYenFromCentsPlain(xiDouPrice));
            confirmXiDouAmountTv.setText(FormatUtils.formatYenFromCentsPlain(xiDouPrice));
        } else {
            confirmOrderGoodsPriceTv.setText(FormatUtils.formatYenPlain(confirmGoodsOrderBean.getPrice()));
        }
        // Shows the reward bean count in the prompt text.
        confirmOrderXiDouNumTv.setText(String.format("欢喜豆%s个", FormatUtils.formatDecimalFromLong(confirmGoodsOrderBean.getRewardXidou())));
        //不能使用惠豆,都消失,如果活动没设置能用几个惠喜豆,也消失
        if (!confirmGoodsOrderBean.isCanUseXidouFlag() ) {
            selectXiDouLl.setVisibility(View.GONE);
            confirmOrderXiDouNumLl.setVisibility(View.GONE);
            if (confirmGoodsOrderBean.getShareReduceAmount() == 0) {
                confirmXiDouAmountLl.setVisibility(View.GONE);
            }
        }
        // The bean-paid type shows the bean amount row and the selector row but hides the checkbox
        // itself, and shows the cash total as 0.
        if (TextUtils.equals(orderType, OrderTypeEnum.xiDouToPay.getValue())) {//惠喜豆订单
            confirmOrderXiDouNumLl.setVisibility(View.GONE);
            selectXiDouTv.setVisibility(View.GONE);
            confirmXiDouAmountLl.setVisibility(View.VISIBLE);
            selectXiDouLl.setVisibility(View.VISIBLE);
            allPayAmountTv.setText(FormatUtils.formatYenFromCentsPlain(0L));
        } else {
            //其余商品可以使用惠喜豆抵扣,分享有赏与惠喜豆不能同时存在
            if (confirmGoodsOrderBean.getShareReduceAmount() > 0) {
                selectXiDouLl.setVisibility(View.GONE);
                confirmShareReduceAmountLl.setVisibility(View.VISIBLE);
                confirmShareReduceAmountTv.setText(FormatUtils.formatYuan(confirmGoodsOrderBean.getShareReduceAmount()));
                allPayAmount -= confirmGoodsOrderBean.getShareReduceAmount();
                allPayAmountTv.setText(FormatUtils.formatYenPlain(allPayAmount));
            } else {
                allPayAmountTv.setText(FormatUtils.formatYenPlain(allPayAmount));
            }
        }
        // The sku row appears only when a sku name is present.
        if (!TextUtils.isEmpty(confirmGoodsOrderBean.getSkuName())) {
            recommendGoodsCharacteristicTv.setVisibility(View.VISIBLE);
            recommendGoodsCharacteristicTv.setText(confirmGoodsOrderBean.getSkuName());
        }
        // A comma-separated list of required fields; e.g. "username,mobile" turns on the name and
        // phone rows and their checks, and tokens other than the three known ones are ignored.
        String requireUserInfo = confirmGoodsOrderBean.getRequireUserInfo();
        String[] requireUserIfnoArr = requireUserInfo.split(",");
        for (int i = 0; i < requireUserIfnoArr.length; i++) {
            String userInfo = requireUserIfnoArr[i];
            if (TextUtils.equals(userInfo, "username")) {
                isNeedName = true;
                userNameLl.setVisibility(View.VISIBLE);
                userNameLineView.setVisibility(View.VISIBLE);//分割线
            } else if (TextUtils.equals(userInfo, "mobile")) {
                isNeedMobile = true;
                userPhoneEtLl.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(userInfo, "idCardNum")) {
                isNeedIdCardNum = true;
                userCardIdLl.setVisibility(View.VISIBLE);
                // An id card requirement also shows the name divider, the same view the name
                // branch turns on.
                userNameLineView.setVisibility(View.VISIBLE);
            }
        }
        //含有活动时,不进行优惠券请求
        if (activityId == -1) {
            //请求优惠券列表
            getMerchandiseCouponList(confirmGoodsOrderBean.getGoodsId());
        }
    }

    /**
     * Asks the user to confirm the bean cost before exchanging; the text uses exchangePrice, the
     * cancel button does nothing and the dialog only closes, the confirm button runs the exchange
     * call.
     */
    private void handleShareReword(String username, String idCardNum, String mobile) {
        DialogBuilder builder = new DialogBuilder(mContext);
        builder.create()
                .setTitle("确认兑换")
                .setMessage(String.format("本次兑换需消耗喜豆%s个", FormatUtils.formatCentsPlain(exchangePrice)))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getExchangeBeanLocalGoods(username, idCardNum, mobile);
                    }
                }).show();
    }

    //请求优惠券数据
    private void getMerchandiseCouponList(int goodsId) {
        // The path is the fixed prefix followed by the goods id, e.g. goods id 42 gives
        // "v1_1_4/local/goods/coupon/list/42".
        RetrofitClient.getService(ApiType.API)
                .getGoodsCouponList(AppPrefs.companion.getToken(mContext), String.format("%s%d", "v1_1_4/local/goods/coupon/list/", goodsId))
                .enqueue(new Callback<CouponReceiveBean>() {
                    @Override
                    public void onResponse(Call<CouponReceiveBean> call, Response<CouponReceiveBean> response) {
                        // A null body or null data is ignored silently; the error message is only
                        // shown when data exists but the code is not 200.
                        if (response.body() != null && response.body().getData() != null) {
                            if (response.body().getCode() == 200) {
                                CouponReceiveBean couponReceiveBean = response.body().getData();
                                // Both lists are cleared before refilling so repeated responses do
                                // not stack duplicates.
                                waitReceiveList.clear();
                                waitUseList.clear();
                                if (!CheckUtils.isEmpty(couponReceiveBean.getWaitReceiveList())) {
                                    waitReceiveList.addAll(couponReceiveBean.getWaitReceiveList());
                                }
                                if (!CheckUtils.isEmpty(couponReceiveBean.getWaitUseList())) {
                                    waitUseList.addAll(couponReceiveBean.getWaitUseList());
                                }
                                // The coupon row becomes visible if either list has entries.
                                if (!CheckUtils.isEmpty(waitUseList) || !CheckUtils.isEmpty(waitReceiveList)) {
                                    rlCashTicket.setVisibility(View.VISIBLE);
                                }
                                //有可用优惠券,选择最合适的优惠券
                                if (!CheckUtils.isEmpty(waitUseList)) {
                                    getMaxCoupon();
                                }
                                // With both lists empty the row keeps its arrow text, which then
                                // reads that no coupon is available.
                                if (CheckUtils.isEmpty(waitUseList) && CheckUtils.isEmpty(waitReceiveList)) {
                                    selectedCouponArrowTv.setText("暂无优惠券可用");
                                }
                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }
                    }

                    // Failure is ignored, leaving the coupon row in its layout default state.
                    @Override
                    public void onFailure(Call<CouponReceiveBean> call, Throwable t) {

                    }
                });
    }

    //选择适合的优惠券
    private void getMaxCoupon() {
        //1.先判断是否是会员
        //2.在循环遍历
        List<WaitReceiveListBean> waitUseListVIP = new ArrayList<>();
        // VIP-type coupons are skipped when the user has no membership; every other usable coupon
        // becomes a candidate.
        for (WaitReceiveListBean w :
                waitUseList) {
            if (TextUtils.equals(w.getType(), CouponTypeEnum.vip.getValue()) && !FormatUtils.hasMembership(mContext)) {
                continue;
            } else {
                waitUseListVIP.add(w);
            }
        }
        // No candidates leaves couponId untouched and shows no coupon.
        if (CheckUtils.isEmpty(waitUseListVIP)) {
            return;
        }
        //最新的初始化值默认为第一个优惠券
        WaitReceiveListBean waitReceiveListBean = waitUseListVIP.get(0);
        // Both the running best and the seed value start from the first candidate, so the loop
        // only replaces it when another coupon saves strictly more.
        WaitReceiveListBean waitReceiveListBeanMax = waitUseListVIP.get(0);
        // Reduction coupons save their fixed amount; discount coupons save allPayAmount times (100
        // minus percent) over 100. Example: total 200, a percent-80 coupon saves 40 and beats a
        // reduction of 30.
        double maxReduction;
        double currentDiscountReduction;
        //初始化值：先把优惠金额进行计算，然后判断
        if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), waitReceiveListBean.getCouponType())) {
            //获取满减的优惠金额
            maxReduction = waitReceiveListBean.getReductionAmount();
        } else {
            //获取折扣券的优惠金额
            maxReduction = allPayAmount * (100 - (waitReceiveListBean.getDiscountPercent())) / 100D;
        }
        // The loop also rechecks the first candidate, which cannot replace itself because the
        // comparison is strict; ties keep the earlier coupon.
        for (int i = 0; i < waitUseListVIP.size(); i++) {
            WaitReceiveListBean waitItem = waitUseListVIP.get(i);
            //满减优惠
            if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), waitItem.getCouponType())) {
                currentDiscountReduction = waitItem.getReductionAmount();
            } else {
                //折扣优惠,计算优惠金额
                currentDiscountReduction = allPayAmount * (100 - (waitItem.getDiscountPercent())) / 100D;
            }
            //比较优惠金额,大的是最大的值
            if (maxReduction < currentDiscountReduction) {
                //获取最大的优惠券数据
                maxReduction = currentDiscountReduction;
                waitReceiveListBeanMax = waitItem;
            }
        }
        // The winner becomes the coupon sent with the order.
        couponId = waitReceiveListBeanMax.getId();
        // The winner is replaced at its own index with the selected flag set, keeping the list
        // order for the coupon dialog.
        int index = waitUseList.indexOf(waitReceiveListBeanMax);
        waitUseList.remove(index);
        waitReceiveListBeanMax.setSelectCoupon(true);
        waitUseList.add(index, waitReceiveListBeanMax);
        // Applies the chosen coupon to the total and the coupon row.
        initCouponInfo(waitReceiveListBeanMax);
    }

    /**
     * Rebuilds the total from the server price minus any share reduction, then applies the coupon
     * if it is marked selected; the bean checkbox is not factored in here.
     */
    private void initCouponInfo(WaitReceiveListBean waitReceiveListBean) {
        selectedCouponTv.setVisibility(View.VISIBLE);
        selectedCouponAmountTv.setVisibility(View.VISIBLE);
        selectedCouponArrowTv.setVisibility(View.GONE);
        TextViewUtils.setRightDrawable(mContext, selectedCouponAmountTv, R.mipmap.red_arrow_right);
        //这里判断分享赏,是否使用
        if (confirmGoodsOrderBean.getShareReduceAmount() > 0) {
            allPayAmount = confirmGoodsOrderBean.getPrice() - confirmGoodsOrderBean.getShareReduceAmount();
        } else {
            allPayAmount = confirmGoodsOrderBean.getPrice();
        }
        // Only a selected coupon changes the amount; a cleared one resets cashCouponAmount and
        // restores the arrow text.
        if (waitReceiveListBean.isSelectCoupon()) {
            //满减
            if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), waitReceiveListBean.getCouponType())) {
                // An amount of 0 means no spending threshold, so a different label format is used.
                if (waitReceiveListBean.getAmount() == 0) {
                    //无门槛减
                    selectedCouponTv.setText(String.format("%s无门槛减%s", waitReceiveListBean.getTypeStr(), FormatUtils.formatYuanRounded((double) waitReceiveListBean.getReductionAmount())));
                } else {
                    //有门槛减
                    selectedCouponTv.setText(String.format("%s满%s减%s", waitReceiveListBean.getTypeStr(), FormatUtils.formatYuanRounded((double) waitReceiveListBean.getAmount()), FormatUtils.formatYuanRounded((double) waitReceiveListBean.getReductionAmount())));
                }
                //优惠的优惠券的金额
                cashCouponAmount = waitReceiveListBean.getReductionAmount();
                // When the reduction reaches the total, the shown saving is the total minus 1,
                // matching the minimum of 1 applied below; e.g. total 50 with reduction 60 shows
                // 49 off.
                selectedCouponAmountTv.setText(String.format("-%s", cashCouponAmount >= allPayAmount ? FormatUtils.formatYuan(allPayAmount - 1) : FormatUtils.formatYuan((double) cashCouponAmount)));
            } else {
                //折扣
                if (waitReceiveListBean.getAmount() == 0) {
                    selectedCouponTv.setText(String.format("%s无门槛享%d折", waitReceiveListBean.getTypeStr(), waitReceiveListBean.getDiscountPercent()));
                } else {
                    selectedCouponTv.setText(String.format("%s满%s享%d折", waitReceiveListBean.getTypeStr(), FormatUtils.formatYuanRounded((double) waitReceiveListBean.getAmount()), waitReceiveListBean.getDiscountPercent()));
                }
                //优惠的优惠券的金额
                cashCouponAmount = (long) Math.floor((allPayAmount * (100 - (waitReceiveListBean.getDiscountPercent()))) / 100D);
                selectedCouponAmountTv.setText(String.format("-%s", FormatUtils.formatYuanFromCents(cashCouponAmount)));

            }
            //优惠金额不小于应付金额时,最少支付1
            if (cashCouponAmount >= allPayAmount) {
                allPayAmount = 1;
            } else {
                allPayAmount = allPayAmount - cashCouponAmount;
            }
        } else {
            cashCouponAmount = 0;
            selectedCouponTv.setVisibility(View.GONE);
            selectedCouponAmountTv.setVisibility(View.GONE);
            selectedCouponArrowTv.setVisibility(View.VISIBLE);
        }
        // The shown total is passed through the price text helper here, unlike the plain text set
        // elsewhere.
        allPayAmountTv.setText(TextViewUtils.toPriceText(FormatUtils.formatYenPlain(allPayAmount)));
    }

    /**
     * One handler for submit, the bean checkbox and the coupon row.
     */
    @OnClick({R.id.commit_order_tv, R.id.select_xi_dou_tv, R.id.rl_cash_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_order_tv:
                // Submitting before the confirm response arrived is refused with the network error
                // message.
                if (confirmGoodsOrderBean == null) {
                    ToastUtil.showToast(R.string.net_error);
                    return;
                }
                String name = userNameEt.getText().toString();
                String idCard = userCardIdEt.getText().toString();
                String userPhone = userPhoneEt.getText().toString();
                // Checks run in a fixed order, empty name, empty id card, empty phone, phone
                // format, id format, and the first failure stops submission; each applies only
                // when that field is required.
                if (TextUtils.isEmpty(name) && isNeedName) {
                    ToastUtil.showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCard) && isNeedIdCardNum) {
                    ToastUtil.showToast("请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(userPhone) && isNeedMobile) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                // Format checks only run for required fields, so an unrequired field may hold
                // anything.
                if (!PhoneUtil.isValidMobile(userPhone) && isNeedMobile) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                if (!PhoneUtil.isValidIdCard(idCard) && isNeedIdCardNum) {
                    ToastUtil.showToast("请输入正确的身份证号");
                    return;
                }

                // The bean-paid type skips the pay dialog and goes through the exchange confirm
                // instead.
                if (TextUtils.equals(orderType, OrderTypeEnum.xiDouToPay.getValue())) { //惠喜豆支付
                    //惠喜豆到点支付
                    handleShareReword(name, idCard, userPhone);
                } else {
                    // The pay dialog gets the current total; its selected pay type feeds the
                    // create-order request.
                    PayDialogFragment reductionInfoDialogFragment = new PayDialogFragment(mContext, allPayAmount, 4);
                    reductionInfoDialogFragment.setOnPayStyleListener(new PayDialogFragment.OnPayStyleListener() {
                        @Override
                        public void onPayTypeSelected(String payType) {
                            //预约到店的订单创建
                            getCreateLocalGoodsOrder(name, idCard, userPhone, payType);
                        }

                        // The prepay-ready callback is left empty; payment proceeds from the
                        // create-order response instead.
                        @Override
                        public void onPrepayReady(String payType, String prepayId) {

                        }
                    });
                    reductionInfoDialogFragment.show(getSupportFragmentManager(), "reductionInfoDialogFragment");
                }
                break;
            case R.id.select_xi_dou_tv:
                // The flag flips first so the base below uses the new state.
                isSelectUserXiDou = !isSelectUserXiDou;
                //用户选择惠喜豆后,金额重新计算
                if (confirmGoodsOrderBean != null) {
                    // Example: price 100 and deductionAmount 8 give 92 when ticked, and 100 again
                    // when unticked, before any selected coupon is taken off.
                    double xiDouBase = isSelectUserXiDou ? confirmGoodsOrderBean.getPrice() - confirmGoodsOrderBean.getDeductionAmount() : confirmGoodsOrderBean.getPrice();
                    // A coupon saving at or above the base leaves 1 to pay; otherwise it is
                    // subtracted, e.g. base 92 with coupon 20 gives 72, with coupon 100 gives 1.
                    allPayAmount = cashCouponAmount > 0 && cashCouponAmount >= xiDouBase ? 1 : xiDouBase - cashCouponAmount;
                    allPayAmountTv.setText(FormatUtils.formatYenPlain(allPayAmount));
                }
                // The checkbox image tracks the new state.
                selectXiDouTv.setBackgroundResource(isSelectUserXiDou ? R.mipmap.selected_icon : R.mipmap.unselect_icon);
                break;
            case R.id.rl_cash_ticket:
                //选择优惠券
                SelectCouponDialogFragment getCouponDialogFragment = new SelectCouponDialogFragment(mContext, true, waitUseList, waitReceiveList);
                getCouponDialogFragment.show(getSupportFragmentManager(), "getCouponDialogFragment");
                break;
        }
    }

    private void alipayCommon(String payBody) {
        // An empty pay body stops here with an error message and no payment is started.
        if (TextUtils.isEmpty(payBody)) {
            ToastUtil.showMessage("支付信息请求错误");
            return;
        }
        // A body containing the Alipay app scheme is opened as a link in the Alipay app; prepayId
        // stays set, so onResume queries the status when the user returns.
        if (payBody.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payBody));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app can handle the link, the user is told to install it and nothing is
            // launched.
            if (FormatUtils.isIntentResolvable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showToast("请下载需跳转的App");
            }
        } else {
            // The SDK reports back through onPayResult, so onResume does not query as well.
            prepayId = "";
            // Any other body is handed to the Alipay SDK, whose result arrives in onPayResult.
            aliPayController.pay(payBody);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //支付宝的弹起时,当返回时要进行查询
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            // Cleared after the call is built, which has already read prepayId, so each Alipay
            // launch gives one query.
            prepayId = ""; //置空
        }
    }

    //查询普通订单的支付状态
    private void requestCommonOrderPayStatus() {
        // The status is looked up by the prepayId saved from the create-order response.
        RetrofitClient.getService(ApiType.API).getOrderPayStatus(AppPrefs.companion.getToken(mContext), prepayId).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                // A null body or non-200 code leaves the screen unchanged.
                if (response.body() != null && response.body().getCode() == 200) {
                    CommonBean commonData = response.body().getData();
                    // A failed status is treated like a cancel, using the same routing by order
                    // type as the Alipay callback.
                    if (commonData.isPaySuccess()) {
                        //支付成功
                        if (TextUtils.equals(orderType, OrderTypeEnum.boost.getValue())) {
                            InviteFriendHelpActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(commonBean));
                        } else {
                            LocalLifeGoodsPaySuccessActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(commonBean));
                        }
                    } else {
                        //支付取消需要写操作
                        if (TextUtils.equals(orderType, OrderTypeEnum.pintuan.getValue())) {
                            //拼团订单取消的操作(跳转到拼团记录页面)
                            SpellGroupRecordListActivity.startAction(ConfirmLocalGoodOrderActivity.this, 1);
                        } else if (TextUtils.equals(orderType, OrderTypeEnum.xiDouToPay.getValue())) {
                            //跳转到惠圈热购
                            ConversionAndGroupActivity.startAction((BaseActivity) mContext, 1);
                        } else {
                            //除了拼团,其余跳转到预约到店未付款
                            LocalOrderListActivity.Companion.startAction((BaseActivity) mContext);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // Shows the raw exception message rather than the generic network error.
                ToastUtil.showMessage(t.getMessage());
            }
        });
    }

    /**
     * Builds a WeChat pay request from the order data and sends it through the application-wide
     * WeChat API object; packageValue is the fixed "Sign=WXPay".
     */
    private void payWithWx(CreateSysOrderBean.DataBean orderBeanData, CommonBean commonBean) {
        PayReq req = new PayReq();
        //应用ID
        req.appId = orderBeanData.getAppId();
        //商户号
        req.partnerId = orderBeanData.getPartnerId();
        //预支付交易会话ID
        req.prepayId = orderBeanData.getPrepayId();
        //扩展字段
        req.packageValue = "Sign=WXPay";
        //随机字符串
        req.nonceStr = orderBeanData.getNoncestr();
        //时间戳
        req.timeStamp = String.valueOf(orderBeanData.getOrderTime());
        //签名
        req.sign = orderBeanData.getResign();
        // Extra data uses the same prefix-plus-JSON format as the mini program payload, so both
        // carry the same marker for boost orders.
        req.extData = String.format("%s%s", TextUtils.equals(orderType, OrderTypeEnum.boost.getValue()) ? "localHelpGoods" : "localGoods", JsonUtils.toJson(commonBean));
        //调起微信支付
        BaseApplication.mWxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in init so broadcasts stop reaching the destroyed
        // activity.
        if (receiver != null) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base class for this screen.
        return R.layout.activity_confirm_local_goods_order;
    }
}
