package com.tellenix.app.activity.shop;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {
    @BindView(R.id.id_tv_goods_name)
    TextView TvGoodsName;
    @BindView(R.id.activity_label)
    TextView activityLabel;
    @BindView(R.id.count_down_time_ll)
    LinearLayout countDownTimeLl;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_detail_sr_number)
    TextView tvDetailSrNumber;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.btn_open_vip)
    Button btBuy;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_express_type)
    TextView tvExpressType;
    @BindView(R.id.rl_choose_goods)
    RelativeLayout rlChooseGoods;

    @BindView(R.id.discount_goods_detail_rl)
    RelativeLayout discountGoodsDetailRl;

    @BindView(R.id.discount_goods_detail_view)
    View discountGoodsDetailView;
    @BindView(R.id.discount_font_tip_tv)
    TextView discountFontTipTv;
    @BindView(R.id.discount_font_tip_rl)
    RelativeLayout discountFontTipRl;
    @BindView(R.id.discount_price_btn_tv)
    TextView discountPriceBtnTv;
    @BindView(R.id.no_goods_ll)
    LinearLayout noGoodsLl;
    @BindView(R.id.ll_have_goods)
    LinearLayout llYouHuo;
    @BindView(R.id.activity_img_bg_iv)
    ImageView activityImgBgIv;
    @BindView(R.id.merchant_qualification_tv)
    TextView merchantQualificationTv;
    private Drawable drawable;
    private String merchandiseServe;
    private ActivityLimitBean activityLimitBean;

    private GoodsDetailBean.DataBean data;
    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean> merchandiseSkuList;
    private long goodsId;
    private TextView activityGoodsNoTipsTv;
    private Button btnOpenVip;

    private List<GoodsDetailBean.DataBean.MerchandiseSkuListBean.SkuValueListBean> skuValueList = new ArrayList<>();
    private String[] split;
    private String name;
    private String chooseValue;
    private TextView tvLabel;
    /**
     * -1 means no SKU chosen yet; the lowest-price SKU is then used.
     */
    private int skuId;
    /**
     * Set when returning to this page; it moves the activity-limit request to after the address
     * request.
     */
    private boolean isReturn;
    private boolean popularizeVip;
    /**
     * 活动的唯一ID
     */
    private int activityId;
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;

    private int vipLevel;
    private GoodsDetailBean.DataBean.DeliveryResBean deliveryRes;

    private void initData() {
        startProgressDialog();
        String token = (String) SpUtils.getValue(mContext, "token", "");

        // The token defaults to an empty string when none is stored.
        RetrofitClient.getService(ApiType.API).getGoodsDetail(token, "v1_1_4/merchandise/detail/" + goodsId).enqueue(new Callback<GoodsDetailBean>() {
            @Override
            public void onResponse(Call<GoodsDetailBean> call, Response<GoodsDetailBean> response) {
                if (response.body() != null) {
                    // Only code 200 fills the page. 403 opens login, and any other code shows the
                    // server message.
                    if (response.body().getCode() == 200) {
                        stopProgressDialog();
                        if (response.body().getData() != null) {
                            data = response.body().getData();
                            if (data == null) {
                                return;
                            }
                            initUserLevel();
                            deliveryRes = data.getDeliveryRes();
                            merchandiseSkuList = data.getMerchandiseSkuList();
                            merchandiseServe = data.getMerchandiseServe();
                            merchantQualificationTv.setVisibility(TextUtils.isEmpty(data.getSupplyQualification()) ? View.GONE : View.VISIBLE);
                            if (!TextUtils.isEmpty(merchandiseServe)) {
                                // One LayoutParams instance is shared by every tag view, so a
                                // change to it affects all tags.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // merchandiseServe is comma-separated; each entry becomes one
                                // check-marked tag.
                                split = merchandiseServe.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    TextView textView = new TextView(mContext);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_duihao);
                                    // setCompoundDrawables draws using the drawable's bounds, so
                                    // they must be set first.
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
                                    // Tags are appended without clearing llContainer, so each
                                    // successful load adds another set.
                                    llContainer.addView(textView);
                                }
                            }
                            //活动 获取选中sku
                            for (int i = 0; i < merchandiseSkuList.size(); i++) {
                                GoodsDetailBean.DataBean.MerchandiseSkuListBean skuListBean = merchandiseSkuList.get(i);
                                // With skuId at -1 the lowest-price SKU is used instead. The loop
                                // never breaks, so the last matching SKU wins. If nothing matches,
                                // selectedSku keeps its earlier value. skuId is only overwritten
                                // when the match has an activity; otherwise showSelectedSkuStr
                                // sets it later.
                                if (skuListBean.getId() == (skuId == -1 ? data.getLowestPriceSkuId() : skuId)) {
                                    selectedSku = skuListBean;
                                    if (selectedSku.getActivityId() != null) {
                                        activityId = selectedSku.getActivityId();
                                        skuId = selectedSku.getId();
                                    }
                                }
                            }
                            // On a first load the activity limit is requested before the goods
                            // data is drawn. When returning (isReturn), it is requested only after
                            // the address call at the end, and the flag is cleared so this happens
                            // once.
                            if (activityId != -1 && !isReturn) {
                                getActivityLimit();
                            }
                            //将数据显示在页面中
                            initGoodsData();
                            //获取默认地址
                            if (UserManager.getInstance().isLogin(mContext)) {
                                getAddr();
                            } else {
                                tvExpressType.setText("快递:--");
                            }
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

    private void showSelectedSkuStr() {
        JSONArray jsonArray = new JSONArray();
        //用于重新拆分规格数据
        StringBuilder skuStringBuilder = new StringBuilder();
        // The voucher tip is only adjusted once the activity is no longer ToStart. With too few
        // vouchers, only a VIP level above 0 changes the tip; otherwise the tip row is hidden.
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
            for (GoodsDetailBean.DataBean.MerchandiseSkuListBean bean : merchandiseSkuList) {
                if (bean.getId() == skuId) {
                    skuValueList.clear();
                    skuValueList.addAll(bean.getSkuValueList());
                }
            }
            // The newly chosen SKU has no activity. Mark the page as non-activity and undo the
            // white price colours and frame image that initActivityGoodsTopInfo may have applied.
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
                if (activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.Starting.getValue())) {
                    // For rush, the countdown row is only shown here; it is not started. For
                    // specialGoods the time must be positive and is converted from milliseconds to
                    // seconds, e.g. 90000 becomes 90, before the range check and start.
                    if (TextUtils.equals(activityLimitBean.getActivityType(), "rush") && activityLimitBean.getCountDownTime() != 0) {
                        //显示秒杀倒计时
                        countDownTimeLl.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods") && activityLimitBean.getCountDownTime() > 0 && !DateUtil.isBeyondCountdownRange(activityLimitBean.getCountDownTime() / 1000)) {
                        //显示单品活动秒杀倒计时
                        countDownTimeLl.setVisibility(View.VISIBLE);
                        countdownExecutor.setCountdownSeconds(activityLimitBean.getCountDownTime() / 1000);
                        countdownExecutor.start();
                    }
                }
            }
        } else { //非活动商品
            skuId = selectedSku.getId();
            skuValueList.clear();
            skuValueList.addAll(selectedSku.getSkuValueList());
        }
        // Fallback when no SKU in the list matched skuId, leaving the value list empty. The
        // selected SKU's own values are used.
        if (CheckUtils.isEmpty(skuValueList)) {
            skuId = selectedSku.getId();
            skuValueList.clear();
            skuValueList.addAll(selectedSku.getSkuValueList());
        }
        jsonArray.clear();
        // Values "Red" and "XL" give "Red XL " (trailing space) for the spec label. chooseValue
        // becomes a JSON array of name/value pairs in the same order.
        for (int i = 0; i < skuValueList.size(); i++) {
            skuStringBuilder.append(skuValueList.get(i).getValue()).append(" ");
            JSONObject object = new JSONObject();
            object.put("name", skuValueList.get(i).getName());
            object.put("value", skuValueList.get(i).getValue());
            jsonArray.add(object);
        }
        // In stock: the plain buy button is always hidden. Rush shows "立即购买", while ready_vip
        // without membership shows the open-membership button. The spec row is only made clickable
        // in this branch.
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
            // Out of stock on a ready_vip activity: a user with no VIP level and no popularizeVip
            // sees the open-membership button instead of the no-stock notice.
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
                // specialGoods keeps the no-stock row hidden even when out of stock.
                noGoodsLl.setVisibility((activityLimitBean != null && TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods")) ? View.GONE : View.VISIBLE);
                btBuy.setVisibility(View.GONE);
                if (activityGoodsNoTipsTv != null) {
                    activityGoodsNoTipsTv.setText("该规格暂时无货");
                    activityGoodsNoTipsTv.setVisibility(View.VISIBLE);
                }
            }
            llYouHuo.setVisibility(View.GONE);
        }
        // JSON of the chosen spec name/value pairs.
        chooseValue = jsonArray.toString();
        tvGoodsSpecification.setText(skuStringBuilder.toString());
    }

    private void initLlYouHuoView() {
        // The in-stock row is hidden for pintuan with the integral flag and for specialGoods.
        llYouHuo.setVisibility(activityLimitBean != null && ((TextUtils.equals(activityLimitBean.getActivityType(), "pintuan") && data.isIntegralFlag()) || TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods")) ? View.GONE : View.VISIBLE);
    }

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
        // Colours change only when a frame image exists; they are not reset here when it is
        // absent.
        if (!TextUtils.isEmpty(bean.getActivityFrameImg())) {
            activityImgBgIv.setVisibility(View.VISIBLE);
            ImageLoaderHolder.loadImage(mContext, activityImgBgIv, bean.getActivityFrameImg());
            tvRmb.setTextColor(Color.WHITE);
            tvVipPrice.setTextColor(Color.WHITE);
            tvPrice.setTextColor(Color.WHITE);
            tvDetailSrNumber.setTextColor(Color.WHITE);
        }
    }
}
