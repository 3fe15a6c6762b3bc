package com.tellenix.app.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.adapter.shop.GoodsDetailsTagAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.CouponReceiveBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.bean.local.ShareReduceItemBean;
import com.tellenix.app.dialog.GoodsDetailsGetCouponDialogFragment;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.Divider;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnScrollChangeListener {

    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.vip_price_font_tv)
    TextView vipPriceFontTv;
    @BindView(R.id.get_coupon_num_tv)
    TextView getCouponNumTv;
    @BindView(R.id.look_get_coupon_rl)
    RelativeLayout lookGetCouponRl;
    @BindView(R.id.show_discounts_ll)
    LinearLayout showDiscountsLl;
    @BindView(R.id.coupon_discount_list_rv)
    RecyclerView couponDiscountListRv;
    @BindView(R.id.coupon_discount_ll)
    LinearLayout couponDiscountLl;
    @BindView(R.id.local_life_goods_return_bean_tv)
    TextView localLifeGoodsReturnBeanTv;
    @BindView(R.id.goods_return_money_tv)
    TextView goodsReturnMoneyTv;
    @BindView(R.id.goods_share_get_ll)
    LinearLayout goodsShareGetLl;
    @BindView(R.id.goods_share_get_tv)
    TextView goodsShareGetTv;
    private GoodsDetailsTagAdapter goodsDetailsTagAdapter;
    private Button btAddCar;
    private Button buyGoodsDialogBt;
    private Button btAlertConfirm;
    private TextView tvAlertGoodsPrice;

    private int activityId;
    private ActivityLimitBean activityLimitBean;
    private GoodsDetailBean.DataBean data;
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;
    private boolean isSpellGroup;
    private boolean isXiDouPay;

    private List<WaitReceiveListBean> waitReceiveList = new ArrayList<>();
    private List<WaitReceiveListBean> showThreeCouponList = new ArrayList<>();

    /**
     * True only for a "specialGoods" recommendation whose first activity SKU entry has a positive
     * share-reduce amount, when the reduction is not yet applied and the goods are not today-pay.
     * Only element 0 is read, and it is cast to ShareReduceItemBean. data is dereferenced without
     * a check, so it must be set before this runs.
     */
    private boolean isBestGoodsShare() {
        if (activityLimitBean == null) return false;
        if (CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) return false;
        return !data.isShareReduceFlag() && !data.isTodayPayFlag() && TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods") && ((ShareReduceItemBean) activityLimitBean.getActivitySkuDto().get(0)).getShareReduceAmount() > 0;
    }

    /**
     * 初始化顶部享受优惠，佣金描述
     */
    private void initTopLabelView() {
        if (activityLimitBean != null && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) {
            if (TextUtils.equals(activityLimitBean.getRecommendType(), "specialGoods") && !data.isTodayPayFlag()) {
                if (((ShareReduceItemBean) activityLimitBean.getActivitySkuDto().get(0)).getShareReduceAmount() > 0) {
                    goodsShareGetLl.setVisibility(View.VISIBLE);
                    goodsShareGetTv.setVisibility(View.VISIBLE);
                    // The text reads "已减" once the share reduction has been applied, and "分享立减"
                    // before that.
                    goodsShareGetTv.setText(String.format(data.isShareReduceFlag() ? "已减%s" : "分享立减%s", FormatUtils.formatYuanFromCents(((ShareReduceItemBean) activityLimitBean.getActivitySkuDto().get(0)).getShareReduceAmount())));
                }
            }
        }
        // The share label above is set even without a SKU; the reward rows need one.
        if (selectedSku == null) return;
        // These rows are only ever made visible here, never hidden. The shared container is shown
        // whenever either reward is positive.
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
        // "直接支付" skips sharing and goes on to the purchase flow. selectedSku must not be null
        // here.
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
        // In pintuan, 喜豆 payment shows the exchange price with the 喜豆 icon and leaves only the buy
        // button. The other two branches clear the compound drawables because the same TextView
        // may still carry that icon.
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
            // Outside pintuan the price comes from lowesPrice, so initTopPrice must have run
            // first.
            tvAlertGoodsPrice.setText(FormatUtils.formatYenFromCentsPlain(lowesPrice));
        }

    }

    /*
     * 获取真实库存
     * */
    private int getRealStock(GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku) {
        // An activityId of -1 means no activity, so pre-stock applies. In a pintuan activity, 喜豆
        // payment uses integral stock, buying alone uses pre-stock, and a group purchase uses
        // normal stock. Any other activity uses normal stock.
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
        RetrofitClient.getService(ApiType.API)
                .getCouponList(com.tellenix.app.util.StatusBarUtils.ApiParams.instance.getToken(mContext), String.format("%s%d", "v1_1_4/merchandise/coupon/list/", merchandiseId))
                .enqueue(new Callback<CouponReceiveBean>() {
                    @Override
                    public void onResponse(Call<CouponReceiveBean> call, Response<CouponReceiveBean> response) {

                        // A missing body or missing data is dropped silently; a toast appears only
                        // for a non-200 code. Network failures are ignored as well.
                        if (response.body() == null || response.body().getData() == null) return;
                        if (response.body().getCode() == 200) {
                            CouponReceiveBean couponReceiveBean = response.body().getData();
                            initCouponAnimation(couponReceiveBean);
                            // Merges coupons still to receive with received-but-unused ones. The
                            // list is cleared first so repeated responses do not add duplicates.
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
        if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), waitReceiveListBean.getCouponType())) {
            if (waitReceiveListBean.getAmount() == 0) {
                // An amount of 0 means the coupon has no spending threshold.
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
     * Makes sure the coupon banner animation plays only once per activity instance, even if the
     * coupon list is requested again.
     */
    private boolean isAutomaticReceiveQuantity = true;

    /**
     * 初始化优惠券动画
     */
    private void initCouponAnimation(CouponReceiveBean couponReceiveBean) {
        if (!CheckUtils.isEmpty(couponReceiveBean.getWaitReceiveList())) {
            for (WaitReceiveListBean waitReceiveListBean : couponReceiveBean.getWaitReceiveList()) {
                // Only coupons with a non-zero couponActivityId trigger the banner. The first
                // match wins and the loop returns right after it.
                if (waitReceiveListBean.getCouponActivityId() != 0 && isAutomaticReceiveQuantity) {
                    isAutomaticReceiveQuantity = false;
                    lookGetCouponRl.setVisibility(View.VISIBLE);
                    getCouponNumTv.setText(String.format("%s 限时使用", getCouponTipInfo(waitReceiveListBean)));
                    // Slides the banner from -100 to 150 px on the y axis over 2000 ms. fillAfter
                    // keeps it drawn at the end point.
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
                            // fillAfter moves only the drawing, so the animation is cleared and a
                            // real top margin is added to keep the banner low. The cast requires
                            // the banner's parent to be a FrameLayout. The margin grows with +=,
                            // which stays bounded only because the flag lets this run once.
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
                    countdownExecutor.setTag("showCoupon");
                    countdownExecutor.setDuration(6L);
                    countdownExecutor.start();
                    return;
                }
            }
        }

    }


    /**
     * Shows at most three coupons: the best newUser, then the best vip, then the best all-purpose
     * coupon, in that order. Types outside these three groups are never shown.
     */
    private void handleThreeTopCoupon() {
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

    /**
     * The adapter is created once and holds the showThreeCouponList instance. Later calls only
     * notify it, so that list must be refilled in place and never reassigned.
     */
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
            // A tap on any child opens the dialog with the whole waitReceiveList, not just the
            // tapped coupon. Nothing happens until a SKU is selected.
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

    /**
     * Keeps the coupon worth the most in cents. A reduction coupon is worth its reductionAmount. A
     * discount coupon is worth lowesPrice*(100-discountPercent)/100 in long arithmetic, so it
     * truncates: 999 with percent 85 gives 14985/100 = 149. On a tie the earlier coupon wins. If
     * initTopPrice has not set lowesPrice, every discount coupon is worth 0.
     */
    private void getMaxCoupon(List<WaitReceiveListBean> waitReceiveListBeans) {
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

    private long price;
    private long vipPrice;
    private long lowesPrice;
    private long activityPrice;

    /**
     * lowesPrice is the activity price when it is positive and the SKU type is not "preferential".
     * Otherwise guests and members see the VIP price, and logged-in non-members see the normal
     * price. activityPrice is only written in the first branch; in the others it keeps its earlier
     * value. All prices are in cents.
     */
    private void initTopPrice(GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSkuList) {
        price = selectedSkuList.getOriginalPrice();
        vipPrice = selectedSkuList.getVipPrice();
        // The member price label is only toggled when there is no activity.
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
                    // With no activity and no frame image, a non-member's price text is turned
                    // red.
                    if (activityId == -1 && TextUtils.isEmpty(selectedSkuList.getActivityFrameImg())) {
                        tvVipPrice.setTextColor(getResources().getColor(R.color.color_ff2b35));
                        tvRmb.setTextColor(getResources().getColor(R.color.color_ff2b35));
                    }
                }
            }
        }
    }


}
