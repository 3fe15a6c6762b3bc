/*
 * Runs the checkout screen for goods passed in as a JSON array: it loads the user's addresses,
 * picks one, asks the server to price the goods for that address, auto-applies the coupon with the
 * largest estimated saving on first load, fetches freight and renders the goods grouped by
 * promotion. Control runs init → getAddr → setAddr → initData, whose success fans out to
 * getMaxCoupon/initCouponInfo, getFreight and initCommunities → handleGoodsData → fillGoodsList.
 * The payable total is rebuilt in several places from the shared fields goodsAmount,
 * discountAmount, cashCouponAmount and beanDvyfee, so whichever callback finishes last sets the
 * figure on screen. Tapping pay opens a bottom dialog with a 30-minute countdown; confirming calls
 * pay, which creates the order and hands it to a WeChat mini program or to Alipay, and onResume
 * then checks the Alipay order's status. Coupon choices made in SelectCouponDialogFragment come
 * back through a local broadcast handled by receiver.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.adapter.shop.ConfirmOrderAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AddrListBean;
import com.tellenix.app.bean.BuyGoodsBean;
import com.tellenix.app.bean.BuyGoodsCommunitiesBean;
import com.tellenix.app.bean.BuyGoodsDataBean;
import com.tellenix.app.bean.BuyGoodsDataListBean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.DvyFeeBean;
import com.tellenix.app.bean.InputOrderBean;
import com.tellenix.app.bean.UnSendAreaBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.bean.shopCar.ActivityRuleResBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.dialog.SelectCouponDialogFragment;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.enums.TrueOrderActivityStatus;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DecimalUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputOrderActivity extends BaseActivity {

    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_addr_type)
    TextView tvAddrType;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.buy_goods_list_rv)
    RecyclerView buyGoodsListRv;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rl_add_addr)
    RelativeLayout rlAddAddr;
    @BindView(R.id.bt_add_addr)
    Button btAddAddr;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_text)
    TextView titleText;
    private Intent mIntent;
    /**
     * Raw JSON array of goods from the launching intent; initData parses it on every call and
     * sends it unchanged as the goods list, so repricing for a new address reuses the same
     * selection.
     */
    private String json;
    /**
     * True when the address list came back empty; it skips getFreight in initData and makes the
     * pay button show an add-address prompt instead of the payment dialog.
     */
    private boolean noAddr;
    /**
     * Id of the chosen address sent to pricing, freight and order creation; stays 0 until setAddr
     * or an address result sets it, so pricing with no address sends 0.
     */
    private int addrId;
    private String address;
    private String mobile;
    private String name;
    /**
     * Starts empty so initCommunities skips its delivery-area check until an address supplies a
     * code.
     */
    private String areaCode = "";
    /**
     * Comma-joined area codes gathered from every goods line's unsendDest in initCommunities; it
     * is appended to on each call and not reset, and both delivery checks test it by substring
     * with contains.
     */
    private StringBuilder sbAreaCode;
    /**
     * Starts false and is set only by initCommunities and onActivityResult; onViewClicked needs
     * it, together with isCanSend, before opening the payment dialog.
     */
    private boolean isSend;//该地址是否可以配送
    private BuyGoodsCommunitiesBean data;
    /**
     * Server-side community groups of the priced goods from initData; getFreight,
     * getGoodsCategoryAllAmount, initCommunities and pay all read them, and
     * getGoodsCategoryAllAmount iterates it directly, so it must be set before a coupon is
     * applied.
     */
    private List<BuyGoodsDataBean> communities;
    private List<InputOrderBean> inputOrderBeans;
    private int communityId;
    /**
     * Freight from the last successful getDvyFee reply; 0 until it arrives, and added into every
     * payable total.
     */
    private long beanDvyfee;
    /**
     * Payment bottom sheet built once by showPayDialog and reused; the countdown handler dismisses
     * and nulls it at 00:00 so the next showPayDialog builds a fresh dialog and timer.
     */
    private Dialog dialog;
    TextView tvMoney;
    TextView tvTime;
    ImageView ivClose;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Countdown state shown as mm:ss in tvTime, starting at 30:00; handler lowers it by one second
     * per timer tick.
     */
    private int minute = 30;
    private int second = 0;
    /**
     * These three and tvMoney, tvTime and ivClose are views inside the payment dialog, assigned
     * only when showPayDialog inflates it.
     */
    CheckBox cbPayTypeWx;
    CheckBox cbPayTypeZfb;
    CheckBox cbPayTypeYue;

    private int purchases;
    private int skuId;
    private String skuAttrs;
    /**
     * Payment channel sent as payType when the order is created and read afterwards to choose the
     * mini-program or Alipay path; the checkbox listeners switch it between its two values.
     */
    private String payTypeStr = "wx_pay";
    /**
     * Last non-null freight data; its sendable flag decides isCanSend.
     */
    private DvyFeeBean.DataBean dataBean;
    private int vip_level;
    private boolean defaultFlag;
    /**
     * Set only on the Alipay path after an order is created; onResume queries the order's pay
     * status with it once, then clears it.
     */
    private String prepayId;
    private PayReq request;

    /**
     * Counts the payment countdown down one second per message and writes it as mm:ss, padding
     * minutes and seconds below 10 with a leading zero. Handler() binds to the looper of the
     * thread constructing the activity, so ticks posted from the timer's background thread update
     * the views on the main thread. Example: 10:00 borrows a minute and shows 09:59; 00:05 becomes
     * 00:04.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With no minutes left the tick either ends the countdown at 00:00 or only counts
            // seconds down, so the minutes print as 00.
            if (minute == 0) {
                if (second == 0) {
                    // Stops further ticks before the dialog goes away; the TimerTask reference is
                    // only dropped, since timer.cancel already ends its schedule.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                    // second is already 0 here, so resetting minute gives the next dialog a full
                    // 30:00.
                    minute = 30;
                    dialog.dismiss();
                    // Nulling the dialog makes the next showPayDialog rebuild it and start a new
                    // timer instead of reshowing a dismissed one.
                    dialog = null;
                } else {
                    second--;
                    if (second < 10) {
                        tvTime.setText("0" + minute + ":0" + second);
                    } else {
                        tvTime.setText("0" + minute + ":" + second);
                    }
                }
            } else {
                // Borrows a minute when the seconds run out; second becomes 59, so only the
                // minutes need padding, e.g. 10:00 prints 09:59.
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute < 10) {
                        tvTime.setText("0" + minute + ":" + second);
                    } else {
                        tvTime.setText(minute + ":" + second);
                    }
                } else {
                    // Plain one-second step; e.g. 12:10 prints 12:09 and 09:10 prints 09:09.
                    second--;
                    if (second < 10) {
                        if (minute < 10) {
                            tvTime.setText("0" + minute + ":0" + second);
                        } else {
                            tvTime.setText(minute + ":0" + second);
                        }
                    } else {
                        if (minute < 10) {
                            tvTime.setText("0" + minute + ":" + second);
                        } else {
                            tvTime.setText(minute + ":" + second);
                        }
                    }
                }
            }
        }
    };
    @BindView(R.id.tv_vip_discount)
    TextView tvVipDiscount;
    @BindView(R.id.tv_sr_bit_num)
    TextView tvSrBitNum;
    /**
     * Acts only when its box becomes checked: it unchecks the other box and selects wx_pay.
     * Unchecking the other box fires that box's listener with false, which does nothing, and
     * setChecked on an already checked box fires no event, so the pair does not loop. An uncheck
     * leaves payTypeStr as it was.
     */
    CompoundButton.OnCheckedChangeListener wxPayOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cbPayTypeWx.setChecked(true);
                cbPayTypeZfb.setChecked(false);
                payTypeStr = "wx_pay";
            }
        }
    };
    /**
     * Mirror of the listener above for the Alipay box, selecting ali_pay.
     */
    CompoundButton.OnCheckedChangeListener aliPayOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                cbPayTypeWx.setChecked(false);
                cbPayTypeZfb.setChecked(true);
                payTypeStr = "ali_pay";
            }
        }
    };
    /**
     * Total goods amount from the pricing reply, the base of every payable figure and of the
     * discount-coupon estimate in getMaxCoupon.
     */
    private long goodsAmount;
    private long vipGoodsAmout;


    @BindView(R.id.rl_cash_ticket)
    LinearLayout rlCashTicket;
    @BindView(R.id.reduction_discount_tv)
    TextView reductionDiscountTv;
    @BindView(R.id.reduction_discount_rl)
    RelativeLayout reductionDiscountRl;
    @BindView(R.id.open_vip_save_price_tv)
    TextView openVipSavePriceTv;
    @BindView(R.id.vip_save_price_tv)
    TextView vipSavePriceTv;
    @BindView(R.id.open_vip_save_ll)
    LinearLayout openVipSaveLl;
    @BindView(R.id.reduction_coupon_discount_tv)
    TextView reductionCouponDiscountTv;
    @BindView(R.id.reduction_coupon_discount_rl)
    RelativeLayout reductionCouponDiscountRl;
    @BindView(R.id.selected_coupon_tv)
    TextView selectedCouponTv;
    @BindView(R.id.selected_coupon_num_tv)
    TextView selectedCouponNumTv;
    @BindView(R.id.selected_coupon_amount_tv)
    TextView selectedCouponAmountTv;
    @BindView(R.id.selected_coupon_arrow_tv)
    TextView selectedCouponArrowTv;
    @BindView(R.id.coupon_bottom_amount_rl)
    RelativeLayout couponBottomAmountRl;
    @BindView(R.id.coupon_bottom_amount_tv)
    TextView couponBottomAmountTv;
    @BindView(R.id.real_pay_money_tv)
    TextView realPayMoneyTv;
    private boolean canUseCashCoupon;
    /**
     * Both lists are cleared and refilled from each pricing reply and handed live to
     * SelectCouponDialogFragment; only waitUseList entries are candidates for auto-selection and
     * carry the selected flag.
     */
    private List<WaitReceiveListBean> waitReceiveList = new ArrayList<>();
    private List<WaitReceiveListBean> waitUseList = new ArrayList<>();
    /**
     * Discount from the pricing reply, subtracted from every payable total and shown as a
     * reduction row when above 0.
     */
    private long discountAmount;
    private long estimatedCashCouponAmount;
    private boolean isHaseAddr = true;
    /**
     * Amounts of goods outside and inside the applied coupon's scope, priced through
     * getPayGoodsPrice; getGoodsCategoryAllAmount recomputes both whenever initCouponInfo runs.
     */
    private long unableCouponGoodsAllGoodsAmount = 0L;
    private double usefulCouponGoodsAllGoodsAmount = 0;
    /**
     * Coupon deduction currently applied, 0 with no coupon; a double because discount coupons take
     * the floor of a percentage of the eligible amount.
     */
    private double cashCouponAmount = 0;
    /**
     * Token estimate from the pricing reply, shown in tvSrBitNum.
     */
    private double estimatedTokens;
    /**
     * Receives the coupon picked in SelectCouponDialogFragment as a JSON couponItem extra on the
     * local getCouponInfo action; init registers it and onDestroy unregisters it. An extra that
     * does not parse to a bean is ignored. The scope sums are zeroed before initCouponInfo
     * recomputes them, and couponId becomes null when the item is not flagged selected, so pay
     * then sends no couponIds.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, "getCouponInfo")) {
                WaitReceiveListBean maxCouponBean = JsonUtils.parseObject(intent.getStringExtra("couponItem"), WaitReceiveListBean.class);
                if (maxCouponBean == null) {
                    return;
                }
                unableCouponGoodsAllGoodsAmount = 0L;
                usefulCouponGoodsAllGoodsAmount = 0;
                couponId = maxCouponBean.isSelectCoupon() ? maxCouponBean.getId() : null;
                initCouponInfo(maxCouponBean);
            }
        }
    };
    /**
     * Id of the applied coupon, null for none; initData uses it to restore the selected flag after
     * repricing and pay sends it as a one-element couponIds array.
     */
    private Integer couponId;
    /**
     * Set from the freight reply's sendable flag; starts true, so payment is allowed before
     * freight has answered.
     */
    private boolean isCanSend = true;
    /**
     * Becomes true once an address is picked in onActivityResult; from then on initData does not
     * auto-choose a coupon, so couponId and cashCouponAmount carry over.
     */
    private boolean isChangeAddress = false;

    /**
     * Launches this screen. json must be a JSON array string that JSONArray.parseArray accepts in
     * initData; the map is cast to Serializable for the extra, so a map implementation that is not
     * Serializable throws ClassCastException here.
     */
    public static void startAction(BaseActivity activity, String json, Map<Integer, ActivityRuleResBean> activityRuleResBeanMap) {
        Intent intent = new Intent(activity, InputOrderActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("activityRuleResBeanMap", (Serializable) activityRuleResBeanMap);
        activity.startActivityByLeft(intent);
    }

    /**
     * Promotion rules keyed by id from the launching intent, passed to each ConfirmOrderAdapter;
     * null if the caller passed null.
     */
    private Map<Integer, ActivityRuleResBean> activityRuleResBeanMap;


    /**
     * Registers the coupon receiver, reads the extras, styles the status and title bars and starts
     * the address load that drives the rest of the screen.
     */
    @Override
    protected void init() {
        LocalBroadcastUtils.registerLocalReceiver(mContext, "getCouponInfo", receiver);
        mIntent = getIntent();
        json = mIntent.getStringExtra("json");
        activityRuleResBeanMap = (Map<Integer, ActivityRuleResBean>) mIntent.getSerializableExtra("activityRuleResBeanMap");
        StatusBarUtil.setColor(InputOrderActivity.this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(InputOrderActivity.this)
                .setTitle(R.string.checkstand)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });

        // Created before getAddr because its asynchronous chain ends in initCommunities, which
        // appends to this builder.
        sbAreaCode = new StringBuilder();
        getAddr();
        // Read from SpUtils with a default of 0.
        vip_level = (int) SpUtils.getValue(mContext, "vip_level", 0);
    }

    /**
     * Asks the server for freight on the current goods and address: one entry per goods line
     * across all communities, each repeating addressId. On code 200 it stores and shows the fee
     * and recomputes the payable total with the coupon and discount already applied, replacing any
     * total written earlier by initCouponInfo. It also sets isCanSend from the reply, sends code
     * 403 to login, and for other codes shows the server message in a one-button dialog that
     * closes the top activity.
     */
    private void getFreight() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArrayGoods = new JSONArray();
        List<BuyGoodsDataListBean> dataBeanGoods ;
        // With no communities the request goes out with an empty goods array.
        if (communities!=null&&communities.size()>0){
            for (int i = 0; i < communities.size(); i++) {
                dataBeanGoods=communities.get(i).getGoods();
                for (int j = 0; j < dataBeanGoods.size(); j++) {
                    JSONObject jsonObjectGoods = new JSONObject();
                    jsonObjectGoods.put("addressId", addrId);
                    jsonObjectGoods.put("goodId", dataBeanGoods.get(j).getGoodId());
                    jsonObjectGoods.put("purchase", dataBeanGoods.get(j).getPurchases());
                    jsonObjectGoods.put("skuId", dataBeanGoods.get(j).getSkuId());
                    jsonArrayGoods.add(jsonObjectGoods);
                }
            }
        }

        jsonObject.put("goods", jsonArrayGoods);
        RetrofitClient.getService(ApiType.API).getDvyFee(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<DvyFeeBean>() {
            @Override
            public void onResponse(Call<DvyFeeBean> call, Response<DvyFeeBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            dataBean = response.body().getData();
                            beanDvyfee = dataBean.getDvyfee();
                            tvFreight.setText("¥" + PriceUtil.formatCents(beanDvyfee));

                            double cashPrice;


                            // A coupon that reaches the goods amount sets the payable figure to 1;
                            // otherwise it is goods minus discount minus coupon plus freight, e.g.
                            // 10000 - 500 - 1000 + 800 = 9300.
                            if (cashCouponAmount >= goodsAmount) {
                                cashPrice = 1;
                            } else {
                                cashPrice = goodsAmount - discountAmount - cashCouponAmount + beanDvyfee;
                            }
                            tvOrderMoney.setText(TextViewUtils.formatAmountSpan(FormatUtils.formatYenPlain(cashPrice)));
                            realPayMoneyTv.setText(TextViewUtils.formatAmountSpan(mContext, FormatUtils.formatYenPlain(cashPrice), 14));
                        }
                        //该地址是否可以配送
                        if (dataBean != null && !dataBean.isSendable()) {
                            // dataBean keeps the last non-null freight data, so a 200 reply
                            // without data reuses the earlier sendable flag.
                            isCanSend = dataBean.isSendable();
                            ToastUtil.showToast("该地址暂不支持配送");
                        } else {
                            isCanSend = true;
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().goToLogin(mContext);
                    } else {
                        new DialogBuilder(mContext).buildOneButtonDialog().setWarningTitle().setContent(response.body().getMessage()).setConfirmButtonStyled("我知道了", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityStackManager.getInstance().finishTopActivity();
                            }
                        }).showOnly();
                    }
                }
            }

            // A network failure leaves beanDvyfee, the totals and isCanSend at their previous
            // values.
            @Override
            public void onFailure(Call<DvyFeeBean> call, Throwable t) {

            }
        });
    }

    /**
     * 初始化优惠卷信息
     *
     * @param maxCouponBean 选中的优惠券
     */
    private void initCouponInfo(WaitReceiveListBean maxCouponBean) {
        // First splits the goods into coupon-eligible and ineligible sums, then shows the coupon
        // text and deduction and writes the payable total. A reduction coupon that reaches the
        // eligible sum is capped at eligible minus 1: eligible 3000, ineligible 2000, reduction
        // 5000, no discount, freight 600 gives a deduction of 2999 and a total of 2000 + 1 + 600 =
        // 2601. Below the cap the total is goods - reduction - discount + freight. A discount
        // coupon deducts floor(eligible × (100 − percent) / 100): eligible 8000 at percent 90
        // deducts 800.
        getGoodsCategoryAllAmount(maxCouponBean);

        selectedCouponTv.setVisibility(View.VISIBLE);
        selectedCouponAmountTv.setVisibility(View.VISIBLE);
        couponBottomAmountRl.setVisibility(View.VISIBLE);
        selectedCouponArrowTv.setVisibility(View.GONE);
        TextViewUtils.setRightDrawable(mContext, selectedCouponAmountTv, R.mipmap.red_arrow_right);
        double cashPrice;
        if (maxCouponBean.isSelectCoupon()) {
            if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), maxCouponBean.getCouponType())) {
                // A zero threshold amount selects the no-threshold wording; otherwise the text
                // names threshold and reduction, both through formatYuanRounded.
                if (maxCouponBean.getAmount() == 0L) {
                    selectedCouponTv.setText(String.format("%s无门槛减%s", maxCouponBean.getTypeStr(), FormatUtils.formatYuanRounded((double) maxCouponBean.getReductionAmount())));
                } else {
                    selectedCouponTv.setText(String.format("%s满%s减%s", maxCouponBean.getTypeStr(), FormatUtils.formatYuanRounded((double) maxCouponBean.getAmount()), FormatUtils.formatYuanRounded((double) maxCouponBean.getReductionAmount())));
                }
                double reductionAmount = maxCouponBean.getReductionAmount();
                cashCouponAmount = reductionAmount;
                if (reductionAmount >= usefulCouponGoodsAllGoodsAmount) {
                    if (usefulCouponGoodsAllGoodsAmount > 0) {
                        cashCouponAmount = usefulCouponGoodsAllGoodsAmount - 1;
                    } else {
                        // With no eligible goods the reduction contributes nothing.
                        cashCouponAmount = 0;
                    }
                    cashPrice = unableCouponGoodsAllGoodsAmount + 1 - discountAmount + beanDvyfee;
                } else {
                    cashPrice = goodsAmount - reductionAmount - discountAmount + beanDvyfee;
                }
                // After the cap above, cashCouponAmount is below any positive eligible sum, so
                // both labels show cashCouponAmount, 2999 in the example.
                selectedCouponAmountTv.setText(String.format("-%s", FormatUtils.formatYuan(cashCouponAmount >= usefulCouponGoodsAllGoodsAmount && usefulCouponGoodsAllGoodsAmount > 0 ? unableCouponGoodsAllGoodsAmount + 1 : cashCouponAmount)));
                couponBottomAmountTv.setText(String.format("-%s", FormatUtils.formatYuan(cashCouponAmount >= usefulCouponGoodsAllGoodsAmount && usefulCouponGoodsAllGoodsAmount > 0 ? unableCouponGoodsAllGoodsAmount + 1 : cashCouponAmount)));
            } else {
                if (maxCouponBean.getAmount() == 0L) {
                    selectedCouponTv.setText(String.format("%s无门槛享%d折", maxCouponBean.getTypeStr(), maxCouponBean.getDiscountPercent()));
                } else {
                    selectedCouponTv.setText(String.format("%s满%s享%d折", maxCouponBean.getTypeStr(), FormatUtils.formatYuanRounded((double) maxCouponBean.getAmount()), maxCouponBean.getDiscountPercent()));
                }

                // The percent is the integer printed with %d in the text; 100 minus it is the
                // share taken off, floored to a whole unit.
                cashCouponAmount = Math.floor(usefulCouponGoodsAllGoodsAmount * (100 - maxCouponBean.getDiscountPercent()) / 100);
                cashPrice = goodsAmount - cashCouponAmount- discountAmount+ beanDvyfee;
                selectedCouponAmountTv.setText(String.format("-%s", FormatUtils.formatYuan(cashCouponAmount)));
                couponBottomAmountTv.setText(String.format("-%s", FormatUtils.formatYuan(cashCouponAmount)));
            }

        } else {
            // Without a selected coupon the deduction labels hide, the arrow reappears and the
            // total drops the coupon.
            cashCouponAmount = 0;
            selectedCouponTv.setVisibility(View.GONE);
            selectedCouponAmountTv.setVisibility(View.GONE);
            couponBottomAmountRl.setVisibility(View.GONE);
            selectedCouponArrowTv.setVisibility(View.VISIBLE);
            cashPrice = goodsAmount-discountAmount+ beanDvyfee;
        }

        tvOrderMoney.setText(TextViewUtils.formatAmountSpan(FormatUtils.formatYenPlain(cashPrice)));
        realPayMoneyTv.setText(TextViewUtils.formatAmountSpan(mContext, FormatUtils.formatYenPlain(cashPrice), 14));
    }



    /**
     * Shows a one-button notice for an order-level error from the server, turning the known status
     * values of TrueOrderActivityStatus into their text and showing any other message as given.
     * Its button broadcasts refresh_goods and closes the screen. Both initData and pay call it on
     * code 400.
     */
    private void commonGoodsActivityDialogTips(String message) {
        if (TextUtils.equals(message, TrueOrderActivityStatus.ActivityInvalid.getValue())) {
            message = TrueOrderActivityStatus.ActivityInvalid.getText();
        } else if (TextUtils.equals(message, TrueOrderActivityStatus.ActivityEnded.getValue())) {
            message = TrueOrderActivityStatus.ActivityEnded.getText();
        } else if (TextUtils.equals(message, TrueOrderActivityStatus.ActivityToStart.getValue())) {
            message = TrueOrderActivityStatus.ActivityToStart.getText();
        } else if (TextUtils.equals(message, TrueOrderActivityStatus.ActivityOverOrderLimit.getValue())) {
            message = TrueOrderActivityStatus.ActivityOverOrderLimit.getText();
        } else if (TextUtils.equals(message, TrueOrderActivityStatus.ActivityOverPurchaseLimit.getValue())) {
            message = TrueOrderActivityStatus.ActivityOverPurchaseLimit.getText();
        } else if (TextUtils.equals(message, TrueOrderActivityStatus.ActivityOverStock.getValue())) {
            message = TrueOrderActivityStatus.ActivityOverStock.getText();
        } else if (TextUtils.equals(message, TrueOrderActivityStatus.ActivitySkuInvalid.getValue())) {
            message = TrueOrderActivityStatus.ActivitySkuInvalid.getText();
        } else if (TextUtils.equals(message, TrueOrderActivityStatus.ActivityLevelDiscontent.getValue())) {
            message = TrueOrderActivityStatus.ActivityLevelDiscontent.getText();
        }
        new DialogBuilder(mContext).buildOneButtonDialog().setTitle("温馨提示")
                .setContent(message)
                .setConfirmButtonStyled("知道了", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_goods"));
                        finish();
                    }
                })
                .showOnly();
    }

    //获取地址
    private void getAddr() {
        // Loads the user's address list behind a progress dialog. A non-empty list goes to
        // setAddr; an empty one sets noAddr, shows the add-address row and prices the goods
        // through initData with addrId still 0. Code 403 sends the user to login; a network
        // failure only shows a toast.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getAddressList(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<AddrListBean>() {
            private List<AddrListBean.DataBean> addrList;

            @Override
            public void onResponse(Call<AddrListBean> call, Response<AddrListBean> response) {
                if (response.body() == null) {
                    stopProgressDialog();
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        addrList = response.body().getData();
                        stopProgressDialog();
                        if (addrList != null && addrList.size() > 0) {
                            rlAddAddr.setVisibility(View.GONE);
                            rlAddr.setVisibility(View.VISIBLE);
                            noAddr = false;
                            setAddr(addrList);
                        } else {
                            noAddr = true;
                            rlAddAddr.setVisibility(View.VISIBLE);
                            rlAddr.setVisibility(View.GONE);
                            initData();
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().goToLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<AddrListBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showLongToast(R.string.net_error);

            }
        });
    }


    /**
     * Picks the coupon with the largest estimated saving from waitUseList and applies it. Coupons
     * of the vip type are skipped without membership. A reduction coupon is worth its
     * reductionAmount; a discount coupon goodsAmount × (100 − percent) / 100 on the whole goods
     * amount in long arithmetic, so 12345 at percent 90 gives 1234. With a 1500 reduction and a 90
     * percent coupon on 20000, the latter (2000) wins. The strict comparison keeps the earlier
     * coupon on ties, and comparing the first entry with itself changes nothing.
     */
    private void getMaxCoupon() {
        // With no usable coupon nothing is selected and cashCouponAmount keeps its value.
        if (CheckUtils.isEmpty(waitUseList)) {
            return;
        }
        List<WaitReceiveListBean> tempWaitUseList = new ArrayList<>();
        for (WaitReceiveListBean bean : waitUseList) {
            if (TextUtils.equals(bean.getType(), CouponTypeEnum.vip.getValue()) && !FormatUtils.hasMembership(mContext)) {
                continue;
            }
            tempWaitUseList.add(bean);
        }
        // Every coupon may be a vip one the user cannot use, leaving nothing to choose.
        if (CheckUtils.isEmpty(tempWaitUseList)) {
            return;
        }
        WaitReceiveListBean maxCouponBean = tempWaitUseList.get(0);
        WaitReceiveListBean selectBean = tempWaitUseList.get(0);
        double maxCashDiffent = TextUtils.equals(CouponTypeEnum.reduction.getValue(), maxCouponBean.getCouponType()) ?
                maxCouponBean.getReductionAmount() :
                goodsAmount * (100 - maxCouponBean.getDiscountPercent()) / 100;
        for (int i = 0; i < tempWaitUseList.size(); i++) {
            WaitReceiveListBean couponBean = tempWaitUseList.get(i);
            double couponCashDiffent = TextUtils.equals(CouponTypeEnum.reduction.getValue(), couponBean.getCouponType()) ?
                    couponBean.getReductionAmount() :
                    goodsAmount * (100 - couponBean.getDiscountPercent()) / 100;
            if (maxCashDiffent < couponCashDiffent) {
                maxCashDiffent = couponCashDiffent;
                selectBean = couponBean;
            }
        }
        couponId = selectBean.getId();
        // The bean is removed and re-added at its own index, so the list order seen by
        // SelectCouponDialogFragment stays the same while the bean is flagged as selected.
        int position = waitUseList.indexOf(selectBean);
        waitUseList.remove(position);
        selectBean.setSelectCoupon(true);
        waitUseList.add(position, selectBean);
        initCouponInfo(selectBean);
    }

    /**
     * Fills the address header with the first default address in the list, or with the first entry
     * when none is flagged default, then prices the goods. Each non-default entry rewrites the
     * fields from list.get(0) and the loop stops only at a default one: for [A, B(default)] A is
     * shown first, then B replaces it. defaultFlag ends as the flag of the last entry examined.
     */
    private void setAddr(List<AddrListBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            AddrListBean.DataBean bean = list.get(i);
            defaultFlag = bean.isDefaultFlag();
            if (defaultFlag) {//是否有默认地址
                address = String.format("%s%s%s%s", bean.getProvince(), bean.getCity(), bean.getArea(), bean.getAddress());
                addrId = bean.getId();
                name = bean.getName();
                mobile = bean.getMobile();
                label = bean.getLabel();
                areaCode = bean.getAreaCode();
            } else {//没有默认地址默认选择第一个
                address = String.format("%s%s%s%s", list.get(0).getProvince(), list.get(0).getCity(), list.get(0).getArea(), list.get(0).getAddress());
                addrId = list.get(0).getId();
                name = list.get(0).getName();
                mobile = list.get(0).getMobile();
                label = list.get(0).getLabel();
                areaCode = list.get(0).getAreaCode();
            }
            tvAddr.setText(address);
            tvName.setText(name);
            // The phone text passes through PriceUtil.formatDisplay before it is shown.
            tvPhone.setText(PriceUtil.formatDisplay(mobile));
            if (!TextUtils.isEmpty(label)) {
                tvAddrType.setText(label);
                tvAddrType.setVisibility(View.VISIBLE);
            } else {
                tvAddrType.setVisibility(View.GONE);
            }
            if (defaultFlag) {
                break;
            }
        }
        initData();
    }

    /**
     * Prices the goods for addrId through generateCartList and rebuilds the screen from the reply:
     * stores the amounts, refills both coupon lists, restores the selected flag from couponId,
     * auto-applies the best coupon on first load, fetches freight when there is an address and
     * renders the goods. getAddr, setAddr and onActivityResult call it.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = JSONArray.parseArray(json);
        jsonObject.put("goods", jsonArray);
        jsonObject.put("addressId", addrId);
        LogUtil.logDebug(jsonObject.toString());
        RetrofitClient.getService(ApiType.API).generateCartList(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<BuyGoodsBean>() {
            @Override
            public void onResponse(Call<BuyGoodsBean> call, Response<BuyGoodsBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        data = response.body().getData();
                        if (data != null) {
                            communities = data.getCommunities();

                            discountAmount = data.getDiscountAmount();
                            estimatedCashCouponAmount = data.getEstimatedCashCouponAmount();
                            estimatedTokens = data.getEstimatedTokens();
                            goodsAmount = data.getGoodsAmount();
                            vipGoodsAmout = data.getVipGoodsAmount();
                            tvGoodsPrice.setText("¥" + PriceUtil.formatDisplay(PriceUtil.formatCents(goodsAmount)));
                            // At this point cashCouponAmount still holds its value from before
                            // this reply: 0 on first load, the earlier coupon's deduction after an
                            // address change.
                            tvVipDiscount.setText(FormatUtils.formatYenPlain(cashCouponAmount));

                            if (discountAmount > 0) {
                                reductionDiscountRl.setVisibility(View.VISIBLE);
                                reductionDiscountTv.setText(String.format("-%s", FormatUtils.formatYenFromCentsPlain(discountAmount)));
                            }

                            waitReceiveList.clear();
                            waitUseList.clear();
                            if (!CheckUtils.isEmpty(data.getWaitReceiveList())) {
                                waitReceiveList.addAll(data.getWaitReceiveList());
                            }
                            if (!CheckUtils.isEmpty(data.getWaitUseList())) {
                                waitUseList.addAll(data.getWaitUseList());
                            }
                            // On first load couponId is null, so every coupon starts unselected.
                            for (WaitReceiveListBean bean : waitUseList) {
                                bean.setSelectCoupon(couponId != null && couponId.equals(bean.getId()));
                            }
                            // getMaxCoupon runs before the freight reply, so its total uses the
                            // previous beanDvyfee, 0 at first; getFreight's callback then
                            // recalculates the total.
                            if (!CheckUtils.isEmpty(waitUseList) && !isChangeAddress) {
                                getMaxCoupon();
                            }
                            // The coupon row appears when either list has entries.
                            rlCashTicket.setVisibility(CheckUtils.isEmpty(waitReceiveList) && CheckUtils.isEmpty(waitUseList) ? View.GONE : View.VISIBLE);
                            tvSrBitNum.setText(DecimalUtil.formatAmount(String.valueOf(estimatedTokens)));
                            if (!noAddr) {
                                getFreight();
                            }
                            // Rendering and the delivery-area check come last, after the amounts
                            // and coupon have been set.
                            initCommunities(communities);
                        }
                    }
                } else if (response.body().getCode() == 400) {
                    //订单出现错误，弹框提示
                    commonGoodsActivityDialogTips(response.body().getMessage());
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().goToLogin(mContext);
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BuyGoodsBean> call, Throwable t) {
                ToastUtil.showLongToast(R.string.net_error);

            }
        });
    }

    /**
     * Sums price × purchases over a goods list at the member or regular price; null or empty gives
     * 0. Two lines at 1500 × 2 and 800 × 1 give 3800.
     */
    private long getCategoryGoodsAllGoodsAmount(List<BuyGoodsDataListBean> unableCouponGoodsList) {

        long categoryGoodsAllGoodsAmount = 0;
        if (!CheckUtils.isEmpty(unableCouponGoodsList)) {
            for (BuyGoodsDataListBean dataListBean : unableCouponGoodsList) {
                categoryGoodsAllGoodsAmount += getPayGoodsPrice(dataListBean) * dataListBean.getPurchases();
            }
        }
        return categoryGoodsAllGoodsAmount;
    }

    /**
     * Splits all goods into those the coupon covers and the rest and stores both sums. With
     * isWholes the coupon starts on every line and the listed ids are exclusions; otherwise it
     * starts on none and the listed ids are inclusions. Ids match categoryId when bindType is
     * category and the parsed goodId otherwise, where Integer.parseInt throws
     * NumberFormatException on a non-numeric id. Lines with an activityId are then moved out of
     * the coupon's scope. communities must already be set by initData.
     */
    private void getGoodsCategoryAllAmount(WaitReceiveListBean bean) {

        List<BuyGoodsDataListBean> usefulCouponGoodsList = new ArrayList<>();
        List<BuyGoodsDataListBean> unableCouponGoodsList = new ArrayList<>();
        if (bean.isWholes()) {
            for (BuyGoodsDataBean communityItem : communities) {
                usefulCouponGoodsList.addAll(communityItem.getGoods());
            }

            for (Integer categoryGoodsId : bean.getGoodsId()) {
                for (BuyGoodsDataBean communityItem : communities) {
                    for (BuyGoodsDataListBean goodsItem : communityItem.getGoods()) {
                        if (categoryGoodsId == (TextUtils.equals(bean.getBindType(), "category") ? goodsItem.getCategoryId() : Integer.parseInt(goodsItem.getGoodId()))) {
                            usefulCouponGoodsList.remove(goodsItem);
                            unableCouponGoodsList.add(goodsItem);
                        }
                    }
                }
            }
        } else {
            for (BuyGoodsDataBean communityItem : communities) {
                unableCouponGoodsList.addAll(communityItem.getGoods());
            }

            for (Integer categoryGoodsId : bean.getGoodsId()) {
                for (BuyGoodsDataBean communityItem : communities) {
                    for (BuyGoodsDataListBean goodsItem : communityItem.getGoods()) {
                        if (categoryGoodsId == (TextUtils.equals(bean.getBindType(), "category") ? goodsItem.getCategoryId() : Integer.parseInt(goodsItem.getGoodId()))) {
                            usefulCouponGoodsList.add(goodsItem);
                            unableCouponGoodsList.remove(goodsItem);
                        }
                    }
                }
            }
        }

        // Iterates a copy, since removing from usefulCouponGoodsList while looping over it would
        // throw ConcurrentModificationException.
        List<BuyGoodsDataListBean> dummyList = new ArrayList<>();

        dummyList.addAll(usefulCouponGoodsList);
        if (!CheckUtils.isEmpty(dummyList)) {
            for (BuyGoodsDataListBean dataListBean : dummyList) {
                if (dataListBean.getActivityId() != null) {
                    usefulCouponGoodsList.remove(dataListBean);
                    unableCouponGoodsList.add(dataListBean);
                }
            }
        }

        unableCouponGoodsAllGoodsAmount = getCategoryGoodsAllGoodsAmount(unableCouponGoodsList);
        usefulCouponGoodsAllGoodsAmount = getCategoryGoodsAllGoodsAmount(usefulCouponGoodsList);

    }


    /**
     * Member price when FormatUtils.hasMembership reports membership, else the regular price; the
     * coupon scope sums and their payable totals follow this choice.
     */
    private long getPayGoodsPrice(BuyGoodsDataListBean goodsItem) {
        if (FormatUtils.hasMembership(mContext)) {
            return goodsItem.getVipPrice();
        } else {
            return goodsItem.getPrice();
        }
    }


    /**
     * Rebuilds allGoodsList community by community through handleGoodsData and collects each goods
     * line's unsendDest codes, three levels deep, into sbAreaCode. When the address's area code is
     * found in that text, the pay button is hidden and a dialog offers to change the address,
     * opening AddressManagerActivity with CHOOSEADDR, or to change goods by closing the screen.
     * Otherwise the button shows and isSend becomes true. Null or empty communities leave
     * everything as it was.
     */
    private void initCommunities(List<BuyGoodsDataBean> communities) {
        if (communities != null && communities.size() > 0) {
            // Cleared once before the loop because handleGoodsData appends each community's groups
            // and renders the accumulated list.
            allGoodsList.clear();
            for (int i = 0; i < communities.size(); i++) {
                handleGoodsData(communities.get(i));
                List<BuyGoodsDataListBean> goods = communities.get(i).getGoods();
                //这里把不能配送的地址存到sbAreaCode中
                for (int j = 0; j < goods.size(); j++) {
                    //获取不能配送地址
                    JSONArray unsendDest = JSONArray.parseArray(goods.get(j).getUnsendDest());
                    if (unsendDest != null) {
                        //不可配送省市区
                        for (int k = 0; k < unsendDest.size(); k++) {
                            UnSendAreaBean unSendAreaBean = unsendDest.getObject(k, UnSendAreaBean.class);
                            // Each code is followed by a comma, so a province, city and district
                            // give P,C,D, in the text.
                            sbAreaCode.append(unSendAreaBean.getCode()).append(",");
                            for (int a = 0; a < unSendAreaBean.getChildList().size(); a++) {
                                sbAreaCode.append(unSendAreaBean.getChildList().get(a).getCode()).append(",");
                                for (int b = 0; b < unSendAreaBean.getChildList().get(a).getChildList().size(); b++) {
                                    sbAreaCode.append(unSendAreaBean.getChildList().get(a).getChildList().get(b).getCode()).append(",");
                                }
                            }
                        }
                    }

                }

            }

            if (!"".equals(areaCode)) {
                // contains is a substring test, so the check passes when areaCode occurs anywhere
                // in the joined text.
                if (sbAreaCode.toString().contains(areaCode)) {
                    isSend = false;
                    btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_333));
                    btPay.setVisibility(View.GONE);
                    new DialogBuilder(mContext).buildCenterDialogUnused().setTitle("温馨提醒").setContent("当前所选区域不支持配送,请选择操作").setCancelButtonStyled("修改地址", 0, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //修改地址
                            AddressManagerActivity.startAction((BaseActivity) mContext, CHOOSEADDR);
                        }
                    })
                            .setConfirmButtonStyled("修改商品", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //修改商品
                                    finish();
                                }
                            }).showOnly();
                } else {
                    btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_c83023));
                    btPay.setVisibility(View.VISIBLE);
                    isSend = true;
                }
            } else {
                // With no area code yet, delivery is treated as possible.
                isSend = true;
            }
        }
    }

    private String label;
    private Divider divider;
    private List<BuyGoodsDataBean> allGoodsList = new ArrayList<>();

    /**
     * 处理商品数据
     */
    private void handleGoodsData(BuyGoodsDataBean datas) {
        // Regroups one community's goods for display: goods of type preferential with an
        // activityId are collected per activityId into their own bean, and all other goods go into
        // one trailing bean. Example: a(7), b(none), c(7), d(9) become [a, c] and [d] in HashMap
        // order, then [b]. The new beans carry only goods. The groups are appended to
        // allGoodsList, and a copy of that list is rendered.
        List<BuyGoodsDataBean> preferentialList = new ArrayList<>();
        Map<String, List<BuyGoodsDataListBean>> preferentiaMap = new HashMap<>();
        List<BuyGoodsDataListBean> otherList = new ArrayList<>();

        List<BuyGoodsDataListBean> preferentiaGoosList = new ArrayList<>();
        for (BuyGoodsDataListBean goodsItem : datas.getGoods()) {
            if (TextUtils.equals(goodsItem.getActivityType(), "preferential") && goodsItem.getActivityId() != null) {
                preferentiaGoosList.add(goodsItem);
            } else {
                otherList.add(goodsItem);
            }
        }

        for (BuyGoodsDataListBean preferentialGoods : preferentiaGoosList) {
            // A list in the map is created with one element and only grows, so the emptiness check
            // never skips an add.
            if (preferentiaMap.containsKey(preferentialGoods.getActivityId())) {
                List<BuyGoodsDataListBean> activityGoodsList = preferentiaMap.get(preferentialGoods.getActivityId());
                if (!CheckUtils.isEmpty(activityGoodsList)) {
                    activityGoodsList.add(preferentialGoods);
                }
            } else {
                List<BuyGoodsDataListBean> activityGoodsList = new ArrayList<>();
                activityGoodsList.add(preferentialGoods);
                preferentiaMap.put(preferentialGoods.getActivityId(), activityGoodsList);
            }
        }

        if (!preferentiaMap.isEmpty()) {
            Iterator<Map.Entry<String, List<BuyGoodsDataListBean>>> preferentiaItems = preferentiaMap.entrySet().iterator();
            while (preferentiaItems.hasNext()) {
                Map.Entry<String, List<BuyGoodsDataListBean>> preferentiaItem = preferentiaItems.next();

                BuyGoodsDataBean preferentialCommunity = new BuyGoodsDataBean();
                if (!CheckUtils.isEmpty(preferentiaItem.getValue())) {
                    preferentialCommunity.setGoods(preferentiaItem.getValue());
                }
                preferentialList.add(preferentialCommunity);

            }
        }

        if (!CheckUtils.isEmpty(otherList)) {
            BuyGoodsDataBean preferentialCommunity = new BuyGoodsDataBean();
            preferentialCommunity.setGoods(otherList);
            preferentialList.add(preferentialCommunity);
        }
        allGoodsList.addAll(preferentialList);
        fillGoodsList(new ArrayList<>(allGoodsList));
    }

    /**
     * 填充商品列表
     */
    private void fillGoodsList(List<BuyGoodsDataBean> communities) {
        // Sums the member saving (price − vipPrice) × purchases over goods without an activity or
        // with a preferential one, e.g. 2000 against 1800 × 3 gives 600. Zero hides the savings
        // row; members see the amount saved, others the amount they could save and a link to open
        // membership. A new ConfirmOrderAdapter replaces the old one on every call.
        long vipDiscountAmount = 0L;
        BuyGoodsDataBean communityItem;


        for (int i = 0, size = communities.size(); i < size; i++) {
            communityItem = communities.get(i);
            List<BuyGoodsDataListBean> goods = communityItem.getGoods();

            for (BuyGoodsDataListBean goodsItem : goods) {
                // Goods under any other activity type add nothing to the savings sum.
                if ((goodsItem.getActivityId() == null || TextUtils.equals(goodsItem.getActivityType(), "preferential"))) {
                    vipDiscountAmount += (goodsItem.getPrice() - goodsItem.getVipPrice()) * goodsItem.getPurchases();
                } else {
                    continue;
                }
            }
        }

        if (vipDiscountAmount == 0) {
            openVipSaveLl.setVisibility(View.GONE);
        } else {
            openVipSaveLl.setVisibility(View.VISIBLE);
            if (FormatUtils.hasMembership(mContext)) {
                openVipSavePriceTv.setText("会员已节省");
                vipSavePriceTv.setText(String.format("-%s", FormatUtils.formatYenFromCentsPlain(vipDiscountAmount)));
                vipSavePriceTv.setCompoundDrawables(null, null, null, null);
            } else {
                openVipSavePriceTv.setText(String.format("会员可节省%s", FormatUtils.formatYenFromCentsPlain(vipDiscountAmount)));
                vipSavePriceTv.setText("前往开通");
                TextViewUtils.setRightDrawable(mContext, vipSavePriceTv, R.mipmap.arrow_right);
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        buyGoodsListRv.setLayoutManager(manager);
        ConfirmOrderAdapter confirmOrderAdapter = new ConfirmOrderAdapter(activityRuleResBeanMap);
        // Guarded so repeated calls do not stack another divider on the same RecyclerView.
        if (buyGoodsListRv.getItemDecorationCount() == 0) {
            buyGoodsListRv.addItemDecoration(Divider.builder()
                    .color(mContext.getResources().getColor(R.color.color_f6f6f6))
                    .height(DensityUtil.dpToPx(10.0F))
                    .build());
        }
        confirmOrderAdapter.openLoadAnimation();
        confirmOrderAdapter.setNewData(communities);
        buyGoodsListRv.setAdapter(confirmOrderAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_goods;
    }

    /**
     * The address rows open AddressManagerActivity expecting result code CHOOSEADDR. Paying needs
     * an address, isSend and isCanSend; while isSend is false the tap closes the screen instead.
     * The savings row opens membership or login, and the coupon row opens
     * SelectCouponDialogFragment with the live lists, whose choice returns through receiver.
     */
    @OnClick({R.id.bt_add_addr, R.id.bt_pay, R.id.rl_addr, R.id.open_vip_save_ll, R.id.rl_cash_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add_addr:
            case R.id.rl_addr:
                AddressManagerActivity.startAction((BaseActivity) mContext, CHOOSEADDR);
                break;

            case R.id.bt_pay://支付
                if (!noAddr) {
                    if (isSend) {
                        if (!isCanSend) {
                            ToastUtil.showToast("该地址暂不支持配送");
                            return;
                        }
                        showPayDialog();
                    } else {
                        finish();
                    }

                } else {
                    new DialogBuilder(InputOrderActivity.this).buildOneButtonDialog()
                            .setTitle("温馨提示")
                            .setContent("对不起,您还未添加地址")
                            .setConfirmButtonStyled("添加地址", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AddressManagerActivity.startAction((BaseActivity) mContext, CHOOSEADDR);
                                }
                            })
                            .showOnly();
                }
                break;

            case R.id.open_vip_save_ll:
                if (UserManager.getInstance().isLogin(mContext)) {
                    OpenVipActivity.startAction((BaseActivity) mContext, false);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;

            case R.id.rl_cash_ticket:
                new SelectCouponDialogFragment(mContext, waitUseList, waitReceiveList)
                        .show(getSupportFragmentManager(), "getCouponDialogFragment");
                break;

            default:
                break;
        }
    }


    //选择支付方式
    public void showPayDialog() {
        // Computes the amount for the payment dialog: freight + 1 when the coupon reaches
        // goodsAmount, e.g. goods 5000, coupon 5000, freight 600 gives 601; otherwise goods −
        // discount − coupon + freight. The first call builds the dialog and starts a one-second
        // timer; later calls only refresh the amount and reshow it, leaving the countdown where it
        // was.
        double cashPrice;
        if (cashCouponAmount >= goodsAmount) {
            cashPrice = beanDvyfee+1;
        } else {
            cashPrice = goodsAmount - discountAmount - cashCouponAmount+ beanDvyfee;
        }
        if (dialog == null) {
            View view_alertDialog_pay = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_pay, null);

            tvMoney = (TextView) view_alertDialog_pay.findViewById(R.id.tv_money);

            ivClose = (ImageView) view_alertDialog_pay.findViewById(R.id.iv_close);
            tvTime = (TextView) view_alertDialog_pay.findViewById(R.id.tv_time);
            Button btDialogPay = (Button) view_alertDialog_pay.findViewById(R.id.bt_pay);


            cbPayTypeWx = (CheckBox) view_alertDialog_pay.findViewById(R.id.cb_pay_type_wx);
            cbPayTypeZfb = (CheckBox) view_alertDialog_pay.findViewById(R.id.cb_pay_type_zfb);
            cbPayTypeYue = (CheckBox) view_alertDialog_pay.findViewById(R.id.cb_pay_type_yue);


            dialog = new Dialog(mContext, R.style.AlertDialogStyle);
            dialog.setContentView(view_alertDialog_pay);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            dialog.show();

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Checked before the listeners are attached, so no listener fires and payTypeStr keeps
            // its current value.
            cbPayTypeWx.setChecked(true);
            cbPayTypeWx.setOnCheckedChangeListener(wxPayOnCheckedChangeListener);
            cbPayTypeZfb.setOnCheckedChangeListener(aliPayOnCheckedChangeListener);

            tvMoney.setText(TextViewUtils.formatAmountSpan(FormatUtils.formatPlainPrice(cashPrice)));
            btDialogPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //发起支付后关闭弹框
                    pay();
                    // pay only enqueues the request, so the dialog closes before the order reply
                    // arrives.
                    dialog.dismiss();
                }
            });

            //每秒刷新一次倒计时
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so it only posts a message; handler applies
                    // the tick on the main thread.
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            };
            timer = new Timer();
            // No initial delay, so the first tick fires at once and the display starts at 29:59.
            timer.schedule(timerTask, 0, 1000);
        } else {
            tvMoney.setText(TextViewUtils.formatAmountSpan(FormatUtils.formatPlainPrice(cashPrice)));
            dialog.show();
        }

    }

    /**
     * Creates the order from the server's community groups rather than the regrouped display list:
     * each community sends its id and, per line, purchases, skuId and activityId when present.
     * couponIds appears only with a coupon; addressId, orderType normal, gpid and payType follow.
     * On code 200 it broadcasts refresh, then either launches the mini-program payment with the
     * order data or keeps prepayId and passes the pay body to alipayCommon. Code 400 goes to
     * commonGoodsActivityDialogTips, 403 to login, others to a toast.
     */
    private void pay() {
        JSONObject jsonObject;
        JSONObject jsonObjectData = new JSONObject();
        JSONArray jsonArrayCommunity = new JSONArray();
        JSONArray couponIdsObj = new JSONArray();
        for (int i = 0; i < communities.size(); i++) {
            List<BuyGoodsDataListBean> goods = communities.get(i).getGoods();
            jsonObject = new JSONObject();
            JSONArray jsonArrayGoods = new JSONArray();
            jsonObject.put("communityId", communities.get(i).getCommunityId());
            for (int j = 0; j < goods.size(); j++) {
                JSONObject jsonObjectGoods = new JSONObject();
                jsonObjectGoods.put("purchases", goods.get(j).getPurchases());
                jsonObjectGoods.put("skuId", goods.get(j).getSkuId());

                if (goods.get(j).getActivityId() != null) {
                    jsonObjectGoods.put("activityId", goods.get(j).getActivityId());
                }
                jsonArrayGoods.add(jsonObjectGoods);
            }
            jsonObject.put("orderingGoods", jsonArrayGoods);
            jsonArrayCommunity.add(jsonObject);
        }
        if (couponId != null) {
            couponIdsObj.add(couponId);
            jsonObjectData.put("couponIds", couponIdsObj);
        }
        jsonObjectData.put("addressId", addrId);
        jsonObjectData.put("communities", jsonArrayCommunity);
        jsonObjectData.put("orderType", "normal");
        jsonObjectData.put("gpid", null);
        jsonObjectData.put("payType", payTypeStr);

        LogUtil.logDebug(jsonObjectData.toString());
        RetrofitClient.getService(ApiType.API).createSysOrder(SpUtils.getValue(mContext, "token", ""), jsonObjectData).enqueue(new Callback<CreateSysOrderBean>() {
            private CreateSysOrderBean.DataBean orderData;

            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // Sent as soon as the order exists, before any payment has been made.
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh"));
                        if (response.body().getData() != null) {
                            orderData = response.body().getData();
                            if (orderData != null) {
                                // The mini-program path closes the screen at once; the Alipay path
                                // keeps it open so onResume can check the status on return.
                                if (TextUtils.equals(payTypeStr, "wx_pay")) {
                                    orderData.setExtraData("goods");
                                    new WxShareHelper(mContext, new ShareConfigBean())
                                            .launchPayMiniProgram(JsonUtils.toJson(orderData));
                                    finish();
                                } else {
                                    prepayId = orderData.getPrepayId();
                                    alipayCommon(orderData.getPayBody());
                                }
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().goToLogin(mContext);
                    } else if (response.body().getCode() == 400) {
                        //订单出现错误，弹框提示
                        commonGoodsActivityDialogTips(response.body().getMessage());
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.showLongToast(R.string.net_error);
            }
        });


    }

    /**
     * Builds a WeChat SDK PayReq from the order data with the fixed package value and goods
     * extData and sends it through BaseApplication.mWxApi.
     */
    private void payWithWx(CreateSysOrderBean.DataBean orderData) {
        request = new PayReq();
        request.appId = orderData.getAppId();
        request.partnerId = orderData.getPartnerId();
        request.prepayId = orderData.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = orderData.getNoncestr();
        request.timeStamp = String.valueOf(orderData.getOrderTime());
        request.sign = orderData.getResign();
        request.extData = "goods";
        BaseApplication.mWxApi.sendReq(request);
    }

    /**
     * Empty pay info shows an error toast. A string containing the alipays platform URL is opened
     * as an ACTION_VIEW intent in a new task when some app can handle it, else a toast asks to
     * install the app; any other string goes to aliPayController, whose onPayResult handles the
     * outcome.
     */
    private void alipayCommon(String payInfo) {
        if (TextUtils.isEmpty(payInfo)) {
            ToastUtil.showToast("支付信息请求错误");
            return;
        }

        if (payInfo.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payInfo));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean intentResolvable = FormatUtils.isIntentResolvable(intent);
            if (intentResolvable) {
                startActivity(intent);
            } else {
                ToastUtil.showLongToast("请下载需跳转的App");
            }
        } else {
            aliPayController.pay(payInfo);
        }
    }

    /**
     * Runs after returning from the Alipay flow; prepayId is passed as an argument when the
     * request is built, so clearing it right after stops later resumes from querying again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            prepayId = "";
        }
    }

    /**
     * 请求公共订单支付状态
     */
    private void requestCommonOrderPayStatus() {
        // Asks the server whether the order behind prepayId is paid. Paid broadcasts fresh_order
        // and opens PaySuccessActivity; unpaid opens MyOrderActivity at position 1; non-200
        // replies do nothing and failures show the error message.
        RetrofitClient.getService(ApiType.API).getCommonOrderPayStatus(AppPrefs.Companion.getToken(mContext), prepayId).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData().isPaySuccess()) {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                        startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
                    } else {
                        startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Passed as the request code to AddressManagerActivity; onActivityResult compares it with
     * resultCode, so the address screen has to return 1 for the choice to be applied.
     */
    private int CHOOSEADDR = 1;

    /**
     * Applies an address chosen in AddressManagerActivity and rechecks delivery against
     * sbAreaCode. A blocked area hides the pay button and shows the same dialog as initCommunities
     * without repricing; otherwise the button returns, isChangeAddress is set and initData
     * reprices for the new address while keeping the coupon. Null data, as when the user backs
     * out, changes nothing. The areaCode extra must be present, since contains(null) throws
     * NullPointerException.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CHOOSEADDR && data != null) {
            // A missing id falls back to 0.
            addrId = data.getIntExtra("addrId", 0);
            address = (data.getStringExtra("addr"));
            mobile = data.getStringExtra("mobile");
            name = data.getStringExtra("name");
            areaCode = data.getStringExtra("areaCode");
            label = data.getStringExtra("label");
            noAddr = false;
            tvAddr.setText(address);
            tvPhone.setText(PriceUtil.formatDisplay(mobile));
            tvName.setText(name);
            tvAddrType.setText(label);
            if (!TextUtils.isEmpty(label)) {
                tvAddrType.setText(label);
                tvAddrType.setVisibility(View.VISIBLE);
            } else {
                tvAddrType.setVisibility(View.GONE);
            }
            if (sbAreaCode.toString().contains(areaCode)) {
                isSend = false;
                btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_333));
                btPay.setVisibility(View.GONE);
                new DialogBuilder(mContext).buildCenterDialogUnused().setTitle("温馨提醒").setContent("当前所选区域不支持配送,请选择操作").setCancelButtonStyled("修改地址", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //修改地址
                        AddressManagerActivity.startAction((BaseActivity) mContext, CHOOSEADDR);
                    }
                })
                        .setConfirmButtonStyled("修改商品", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //修改商品
                                finish();
                            }
                        }).showOnly();
            } else {
                btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_c83023));
                btPay.setVisibility(View.VISIBLE);
                isSend = true;
                isChangeAddress = true;
                initData();
            }

        }
    }

    /**
     * Receives Alipay SDK results: success broadcasts fresh_order and opens PaySuccessActivity; a
     * user close opens MyOrderActivity at position 1; other results leave the screen as it is.
     */
    private AliPayController aliPayController = new AliPayController(InputOrderActivity.this) {
        @Override
        protected void onPayResult(PayResultType resultType, String message) {
            if (resultType == PayResultType.PAY_SUCCESS) {
                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
            } else if (resultType == PayResultType.PAY_USER_CLOSE) {
                startActivity(new Intent(mContext, MyOrderActivity.class).putExtra("currentPosition", 1));
            }
        }

    };


    /**
     * Unregisters the coupon receiver, stops the timer and drops queued tick messages so the
     * handler does not touch the dialog views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
