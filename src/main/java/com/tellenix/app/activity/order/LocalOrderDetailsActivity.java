/*
 * Shows one local-service order, loaded by the id passed in the intent, and offers the actions its
 * status allows. init registers a local broadcast receiver and asks for location permission.
 * Either permission outcome then calls initGoodsDetailsData, which sends the coordinates only when
 * a fix arrived. initGoodsDetailsView fills the goods, store or coupon-code, order-info, list and
 * bottom-button sections from that one response, and group-buy orders trigger a second request.
 * The loaded order is kept in localOrderDetailsBean, which the click handlers read, so those
 * handlers need a completed load first. One countdown timer serves both the payment deadline and
 * the group-buy deadline, and the field prepayId links an Alipay app launch to a status query in
 * onResume.
 */
package com.tellenix.app.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.group.SpellGroupInviteFriendsActivity;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.activity.shop.PaySuccessActivity;
import com.tellenix.app.adapter.order.LocalOrderSetMeatDetailsAdapter;
import com.tellenix.app.adapter.order.OrderNoticeDetailsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CreateSysOrderBean;
import com.tellenix.app.bean.order.CodeInfoBean;
import com.tellenix.app.bean.order.DiscountInfoListBean;
import com.tellenix.app.bean.order.LocalOrderDetailsBean;
import com.tellenix.app.bean.order.NoticeInfoListBean;
import com.tellenix.app.bean.order.OrderGoodsBean;
import com.tellenix.app.bean.order.StoreBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareInfoBean;
import com.tellenix.app.bean.spellGroup.SpellHeadImgBean;
import com.tellenix.app.dialog.SaveTwoToAlbumDialogFragment;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.enums.LocalCodeStatusEnum;
import com.tellenix.app.enums.LocalOrderStatusEnum;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.enums.SpellOrderStatusEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.rxpays.ali.AliPayController;
import com.tellenix.app.rxpays.ali.PayResultType;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PermissionRequester;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.StatusBarUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.netUtil.TelleNixApiService;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalOrderDetailsActivity extends BaseActivity {
    /**
     * Group-buy section: a status line, a deadline countdown and up to three member avatars, all
     * written by getSpellGroupGoodsList and the shared timer.
     */
    @BindView(R.id.spell_group_status_tv)
    TextView spellGroupStatusTv;
    @BindView(R.id.spell_group_count_down_tv)
    TextView spellGroupCountDownTv;
    @BindView(R.id.user_head_one_img_iv)
    CircleImageView userHeadOneImgIv;
    @BindView(R.id.user_head_two_img_iv)
    CircleImageView userHeadTwoImgIv;
    @BindView(R.id.user_head_three_img_iv)
    CircleImageView userHeadThreeImgIv;
    @BindView(R.id.order_detail_spell_info_ll)
    LinearLayout orderDetailSpellInfoLl;


    /**
     * The order id travels as the "orderId" extra, and initGoodsDetailsData reads it back on every
     * load, so each reload of this screen fetches the same order.
     */
    public static void startAction(BaseActivity mActivity, String orderId) {
        Intent intent = new Intent(mActivity, LocalOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        mActivity.startActivityByLeft(intent);
    }

    @BindView(R.id.pay_down_time_tv)
    TextView payDownTimeTv;
    @BindView(R.id.order_pay_btn_tv)
    TextView orderPayBtnTv;
    @BindView(R.id.order_apply_return_btn_tv)
    TextView orderApplyReturnBtnTv;
    @BindView(R.id.local_order_goods_img_iv)
    ImageView localOrderGoodsImgIv;
    @BindView(R.id.local_order_goods_name_tv)
    TextView localOrderGoodsNameTv;
    @BindView(R.id.local_return_amount_tv)
    TextView localReturnAmountTv;
    @BindView(R.id.local_goods_price_tv)
    TextView localGoodsPriceTv;
    @BindView(R.id.recommend_goods_characteristic_tv)
    TextView recommendGoodsCharacteristicTv;
    @BindView(R.id.local_shop_name_img_iv)
    CircleImageView localShopNameImgIv;
    @BindView(R.id.local_shop_name_tv)
    TextView localShopNameTv;
    @BindView(R.id.local_order_shop_name_tv)
    TextView localOrderShopNameTv;
    @BindView(R.id.delivery_user_phone_tv)
    TextView deliveryUserPhoneTv;
    @BindView(R.id.set_meal_details_list_rv)
    RecyclerView setMealDetailsListRv;
    @BindView(R.id.order_user_instructions_rv)
    RecyclerView orderUserInstructionsRv;
    @BindView(R.id.available_shop_num_tv)
    TextView availableShopNumTv;
    @BindView(R.id.wait_overtime_code_tv)
    TextView waitOvertimeCodeTv;
    @BindView(R.id.available_code_num_tv)
    TextView availableCodeNumTv;
    @BindView(R.id.save_to_album_tv)
    TextView saveToAlbumTv;
    @BindView(R.id.local_order_two_code_tv)
    ImageView localOrderTwoCodeTv;
    @BindView(R.id.available_code_overtime_tv)
    TextView availableCodeOvertimeTv;
    @BindView(R.id.available_coupon_code_tv)
    TextView availableCouponCodeTv;
    @BindView(R.id.local_order_sn_tv)
    TextView localOrderSnTv;
    @BindView(R.id.local_order_pay_time_tv)
    TextView localOrderPayTimeTv;
    @BindView(R.id.local_order_amount_tv)
    TextView localOrderAmountTv;
    @BindView(R.id.local_xi_dou_discount_amount_tv)
    TextView localXiDouDiscountAmountTv;
    @BindView(R.id.coupon_discount_amount_tv)
    TextView couponDiscountAmountTv;
    @BindView(R.id.local_real_pay_amount_tv)
    TextView localRealPayAmountTv;
    @BindView(R.id.local_order_pay_style_tv)
    TextView localOrderPayStyleTv;
    @BindView(R.id.apply_return_money_time_ll)
    LinearLayout applyReturnMoneyTimeLl;
    @BindView(R.id.apply_return_money_time_tv)
    TextView applyReturnMoneyTimeTv;
    @BindView(R.id.return_money_amount_ll)
    LinearLayout returnMoneyAmountLl;
    @BindView(R.id.return_money_amount_tv)
    TextView returnMoneyAmountTv;
    @BindView(R.id.get_return_money_time_ll)
    LinearLayout getReturnMoneyTimeLl;
    @BindView(R.id.get_return_money_time_tv)
    TextView getReturnMoneyTimeTv;
    @BindView(R.id.available_shop_num2_tv)
    TextView availableShopNum2Tv;
    @BindView(R.id.local_return_amount2_tv)
    TextView localReturnAmount2Tv;
    @BindView(R.id.local_order_goods_img2_iv)
    ImageView localOrderGoodsImg2Iv;
    @BindView(R.id.local_goods_price2_tv)
    TextView localGoodsPrice2Tv;
    @BindView(R.id.local_order_goods_name2_tv)
    TextView localOrderGoodsName2Tv;
    @BindView(R.id.recommend_goods_characteristic2_tv)
    TextView recommendGoodsCharacteristic2Tv;
    @BindView(R.id.local_shop_name_img2_iv)
    CircleImageView localShopNameImg2Iv;
    @BindView(R.id.local_shop_name2_tv)
    TextView localShopName2Tv;
    @BindView(R.id.local_order_shop_name2_tv)
    TextView localOrderShopName2Tv;
    @BindView(R.id.delivery_user_phone2_tv)
    TextView deliveryUserPhone2Tv;
    @BindView(R.id.local_order_two_code_info_ll)
    LinearLayout localOrderTwoCodeInfoLl;
    @BindView(R.id.local_no_two_code_ll)
    LinearLayout localNoTwoCodeLl;
    @BindView(R.id.local_overdate_iv)
    ImageView localOverdateIv;
    @BindView(R.id.local_order_shop_info_ll)
    LinearLayout localOrderShopInfoLl;
    @BindView(R.id.local_order_store_ll)
    LinearLayout localOrderStoreLl;
    @BindView(R.id.local_order_navigation2_tv)
    TextView localOrderNavigation2Tv;
    @BindView(R.id.local_order_navigation_tv)
    TextView localOrderNavigationTv;
    @BindView(R.id.local_order_contract_shop2_tv)
    TextView localOrderContractShop2Tv;
    @BindView(R.id.local_order_contract_shop_tv)
    TextView localOrderContractShopTv;
    @BindView(R.id.contract_service_tv)
    TextView contractServiceTv;
    /**
     * Last order that loaded with HTTP 200 and non-null data; stays null until then. It is
     * replaced on each reload and read by the click handlers, the group-buy code and the pay flow.
     */
    private LocalOrderDetailsBean localOrderDetailsBean;
    /**
     * Fix delivered by the permission request; it stays null when location fails or is refused,
     * and the detail request then sends null coordinates.
     */
    private AMapLocation aMapLocation;
    // 在程序中注册广播接收者
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, "refreshRefuseDetails")) {
                //刷新退款进度
                initGoodsDetailsData();
            }
        }
    };

    /**
     * Registers the refund receiver first, so a broadcast sent any time after setup triggers a
     * reload. The first data load is not started here but from the location callback, on success
     * or failure alike.
     */
    @Override
    protected void init() {
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refreshRefuseDetails", receiver);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        new TitleBarBuilder(this)
                .setTitle("订单详情")
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        // Both callbacks of this request end in initGoodsDetailsData, so the order loads whether
        // or not location is granted.
        getLocationPermissions();
    }

    /**
     * Asks for location with a rationale message. On a fix the location is stored before loading,
     * so that request can already carry coordinates.
     */
    private void getLocationPermissions() {
        new PermissionRequester().requestLocationPermission(mContext, getSupportFragmentManager(), "为了方便展示您附近的商品信息详情，需获取您定位权限", new PermissionRequester.LocationResultListener() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                LocalOrderDetailsActivity.this.aMapLocation = aMapLocation;
                initGoodsDetailsData();
            }

            @Override
            public void onFailure() {
                initGoodsDetailsData();
            }
        });
    }

    /**
     * Fetches the order from a path made of a fixed prefix plus the order id; for example, id 88
     * gives "v1_1_4/local/order/88". Runs on the first load, on the refund broadcast and when the
     * group-buy countdown ends, and each call re-renders the whole screen.
     */
    private void initGoodsDetailsData() {
        String orderId = getIntent().getStringExtra("orderId");
        TelleNixApiService service = RetrofitClient.getService(ApiType.API);
        String token = StatusBarUtils.AppPrefs.Companion.getToken(mContext);
        String url = String.format("%s%s", "v1_1_4/local/order/", orderId);
        // The conditional gives a boxed Double, so the parameter is null rather than 0 when no fix
        // exists.
        service.getLocalOrderDetailsByUrl(token, url, this.aMapLocation == null ? null : this.aMapLocation.getLatitude(), this.aMapLocation == null ? null : this.aMapLocation.getLongitude()).enqueue(new Callback<LocalOrderDetailsBean>() {
            @Override
            public void onResponse(Call<LocalOrderDetailsBean> call, Response<LocalOrderDetailsBean> response) {
                // Left before the answer came: onDestroy has unbound the views and dropped the timer.
                if (isDestroyed()) {
                    return;
                }
                // A null body ends the screen: a single-button dialog is shown and its button
                // closes the top activity.
                if (response.body() == null) {
                    new DialogBuilder(mContext)
                            .singleButtonBuilder()
                            .setTitle("温馨提示")
                            .setMessage("下手太慢,商品被买走了....")
                            .setSingleButton("返回", 0, "", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityStackManager.getInstance().finishTopActivity();
                                }
                            })
                            .show();
                    return;
                }
                // Rendering happens only for HTTP 200 with non-null data; a 200 without data
                // leaves the screen as it was.
                if (response.code() == 200) {
                    if (response.body().getData() != null) {
                        // Stored before rendering because methods reached from
                        // initGoodsDetailsView, such as getSpellGroupGoodsList and
                        // initSpellGroupOrderInfo, read this field rather than the argument.
                        localOrderDetailsBean = response.body().getData();
                        initGoodsDetailsView(response.body().getData());
                    }
                } else {
                    ToastUtil.show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<LocalOrderDetailsBean> call, Throwable t) {
                // A network failure only shows a toast, and whatever was rendered before stays on
                // screen.
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Renders a loaded order in this order: goods summary, then either the QR-code store section
     * or the no-code section, then the package and notice lists, order info and bottom buttons,
     * and last the group-buy request for group orders.
     */
    private void initGoodsDetailsView(LocalOrderDetailsBean data) {
        OrderGoodsBean goods = data.getGoods();

        initGoodsInfoView(data, goods);
        // The QR-code section is used only when the status is TO_USE, PAID, REFUNDED or COMPLETED
        // and a QR URL is present; codeInfo must be non-null for these statuses. Every branch sets
        // all three containers, so a reload with a new status switches sections with nothing left
        // over from the previous render.
        if (TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.TO_USE.getValue()) || TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.PAID.getValue()) || TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.REFUNDED.getValue()) || TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.COMPLETED.getValue())) {
            if (!TextUtils.isEmpty(data.getCodeInfo().getQrCodeUrl())) {
                localOrderShopInfoLl.setVisibility(View.VISIBLE);
                localOrderStoreLl.setVisibility(View.VISIBLE);
                localNoTwoCodeLl.setVisibility(View.GONE);
                initStoreInfoView(data);
            } else {
                localNoTwoCodeLl.setVisibility(View.VISIBLE);
                localOrderShopInfoLl.setVisibility(View.GONE);
                localOrderStoreLl.setVisibility(View.GONE);
                initStoreInfoNoCodeView(data);
            }

        } else {
            localNoTwoCodeLl.setVisibility(View.VISIBLE);
            localOrderShopInfoLl.setVisibility(View.GONE);
            localOrderStoreLl.setVisibility(View.GONE);
            initStoreInfoNoCodeView(data);
        }

        // Both lists come from the goods object and are rebuilt with new adapters on every render.
        initSetMeatListView(goods.getDiscountInfoList());
        initNoticeInfoListView(goods.getNoticeInfoList());
        initOrderInfo(data);

        handleBottomBtn(data);

        // Only orders whose type matches the pintuan value make the extra group-buy request.
        if (TextUtils.equals(data.getOrderType(), OrderTypeEnum.pintuan.getValue())) {
            //拼团订单
            getSpellGroupGoodsList();
        }
    }

    /**
     * Loads group-buy share info by order number and fills the group-buy section. The code tested
     * here is the one inside the body, not the HTTP status; a body code of 403 sends the user to
     * login.
     */
    private void getSpellGroupGoodsList() {
        RetrofitClient.getService(ApiType.API).getSpellGroupShareInfo(SpUtils.getValue(mContext, "token", ""), localOrderDetailsBean.getOrderNo()).enqueue(new Callback<SpellGroupShareInfoBean>() {
            @Override
            public void onResponse(Call<SpellGroupShareInfoBean> call, Response<SpellGroupShareInfoBean> response) {
                // isDestroyed keeps the view writes and the timer start below from running after
                // the screen is gone.
                if (response.body() == null || isDestroyed()) return;
                if (response.body().getCode() == 200) {
                    SpellGroupShareInfoBean spellGroupOrderInfoBean = response.body().getData();
                    ArrayList<SpellHeadImgBean> list = spellGroupOrderInfoBean.getHeadImgList();
                    // The third avatar is hidden for groups of fewer than three, and nothing here
                    // shows it again, so it stays hidden on later renders.
                    if (spellGroupOrderInfoBean.getNumber() < 3) {
                        userHeadThreeImgIv.setVisibility(View.GONE);
                    }
                    // Visibility of the invite row comes from the detail response's pintuanStatus,
                    // not from this response's status.
                    initSpellGroupOrderInfo();
                    if (TextUtils.equals(spellGroupOrderInfoBean.getStatus(), SpellOrderStatusEnum.spellGrouping.getValue())) {
                        //拼团中
                        orderApplyReturnBtnTv.setVisibility(View.GONE);
                        // Fills in the remaining member count; for example, 2 gives "拼团中，还差2人成团！".
                        spellGroupStatusTv.setText(String.format("拼团中，还差%d人成团！", spellGroupOrderInfoBean.getRemainNumber()));
                        spellGroupCountDownTv.setVisibility(View.VISIBLE);
                        // The count is the server's remaining seconds plus one, so 59 seconds
                        // gives 60. onTick compares its data argument with "spellGroup" to pick
                        // the group-buy label.
                        countdownExecutor.setCount(spellGroupOrderInfoBean.getSeconds() + 1L);
                        countdownExecutor.setData("spellGroup");
                        countdownExecutor.start();

                    } else if (TextUtils.equals(spellGroupOrderInfoBean.getStatus(), SpellOrderStatusEnum.spellGroupSuccess.getValue())) {
                        spellGroupStatusTv.setText("恭喜您，拼团成功！");
                    } else if (TextUtils.equals(spellGroupOrderInfoBean.getStatus(), SpellOrderStatusEnum.closed.getValue()) || TextUtils.equals(spellGroupOrderInfoBean.getStatus(), SpellOrderStatusEnum.spellGroupFail.getValue())) {
                        spellGroupStatusTv.setText("很遗憾，拼团失败！");
                    }
                    // Avatars are filled in list order, one per image view; entries after the
                    // third are ignored. When CheckUtils.isEmpty reports the list empty, no image
                    // loads.
                    if (!CheckUtils.isEmpty(list)) {
                        if (list.size() == 1) {
                            ImageLoader.loadImage(mContext, userHeadOneImgIv, list.get(0).getHeadImg());
                        } else if (list.size() == 2) {
                            ImageLoader.loadImage(mContext, userHeadOneImgIv, list.get(0).getHeadImg());
                            ImageLoader.loadImage(mContext, userHeadTwoImgIv, list.get(1).getHeadImg());
                        } else {
                            ImageLoader.loadImage(mContext, userHeadOneImgIv, list.get(0).getHeadImg());
                            ImageLoader.loadImage(mContext, userHeadTwoImgIv, list.get(1).getHeadImg());
                            ImageLoader.loadImage(mContext, userHeadThreeImgIv, list.get(2).getHeadImg());
                        }
                    }
                } else {
                    if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().toLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<SpellGroupShareInfoBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Shows the row that opens the invite screen, unless the order's group status is closed or
     * canceled.
     */
    private void initSpellGroupOrderInfo() {
        if (!TextUtils.equals(localOrderDetailsBean.getPintuanStatus(), SpellOrderStatusEnum.closed.getValue()) && !TextUtils.equals(localOrderDetailsBean.getPintuanStatus(), SpellOrderStatusEnum.canceled.getValue())) {
            orderDetailSpellInfoLl.setVisibility(View.VISIBLE);
        } else {
            orderDetailSpellInfoLl.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the bottom bar from the code status, the order status and payType. First branch: the
     * code is TO_USE or the order is PAID, and a payType exists; the refund button shows only for
     * a TO_USE code, and the pay row is hidden. Second branch: completed, canceled, refunded or
     * closed orders hide the countdown and refund and offer "再来一单" when a payType exists. Third
     * branch: unpaid orders get the pay button and the payment countdown. Any other case hides all
     * three.
     */
    private void handleBottomBtn(LocalOrderDetailsBean data) {
        if ((TextUtils.equals(data.getCodeInfo().getStatus(), LocalOrderStatusEnum.TO_USE.getValue()) || TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.PAID.getValue())) && !TextUtils.isEmpty(data.getPayType())) {
            if (TextUtils.equals(data.getCodeInfo().getStatus(), LocalOrderStatusEnum.TO_USE.getValue())) {
                orderApplyReturnBtnTv.setVisibility(View.VISIBLE);
            }
            payDownTimeTv.setVisibility(View.GONE);
            orderPayBtnTv.setVisibility(View.GONE);
        } else if (TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.COMPLETED.getValue()) || TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.CANCELED.getValue()) || TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.REFUNDED.getValue())|| TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.CLOSED.getValue())) {
            payDownTimeTv.setVisibility(View.GONE);
            orderApplyReturnBtnTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getPayType())) {
                orderPayBtnTv.setVisibility(View.VISIBLE);
                orderPayBtnTv.setText("再来一单");
            }
        } else if (TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.UNPAID.getValue())) {
            orderPayBtnTv.setVisibility(View.VISIBLE);
            orderApplyReturnBtnTv.setVisibility(View.GONE);
            // Counts whole seconds until the millisecond expiry, plus 2. An expiry 90,500 ms ahead
            // gives 90 + 2 = 92, and one 3,000 ms past gives -3 + 2 = -1. This start does not set
            // the "spellGroup" tag, so ticks go to the payment label.
            countdownExecutor.setCount((data.getExpireTime() - System.currentTimeMillis()) / 1000 + 2);
            countdownExecutor.start();
            // Integral orders show getIntegralPrice and all others show getPayAmount, both
            // formatted by formatPrice.
            orderPayBtnTv.setText(String.format("支付%s", FormatUtils.formatPrice(TextUtils.equals(OrderTypeEnum.integral.getValue(), data.getOrderType()) ? data.getIntegralPrice() : data.getPayAmount())));
        } else {
            orderApplyReturnBtnTv.setVisibility(View.GONE);
            payDownTimeTv.setVisibility(View.GONE);
            orderPayBtnTv.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the same goods values to both goods blocks, so either visible section shows the same
     * item. The SKU lines are made visible only for a non-empty sku name and are never hidden
     * again here.
     */
    private void initGoodsInfoView(LocalOrderDetailsBean data, OrderGoodsBean goods) {
        localReturnAmountTv.setText(FormatUtils.formatAmount(data.getEstimateRefundAmount()));
        ImageLoader.loadImage(mContext, localOrderGoodsImgIv, goods.getLogoUrl());
        localGoodsPriceTv.setText(FormatUtils.formatAmount(goods.getPrice()));
        localOrderGoodsNameTv.setText(goods.getTitle());
        if (!TextUtils.isEmpty(goods.getSkuName())) {
            recommendGoodsCharacteristicTv.setVisibility(View.VISIBLE);
            recommendGoodsCharacteristic2Tv.setVisibility(View.VISIBLE);
            recommendGoodsCharacteristicTv.setText(goods.getSkuName());
            recommendGoodsCharacteristic2Tv.setText(goods.getSkuName());
        }

        localReturnAmount2Tv.setText(FormatUtils.formatAmount(data.getEstimateRefundAmount()));
        ImageLoader.loadImage(mContext, localOrderGoodsImg2Iv, goods.getLogoUrl());
        localGoodsPrice2Tv.setText(FormatUtils.formatAmount(goods.getPrice()));
        localOrderGoodsName2Tv.setText(goods.getTitle());
    }

    /**
     * Fills the QR-code section. Brand logo and name come from the goods; store name, distance and
     * address come from the store; code image, code text and date line come from codeInfo. The
     * date line shows the use time for a used code and the end time for any other status.
     */
    private void initStoreInfoView(LocalOrderDetailsBean data) {
        StoreBean store = data.getStore();
        CodeInfoBean codeInfo = data.getCodeInfo();

        ImageLoader.loadImage(mContext, localShopNameImgIv, data.getGoods().getBrandLogoUrl());
        localOrderShopNameTv.setText(store.getName());
        localShopNameTv.setText(data.getGoods().getBrandName());
        deliveryUserPhoneTv.setText(String.format("距您%s %s", FormatUtils.formatDistance(store.getDistance()), store.getAddress()));
        availableShopNumTv.setText(String.format("%d家门店可用", data.getStoreNum()));
        // Starting label. It remains when the order is active and the code status matches none of
        // the five values checked below.
        waitOvertimeCodeTv.setText("已使用");

        CodeInfoBean codeInfoBean = data.getCodeInfo();
        ImageLoader.loadImage(mContext, localOrderTwoCodeTv, codeInfoBean.getQrCodeUrl());
        if (TextUtils.equals(codeInfo.getStatus(), LocalCodeStatusEnum.used.getValue())) {
            availableCodeOvertimeTv.setText(String.format("于%s使用", DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), codeInfoBean.getUsedTime())));
        } else {
            availableCodeOvertimeTv.setText(String.format("%s到期", DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), codeInfoBean.getEndTime())));
        }

        availableCouponCodeTv.setText(codeInfoBean.getCodeX());
        // Completed and refunded orders mark the code unavailable, count zero usable codes and
        // hide save-to-album; refunded orders also show the overdate image and the invalid label.
        if (TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.COMPLETED.getValue()) || TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.REFUNDED.getValue())) {
            TextViewUtils.markUnavailable(availableCouponCodeTv);
            availableCodeNumTv.setText("券码信息：(0张可用)");
            saveToAlbumTv.setVisibility(View.GONE);
            if (TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.REFUNDED.getValue())) {
                localOverdateIv.setVisibility(View.VISIBLE);
                waitOvertimeCodeTv.setText(LocalCodeStatusEnum.invalid.getValueCn());
            } else {
                waitOvertimeCodeTv.setText("已使用");

            }
        } else {
            // Other orders count one usable code and take the label from getValueCn of the
            // matching code status.
            availableCodeNumTv.setText("券码信息：(1张可用)");
            if (TextUtils.equals(codeInfo.getStatus(), LocalCodeStatusEnum.expired.getValue())) {
                waitOvertimeCodeTv.setText(LocalCodeStatusEnum.expired.getValueCn());
            } else if (TextUtils.equals(codeInfo.getStatus(), LocalCodeStatusEnum.toActive.getValue())) {
                waitOvertimeCodeTv.setText(LocalCodeStatusEnum.toActive.getValueCn());
            } else if (TextUtils.equals(codeInfo.getStatus(), LocalCodeStatusEnum.toUse.getValue())) {
                waitOvertimeCodeTv.setText(LocalCodeStatusEnum.toUse.getValueCn());
            } else if (TextUtils.equals(codeInfo.getStatus(), LocalCodeStatusEnum.used.getValue())) {
                waitOvertimeCodeTv.setText(LocalCodeStatusEnum.used.getValueCn());
            } else if (TextUtils.equals(codeInfo.getStatus(), LocalCodeStatusEnum.invalid.getValue())) {
                waitOvertimeCodeTv.setText(LocalCodeStatusEnum.invalid.getValueCn());
            }
        }
    }

    /**
     * Fills the store header of the no-code section from the same fields as initStoreInfoView, but
     * with no code image, code text or dates.
     */
    private void initStoreInfoNoCodeView(LocalOrderDetailsBean data) {
        StoreBean store = data.getStore();

        ImageLoader.loadImage(mContext, localShopNameImg2Iv, data.getGoods().getBrandLogoUrl());
        localOrderShopName2Tv.setText(store.getName());
        localShopName2Tv.setText(data.getGoods().getBrandName());
        deliveryUserPhone2Tv.setText(String.format("距您%s %s", FormatUtils.formatDistance(store.getDistance()), store.getAddress()));
        availableShopNum2Tv.setText(String.format("%d家门店可用", data.getStoreNum()));
    }

    /**
     * Fills the order-info rows. Pay type "wx_pay" and "ali_pay" get their own labels; any other
     * value, including null, is shown as "喜豆支付".
     */
    private void initOrderInfo(LocalOrderDetailsBean data) {
        localOrderSnTv.setText(data.getOrderNo());
        localOrderPayTimeTv.setText(DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), data.getCreateTime()));
        localOrderAmountTv.setText(FormatUtils.formatAmount(data.getTotalAmount()));
        localXiDouDiscountAmountTv.setText(String.format("%s个", FormatUtils.formatIntegral(data.getIntegralPrice())));
        couponDiscountAmountTv.setText(FormatUtils.formatAmount(data.getCouponAmount()));
        localRealPayAmountTv.setText(FormatUtils.formatPayAmount(data.getPayAmount()));
        if (TextUtils.equals("wx_pay", data.getPayType())) {
            localOrderPayStyleTv.setText("微信");
        } else if (TextUtils.equals("ali_pay", data.getPayType())) {
            localOrderPayStyleTv.setText("支付宝");
        } else {
            localOrderPayStyleTv.setText("喜豆支付");
        }

        // Refund rows are only ever switched on, never off: the apply time for refunding, refunded
        // or disagreed orders, and the refund amount and time only for refunded ones.
        if (TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.REFUNDING.getValue()) || TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.REFUNDED.getValue()) || TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.DISAGREED.getValue())) {
            applyReturnMoneyTimeLl.setVisibility(View.VISIBLE);
            applyReturnMoneyTimeTv.setText(DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), data.getApplyRefundTime()));

        }
        if (TextUtils.equals(data.getStatus(), LocalOrderStatusEnum.REFUNDED.getValue())) {
            returnMoneyAmountLl.setVisibility(View.VISIBLE);
            returnMoneyAmountTv.setText(FormatUtils.formatAmount(data.getRefundAmount()));
            getReturnMoneyTimeLl.setVisibility(View.VISIBLE);
            getReturnMoneyTimeTv.setText(DateUtil.formatDate(DateFormatEnum.YYYYMMDDHHMMSS.getValue(), data.getRealRefundTime()));
        }
    }

    /**
     * A new manager and adapter are made on each render. The 8dp gap, in color 0 (fully
     * transparent), is added only when the list has no decoration yet, so repeated reloads do not
     * stack spacing.
     */
    private void initSetMeatListView(List<DiscountInfoListBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        setMealDetailsListRv.setLayoutManager(manager);
        LocalOrderSetMeatDetailsAdapter adapter = new LocalOrderSetMeatDetailsAdapter();
        if (setMealDetailsListRv.getItemDecorationCount() == 0) {
            setMealDetailsListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(8f)).build());
        }
        adapter.setNewData(list);
        setMealDetailsListRv.setAdapter(adapter);
    }

    /**
     * Same setup as the package list: a new adapter each render, and the spacer added once.
     */
    private void initNoticeInfoListView(List<NoticeInfoListBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        orderUserInstructionsRv.setLayoutManager(manager);
        OrderNoticeDetailsAdapter adapter = new OrderNoticeDetailsAdapter();
        if (orderUserInstructionsRv.getItemDecorationCount() == 0) {
            orderUserInstructionsRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(8f)).build());
        }
        adapter.setNewData(list);
        orderUserInstructionsRv.setAdapter(adapter);
    }

    /**
     * One handler serves every clickable id. The store actions of the two sections share cases, so
     * both variants behave the same.
     */
    @OnClick({R.id.order_apply_return_btn_tv, R.id.available_shop_num_tv, R.id.local_order_navigation_tv, R.id.local_order_contract_shop_tv, R.id.available_shop_num2_tv, R.id.local_order_navigation2_tv, R.id.local_order_contract_shop2_tv, R.id.save_to_album_tv, R.id.order_pay_btn_tv, R.id.order_detail_spell_info_ll, R.id.contract_service_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_apply_return_btn_tv:
                // The message includes the estimated refund. Confirm opens the refund screen with
                // the whole order as JSON; cancel only closes the dialog.
                new DialogBuilder(mContext)
                        .builder()
                        .setTitle("退款提示")
                        .setMessage(String.format("您的券码还在有效期内，根据退款政策预计可退%s，退款后，对应佣金将从钱包中扣除，确认退款吗？", FormatUtils.formatAmount(localOrderDetailsBean.getEstimateRefundAmount())))
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RefuseOrderDetailsActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(localOrderDetailsBean));
                            }
                        })
                        .show();

                break;
            case R.id.available_shop_num_tv:
            case R.id.available_shop_num2_tv:
                // With no location fix, the store's own coordinates are used as the origin. They
                // are used only for this launch and are not kept in aMapLocation.
                AMapLocation originLocation = aMapLocation;
                if (originLocation == null) {
                    originLocation = new AMapLocation("");
                    StoreBean storeBean = localOrderDetailsBean.getStore();
                    originLocation.setLatitude(storeBean.getLat());
                    originLocation.setLongitude(storeBean.getLon());
                }
                // Passes the goods id and the origin location, as JSON, to the screen listing
                // stores that accept this goods.
                AvailableStoreActivity.startAction((BaseActivity) mContext, String.valueOf(localOrderDetailsBean.getGoods().getId()), JsonUtils.toJson(originLocation));
                break;
            case R.id.local_order_navigation_tv:
            case R.id.local_order_navigation2_tv:
                // Opens a map app with a geo URI built from the store's coordinates and address.
                StoreBean store = localOrderDetailsBean.getStore();
                FormatUtils.openMap(mContext, FormatUtils.geoUri(store.getLat(), store.getLon(), store.getAddress()));
                break;
            case R.id.local_order_contract_shop_tv:
            case R.id.local_order_contract_shop2_tv:
                // The call goes through a permission request, and the store's mobile number is
                // handed over with it.
                new PermissionRequester().requestCallPermission(mContext, getSupportFragmentManager(), localOrderDetailsBean.getStore().getMobile());
                break;
            case R.id.save_to_album_tv:
                // The dialog gets the whole loaded order and is shown under the tag
                // "saveTwoToAlbumDialogF".
                SaveTwoToAlbumDialogFragment saveTwoToAlbumDialogFragment = new SaveTwoToAlbumDialogFragment(mContext, localOrderDetailsBean);
                saveTwoToAlbumDialogFragment.show(getSupportFragmentManager(), "saveTwoToAlbumDialogF");
                break;
            case R.id.order_pay_btn_tv:
                // One button serves two roles: it pays an unpaid order, and for any other status,
                // where it reads "再来一单", it opens the goods page to buy again.
                if (TextUtils.equals(localOrderDetailsBean.getStatus(), LocalOrderStatusEnum.UNPAID.getValue())) {
                    getCreateLocalGoodsOrder(localOrderDetailsBean.getOrderId());
                } else {
                    UpdateLocalDetailsActivity.startAction(this, String.valueOf(localOrderDetailsBean.getGoods().getId()));
                }
                break;
            case R.id.order_detail_spell_info_ll:
                SpellGroupInviteFriendsActivity.Companion.startAction((BaseActivity) mContext, localOrderDetailsBean.getOrderNo());
                break;
            case R.id.contract_service_tv:
                // Opens the help and customer service page titled "帮助与客服".
                consultService(mContext, "https://mall.example/#/index", "帮助与客服", null);
                break;
        }
    }

    /**
     * Requests payment parameters for an existing unpaid order, sending {"orderId": id} as JSON.
     * Only body code 200 with data goes on to payment. A missing body or missing data returns with
     * no message, and other codes toast the server message.
     */
    private void getCreateLocalGoodsOrder(int orderId) {
        JsonObject map = new JsonObject();
        map.addProperty("orderId", orderId);
        RetrofitClient.getService(ApiType.API).postLocalDelayedPayJson(StatusBarUtils.AppPrefs.Companion.getToken(mContext), map).enqueue(new Callback<CreateSysOrderBean>() {
            @Override
            public void onResponse(Call<CreateSysOrderBean> call, Response<CreateSysOrderBean> response) {
                if (response.body() == null) return;

                if (response.body().getData() == null) return;

                if (response.body().getCode() == 200) {
                    CreateSysOrderBean.DataBean data = response.body().getData();
                    // WeChat payment goes through a mini program, with extraData "localGoods"
                    // attached. Any other payType is treated as Alipay. prepayId is stored first
                    // so onResume can poll the result on the app-link path.
                    if (TextUtils.equals(data.getPayType(), "wx_pay")) {
                        //微信支付
                        data.setExtraData("localGoods");
                        // The whole response, tagged "localGoods", is passed as JSON to the
                        // mini-program launch.
                        new WxShareHelper(mContext, new ShareConfigBean()).launchPayMiniProgram(JsonUtils.toJson(data));
                    } else {
                        //支付宝支付
                        prepayId = data.getPrepayId();
                        alipayCommon(data.getPayBody());
                    }
                } else {
                    ToastUtil.show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateSysOrderBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * An empty payBody stops here with a toast and launches nothing.
     */
    private void alipayCommon(String payBody) {
        if (TextUtils.isEmpty(payBody)) {
            ToastUtil.showMessage("支付信息请求错误");
            return;
        }
        // A payBody containing the alipays startapp scheme is opened as a link in the Alipay app,
        // and prepayId stays set, so the next onResume checks the result.
        if (payBody.contains("alipays://platformapi/startapp")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payBody));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The link is started only when some app can handle it; otherwise a toast asks the
            // user to install the app.
            if (FormatUtils.isIntentAvailable(intent)) {
                startActivity(intent);
            } else {
                ToastUtil.show("请下载需跳转的App");
            }
        } else {
            // The SDK reports back through onPayResult, so onResume does not query as well.
            prepayId = "";
            aliPayController.pay(payBody);
        }
    }

    /**
     * Builds a WeChat app-pay request from the server fields, with the fixed package "Sign=WXPay"
     * and extData "localGoods", and sends it through the shared API instance in BaseApplication.
     */
    private void payWithWx(CreateSysOrderBean.DataBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppId();
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = String.valueOf(bean.getOrderTime());
        req.sign = bean.getResign();
        req.extData = "localGoods";
        BaseApplication.mWxApi.sendReq(req);
    }

    /**
     * Shared by the payment and group-buy deadlines. Each tick is posted to the UI thread before
     * any view is touched. While remaining is positive, the matching label shows the formatted
     * time. At zero or below, the group-buy case reloads the order and hides its label, and the
     * payment case hides the deadline label.
     */
    private CountdownTimer<String> countdownExecutor = new CountdownTimer<String>() {
        @Override
        protected void onTick(final long remaining, final String data) {
            FormatUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (remaining > 0) {
                        if (TextUtils.equals(data, "spellGroup")) {
                            spellGroupCountDownTv.setText(String.format("剩余时间  %s", FormatUtils.formatCountdown(remaining)));
                        } else {
                            payDownTimeTv.setVisibility(View.VISIBLE);
                            payDownTimeTv.setText(FormatUtils.formatCountdown(remaining));

                        }
                    } else {
                        if (TextUtils.equals(data, "spellGroup")) {
                            // The reload re-renders with the new group status; the group-buy code
                            // restarts this timer only if the group is still in progress.
                            initGoodsDetailsData();
                            spellGroupCountDownTv.setVisibility(View.GONE);
                        } else {
                            payDownTimeTv.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }

        @Override
        protected void onFinish(String data) {
            // Stops the timer once its count ends.
            countdownExecutor.stop();
        }
    };

    /**
     * Static helper that writes the bitmap as a quality-100 JPEG named System.currentTimeMillis()
     * plus ".jpg", in the "vgmap" folder at the external storage root. mkdir creates only that one
     * folder level. The file is then inserted into MediaStore, and a media-scan broadcast for it
     * is sent only when the insert returned null. The success toast shows whenever insertImage
     * returns without throwing.
     */
    public static void saveToSystemGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "vgmap");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        String insertedUri = null;
        try {
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            ToastUtil.show("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (insertedUri == null) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Payment id for the one status query in onResume; empty or null means there is nothing to
     * check. It is set from the Alipay response and cleared when the SDK path is taken or after
     * one query.
     */
    private String prepayId;

    /**
     * Handles the result of the SDK payment path. Success opens the success screen with type
     * "goods"; a user close calls MainActivity.startAction with 2; any other result does nothing
     * here.
     */
    private AliPayController aliPayController = new AliPayController(ActivityStackManager.getInstance().getTopActivity()) {

        @Override
        protected void onPayResult(PayResultType payResultType, String resultMsg) {
            if (payResultType == PayResultType.PAY_SUCCESS) {
                mContext.startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
            } else if (payResultType == PayResultType.PAY_USER_CLOSE) {
                MainActivity.startAction((BaseActivity) mContext, 2);
            }
        }
    };

    /**
     * Asks the server whether the payment for prepayId went through. With body code 200, a paid
     * order opens the success screen, and an unpaid one leads to the same MainActivity call as a
     * user close. Other codes and a missing body do nothing, and a network failure toasts the
     * exception message.
     */
    private void requestCommonOrderPayStatus() {
        RetrofitClient.getService(ApiType.API).getOrderPayStatus(StatusBarUtils.AppPrefs.Companion.getToken(mContext), prepayId).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    if (response.body().getData().isPaySuccess()) {
                        //支付成功
                        mContext.startActivity(new Intent(mContext, PaySuccessActivity.class).putExtra("type", "goods"));
                    } else {
                        //支付失败
                        MainActivity.startAction((BaseActivity) mContext, 2);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                ToastUtil.showMessage(t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An Alipay app-link payment leaves prepayId set, so returning to this screen triggers
        // exactly one status query. Clearing it prevents the query from repeating on later resumes.
        if (!TextUtils.isEmpty(prepayId)) {
            requestCommonOrderPayStatus();
            // The request already holds the id as an argument, so clearing it right after the call
            // leaves the query unchanged.
            prepayId = "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_order_details;
    }

    /**
     * Stops the shared timer and nulls it so no ticks run after the screen is gone; the response
     * handlers check isDestroyed before they use it. Also unregisters the receiver that init
     * registered, matching the two calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownExecutor != null) {
            countdownExecutor.stop();
            countdownExecutor = null;
        }
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);

    }
}
