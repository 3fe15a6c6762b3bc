/*
 * Drives an order-confirmation screen. It loads the priced order for the SKU, quantity and
 * community passed to startAction, shows the goods grouped by activity with the address, coupons
 * and delivery fee, then creates the order and starts payment. A normal load runs init → initData
 * → getAddr → setAddr and getFreight; onActivityResult and the refresh_buy_goods broadcast run
 * initData again after an address or state change. The shared fields goodsAmount, discountAmount,
 * cashCouponAmount, shareReduceAmount and beanDvyfee feed the same payable-total formula in
 * getFreight, initCouponInfo and showPayDialog, so a change to that formula must be made in all
 * three. Paying needs both isCanSend, from the fee response, and isSend, from matching areaCode
 * against the goods' non-delivery codes; it then runs showPayDialog → pay → createSysOrder, and
 * onResume polls the pay status while a prepayId is pending.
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
import com.tellenix.app.activity.group.SpellGroupInviteFriendsActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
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
import com.tellenix.app.bean.UnSendAreaBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.dialog.SelectCouponDialogFragment;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.enums.TrueOrderActivityStatus;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DecimalMath;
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
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认订单
 */
public class BuyGoodsActivity extends BaseActivity {
    /**
     * Row for the server discount; initData shows it only when discountAmount is above zero, with
     * the amount prefixed by a minus sign.
     */
    @BindView(R.id.reduction_discount_tv)
    TextView reductionDiscountTv;
    @BindView(R.id.reduction_discount_rl)
    RelativeLayout reductionDiscountRl;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.rl_add_addr)
    RelativeLayout rlAddAddr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_addr_type)
    TextView tvAddrType;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.tv_sr_bit_num)
    TextView tvSrBitNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.vip_save_price_tv)
    TextView vipSavePriceTv;
    @BindView(R.id.open_vip_save_price_tv)
    TextView openVipSavePriceTv;
    /**
     * Vip savings row. fillGoodsList hides it when the computed saving is zero, and onViewClicked
     * opens the vip page or login from it.
     */
    @BindView(R.id.open_vip_save_ll)
    LinearLayout openVipSaveLl;
    @BindView(R.id.tv_vip_discount)
    TextView tvVipDiscount;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.real_pay_money_tv)
    TextView realPayMoneyTv;
    /**
     * Pay button of the page layout. The area-code checks in initCommunities and onActivityResult
     * switch its colour and hide or show it.
     */
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.buy_goods_list_rv)
    RecyclerView buyGoodsListRv;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.bt_add_addr)
    Button btAddAddr;
    /**
     * Filled only by payWithWx and passed to BaseApplication.mWxApi.sendReq.
     */
    private PayReq request;
    private Intent mIntent;
    /**
     * These four values come from the startAction extras and form the order-info request in
     * initData, together with addrId.
     */
    private int communityId;
    private int purchases;
    private String skuAttrs;
    private int skuId;
    /**
     * Views of the pay sheet. showPayDialog looks them up the first time it builds the dialog, and
     * they are null before that.
     */
    ImageView ivClose;
    TextView tvTime;
    CheckBox cbPayTypeWx;
    CheckBox cbPayTypeZfb;
    CheckBox cbPayTypeYue;
    TextView tvMoney;
    /**
     * Cached pay sheet. showPayDialog builds it once, and the countdown handler sets it back to
     * null when time runs out, so the next showPayDialog builds a new sheet and a new timer.
     */
    private Dialog dialog;
    /**
     * Amounts from the order-info response, in the integer units that FormatUtils formats. The
     * payable total is goodsAmount - discountAmount - cashCouponAmount - shareReduceAmount +
     * beanDvyfee.
     */
    private long goodsAmount;
    private long discountAmount;
    private double estimatedTokens;
    private long estimatedCashCouponAmount;
    private boolean canUseCashCoupon;
    /**
     * Details of the chosen delivery address. setAddr fills them from the address list, and
     * onActivityResult fills them from the picker result.
     */
    private String address;
    private String fullAddress;
    private String mobile;
    private String label;
    private String area;
    private String name;
    /**
     * Starts as the launch extra and is replaced by the picker result; initCommunities and
     * onActivityResult look it up in sbAreaCode.
     */
    private String areaCode;
    private String adCode;
    private String activityId;
    /**
     * A value of 0 means no address, and initData then shows the add-address panel. A value of -1
     * makes getFreight return at once, and a positive id is loaded through getAddr and matched in
     * setAddr.
     */
    private int addrId;
    /**
     * Last order-info payload. The pay-status handlers need it non-null before they treat the
     * order as a group order.
     */
    private BuyGoodsCommunitiesBean data;
    /**
     * Community groups exactly as the server returned them. getFreight and pay build their request
     * bodies from this list, not from the regrouped goodsGroupList.
     */
    private List<BuyGoodsDataBean> communities;
    private DvyFeeBean.DataBean dataBean;
    /**
     * Delivery fee from the latest fee response. It stays 0 until getFreight succeeds, so any
     * total computed before then leaves the fee out.
     */
    private long beanDvyfee;
    /**
     * Order returned by createSysOrder; its order sn is used on the group-order paths after
     * payment.
     */
    private CreateSysOrderBean.DataBean createSysOrderBean;
    /**
     * Pay type sent with the order. Only the two checkbox listeners change it, and they assign
     * only wx_pay or ali_pay.
     */
    private String payTypeStr = "wx_pay";
    /**
     * Copied from the sendable flag of each fee response. When it is false, the pay button only
     * shows a toast.
     */
    private boolean isCanSend = true;
    /**
     * 不可配送地址code集合
     */
    private StringBuilder sbAreaCode;
    /**
     * 是否可以配送
     */
    private boolean isSend;
    private List<AddrListBean.DataBean> addrData;
    /**
     * A value of -1, which is also the default in init, means no group; any other value is sent as
     * pid by initData and pay.
     */
    private int spellGroupId;
    /**
     * pintuan selects the group-order paths after payment, and pay sends an empty value as normal.
     */
    private String orderType;
    private int vipLevel;
    private long vipGoodsAmout;
    /**
     * Running sum of (price - vipPrice) × purchases in currency units with two decimals;
     * initCommunities adds to it.
     */
    private double saveCount;
    /**
     * Set only on the ali_pay path, just before alipayCommon. onResume sees it non-empty once,
     * checks the pay status and clears it.
     */
    private String prepayId;
    @BindView(R.id.rl_cash_ticket)
    LinearLayout rlCashTicket;
    @BindView(R.id.selected_coupon_amount_tv)
    TextView selectedCouponAmountTv;
    @BindView(R.id.selected_coupon_arrow_tv)
    TextView selectedCouponArrowTv;
    @BindView(R.id.selected_coupon_num_tv)
    TextView selectedCouponNumTv;
    @BindView(R.id.coupon_bottom_amount_tv)
    TextView couponBottomAmountTv;
    @BindView(R.id.coupon_bottom_amount_rl)
    RelativeLayout couponBottomAmountRl;
    @BindView(R.id.reduction_coupon_discount_tv)
    TextView reductionCouponDiscountTv;
    @BindView(R.id.reduction_coupon_discount_rl)
    RelativeLayout reductionCouponDiscountRl;
    @BindView(R.id.selected_coupon_tv)
    TextView selectedCouponTv;
    /**
     * Deduction of the selected coupon, or 0 when none is selected. For a discount coupon it is
     * the floored percentage of goodsAmount. Any value at or above goodsAmount makes every total
     * fall back to beanDvyfee + 1.
     */
    private double cashCouponAmount;
    /**
     * Coupons that can still be received, refilled on each initData; used only for the coupon
     * row's visibility and the coupon sheet.
     */
    private List<WaitReceiveListBean> waitReceiveList = new ArrayList<>();
    /**
     * Registered in init for two actions and unregistered in onDestroy, so it only acts while the
     * page exists.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A refresh reloads the stored vip level before the order, so the prices and the
                // vip savings row use the current level.
                if (TextUtils.equals(intent.getAction(), "refresh_buy_goods")) {
                    initUserLevel();
                    initData();
                } else if (TextUtils.equals(intent.getAction(), "getCouponInfo")) {
                    // 选择使用的优惠券
                    WaitReceiveListBean item = JsonUtils.parseObject(intent.getStringExtra("couponItem"), WaitReceiveListBean.class);
                    // couponId becomes null when the item comes back deselected, so pay then sends
                    // no couponIds; initCouponInfo recomputes the totals either way.
                    couponId = item.isSelectCoupon() ? item.getId() : null;
                    initCouponInfo(item);
                }
            }
        }
    };
    /**
     * Id of the coupon that pay sends, or null for none. getMaxCoupon or the getCouponInfo
     * broadcast sets it.
     */
    private Integer couponId;
    /**
     * Coupons usable on this order. getMaxCoupon marks the best one as selected inside this list,
     * and the list is handed to the coupon sheet.
     */
    private List<WaitReceiveListBean> waitUseList = new ArrayList<>();
    @BindView(R.id.share_reduce_price_rl)
    RelativeLayout shareReducePriceRl;
    @BindView(R.id.share_reduce_price_tv)
    TextView shareReducePriceTv;
    /**
     * Share reduction from the order-info response. When it is above zero, its row is shown and
     * pay adds activityType specialGoods.
     */
    private long shareReduceAmount;

    /**
     * Packs the order parameters as extras that init reads back. Pass -1 for spellGroupId when
     * there is no group, because both requests send pid only when it differs from -1. An addrId of
     * 0 leads to the add-address panel.
     */
    public static void startAction(BaseActivity baseActivity, int id, int num, String skuAttrs, int skuId, String activityId, String orderType, int spellGroupId, int addrId, String areaCode) {
        Intent intent = new Intent(baseActivity, BuyGoodsActivity.class);
        intent.putExtra("communityId", id);//团长Id
        intent.putExtra("purchases", num);//购买数量
        intent.putExtra("skuAttrs", skuAttrs);//规格属性
        intent.putExtra("skuId", skuId);//规格Id
        intent.putExtra("activityId", activityId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("spellGroupId", spellGroupId);
        intent.putExtra("addrId", addrId);
        intent.putExtra("areaCode", areaCode);
        baseActivity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_goods;
    }

    /**
     * Reads the launch extras and starts the first load. The receiver is registered before
     * initData so broadcasts arriving during loading are handled. sbAreaCode must exist before
     * initCommunities appends the non-delivery codes to it.
     */
    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        new TitleBarBuilder(this).setTitleText(R.string.confirm_order).setLeftIcon(R.mipmap.icon_back).setLeftIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refresh_buy_goods", "getCouponInfo", receiver);
        mIntent = getIntent();
        communityId = mIntent.getIntExtra("communityId", 0);
        purchases = mIntent.getIntExtra("purchases", 0);
        skuAttrs = mIntent.getStringExtra("skuAttrs");
        areaCode = mIntent.getStringExtra("areaCode");
        skuId = mIntent.getIntExtra("skuId", 0);
        activityId = mIntent.getStringExtra("activityId");
        orderType = mIntent.getStringExtra("orderType");
        spellGroupId = mIntent.getIntExtra("spellGroupId", -1);
        addrId = mIntent.getIntExtra("addrId", 0);
        sbAreaCode = new StringBuilder();
        initUserLevel();
        initData();
    }

    /**
     * Reads the stored vip level into vipLevel, 0 when absent; refresh_buy_goods calls it again
     * before reloading.
     */
    private void initUserLevel() {
        boolean popularizeVip = (boolean) SpUtils.getValue(mContext, "popularizeVip", false);
        vipLevel = (int) SpUtils.getValue(mContext, "vip_level", 0);
    }

    /**
     * Loads the user's address list to fill in the details for addrId. When the list has entries,
     * setAddr runs before getFreight, because the fee request reuses addrId and the address views.
     * An empty list sets noAddr and shows the add-address panel instead.
     */
    private void getAddr() {
        RetrofitClient.getService(ApiType.API).getAddressList(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<AddrListBean>() {
            @Override
            public void onResponse(Call<AddrListBean> call, Response<AddrListBean> response) {
                // A missing body closes the progress dialog started by initData and reports a
                // network error.
                if (response.body() == null) {
                    stopProgressDialog();
                    ToastUtil.showRes(R.string.net_error);
                    return;
                }
                // A 200 answer with null data changes nothing on screen; a 403 hands over to
                // reLogin.
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        addrData = response.body().getData();
                        if (null == addrData || addrData.size() <= 0) {//添加收货地址
                            noAddr = true;
                            rlAddAddr.setVisibility(View.VISIBLE);
                            rlAddr.setVisibility(View.GONE);
                        } else {//显示地址信息
                            noAddr = false;
                            setAddr();
                            getFreight();
                            rlAddAddr.setVisibility(View.GONE);
                            rlAddr.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().reLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<AddrListBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showRes(R.string.net_error);
            }
        });
    }

    /**
     * Requests the delivery fee for every goods item in communities at addrId, then writes the
     * fee, the payable total and isCanSend. It must run after initData has set communities,
     * because a null or empty list sends an empty goods array.
     */
    private void getFreight() {
        if (addrId == -1) {
            return;
        }
        // The body is {goods:[{addressId, goodId, purchase, skuId}, ...]} with one entry per item
        // across all communities. The key here is purchase, while initData and pay use purchases.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (communities != null && communities.size() > 0) {
            for (int i = 0; i < communities.size(); i++) {
                List<BuyGoodsDataListBean> goods = communities.get(i).getGoods();
                for (int j = 0; j < goods.size(); j++) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("addressId", addrId);
                    jsonObject1.put("goodId", goods.get(j).getGoodId());
                    jsonObject1.put("purchase", goods.get(j).getPurchases());
                    jsonObject1.put("skuId", goods.get(j).getSkuId());
                    jsonArray.add(jsonObject1);
                }
            }
        }
        jsonObject.put("goods", jsonArray);
        RetrofitClient.getService(ApiType.API).getDvyFee(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<DvyFeeBean>() {
            @Override
            public void onResponse(Call<DvyFeeBean> call, Response<DvyFeeBean> response) {
                if (response.body() == null) {
                    return;
                }
                stopProgressDialog();
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        dataBean = response.body().getData();
                        beanDvyfee = dataBean.getDvyfee();
                        tvFreight.setText(FormatUtils.formatAmount(beanDvyfee));
                        // Example: goodsAmount 10000, discountAmount 500, cashCouponAmount 1000,
                        // shareReduceAmount 0 and fee 800 give 9300. A coupon of 12000 against
                        // goodsAmount 10000 gives 800 + 1 = 801 instead, so the total never falls
                        // to the fee alone.
                        double totalOrderCount;
                        if (cashCouponAmount >= goodsAmount) {
                            totalOrderCount = beanDvyfee + 1;
                        } else {
                            totalOrderCount = goodsAmount - discountAmount - cashCouponAmount - shareReduceAmount + beanDvyfee;
                        }
                        tvOrderMoney.setText(TextViewUtils.getPriceText(FormatUtils.formatTotal(totalOrderCount)));
                        realPayMoneyTv.setText(TextViewUtils.getSizedPriceText(mContext, FormatUtils.formatTotal(totalOrderCount), 14));
                        // Each response overwrites isCanSend, so picking a deliverable address
                        // after a blocked one unlocks paying again.
                        if (!dataBean.isSendable()) {
                            isCanSend = dataBean.isSendable();
                            ToastUtil.show("该地址暂不支持配送");
                        } else {
                            isCanSend = true;
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().reLogin(mContext);
                } else {
                    // Any other code shows the server message, and dismissing it finishes the
                    // page.
                    new DialogBuilder(mContext).singleButtonBuilder().hideTitle().setMessage(response.body().getMessage()).setPositiveButton("我知道了", 0, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(Call<DvyFeeBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showRes(R.string.net_error);
            }
        });
    }

    /**
     * Copies the details of the entry whose id equals addrId. If several entries match, the last
     * one wins; if none matches, the fields keep their earlier values. The phone number is masked
     * before it is shown.
     */
    private void setAddr() {
        for (int i = 0; i < addrData.size(); i++) {
            if (addrId == addrData.get(i).getId()) {
                address = addrData.get(i).getAddress();
                fullAddress = addrData.get(i).getFullAddress();
                name = addrData.get(i).getName();
                mobile = addrData.get(i).getMobile();
                label = addrData.get(i).getLabel();
                area = addrData.get(i).getArea();
            }
        }
        tvAddr.setText(fullAddress);
        tvName.setText(name);
        if (mobile != null) {
            tvPhone.setText(PriceUtil.maskPhone(mobile));
        }
    }

    /**
     * Requests the priced order for the launch parameters and the current addrId, then refreshes
     * the amounts, the coupon lists and the goods list. It also runs again after an address change
     * and on refresh_buy_goods, so each part it fills is reset first.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("communityId", communityId);//团长Id
        jsonObject.put("purchases", purchases);//购买数量
        jsonObject.put("skuAttrs", skuAttrs);//规格属性
        jsonObject.put("skuId", skuId);//规格Id
        // addressId is sent even when it is 0, the no-address case.
        jsonObject.put("addressId", addrId);//地址id

        if (!TextUtils.isEmpty(activityId)) {
            //商品活动id 非必传
            jsonObject.put("activityId", activityId);
        }
        // The group id is only added for group orders, so ordinary orders carry no pid.
        if (spellGroupId != -1) {
            jsonObject.put("pid", spellGroupId);
        }
        // Closed in getFreight, in the no-address branch, in the null-body branch below or on failure.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getBuyGoodsInfo(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<BuyGoodsBean>() {
            @Override
            public void onResponse(Call<BuyGoodsBean> call, Response<BuyGoodsBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // A 200 answer with null data leaves the screen and the progress dialog
                        // unchanged.
                        data = response.body().getData();
                        if (data != null) {
                            communities = data.getCommunities();
                            canUseCashCoupon = data.isCanUseCashCoupon();
                            discountAmount = data.getDiscountAmount();
                            estimatedCashCouponAmount = data.getEstimatedCashCouponAmount();
                            estimatedTokens = data.getEstimatedTokens();
                            goodsAmount = data.getGoodsAmount();
                            vipGoodsAmout = data.getVipGoodsAmount();
                            shareReduceAmount = data.getShareReduceAmount();
                            // The discount and share-reduction rows are only switched on, each
                            // when its amount is above zero.
                            if (discountAmount > 0) {
                                reductionDiscountRl.setVisibility(View.VISIBLE);
                                reductionDiscountTv.setText(String.format("-%s", FormatUtils.formatMoney(discountAmount)));
                            }
                            // Both coupon lists are cleared before refilling, so a reload cannot
                            // duplicate coupons.
                            waitReceiveList.clear();
                            waitUseList.clear();
                            if (!CheckUtils.isEmpty(data.getWaitReceiveList())) {
                                waitReceiveList.addAll(data.getWaitReceiveList());
                            }
                            if (!CheckUtils.isEmpty(data.getWaitUseList())) {
                                waitUseList.addAll(data.getWaitUseList());
                            }
                            // The best coupon is picked automatically only until an address change
                            // has been accepted. After that, isChangeAddress stays true and
                            // couponId keeps the earlier choice.
                            if (!CheckUtils.isEmpty(waitUseList) && !isChangeAddress) {
                                getMaxCoupon();
                            }
                            if (shareReduceAmount > 0) {
                                shareReducePriceRl.setVisibility(View.VISIBLE);
                                shareReducePriceTv.setText(FormatUtils.formatAmount(shareReduceAmount));
                            }

                            // The coupon row is hidden only when there is nothing to use and
                            // nothing to receive.
                            rlCashTicket.setVisibility(CheckUtils.isEmpty(waitReceiveList)
                                    && CheckUtils.isEmpty(waitUseList) ? View.GONE : View.VISIBLE);
                            tvGoodsPrice.setText(FormatUtils.formatMoney(goodsAmount));
                            tvSrBitNum.setText(DecimalUtil.formatAmount(String.valueOf(estimatedTokens)));
                            initCommunities(communities);
                            // A positive addrId loads the address list, whose handler calls
                            // getFreight. Otherwise no fee is requested and beanDvyfee stays as it
                            // was.
                            if (addrId > 0) {
                                getAddr();
                            } else {
                                stopProgressDialog();
                                noAddr = true;
                                rlAddAddr.setVisibility(View.VISIBLE);
                                rlAddr.setVisibility(View.GONE);
                            }
                        }
                    } else if (response.body().getCode() == 400) {
                        commonGoodsActivityDialogTips(response.body().getMessage());
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().reLogin(mContext);
                    }
                } else {
                    stopProgressDialog();
                    new DialogBuilder(mContext).singleButtonBuilder().setTitle("温馨提示").setMessage("下手太慢,商品被买走了....").setPositiveButton("返回修改", 0, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityStackManager.getInstance().finishTopActivity();
                            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_goods"));
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(Call<BuyGoodsBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showRes(R.string.net_error);
            }
        });
    }

    /**
     * Picks the usable coupon worth the most against goodsAmount, marks it selected in
     * waitUseList, stores its id in couponId and shows it through initCouponInfo. vip-type coupons
     * are left out when FormatUtils.hasMembership is false, and nothing is selected if no coupon
     * remains.
     */
    private void getMaxCoupon() {
        if (CheckUtils.isEmpty(waitUseList)) {
            return;
        }
        List<WaitReceiveListBean> couponList = new ArrayList<>();
        for (WaitReceiveListBean waitReceiveListBean : waitUseList) {
            if (TextUtils.equals(waitReceiveListBean.getType(), CouponTypeEnum.vip.getValue())
                    && !FormatUtils.hasMembership(mContext)) {
                continue;
            }
            couponList.add(waitReceiveListBean);
        }
        if (CheckUtils.isEmpty(couponList)) {
            return;
        }
        WaitReceiveListBean maxCouponBean = couponList.get(0);
        WaitReceiveListBean manCouponItem = couponList.get(0);
        // A reduction coupon is worth its reduction amount, and any other coupon is worth
        // goodsAmount × (100 - discountPercent) / 100. Example: with goodsAmount 10000, a
        // reduction of 1500 beats a coupon at discountPercent 90, which is worth 1000.
        double amount = TextUtils.equals(CouponTypeEnum.reduction.getValue(), maxCouponBean.getCouponType()) ?
                maxCouponBean.getReductionAmount() : goodsAmount * (100 - maxCouponBean.getDiscountPercent()) / 100;
        for (int i = 0; i < couponList.size(); i++) {
            WaitReceiveListBean bean = couponList.get(i);
            double couponAmount = TextUtils.equals(CouponTypeEnum.reduction.getValue(), bean.getCouponType()) ?
                    bean.getReductionAmount() : goodsAmount * (100 - bean.getDiscountPercent()) / 100;
            // The strict comparison keeps the earliest coupon among several of equal value.
            if (amount < couponAmount) {
                amount = couponAmount;
                manCouponItem = bean;
            }
        }
        couponId = manCouponItem.getId();
        // The chosen item is one of waitUseList's own entries. Removing it and adding it back at
        // the same index keeps the list order while the selected flag is set.
        int index = waitUseList.indexOf(manCouponItem);
        waitUseList.remove(index);
        manCouponItem.setSelectCoupon(true);
        waitUseList.add(index, manCouponItem);
        initCouponInfo(manCouponItem);
    }

    /**
     * Turns an activity code sent as the server message into its text from
     * TrueOrderActivityStatus; a message matching none of the listed codes is shown unchanged.
     * Dismissing the dialog broadcasts refresh_goods and finishes the page, for both initData and
     * pay failures.
     */
    private void commonGoodsActivityDialogTips(String msg) {
        if (TextUtils.equals(msg, TrueOrderActivityStatus.ActivityInvalid.getValue())) {
            msg = TrueOrderActivityStatus.ActivityInvalid.getText();
        } else if (TextUtils.equals(msg, TrueOrderActivityStatus.ActivityEnded.getValue())) {
            msg = TrueOrderActivityStatus.ActivityEnded.getText();
        } else if (TextUtils.equals(msg, TrueOrderActivityStatus.ActivityToStart.getValue())) {
            msg = TrueOrderActivityStatus.ActivityToStart.getText();
        } else if (TextUtils.equals(msg, TrueOrderActivityStatus.ActivityOverOrderLimit.getValue())) {
            msg = TrueOrderActivityStatus.ActivityOverOrderLimit.getText();
        } else if (TextUtils.equals(msg, TrueOrderActivityStatus.ActivityOverPurchaseLimit.getValue())) {
            msg = TrueOrderActivityStatus.ActivityOverPurchaseLimit.getText();
        } else if (TextUtils.equals(msg, TrueOrderActivityStatus.ActivityOverStock.getValue())) {
            msg = TrueOrderActivityStatus.ActivityOverStock.getText();
        } else if (TextUtils.equals(msg, TrueOrderActivityStatus.ActivitySkuInvalid.getValue())) {
            msg = TrueOrderActivityStatus.ActivitySkuInvalid.getText();
        } else if (TextUtils.equals(msg, TrueOrderActivityStatus.ActivityLevelDiscontent.getValue())) {
            msg = TrueOrderActivityStatus.ActivityLevelDiscontent.getText();
        }
        new DialogBuilder(mContext).singleButtonBuilder().setTitle("温馨提示").setMessage(msg).setPositiveButton("知道了", 0, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refresh_goods"));
                finish();
            }
        }).show();
    }

    /**
     * Regroups each community's goods for the list, adds the vip savings to saveCount, and gathers
     * every non-delivery area code of every item into sbAreaCode before checking areaCode against
     * it. When the list is empty or areaCode is null, nothing is checked and isSend and the pay
     * button keep their state.
     */
    private void initCommunities(List<BuyGoodsDataBean> data) {
        if (!CheckUtils.isEmpty(data)) {
            // goodsGroupList is cleared once here, and each handleGoodsData call then appends that
            // community's groups.
            goodsGroupList.clear();
            for (BuyGoodsDataBean buyGoodsDataBean : data) {
                handleGoodsData(buyGoodsDataBean);
                List<BuyGoodsDataListBean> goodsList = buyGoodsDataBean.getGoods();
                for (BuyGoodsDataListBean buyGoodsDataListBean : goodsList) {
                    // Price and vipPrice are divided by 100 to two decimals before the
                    // subtraction. Example: price 2000 and vipPrice 1800 give 20.00 - 18.00 =
                    // 2.00, and 3 purchases add 6.00 to saveCount.
                    String price = DecimalMath.subtractScaled(DecimalMath.divideScaled(String.valueOf(buyGoodsDataListBean.getPrice()), String.valueOf(100), 2),
                            DecimalMath.divideScaled(String.valueOf(buyGoodsDataListBean.getVipPrice()), String.valueOf(100), 2), 2);
                    double buyGoodPriceCount = Double.parseDouble(DecimalMath.multiplyScaled(price, String.valueOf(buyGoodsDataListBean.getPurchases()), 2));
                    saveCount += buyGoodPriceCount;
                    // unsendDest is a JSON array of areas whose children have children of their
                    // own. All three levels of codes are appended, each followed by a comma, and a
                    // null array adds nothing.
                    JSONArray array = JSONArray.parseArray(buyGoodsDataListBean.getUnsendDest());
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            UnSendAreaBean bean = array.getObject(i, UnSendAreaBean.class);
                            sbAreaCode.append(bean.getCode()).append(",");
                            for (int j = 0; j < bean.getChildList().size(); j++) {
                                sbAreaCode.append(bean.getChildList().get(j).getCode()).append(",");
                                for (int k = 0; k < bean.getChildList().get(j).getChildList().size(); k++) {
                                    sbAreaCode.append(bean.getChildList().get(j).getChildList().get(k).getCode()).append(",");
                                }
                            }
                        }
                    }
                }
            }
            if (areaCode != null) {
                // This is a substring test over the joined codes; for example, areaCode 1101
                // matches the text 11,1101,. A match hides the pay button and offers to change the
                // address or the goods.
                if (sbAreaCode.toString().contains(areaCode)) {
                    isSend = false;
                    btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_333));
                    btPay.setVisibility(View.GONE);
                    //不可以配送，提醒用户修改地址
                    new DialogBuilder(mContext).builder().setTitle("温馨提醒")
                            .setMessage("当前所选区域不支持配送,请选择操作")
                            .setNegativeButton("修改地址", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 15413 is the address-picker request code that
                                    // onActivityResult checks; CHOOSEADDR holds the same value.
                                    AddressManagerActivity.startAction((BaseActivity) mContext, 15413);
                                }
                            }).setPositiveButton("修改商品", 0, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
                } else {
                    btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_c83023));
                    btPay.setVisibility(View.VISIBLE);
                    isSend = true;
                }
            }
        }
    }

    /**
     * Splits one community's goods into groups. Items with activityType preferential and a
     * non-null activityId are grouped by activityId, and all other items form one general group
     * placed last. Example: A and B in preferential activity 7 plus C with no activity give [A, B]
     * then [C]. Several activity groups come out in HashMap order, which is not fixed.
     */
    private void handleGoodsData(BuyGoodsDataBean buyGoodsDataBean) {
        List<BuyGoodsDataBean> tempGoodsListDataBeans = new ArrayList<>();
        Map<String, List<BuyGoodsDataListBean>> map = new HashMap<>();
        List<BuyGoodsDataListBean> generalGoodsListBeans = new ArrayList<>();
        List<BuyGoodsDataListBean> activityGoodsListBeans = new ArrayList<>();
        List<BuyGoodsDataListBean> goodsList = buyGoodsDataBean.getGoods();
        for (BuyGoodsDataListBean bean : goodsList) {
            if (TextUtils.equals(bean.getActivityType(), "preferential") && bean.getActivityId() != null) {
                activityGoodsListBeans.add(bean);
            } else {
                generalGoodsListBeans.add(bean);
            }
        }
        for (BuyGoodsDataListBean bean : activityGoodsListBeans) {
            if (map.containsKey(bean.getActivityId())) {
                List<BuyGoodsDataListBean> activityGoods = map.get(bean.getActivityId());
                // Each list is created holding one item, so this check passes for any key already
                // present.
                if (!CheckUtils.isEmpty(activityGoods)) {
                    activityGoods.add(bean);
                }
            } else {
                List<BuyGoodsDataListBean> goodsListBeans = new ArrayList<>();
                goodsListBeans.add(bean);
                map.put(bean.getActivityId(), goodsListBeans);
            }
        }
        // 处理同一种活动
        if (!map.isEmpty()) {
            // Each activity group becomes a bare BuyGoodsDataBean holding only its goods; no
            // communityId is copied into it.
            for (Map.Entry<String, List<BuyGoodsDataListBean>> entry : map.entrySet()) {
                BuyGoodsDataBean dataBean = new BuyGoodsDataBean();
                if (!CheckUtils.isEmpty(entry.getValue())) {
                    List<BuyGoodsDataListBean> activityGoods = entry.getValue();
                    dataBean.setGoods(activityGoods);
                }
                tempGoodsListDataBeans.add(dataBean);
            }
        }
        // 处理普通商品
        if (!CheckUtils.isEmpty(generalGoodsListBeans)) {
            // The general group is added after all activity groups.
            BuyGoodsDataBean dataBean = new BuyGoodsDataBean();
            dataBean.setGoods(generalGoodsListBeans);
            tempGoodsListDataBeans.add(dataBean);
        }
        fillGoodsList(tempGoodsListDataBeans);
    }

    /**
     * Shows the vip savings row for the groups passed in, then rebuilds the list adapter from
     * every group gathered so far. initCommunities calls it once per community.
     */
    private void fillGoodsList(List<BuyGoodsDataBean> goodsList) {
        // 统计会员价节省的金额（原价 - 会员价），跳过非特价的活动商品
        long preferentialSalePriceCount = 0;
        for (BuyGoodsDataBean buyGoodsDataBean : goodsList) {
            List<BuyGoodsDataListBean> dataListBeans = buyGoodsDataBean.getGoods();
            for (BuyGoodsDataListBean listBean : dataListBeans) {
                if (listBean.getActivityId() != null && !TextUtils.equals(listBean.getActivityType(), "preferential")) {
                    continue;
                }
                // Savings are counted in the raw price units; for example, price 2000, vipPrice
                // 1800 and 3 purchases add 600.
                preferentialSalePriceCount += (listBean.getPrice() - listBean.getVipPrice()) * listBean.getPurchases();
            }
        }
        // A zero saving hides the row. Members see the amount already saved with no arrow, and
        // others see the possible saving and a link arrow.
        if (preferentialSalePriceCount == 0) {
            openVipSaveLl.setVisibility(View.GONE);
        } else {
            openVipSaveLl.setVisibility(View.VISIBLE);
            if (FormatUtils.hasMembership(mContext)) {
                openVipSavePriceTv.setText("会员已节省");
                vipSavePriceTv.setText(String.format("-%s", FormatUtils.formatMoney(preferentialSalePriceCount)));
                vipSavePriceTv.setCompoundDrawables(null, null, null, null);
            } else {
                openVipSavePriceTv.setText(String.format("会员可节省%s", FormatUtils.formatMoney(preferentialSalePriceCount)));
                vipSavePriceTv.setText("前往开通");
                TextViewUtils.setRightDrawable(mContext, vipSavePriceTv, R.mipmap.arrow_right);
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        buyGoodsListRv.setLayoutManager(linearLayoutManager);
        // A new adapter gets a copy of goodsGroupList on every call, so after the last community
        // it holds every group.
        ConfirmOrderAdapter confirmOrderAdapter = new ConfirmOrderAdapter(null);
        // This guard keeps a single divider, although the method runs once per community and again
        // on every reload.
        if (buyGoodsListRv.getItemDecorationCount() == 0) {
            buyGoodsListRv.addItemDecoration(Divider.builder().color(mContext.getResources().getColor(R.color.color_f6f6f6)).size(DensityUtil.dp2px(10.0F)).build());
        }
        confirmOrderAdapter.openLoadAnimation();
        goodsGroupList.addAll(goodsList);
        confirmOrderAdapter.setNewData(new ArrayList<>(goodsGroupList));
        buyGoodsListRv.setAdapter(confirmOrderAdapter);
    }

    /**
     * True while no address is set; the pay button then only offers to add one.
     */
    private boolean noAddr;
    /**
     * All groups built from every community for the list, in community order; initCommunities
     * clears it on each load.
     */
    private List<BuyGoodsDataBean> goodsGroupList = new ArrayList<>();

    /**
     * Routes taps on the two address controls, the page pay button, the vip savings row and the
     * coupon row.
     */
    @OnClick({R.id.bt_add_addr, R.id.rl_addr, R.id.bt_pay, R.id.open_vip_save_ll, R.id.rl_cash_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add_addr:
            case R.id.rl_addr:
                AddressManagerActivity.startAction((BaseActivity) mContext, 15413);
                break;
            // Paying needs an address, then isCanSend from the fee response, then isSend from the
            // area check. isSend starts false and is set only where an areaCode is known; while it
            // is false, the tap finishes the page instead of paying.
            case R.id.bt_pay:
                if (noAddr) {
                    new DialogBuilder(this).singleButtonBuilder().setTitle("温馨提示").setMessage("对不起,您还未添加地址").setPositiveButton("添加地址", 0, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddressManagerActivity.startAction((BaseActivity) mContext, 15413);
                        }
                    }).show();
                } else {
                    if (isCanSend) {
                        if (isSend) {
                            showPayDialog();
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtil.show("该地址暂不支持配送");
                    }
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
                // Opens the coupon sheet with the usable list and the receivable list.
                new SelectCouponDialogFragment(mContext, waitUseList, waitReceiveList).show(getSupportFragmentManager(), "getCouponDialogFragment");
                break;
        }
    }

    /**
     * Shows the given coupon and sets cashCouponAmount and the payable total from it; a deselected
     * item hides the coupon rows and sets cashCouponAmount to 0. It uses beanDvyfee as it stands,
     * so before getFreight succeeds the total leaves the fee out.
     */
    private void initCouponInfo(WaitReceiveListBean item) {
        selectedCouponTv.setVisibility(View.VISIBLE);
        selectedCouponAmountTv.setVisibility(View.VISIBLE);
        couponBottomAmountRl.setVisibility(View.VISIBLE);
        selectedCouponArrowTv.setVisibility(View.GONE);
        TextViewUtils.setRightDrawable(mContext, selectedCouponAmountTv, R.mipmap.red_arrow_right);

        double totalOrderCount;
        if (item.isSelectCoupon()) {
            if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), item.getCouponType())) {
                // An amount of 0 means there is no spending threshold, which selects the shorter
                // label.
                if (item.getAmount() == 0) {
                    selectedCouponTv.setText(String.format("%s无门槛减%s", item.getTypeStr(), FormatUtils.formatCouponValue(item.getReductionAmount())));
                } else {
                    selectedCouponTv.setText(String.format("%s满%s减%s", item.getTypeStr(), FormatUtils.formatCouponValue(item.getAmount()), FormatUtils.formatCouponValue(item.getReductionAmount())));
                }
                cashCouponAmount = item.getReductionAmount();
                totalOrderCount = goodsAmount - discountAmount - item.getReductionAmount() - shareReduceAmount + beanDvyfee;
                // The shown deduction is capped at goodsAmount - 1. Example: goodsAmount 5000 with
                // a reduction of 6000 shows -4999, and the total becomes beanDvyfee + 1, matching
                // 5000 - 4999.
                selectedCouponAmountTv.setText(String.format("-%s", FormatUtils.formatDeduction(cashCouponAmount >= goodsAmount ? goodsAmount - 1 : cashCouponAmount)));
                couponBottomAmountTv.setText(String.format("-%s", FormatUtils.formatDeduction(cashCouponAmount >= goodsAmount ? goodsAmount - 1 : cashCouponAmount)));
            } else {
                if (item.getAmount() == 0) {
                    selectedCouponTv.setText(String.format("%s无门槛享%d折", item.getTypeStr(), item.getDiscountPercent()));
                } else {
                    selectedCouponTv.setText(String.format("%s满%s享%d折", item.getTypeStr(), FormatUtils.formatCouponValue(item.getAmount()), item.getDiscountPercent()));
                }
                // Dividing by 100.0 keeps the fraction so floor rounds it down. Example:
                // goodsAmount 9999 at discountPercent 85 gives 1499.85, floored to 1499.
                double temp = goodsAmount * (100 - item.getDiscountPercent()) / 100.0;
                cashCouponAmount = Math.floor(temp);
                totalOrderCount = goodsAmount - cashCouponAmount - discountAmount - shareReduceAmount + beanDvyfee;
                selectedCouponAmountTv.setText(String.format("-%s", FormatUtils.formatDeduction(cashCouponAmount)));
                couponBottomAmountTv.setText(String.format("-%s", FormatUtils.formatDeduction(cashCouponAmount)));
            }
            // This applies to both coupon kinds and replaces the computed total with the fee plus
            // one unit.
            if (cashCouponAmount >= goodsAmount) {
                totalOrderCount = beanDvyfee + 1;
            }
        } else {
            cashCouponAmount = 0;
            selectedCouponTv.setVisibility(View.GONE);
            selectedCouponAmountTv.setVisibility(View.GONE);
            couponBottomAmountRl.setVisibility(View.GONE);
            selectedCouponArrowTv.setVisibility(View.VISIBLE);
            totalOrderCount = goodsAmount - discountAmount - shareReduceAmount + beanDvyfee;
        }
        tvOrderMoney.setText(TextViewUtils.getPriceText(FormatUtils.formatTotal(totalOrderCount)));
        realPayMoneyTv.setText(TextViewUtils.getSizedPriceText(mContext, FormatUtils.formatTotal(totalOrderCount), 14));
    }

    /**
     * Together with the ali listener, this keeps the two boxes exclusive: checking one unchecks
     * the other and sets payTypeStr. Unchecking changes nothing, so payTypeStr keeps the last
     * checked type.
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
     * Shows the bottom pay sheet with the current total. The first call inflates the sheet,
     * defaults it to wx_pay, wires its buttons and starts a one-second countdown timer. Later
     * calls only refresh the amount and show the same sheet, so the countdown keeps running from
     * the first show.
     */
    public void showPayDialog() {
        double totalOrderCount;
        // Same total formula as getFreight and initCouponInfo, so the sheet shows the amount on
        // the page.
        if (cashCouponAmount >= goodsAmount) {
            totalOrderCount = beanDvyfee + 1;
        } else {
            totalOrderCount = goodsAmount - discountAmount - cashCouponAmount - shareReduceAmount + beanDvyfee;
        }
        if (dialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_pay, null);
            tvMoney = view.findViewById(R.id.tv_money);
            ivClose = view.findViewById(R.id.iv_close);
            tvTime = view.findViewById(R.id.tv_time);
            // The pay button inside this dialog is kept in a local, so the btPay field still
            // refers to the button bound from the page layout.
            Button dialogPayBt = view.findViewById(R.id.bt_pay);
            cbPayTypeWx = view.findViewById(R.id.cb_pay_type_wx);
            cbPayTypeZfb = view.findViewById(R.id.cb_pay_type_zfb);
            cbPayTypeYue = view.findViewById(R.id.cb_pay_type_yue);
            dialog = new Dialog(mContext, R.style.AlertDialogStyle);
            dialog.setContentView(view);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
            dialog.show();
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The box is checked before the listeners are attached, so no listener fires here;
            // payTypeStr already starts as wx_pay.
            cbPayTypeWx.setChecked(true);
            cbPayTypeWx.setOnCheckedChangeListener(wxPayOnCheckedChangeListener);
            cbPayTypeZfb.setOnCheckedChangeListener(aliPayOnCheckedChangeListener);
            tvMoney.setText(TextViewUtils.getPriceText(FormatUtils.formatTotal(totalOrderCount)));
            // pay() only starts the request. The sheet closes at once, and the outcome is handled
            // in pay's callback.
            dialogPayBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pay();
                    dialog.dismiss();
                }
            });
            // TimerTask runs on the timer's own thread, so it only posts a message; handler,
            // created with the activity on the main thread, updates the views.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            };
            timer = new Timer();
            // The first tick comes with no delay, then one every 1000 ms until the countdown ends
            // or onDestroy cancels the timer.
            timer.schedule(timerTask, 0, 1000);
        } else {
            tvMoney.setText(TextViewUtils.getPriceText(FormatUtils.formatTotal(totalOrderCount)));
            dialog.show();
        }
    }

    /**
     * Creates the order through createSysOrder and starts payment. The body is {orderType, pid?,
     * couponIds?, activityType?, addressId, communities:[{communityId, orderingGoods:[{purchases,
     * skuId, remarks, activityId?}]}], gpid, payType}. Goods are taken from communities, not from
     * the regrouped list.
     */
    private void pay() {
        JSONObject jsonObject = new JSONObject();
        JSONArray communitiesArray = new JSONArray();
        JSONArray couponArray = new JSONArray();
        for (int i = 0; i < communities.size(); i++) {
            List<BuyGoodsDataListBean> goods = communities.get(i).getGoods();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("communityId", communities.get(i).getCommunityId());
            JSONArray orderingGoodsArray = new JSONArray();
            for (int j = 0; j < goods.size(); j++) {
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("purchases", goods.get(j).getPurchases());
                jsonObject3.put("skuId", goods.get(j).getSkuId());
                jsonObject3.put("remarks", goods.get(j).getRemarks());
                if (goods.get(j).getActivityId() != null) {
                    jsonObject3.put("activityId", goods.get(j).getActivityId());
                }
                orderingGoodsArray.add(jsonObject3);
            }
            jsonObject2.put("orderingGoods", orderingGoodsArray);
            communitiesArray.add(jsonObject2);
        }
        // An empty or missing orderType is sent as normal.
        if (!TextUtils.isEmpty(orderType)) {
            jsonObject.put("orderType", orderType);
        } else {
            jsonObject.put("orderType", "normal");
        }
        if (spellGroupId != -1) {
            jsonObject.put("pid", spellGroupId);
        }
        // At most one coupon is sent, as a one-element array.
        if (couponId != null) {
            couponArray.add(couponId);
            jsonObject.put("couponIds", couponArray);
        }
        if(shareReduceAmount>0){
            jsonObject.put("activityType","specialGoods");
        }
        jsonObject.put("addressId", addrId);
        jsonObject.put("communities", communitiesArray);
        // gpid is always put with a null value.
        jsonObject.put("gpid", null);
        jsonObject.put("payType", payTypeStr);
        RetrofitClient.getService(ApiType.API).createSysOrder(SpUtils.getValue(mContext, "token", ""), jsonObject).enqueue(new Callback<CreateSysOrderBean>() {
            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() == null) {
                    ToastUtil.showRes(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        createSysOrderBean = response.body().getData();
                        if (createSysOrderBean != null) {
                            // wx_pay passes the whole order bean, with extraData set, to
                            // WxShareHelper as JSON and finishes the page at once, so onResume
                            // never checks the status for that path. Other types keep prepayId for
                            // onResume and go through alipayCommon.
                            if (TextUtils.equals(payTypeStr, "wx_pay")) {
                                // The local orderType shadows the field, hence the qualified read.
                                // Example: a pintuan order with sn S123 gets spellGroupGoodsS123,
                                // and any other order gets goods.
                                String orderType = TextUtils.equals(BuyGoodsActivity.this.orderType,"pintuan") ?
                                        String.format("%s%s", "spellGroupGoods", createSysOrderBean.getOrderSn()) : "goods";
                                createSysOrderBean.setExtraData(orderType);
                                new WxShareHelper(mContext, new ShareConfigBean()).launchPayMiniProgram(JsonUtils.toJson(createSysOrderBean));
                                finish();
                            } else {
                                prepayId = createSysOrderBean.getPrepayId();
                                alipayCommon(createSysOrderBean.getPayBody());
                            }
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().reLogin(mContext);
                } else if (response.body().getCode() == 400) {
                    commonGoodsActivityDialogTips(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.showRes(R.string.net_error);
            }
        });
    }

    /**
     * The page resumes when the user returns from the external pay app. A pending prepayId
     * triggers one status check and is then cleared, so later resumes skip the check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(prepayId)) {
            // The request already holds the id when it is built, so clearing the field right after
            // does not affect it.
            requestCommonOrderPayStatus();
            prepayId = "";
        }
    }

    /**
     * Asks whether prepayId was paid. If it was, it broadcasts fresh_order and opens the group
     * invite page with the order sn or PaySuccessActivity. If not, it opens the group record list
     * or MyOrderActivity with 1. Null bodies and codes other than 200 do nothing.
     */
    private void requestCommonOrderPayStatus() {

        // The token here comes from AppPrefs, while every other request in this class reads it
        // through SpUtils.
        RetrofitClient.getService(ApiType.API).getCommonOrderPayStatus(AppPrefs.Companion.getToken(mContext), prepayId).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData().isPaySuccess()) {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                        if (data != null && TextUtils.equals(orderType, "pintuan")) {
                            // 跳转邀请好友
                            SpellGroupInviteFriendsActivity.Companion.startAction((BaseActivity) mContext, createSysOrderBean.getOrderSn());
                        } else {
                            startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
                        }
                    } else {
                        if (data != null && TextUtils.equals(orderType, "pintuan")) {
                            SpellGroupRecordListActivity.startAction((BaseActivity) mContext, 0);
                        } else {
                            MyOrderActivity.startAction((BaseActivity) mContext, 1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ToastUtil.show(t.getMessage());
            }
        });
    }

    private void alipayCommon(String orderStr) {
        if (TextUtils.isEmpty(orderStr)) {
            ToastUtil.show("支付信息请求错误");
            return;
        }
        if (orderStr.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderStr));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (FormatUtils.isIntentResolvable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showMessage("请下载需跳转的App");
            }
        } else {
            aliPayController.pay(orderStr);
        }
    }

    /**
     * Builds a PayReq from the created order and sends it through BaseApplication.mWxApi.
     * packageValue is the fixed Sign=WXPay, timeStamp is the order time as text, and extData
     * follows the same pintuan rule as pay.
     */
    private void payWithWx(CreateSysOrderBean.DataBean bean) {
        request = new PayReq();
        request.appId = bean.getAppId();
        request.partnerId = bean.getPartnerId();
        request.prepayId = bean.getPrepayId();// 预付单
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = String.valueOf(bean.getOrderTime());
        request.sign = bean.getResign();
        if (TextUtils.equals(orderType, "pintuan")) {
            request.extData = String.format("%s%s", "spellGroupGoods", bean.getOrderSn());
        } else {
            request.extData = "goods";
        }
        BaseApplication.mWxApi.sendReq(request);
    }

    /**
     * A success result does the same as a paid status check, and a user close does the same as an
     * unpaid one; any other result type is ignored.
     */
    private AliPayController aliPayController = new AliPayController(this) {
        @Override
        protected void onPayResult(PayResultType resultType, String message) {
            if (resultType == PayResultType.PAY_SUCCESS) {
                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                if (data != null && TextUtils.equals(orderType, "pintuan")) {
                    // 跳转邀请好友
                    SpellGroupInviteFriendsActivity.Companion.startAction((BaseActivity) mContext, createSysOrderBean.getOrderSn());
                } else {
                    startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
                }
            } else if (resultType == PayResultType.PAY_USER_CLOSE) {
                if (data != null && TextUtils.equals(orderType, "pintuan")) {
                    SpellGroupRecordListActivity.startAction((BaseActivity) mContext, 0);
                } else {
                    MyOrderActivity.startAction((BaseActivity) mContext, 1);
                }
            }
        }
    };

    /**
     * Handles the address picker result for request 15413. With a result, it shows the picked
     * address and checks its areaCode against sbAreaCode: a blocked area hides the pay button, and
     * an allowed one sets isChangeAddress and reloads through initData so the fee and amounts
     * follow the new addrId. Without a result, it reloads with the current addrId. The data
     * parameter shadows the data field inside this method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15413) {
            if (data != null) {
                rlAddAddr.setVisibility(View.GONE);
                rlAddr.setVisibility(View.VISIBLE);
                addrId = data.getIntExtra("addrId", 0);
                address = data.getStringExtra("addr");
                mobile = data.getStringExtra("mobile");
                name = data.getStringExtra("name");
                areaCode = data.getStringExtra("areaCode");
                label = data.getStringExtra("label");
                area = data.getStringExtra("area");
                tvAddr.setText(address);
                tvPhone.setText(PriceUtil.maskPhone(mobile));
                tvName.setText(name);
                noAddr = false;
                // Logs the joined non-delivery codes that the check below searches.
                LogUtil.log(sbAreaCode.toString());
                if (sbAreaCode.toString().contains(areaCode)) {
                    isSend = false;
                    btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_333));
                    btPay.setVisibility(View.GONE);
                    //不可以配送，提醒用户修改地址
                    new DialogBuilder(mContext).builder().setTitle("温馨提醒")
                            .setMessage("当前所选区域不支持配送,请选择操作")
                            .setNegativeButton("修改地址", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AddressManagerActivity.startAction((BaseActivity) mContext, 15413);
                                }
                            }).setPositiveButton("修改商品", 0, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
                } else {
                    btPay.setBackgroundColor(mContext.getResources().getColor(R.color.color_c83023));
                    btPay.setVisibility(View.VISIBLE);
                    isSend = true;
                    isChangeAddress = true;
                    initData();
                }
            } else {
                initData();
            }
        }
    }

    /**
     * Timer and task for the pay-sheet countdown. showPayDialog creates them, and the countdown
     * end or onDestroy cancels them.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set after the first accepted address change and never reset; from then on initData skips the
     * automatic coupon pick.
     */
    private boolean isChangeAddress = false;

    /**
     * Unregisters the receiver and cancels the countdown timer so no further ticks are scheduled
     * after the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        minute = -1;
        second = -1;
    }

    /**
     * Countdown state for the pay sheet, starting at 30:00; handler counts it down and sets minute
     * back to 30 when it ends.
     */
    private int minute = 30;
    private int second = 0;
    /**
     * Same value as the literal request code used with AddressManagerActivity and checked in
     * onActivityResult.
     */
    private final int CHOOSEADDR = 15413;
    // 支付弹窗倒计时，每秒刷新一次，归零后关闭弹窗
    private Handler handler = new Handler() {
        // Trace: the first tick turns 30:00 into 29:59, and 1:00 becomes 00:59. Once 00:00 is
        // shown, the next tick closes the sheet, about 1800 seconds after the first show.
        @Override
        public void handleMessage(Message msg) {
            if (minute == 0) {
                if (second == 0) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                    // minute goes back to 30 and dialog to null, so the next showPayDialog builds
                    // a fresh sheet and timer; second is already 0.
                    minute = 30;
                    dialog.dismiss();
                    dialog = null;
                } else {
                    second--;
                    // minute is 0 in this branch, so a leading 0 is always added to it, and
                    // seconds below 10 get one as well.
                    if (second >= 10) {
                        tvTime.setText("0" + minute + ":" + (second));
                    } else {
                        tvTime.setText("0" + minute + ":0" + (second));
                    }
                }
            } else {
                if (second == 0) {
                    // Rolling over from mm:00 shows the previous minute with 59 seconds; minutes
                    // below 10 are padded with a 0.
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        tvTime.setText((minute) + ":" + (second));
                    } else {
                        tvTime.setText("0" + (minute) + ":" + (second));
                    }
                } else {
                    second--;
                    // Each of the four cases pads minutes or seconds below 10 with a 0, so the
                    // text always reads mm:ss.
                    if (second >= 10) {
                        if (minute >= 10) {
                            tvTime.setText((minute) + ":" + (second));
                        } else {
                            tvTime.setText("0" + (minute) + ":" + (second));
                        }
                    } else {
                        if (minute >= 10) {
                            tvTime.setText((minute) + ":0" + (second));
                        } else {
                            tvTime.setText("0" + (minute) + ":0" + (second));
                        }
                    }
                }
            }
        }
    };
}
