package com.tellenix.app.activity.shop;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.DvyFeeBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.util.DecimalUtil;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.view.skuview.SkuSelectListener;
import com.tellenix.app.view.skuview.SkuSelectScrollView;
import java.util.ArrayList;
import java.util.List;

/**
 * Product detail screen, with a bottom-sheet dialog for choosing a SKU and a quantity. The dialog
 * then adds the goods to the cart or goes on to buy them.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {
    @BindView(R.id.id_tv_goods_name)
    TextView TvGoodsName;
    private TextView activityGoodsNoTipsTv;
    /**
     * A value of -1 means the goods are not tied to an activity. show() then skips
     * getActivityLimit(), and selecting a non-activity SKU resets it to -1.
     */
    private int activityId;
    @BindView(R.id.activity_img_bg_iv)
    ImageView activityImgBgIv;
    @BindView(R.id.activity_label)
    TextView activityLabel;
    private ActivityLimitBean activityLimitBean;
    @BindView(R.id.btn_open_vip)
    Button btBuy;
    private Button btnOpenVip;
    private String chooseValue;
    @BindView(R.id.count_down_time_ll)
    LinearLayout countDownTimeLl;
    private GoodsDetailBean.DataBean data;
    @BindView(R.id.discount_font_tip_rl)
    RelativeLayout discountFontTipRl;
    @BindView(R.id.discount_font_tip_tv)
    TextView discountFontTipTv;
    @BindView(R.id.discount_goods_detail_rl)
    RelativeLayout discountGoodsDetailRl;
    @BindView(R.id.discount_goods_detail_view)
    View discountGoodsDetailView;
    @BindView(R.id.discount_price_btn_tv)
    TextView discountPriceBtnTv;
    private boolean isChangeSku;
    @BindView(R.id.ll_have_goods)
    LinearLayout llYouHuo;
    private long lowesPrice;
    private int lowestPriceSkuId;

    @BindView(R.id.no_goods_ll)
    LinearLayout noGoodsLl;
    private long price;
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
    private String stockQuantityFormat;
    @BindView(R.id.tv_detail_sr_number)
    TextView tvDetailSrNumber;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    private TextView tvTittle;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    private int vipLevel;
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList = new ArrayList<>();
    private boolean isXiDouPay;
    private EditText etNum;
    private TextView tvSub;
    private TextView tvAdd;
    private Button bt_confirm;
    private Button btAlertConfirm;
    private Button buyGoodsDialogBt;
    private TextView tvLabel;
    private Button btAddCar;
    private Dialog dialog;
    private View sku;
    private ImageView ivAlertShut;
    private SkuSelectScrollView skuSelectScrollView;
    private ImageView ivAlertGoodsPic;
    private TextView tvAlertGoodsName;
    private TextView tvAlertGoodsPrice;
    private TextView tvAlertGoodsSku;
    /**
     * Quantity handed to add2Car() and the buy flow. It is only overwritten after the entered
     * count passes the stock check.
     */
    private int goodsCount = 1;
    private int skuId;
    private String name;
    private String goodsPic;
    private DvyFeeBean.DataBean freightDataBean;
    private boolean isToGeneralGoods;
    /**
     * Only overwritten when the selected SKU has a positive estimate. After a deselect, the reward
     * line therefore shows the last positive value.
     */
    private double selectTokens;

    /**
     * Opens the SKU dialog for "choose", "car" or "buy". The views are inflated once, but the
     * listeners are set again on every call. This makes the click handlers see the type of the
     * latest call, because setOnClickListener replaces the previous listener.
     */
    public void show(final String type) {
        // The dialog and its view references are built only on the first call and reused
        // afterwards.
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
            // Shown as a bottom sheet that spans the full screen width.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);
        }
        dialog.show();
        initSkuData();
        if (activityId != -1) {
            getActivityLimit();
        }
        // The quantity field must hold digits at this point; Integer.parseInt throws on empty or
        // non-numeric text.
        int realStock = Integer.parseInt(etNum.getText().toString());
        updateQuantityOperator(realStock);

        // In "choose" mode the extra buy button appears only when a freight result exists and says
        // the goods cannot be sent.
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
                    // The count never goes above the real stock of the selected SKU. Nothing
                    // happens until a SKU is selected.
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
                // The count never goes below 1.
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
                // On the IME "done" action, the typed count is clamped to the range 1 to real
                // stock. For example, with stock 5, typing 8 gives 5 and typing 0 gives 1.
                // Returning false leaves the event unconsumed, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (selectedSku != null) {
                        String s = etNum.getText().toString();
                        if (TextUtils.isEmpty(s)) {
                            return false;
                        }
                        int currentNum = Integer.parseInt(s);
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
                // Because && binds tighter than ||, add-to-cart is hidden in two cases, and only
                // when activity limits are loaded. The first is a "pintuan" activity whose goods
                // have the integral flag set. The second is a recommend type of "specialGoods".
                btAddCar.setVisibility((activityLimitBean != null && (TextUtils.equals(activityLimitBean.getActivityType(), "pintuan") && data.isIntegralFlag() || TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods"))) ? View.GONE : View.VISIBLE);
                btAlertConfirm.setVisibility(View.VISIBLE);
                if (getRealStock(GoodsDetailActivity.this.selectedSku) > 0) {
                    noGoodsLl.setVisibility(View.GONE);
                    initLlYouHuoView();
                } else {
                    activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                    // An out-of-stock SKU that belongs to an activity reads as sold out. Any other
                    // out-of-stock SKU reads as temporarily unavailable.
                    activityGoodsNoTipsTv.setText(GoodsDetailActivity.this.selectedSku.getActivityId() != null ? "已抢完" : "该规格暂时无货");
                    noGoodsLl.setVisibility(View.VISIBLE);
                    llYouHuo.setVisibility(View.GONE);
                }
                skuId = GoodsDetailActivity.this.selectedSku.getId();
                GoodsDetailActivity.this.lowestPriceSkuId = GoodsDetailActivity.this.selectedSku.getId();
                getMerchandiseCouponList(skuId);
                // price and lowesPrice are displayed only after initTopPrice has run for the new
                // SKU.
                initTopPrice(GoodsDetailActivity.this.selectedSku);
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
                // The activity layout is used only when the SKU carries an activity id and the
                // screen was not opened as general goods. Otherwise every activity view is reset
                // to the plain price styling.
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
                    // Later show() calls skip getActivityLimit() for this SKU because of this
                    // reset.
                    activityId = -1;
                }
                // chooseValue is a JSON array with one {"name","value"} object per SKU value, for
                // example [{"name":"颜色","value":"红"}]. The specification line lists the values,
                // each followed by a space, for example "红 XL ".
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
                // stockQuantityFormat must take exactly one integer argument, which is the real
                // stock of the selected SKU.
                tvAlertGoodsSku.setText(String.format(stockQuantityFormat, getRealStock(GoodsDetailActivity.this.selectedSku)));
                // The action buttons are enabled only while a SKU is selected. A deselect disables
                // them again.
                btAlertConfirm.setEnabled(true);
                btAddCar.setEnabled(true);
                bt_confirm.setEnabled(true);
                handleAlertPayAmount();
                // The quantity operators are refreshed for the current count, or for 0 when the
                // field is empty.
                String s = etNum.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    updateQuantityOperator(Integer.valueOf(s));
                } else {
                    updateQuantityOperator(0);
                }
            }

            @Override
            public void onSkuValueChanged(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean skuValue) {

            }

            @Override
            public void onSkuValueDeselected(GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean skuValue) {
                // Clearing the selection disables every confirm button below. The cart and buy
                // handlers read selectedSku.getId() and depend on this to keep them from running
                // without a SKU.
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
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In cart mode the count must be between 1 and the real stock before add2Car()
                // runs.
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
                    } else {
                        ToastUtil.show("商品数量超出库存，请修改数量");
                    }
                    ToastUtil.show("添加成功！ 购物车查看～");
                    dialog.dismiss();
                } else if ("buy".equals(type)) {
                    String s = etNum.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    int currentNum = Integer.parseInt(s);
                    if (currentNum > 0 && currentNum <= getRealStock(selectedSku)) {
                        // For 喜豆 payment, a limitNum of 0 means no per-order limit. For example,
                        // with a limit of 2 a count of 3 shows the toast and returns with the
                        // dialog still open. Every other path below dismisses it.
                        if (isXiDouPay && data.getLimitNum() != 0 && currentNum > data.getLimitNum()) {
                            ToastUtil.show(String.format("该商品可兑换数量为%s，请修改数量", data.getLimitNum()));
                            return;
                        }
                        // Best-goods sharing takes a separate path: goodsCount and skuId are not
                        // updated, and the user-status check is skipped.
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

        // Both purchase buttons share the same listener, so they behave the same once a SKU is
        // chosen.
        btAlertConfirm.setOnClickListener(buyDialogOnClickListener);
        buyGoodsDialogBt.setOnClickListener(buyDialogOnClickListener);
        btAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = etNum.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int currentNum = Integer.parseInt(s);
                // This upper bound uses selectedSku.getStock(), not getRealStock(). The button is
                // enabled only after a SKU has been selected.
                if (currentNum > 0 && currentNum <= selectedSku.getStock()) {
                    goodsCount = currentNum;
                    GoodsDetailActivity.this.skuId = GoodsDetailActivity.this.selectedSku.getId();
                    add2Car();
                } else {
                    ToastUtil.show("商品数量超出库存，请修改数量");
                }
                ToastUtil.show("添加成功！ 购物车查看～");
                dialog.dismiss();
            }
        });
    }

}
