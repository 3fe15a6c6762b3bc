/*
 * Shows the details of one shop order and offers the order's main action: deleting it when it is
 * complete, otherwise requesting a refund with a reason. startAction passes the ids and status
 * text as extras. init reads them and calls initData, whose response fills orderSn, goods and
 * orderTypeEn before handing the data to setData. For group-buy ("pintuan") orders, setData also
 * asks for share info, which fills the member avatars and starts a countdown that closes the
 * screen when it runs out. The broadcast receiver and the countdown are shared with onDestroy,
 * which unregisters and stops them.
 */
package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.tellenix.app.adapter.shop.MyOrderDetailAdapter;
import com.tellenix.app.adapter.shop.ReasonAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.Go2PayDetailBean;
import com.tellenix.app.bean.ReasonBean;
import com.tellenix.app.bean.SkuIdsBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareInfoBean;
import com.tellenix.app.bean.spellGroup.SpellHeadImgBean;
import com.tellenix.app.enums.SpellOrderStatusEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.DialogBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the scroll listener so that onScrollChange can show the title text only after the
 * page has scrolled down.
 */
public class OrderCompleteDetailActivity2 extends BaseActivity implements View.OnScrollChangeListener {
    @BindView(R.id.rl_order_status)
    LinearLayout rlOrderStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rv_my_order_detail)
    RecyclerView rvMyOrderDetail;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private RelativeLayout rlRoot;

    @BindView(R.id.rl_goods_count)
    RelativeLayout rlGoodsCount;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.rl_freight)
    RelativeLayout rlFreight;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.rl_pay_count)
    RelativeLayout rlPayCount;
    @BindView(R.id.rl_order_num)
    RelativeLayout rlOrderNum;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;

    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.bt_refund)
    Button btRefund;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    //拼团
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;

    @BindView(R.id.discount_save_money_rl)
    RelativeLayout discount_save_money_rl;
    @BindView(R.id.discount_save_money_tv)
    TextView discount_save_money_tv;

    @BindView(R.id.coupon_save_money_rl)
    RelativeLayout coupon_save_money_rl;

    @BindView(R.id.coupon_save_money_tv)
    TextView coupon_save_money_tv;
    @BindView(R.id.order_detail_spell_info_ll)
    LinearLayout order_detail_spell_info_ll;
    @BindView(R.id.spell_group_status_tv)
    TextView spell_group_status_tv;
    @BindView(R.id.spell_group_count_down_tv)
    TextView spell_group_count_down_tv;
    @BindView(R.id.order_pay_down_time_tv)
    TextView order_pay_down_time_tv;
    @BindView(R.id.user_head_one_img_iv)
    CircleImageView user_head_one_img_iv;
    @BindView(R.id.user_head_two_img_iv)
    CircleImageView user_head_two_img_iv;
    @BindView(R.id.user_head_three_img_iv)
    CircleImageView user_head_three_img_iv;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;


    private DecimalFormat decimalFormat;

    /**
     * Comes from the "orderId" extra, defaulting to 0. It identifies the order in the detail,
     * delete and refund requests.
     */
    private int orderId;
    /**
     * Filled from the reason adapter when the refund button in the reason dialog is pressed, then
     * sent by refund().
     */
    private String remark;

    private Divider divider;
    private MyOrderDetailAdapter myOrderDetailAdapter;


    /**
     * The refund reasons returned by the dictionary request. It is only handed to a ReasonAdapter
     * when it has at least one entry.
     */
    private List<ReasonBean.DataBean> data;
    /**
     * The display text the caller passed in. Comparing it with the completed-transaction text
     * decides whether bt_refund deletes the order or opens the refund flow.
     */
    private String orderStatus;

    /**
     * Set together with remark when the refund button in the reason dialog is pressed; it stays
     * null if no reason list was loaded.
     */
    private String reason;
    private String reasonId;
    private ReasonAdapter reasonAdapter;
    private Button btConfirm;
    private Button btCancle;
    private ImageView ivClose;
    private Dialog dialog;
    private ListView lvReason;
    /**
     * The order's goods from the last successful detail response. refund() builds its skuIds from
     * it and refuses to run while it is still null.
     */
    private List<Go2PayDetailBean.DataBean.GoodsBean> goods;
    private LinearLayoutManager linearLayoutManager;
    private Intent intent;
    /**
     * Comes from the "communityId" extra, defaulting to 0. It is sent with every order request.
     */
    private int communityId;
    private int addressId;
    /**
     * Filled from the detail response rather than from the extra of the same name. It selects the
     * group-buy branch in setData and the broadcast sent after a refund.
     */
    private String orderTypeEn;
    private long cashNum;
    private int iconId;
    private boolean noRefundCarriage;
    /**
     * Set from the detail response before setData runs, because the share-info request and the
     * invite-friends click both read this field. It is null until the first detail response
     * arrives.
     */
    private String orderSn;

    private boolean isSpellEnd;
    /**
     * The latest group-buy share info. It supplies the member count, the remaining count, the
     * countdown seconds and the avatar list.
     */
    private SpellGroupShareInfoBean spellGroupShareInfoBean;

    /**
     * The extra keys here must match the ones init reads. The orderTypeEn extra is put, but init
     * does not read it back.
     */
    public static void startAction(BaseActivity context, int communityId, int orderId, String orderStatus,
                                   String orderTypeEn, int iconId) {
        Intent intent = new Intent(context, OrderCompleteDetailActivity2.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        intent.putExtra("orderTypeEn", orderTypeEn);
        intent.putExtra("iconId", iconId);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // Listens for both refresh actions on one receiver, which onDestroy unregisters. The
        // receiver field is set by its initializer before init runs, so it is never null here.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refresh_order_details", "return_refresh_order_list", receiver);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_c83023), 0);
        decimalFormat = new DecimalFormat("0.00");
        intent = getIntent();
        // Missing extras fall back to 0, and that value is then sent as-is in the detail request.
        communityId = intent.getIntExtra("communityId", 0);
        orderId = intent.getIntExtra("orderId", 0);
        iconId = intent.getIntExtra("iconId", 0);
        orderStatus = intent.getStringExtra("orderStatus");
        // The title starts with the status text; onScrollChange decides when it is visible.
        tvTittle.setText(orderStatus);
        scrollView.setOnScrollChangeListener(this);
        // A completed order turns the refund button into a delete button, and onClick repeats the
        // same check to choose deleteOrder.
        if ("交易已完成".equals(orderStatus)) {
            btRefund.setText("删除订单");
        }

        // The customer-service icon is made visible only when HuaweiUtils.isHuaweiNotch returns
        // false; otherwise it keeps the visibility set in the layout.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            ivKefu.setVisibility(View.VISIBLE);
        }

        initData();
    }

    /**
     * Loads the order detail and is also re-run by the "refresh_order_details" broadcast. Any
     * response stops the progress dialog, and a 200 fills the screen. A 403 opens the login flow.
     */
    private void initData() {
        startProgressDialog();
        retrofit2.Call<Go2PayDetailBean> pay_detail = RetrofitClient.getService(ApiType.API).getOrderDetail(SpUtils.getValue(mContext, "token", ""), communityId, orderId);
        pay_detail.enqueue(new retrofit2.Callback<Go2PayDetailBean>() {
            @Override
            public void onResponse(retrofit2.Call<Go2PayDetailBean> call, Response<Go2PayDetailBean> response) {
                // The progress dialog is stopped before the body check, so it also closes when the
                // body is empty.
                stopProgressDialog();
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        Go2PayDetailBean.DataBean data = response.body().getData();
                        // orderSn is stored before setData because, for group-buy orders, setData
                        // starts a request that reads this field.
                        orderSn = data.getOrderSn();
                        if (data != null) {
                            // Kept for refund(), which needs every SKU of the order.
                            goods = data.getGoods();//商品列表
                            // Must be set before setData, whose first check reads this field and
                            // not the argument.
                            orderTypeEn = data.getOrderTypeEn();
                            setData(data);
                        }
                    }
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Go2PayDetailBean> call, Throwable throwable) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Fills every section of the screen from one detail response. It is rerun by each refresh
     * broadcast, so each step overwrites what the last call set.
     */
    private void setData(Go2PayDetailBean.DataBean data) {
        // For group-buy orders, the branches are tried in order: a pintuanStatus of "grouping"
        // wins over any statusEn. After that statusEn decides, and in the in-ship case the group
        // result picks the text.
        if (TextUtils.equals(orderTypeEn, "pintuan")) {
            if (TextUtils.equals(data.getPintuanStatus(), SpellOrderStatusEnum.spellGrouping.getValue())) {
                tvStatus.setText("待分享");
                order_pay_down_time_tv.setText("商家将为您加紧发货，请耐心等待！");
                spell_group_status_tv.setText(String.format("拼团中，还差%d人成团！", data.getRemainNumber()));
            } else if (TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.inShip.getValue())) {
                if (TextUtils.equals(data.getPintuanStatus(), SpellOrderStatusEnum.spellGroupSuccess.getValue())) {
                    tvStatus.setText("拼团成功，待发货");
                    order_pay_down_time_tv.setText("商家将为您加紧发货，请耐心等待！");
                    spell_group_status_tv.setText("恭喜您，拼团成功！");
                } else if (TextUtils.equals(data.getPintuanStatus(), SpellOrderStatusEnum.spellGroupFail.getValue())) {
                    // A failed group that is still in shipping changes only the status text; the
                    // other two lines keep whatever they showed before.
                    tvStatus.setText("待发货");
                }
            } else if (TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.toReceive.getValue())) {
                tvStatus.setText("待收货");
                order_pay_down_time_tv.setText("物流信息：商家已发货");
                spell_group_status_tv.setText("恭喜您，拼团成功！");
            } else if (TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.completed.getValue())
                    || TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.spellGroupSuccess.getValue())) {
                tvStatus.setText("已成团");
                order_pay_down_time_tv.setText("物流信息：商家已发货");
                spell_group_status_tv.setText("恭喜您，拼团成功！");
            } else if (TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.closed.getValue())) {
                tvStatus.setText("拼团失败");
                // Only the failure case adds the left icon to the status text.
                TextViewUtils.setLeftDrawable(mContext, tvStatus, R.mipmap.spell_group_fail_icon);
                order_pay_down_time_tv.setText("订单支付金额将原路返还！");
                spell_group_status_tv.setText("很遗憾，拼团失败！");
            } else if (TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.canceled.getValue())
                    || TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.closed.getValue())) {
                // Because closed is caught by the branch above, only canceled reaches this text.
                tvStatus.setText("已取消");
            }

            // Starts the share-info request, which fills the avatars, the remaining count and the
            // countdown asynchronously.
            initSpellGroupUserImg(data);
        } else {
            // Non-group orders just repeat the status text the caller passed.
            tvStatus.setText(orderStatus);
        }

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyOrderDetail.setLayoutManager(linearLayoutManager);
        // setData runs again on every refresh broadcast, so the old divider is removed first.
        // Otherwise each refresh would add another 10dp gap between items.
        if (divider != null) {
            rvMyOrderDetail.removeItemDecoration(divider);
        }
        divider = Divider.builder()
                .color(0)
                .width(DensityUtil.dp2px(0.0F))
                .height(DensityUtil.dp2px(10.0F))
                .build();
        // A new adapter is built on every call, so a refresh replaces the goods list instead of
        // adding to it. The community must be present in the response because it is dereferenced
        // here.
        myOrderDetailAdapter = new MyOrderDetailAdapter(mContext, data.getCommunity().getCommunityName(), communityId, orderId,
                data.getGoods(), data.getStatusCn(), data.getStatusEn(), data.getOrderSn(), data.getPintuanStatus(),data.getOrderTypeEn());
        rvMyOrderDetail.addItemDecoration(divider);
        rvMyOrderDetail.setAdapter(myOrderDetailAdapter);

        // && binds tighter than ||, so the button hides for a voucher order in shipping, for any
        // order with statusEn to_receive, or for a group still gathering members while in
        // shipping.
        if (TextUtils.equals(orderTypeEn, "voucher") && TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.inShip.getValue())
                || TextUtils.equals(data.getStatusEn(), "to_receive") || (TextUtils.equals(data.getPintuanStatus(), SpellOrderStatusEnum.spellGrouping.getValue()) && TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.inShip.getValue()))) {
            btRefund.setVisibility(View.GONE);
        }

        // Runs after the hide rule, so it wins. For example, an in-ship order whose group
        // succeeded or failed shows the button even if it is a voucher order.
        if ((TextUtils.equals(data.getPintuanStatus(), SpellOrderStatusEnum.spellGroupSuccess.getValue())
                || TextUtils.equals(data.getPintuanStatus(), SpellOrderStatusEnum.spellGroupFail.getValue()))
                && TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.inShip.getValue())) {
            btRefund.setVisibility(View.VISIBLE);
        }

        // Only WeChat pay is mapped; any other pay type leaves the layout's default text.
        if ("wx_pay".equals(data.getPayType())) {
            tvPayType.setText("微信");
        }

        // Sums buyPrice times quantity in cents. For example, items at 1250 × 2 and 300 × 1 give
        // 2800, which centsToYuan converts for display.
        long goodsCount = 0;
        for (Go2PayDetailBean.DataBean.GoodsBean bean : data.getGoods()) {
            goodsCount += bean.getBuyPrice() * bean.getPurchases();
        }
        tvGoodsCount.setText("¥" + PriceUtil.formatPrice(PriceUtil.centsToYuan(goodsCount)));
        tvFreight.setText("¥" + PriceUtil.formatPrice(PriceUtil.centsToYuan(data.getDeliveryAmount())));
        if (FormatUtils.hasMembership(mContext)) {
            for (Go2PayDetailBean.DataBean.GoodsBean bean : data.getGoods()) {
                bean.getPrice();
                bean.getVipPrice();
            }
        }

        // A row with a zero or negative amount is hidden, but its text is still set below.
        if (data.getDiscountAmount() <= 0) {
            discount_save_money_rl.setVisibility(View.GONE);
        } else {
            discount_save_money_rl.setVisibility(View.VISIBLE);
        }
        discount_save_money_tv.setText(String.format("-%s", FormatUtils.formatYenFromCentsPlain(data.getDiscountAmount())));

        if (data.getCouponsReductionAmount() <= 0) {
            coupon_save_money_rl.setVisibility(View.GONE);
        } else {
            coupon_save_money_rl.setVisibility(View.VISIBLE);
        }
        coupon_save_money_tv.setText(String.format("-%s", FormatUtils.formatYenFromCentsPlain(data.getCouponsReductionAmount())));
        //实付款
        long payCount = goodsCount - data.getDiscountAmount() - data.getCouponsReductionAmount() + data.getDeliveryAmount();
        // The paid amount is goods − discount − coupon + delivery, all in cents. For example, 2800
        // − 200 − 500 + 600 gives 2700. The result is not clamped, so reductions larger than the
        // total show as negative.
        tvPayCount.setText(TextViewUtils.toPriceText(PriceUtil.formatPrice(PriceUtil.centsToYuan(payCount))));
        tvPay.setText(TextViewUtils.toPriceText(PriceUtil.formatPrice(PriceUtil.centsToYuan(payCount))));
        //订单编号
        tvOrderNum.setText(data.getOrderSn());
        //成交时间
        String buyTime = DateUtil.format(Long.parseLong(data.getOrderTime()), DateUtil.DEFAULT_PATTERN);
        // buyTime comes from Long.parseLong(orderTime), so orderTime must be a decimal number
        // string. A null or non-numeric value throws inside onResponse before the name, phone and
        // address are filled.
        tvBuyTime.setText(buyTime);

        // The address below joins province, city, district and detail with no separators;
        // String.format prints any null part as "null".
        tvName.setText(data.getToUser());
        tvPhone.setText(data.getToPhone());
        //地址
        tvAddrDetail.setText(String.format("%s%s%s%s", data.getProvince(), data.getCity(), data.getDistrict(), data.getDetail()));
    }


    /**
     * 初始化拼团效果
     */
    private void initSpellGroupOrderInfo(Go2PayDetailBean.DataBean data) {
        // Hides the group panel, which is also the click target for inviting friends, once the
        // order is closed or cancelled or the group failed. It runs only after the share-info
        // response.
        if (TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.closed.getValue())
                || TextUtils.equals(data.getStatusEn(), SpellOrderStatusEnum.canceled.getValue())
                || TextUtils.equals(data.getPintuanStatus(), SpellOrderStatusEnum.spellGroupFail.getValue())) {
            order_detail_spell_info_ll.setVisibility(View.GONE);
        } else {
            order_detail_spell_info_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 拼团用户头像
     */
    private void initSpellGroupUserImg(Go2PayDetailBean.DataBean data) {
        // The avatars need the share-info request, so this only starts it.
        getSpellGroupGoodsList(data);
    }


    /**
     * The request is keyed by the orderSn field and not by data, so it relies on initData having
     * stored orderSn first. data is only used to pick the texts and whether the panel shows.
     */
    private void getSpellGroupGoodsList(Go2PayDetailBean.DataBean data) {
        String token = SpUtils.getValue(mContext, "token", "");
        retrofit2.Call<SpellGroupShareInfoBean> collectGoodsCall = RetrofitClient.getService(ApiType.API).getSpellGroupShareInfo(token, orderSn);
        collectGoodsCall.enqueue(new Callback<SpellGroupShareInfoBean>() {
            @Override
            public void onResponse(retrofit2.Call<SpellGroupShareInfoBean> call, Response<SpellGroupShareInfoBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    // A code of 200 is taken to carry data; there is no null check before it is
                    // used.
                    spellGroupShareInfoBean = response.body().getData();
                    ArrayList<SpellHeadImgBean> headImgList = spellGroupShareInfoBean.getHeadImgList();

                    // With fewer than 3 group members, the third avatar is hidden. Nothing here
                    // shows it again if a later refresh reports 3.
                    if (spellGroupShareInfoBean.getNumber() < 3) {
                        user_head_three_img_iv.setVisibility(View.GONE);
                    }

                    initSpellGroupOrderInfo(data);
                    if (TextUtils.equals(data.getPintuanStatus(), SpellOrderStatusEnum.spellGrouping.getValue())) {
                        spell_group_status_tv.setText(String.format("拼团中，还差%d人成团！", spellGroupShareInfoBean.getRemainNumber()));
                        spell_group_count_down_tv.setVisibility(View.VISIBLE);
                        // The countdown is loaded with one more than the server's remaining
                        // seconds, so 59 gives a count of 60. When it ends, onFinish refreshes the
                        // group list and closes this screen.
                        countdownExecutor.setCount(spellGroupShareInfoBean.getSeconds()+1);
                        countdownExecutor.start();
                    } else {
                        spell_group_count_down_tv.setVisibility(View.GONE);
                    }

                    // An empty avatar list returns only after the panel and countdown are already
                    // set up.
                    if (CheckUtils.isEmpty(headImgList)) {
                        return;
                    }
                    // Up to three avatars are filled in list order. Entries after the third are
                    // ignored, and a list of two leaves the third image untouched.
                    if (headImgList.size() == 1) {
                        ImageLoader.load(mContext, user_head_one_img_iv, headImgList.get(0).getHeadImg());
                    } else if (headImgList.size() == 2) {
                        ImageLoader.load(mContext, user_head_one_img_iv, headImgList.get(0).getHeadImg());
                        ImageLoader.load(mContext, user_head_two_img_iv, headImgList.get(1).getHeadImg());
                    } else {
                        ImageLoader.load(mContext, user_head_one_img_iv, headImgList.get(0).getHeadImg());
                        ImageLoader.load(mContext, user_head_two_img_iv, headImgList.get(1).getHeadImg());
                        ImageLoader.load(mContext, user_head_three_img_iv, headImgList.get(2).getHeadImg());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SpellGroupShareInfoBean> call, Throwable throwable) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_order_complete2;
    }

    @OnClick({R.id.bt_refund, R.id.iv_back, R.id.order_detail_spell_info_ll,R.id.iv_kefu})
    public void onClick(View view) {
        // One button serves two actions: it deletes the order when the status text is the
        // completed-transaction text, and otherwise it opens the refund reason dialog.
        switch (view.getId()) {
            case R.id.bt_refund:
                //如果是已完成的状态则是删除订单
                if ("交易已完成".equals(orderStatus)) {
                    deleteOrder();
                    return;
                }
                showCancleReasonDialog();
                break;
            case R.id.iv_back:
                // Closing the top activity is taken to close this screen, since it is the one in
                // front when its back icon is tapped.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.order_detail_spell_info_ll:
                // orderSn is null until the detail response arrives.
                SpellGroupInviteFriendsActivity.Companion.startAction((BaseActivity) mContext, orderSn);
                break;
            case R.id.iv_kefu:
                consultService(mContext, "https://shop.example/#/index", "订单详情", null);
                break;
            default:
                break;
        }
    }

    /**
     * Sends an "orders" array with one entry, the same shape refund() uses but with null reason
     * and remark and without skuIds.
     */
    private void deleteOrder() {
        JSONObject mJsonObject = new JSONObject();
        JSONArray mJsonArray = new JSONArray();

        JSONObject temp = new JSONObject();
        temp.put("communityId", communityId);
        temp.put("orderId", orderId);
        temp.put("reason", null);
        temp.put("remark", null);

        mJsonArray.add(temp);
        mJsonObject.put("orders", mJsonArray);
        LogUtil.d(mJsonObject.toString());
        retrofit2.Call<BaseBean2> deleteCall = RetrofitClient.getService(ApiType.API).deleteOrders(SpUtils.getValue(mContext, "token", ""), mJsonObject);

        deleteCall.enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(retrofit2.Call<BaseBean2> call, Response<BaseBean2> response) {
                // Unlike initData, an empty body here shows the network error toast.
                if (response.body() == null) {
                    ToastUtil.show(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    // Both order lists are told to refresh, because the order type is not checked
                    // here.
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_spell_group_order"));
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseBean2> call, Throwable throwable) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Builds the bottom, full-width reason dialog and shows it before the reasons load, so the
     * list fills in after the request returns. Its views are kept in fields so the click handlers
     * can reach them.
     */
    private void showCancleReasonDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alertdialog_reason, null);
        rlRoot = view.findViewById(R.id.rl_root);
        ivClose = view.findViewById(R.id.iv_close);
        lvReason = view.findViewById(R.id.lv_resason);
        btConfirm = view.findViewById(R.id.bt_confirm);
        btCancle = view.findViewById(R.id.bt_cancel);


        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;


        dialogWindow.setAttributes(lp);
        dialog.show();
        btCancle.setText("申请退款");
        // Request failures are ignored, which leaves the list empty and reasonAdapter unchanged.
        retrofit2.Call<ReasonBean> reasonCall = RetrofitClient.getService(ApiType.API).getDict(SpUtils.getValue(mContext, "token", ""), "v1_1_4/dict/order/refundict/");
        reasonCall.enqueue(new retrofit2.Callback<ReasonBean>() {
            @Override
            public void onResponse(retrofit2.Call<ReasonBean> call, Response<ReasonBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        data = response.body().getData();
                        // An empty or missing list creates no adapter, so reasonAdapter stays null
                        // or keeps the one from an earlier dialog.
                        if (data != null && data.size() > 0) {
                            reasonAdapter = new ReasonAdapter(mContext, data);
                            lvReason.setAdapter(reasonAdapter);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ReasonBean> call, Throwable throwable) {

            }
        });

        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reason and remark are read when the button is pressed, before the reason
                // dialog closes, and are kept in fields for refund().
                reason = reasonAdapter != null ? reasonAdapter.getDictValue2() : null;
                remark = reasonAdapter != null ? reasonAdapter.getRemark2() : null;
                new DialogBuilder(mContext)
                        .buildAlertDialog()
                        .setTitle("退款申请")
                        .setContent("申请通过后，款项将在15个工作日退回支付账户，是否确认退款？")
                        .setCancelButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setConfirmButton("退款", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The refund is only sent after this second confirmation;
                                // cancelling it does nothing, and the reason dialog is already
                                // gone.
                                refund();
                            }
                        })
                        .showOnly();
                // The reason dialog closes right away while the confirmation alert stays open.
                dialog.dismiss();
            }
        });

        // The confirm button in this dialog only closes it; the refund is started from the other
        // button.
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }


    /**
     * Requests a refund for the whole order. It needs goods from a successful detail response and
     * uses the reason and remark captured from the dialog.
     */
    private void refund() {
        if (goods == null) {
            ToastUtil.show(R.string.net_error);
            return;
        }

        JSONObject mJsonObject = new JSONObject();
        JSONArray mJsonArray = new JSONArray();
        JSONArray skuIdsJsonArray = new JSONArray();
        JSONObject temp = new JSONObject();


        temp.put("communityId", communityId);
        temp.put("orderId", orderId);
        temp.put("reason", reason);
        temp.put("remark", remark);

        // Every item of the order is added, so the refund covers all SKUs. activitySkuId is copied
        // only when present.
        for (int i = 0; i < goods.size(); i++) {
            SkuIdsBean skuIdsBean = new SkuIdsBean();
            skuIdsBean.setSkuId(goods.get(i).getSkuId());
            if (goods.get(i).getActivitySkuId() != null) {
                skuIdsBean.setActivitySkuId(goods.get(i).getActivitySkuId());
            }
            skuIdsJsonArray.add(skuIdsBean);
        }
        // skuIds is added to the same "orders" entry as the ids and reason, so the server receives
        // one order with all its SKUs.
        temp.put("skuIds", skuIdsJsonArray);


        mJsonArray.add(temp);
        mJsonObject.put("orders", mJsonArray);
        retrofit2.Call<BaseBean2> refundCall = RetrofitClient.getService(ApiType.API).applyRefund(SpUtils.getValue(mContext, "token", ""), mJsonObject);
        refundCall.enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(retrofit2.Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() == null) {
                    ToastUtil.show(R.string.net_error);
                    return;
                }
                if (response.body().getCode() == 200) {
                    // Only the list that holds this order type is refreshed before the screen
                    // closes.
                    if (TextUtils.equals(orderTypeEn, "pintuan")) {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_spell_group_order"));
                    } else {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_order"));
                    }
                    ActivityStackManager.getInstance().finishTopActivity();
                } else if (response.body().getCode() == 403) {
                    LoginHelper.getInstance().toLogin(mContext);
                } else {
                    // For any code other than 200 or 403, the server's own message is shown.
                    ToastUtil.show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseBean2> call, Throwable throwable) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }


    @Override
    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        // i1 is the new vertical scroll position. At 150 px or more the title becomes visible; for
        // example, 200 shows it and 100 hides it.
        if (i1 >= 150) {
            tvTittle.setVisibility(View.VISIBLE);
        } else {
            tvTittle.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh broadcasts from reaching a destroyed screen.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        // Stopping the countdown keeps onFinish from firing later and closing whatever activity is
        // then on top.
        countdownExecutor.stop();
    }


    /**
     * Handles the two actions registered in init: one reloads the details in place, the other
     * refreshes the group-buy order list and closes this screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "refresh_order_details")) {
                    /**
                     * 刷新订单详情
                     */
                    initData();
                } else if (TextUtils.equals(intent.getAction(), "return_refresh_order_list")) {
                    /**
                     * 返回刷新订单状态
                     */
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_spell_group_order"));
                    // The close comes after the broadcast, so the list is told to refresh before
                    // this screen leaves.
                    ActivityStackManager.getInstance().finishTopActivity();
                }
            }
        }
    };

    /**
     * 倒计时方法
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(final long millis, Object data) {
            // The text update is passed to FormatUtils.post rather than set directly inside
            // onTick.
            FormatUtils.post(new Runnable() {
                @Override
                public void run() {
                    spell_group_count_down_tv.setText(String.format("剩余时间  %s", FormatUtils.formatDurationShort(millis)));
                }
            });
        }

        @Override
        protected void onFinish(Object data) {
            // When time runs out, the group-buy list is refreshed and this screen closes, the same
            // as the return_refresh_order_list broadcast.
            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_spell_group_order"));
            ActivityStackManager.getInstance().finishTopActivity();
        }
    };
}
