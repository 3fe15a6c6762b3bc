/*
 * Shows a product detail screen whose endpoints, logo and labels depend on the skipType extra: jd
 * types, taoBao types, or a default family. init starts the detail request. Its success stores the
 * result in jdGoodsDetailsBean, which fills the banner, image list, prices, coupon and reward
 * fields, and which the share, buy and dialog paths read afterwards. Buying requests a promotion
 * link, after a binding check on the taoBao types. On the jd types with the store app installed, a
 * countdown dialog opens that app through the Kepler SDK when it finishes. A local broadcast
 * re-runs the link request, and onDestroy stops the timer, the banner thread and the receiver.
 */
package com.tellenix.app.activity.jingdong;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.qiyukf.unicorn.api.ProductDetail;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonH5Activity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.mine.PolicyActivity;
import com.tellenix.app.activity.shop.NormalWebViewActivity;
import com.tellenix.app.activity.shop.TaoBaoH5Activity;
import com.tellenix.app.adapter.shop.GoodsDetailAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.JingDong.JDGoodsDetailsBean;
import com.tellenix.app.bean.JingDong.PromotionLinkBean;
import com.tellenix.app.bean.MerchandiseImgListBean;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LogUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.AppUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.ScreenUtil2;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnScrollChangeListener so the scroll view can fade the title bar and switch the
 * bold tab. The annotated fields are bound by ButterKnife to views in the layout returned by
 * getLayoutId.
 */
public class JDGoodsDetailsActivity extends BaseActivity implements View.OnScrollChangeListener {
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_title_right2)
    ImageView ivTitleRight2;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_service)
    TextView tvService;
    /**
     * Title bar that onScrollChange fades in; init sets its alpha to 0 so it is hidden while the
     * page is at the top.
     */
    @BindView(R.id.ll_detail_title)
    RelativeLayout rvTitleLayout;
    @BindView(R.id.jd_goods_scroll)
    ScrollView jdGoodsScroll;
    @BindView(R.id.jd_goods_name_tv)
    TextView jdGoodsNameTv;
    @BindView(R.id.tv_detail_sr_number)
    TextView tvDetailSrNumber;
    @BindView(R.id.share_get_money_tv)
    TextView shareGetMoneyTv;
    @BindView(R.id.mer_logo_iv)
    ImageView merLogoIv;
    @BindView(R.id.sale_out_num_tv)
    TextView saleOutNumTv;
    @BindView(R.id.reward_rules_ll)
    LinearLayout rewardRulesLl;
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.coupon_time_tv)
    TextView couponTimeTv;
    @BindView(R.id.limit_buy_num_tv)
    TextView limitBuyNumTv;
    @BindView(R.id.self_save_money_tv)
    TextView selfSaveMoneyTv;
    @BindView(R.id.now_get_coupon_rl)
    RelativeLayout nowGetCouponRl;
    /**
     * Container for the full-size product images. Its height is both the scroll threshold in
     * onScrollChange and the jump target of the detail tab.
     */
    @BindView(R.id.image_list_ll)
    LinearLayout imageListIv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.discount_font_tv)
    TextView discountFontTv;
    @BindView(R.id.discount_goods_detail_rl)
    RelativeLayout discountGoodsDetailRl;
    @BindView(R.id.ll_vip_price)
    LinearLayout llVipPrice;
    @BindView(R.id.jd_goods_details_back_iv)
    ImageView jdGoodsDetailsBackIv;
    @BindView(R.id.vp_picture)
    ViewPager vpPicture;
    @BindView(R.id.loop_dec)
    TextView loopDec;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.pb_linearLayout)
    RelativeLayout pbLinearLayout;
    @BindView(R.id.jd_iv_share)
    ImageView jdIvShare;

    /**
     * The skuId extra is appended to the detail and promotion-link paths. skipType selects the
     * endpoint family; a null or unknown skipType fails every TextUtils.equals check and falls to
     * the default family.
     */
    public static void startAction(BaseActivity activity, String params, String skipType) {
        Intent intent = new Intent(activity, JDGoodsDetailsActivity.class);
        intent.putExtra("skuId", params);
        intent.putExtra("skipType", skipType);
        activity.startActivityByLeft(intent);
    }

    /**
     * Null until the detail request returns code 200 with data. builderBottomRule and
     * showSkipAppDialog dereference it, and the share paths serialize it to JSON.
     */
    private JDGoodsDetailsBean jdGoodsDetailsBean;
    /**
     * Created in openJDApp. onDestroy clears its queue so status callbacks posted after the screen
     * closes are dropped.
     */
    private Handler mHandler;
    /**
     * Filled by the promotion-link response and read later by the countdown's onFinish, so it must
     * be set before showSkipAppDialog starts the timer.
     */
    private String shortURL;
    /**
     * Read once in init and then compared by every branch that chooses endpoints or labels.
     */
    private String skipType;

    @Override
    protected void init() {
        // The status bar is made transparent so the banner can sit behind it until the title bar
        // fades in.
        StatusBarUtil.setTransparent(this);
        jdGoodsScroll.setOnScrollChangeListener(this);
        rvTitleLayout.setAlpha(0);
        skipType = getIntent().getStringExtra("skipType");
        // Registered before the request so a "skipTaoBaoDetails" broadcast can trigger the link
        // request. onDestroy unregisters this same receiver instance.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "skipTaoBaoDetails", receiver);
        initData();
    }

    /**
     * Shows the progress dialog and fetches the product. The default path is replaced for the jd
     * and taoBao skip types. For example, skipType jdAggregate gives the jd detail path followed
     * by the skuId extra.
     */
    private void initData() {
        startProgressDialog();
        String goodsDetailUrl = "v1_1_4/goodMerchandise/pinduoduo/detail/";
        if (TextUtils.equals(skipType, HomeSkipTypeEnum.jdHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.jdAggregate.getTypeValue())) {
            goodsDetailUrl = "v1_1_4/goodMerchandise/jd/detail/";
        } else if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())) {
            goodsDetailUrl = "v1_1_4/taobao/detail/";
        }
        // The token comes from SpUtils with an empty-string default, so a logged-out user still
        // sends the request.
        RetrofitClient.getService(ApiType.API).getGoodsDetails(SpUtils.getValue(mContext, "token", ""), goodsDetailUrl + getIntent().getStringExtra("skuId")).enqueue(new Callback<JDGoodsDetailsBean>() {
            @Override
            public void onResponse(Call<JDGoodsDetailsBean> call, Response<JDGoodsDetailsBean> response) {
                // With a null body the progress dialog is closed and the HTTP status message is shown.
                if (response.body() != null) {
                    // Every branch closes the progress dialog before acting, so it never stays
                    // open after a response.
                    if (response.body().getCode() == 200) {
                        stopProgressDialog();
                        jdGoodsDetailsBean = response.body().getData();
                        // With code 200 but no data, the dialog closes, nothing is filled, and
                        // jdGoodsDetailsBean stays null.
                        if (response.body().getData() != null) {
                            fillDetailsData();
                        }
                    } else if (response.body().getCode() == 403) {
                        // 使用统一处理
                        stopProgressDialog();
                        // Code 403 hands control to LoginHelper instead of showing the server
                        // message.
                        LoginHelper.getInstance().handleTokenExpired(mContext);
                    } else {
                        stopProgressDialog();
                        ToastUtil.showToast(response.body().getMessage());
                    }
                } else {
                    stopProgressDialog();
                    ToastUtil.showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<JDGoodsDetailsBean> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showToast(t.toString());
            }
        });
    }

    /**
     * Chooses what a code-200 promotion-link response does. True copies the password fields into
     * the bean and opens the share screen; false continues the buy flow. Click handlers set it
     * before each request, and the broadcast path reuses the last value.
     */
    private boolean forTaoBaoCode;

    /**
     * Asks the server whether the account is bound. If bound, it requests the promotion link. If
     * not, it opens the authorization page instead. A null body is ignored without feedback.
     */
    private void proofreadBindTaoBao() {
        RetrofitClient.getService(ApiType.API).checkTaoBaoBind(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<BaseBean2>() {
            @Override
            public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().isData()) {
                            selfSaveMoneyData();
                        } else {
                            // Opens the authorization page in TaoBaoH5Activity with the true flag;
                            // no link is requested on this path.
                            TaoBaoH5Activity.startAction((BaseActivity) mContext, String.format("https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&redirect_uri=%s&state=aliAuth&view=wap", "https://h5.shop.example/"), true);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().handleTokenExpired(mContext);
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean2> call, Throwable t) {
                stopProgressDialog();
                ToastUtil.showToast(t.toString());
            }
        });
    }

    /**
     * Fills every view from jdGoodsDetailsBean and runs only after a successful load. The images
     * parsed from imgJson feed both the banner and the vertical list.
     */
    private void fillDetailsData() {
        List<MerchandiseImgListBean> merchandiseImgListBeans = JsonUtils.parseList(jdGoodsDetailsBean.getImgJson(), MerchandiseImgListBean.class);
        if (!CheckUtils.isEmpty(merchandiseImgListBeans)) {
            initLoopView(merchandiseImgListBeans);
            // Cleared first so a repeated fill replaces the images instead of appending a second
            // copy.
            imageListIv.removeAllViews();
            for (MerchandiseImgListBean merchandiseImgListBean : merchandiseImgListBeans) {
                ImageView imageView = new ImageView(mContext);
                // Each image gets the same value for width and height from
                // ScreenUtil2.getImageSize, so every tile is square.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil2.getImageSize(mContext), ScreenUtil2.getImageSize(mContext)));
                ImageLoader.load(mContext, imageView, merchandiseImgListBean.getUrl());
                imageListIv.addView(imageView);
            }
        }
        // The VIP price is price minus coupon, in the units getPrice returns. For example, 5990
        // and 1000 pass 4990 to formatPlainPrice.
        tvVipPrice.setText(TextViewUtils.formatPriceText(FormatUtils.formatPlainPrice(jdGoodsDetailsBean.getPrice() - jdGoodsDetailsBean.getCoupon())));
        jdGoodsNameTv.setText(jdGoodsDetailsBean.getName());
        // Default label; each branch below overwrites it.
        String priceStr = "京东参考价";
        if (TextUtils.equals(jdGoodsDetailsBean.getType(), "jd")) {
            // Owner "g" gets R.mipmap.jd_self_icon and an indent value of 55 for the title. Other
            // owners get the plain logo and 20.
            if (TextUtils.equals(jdGoodsDetailsBean.getOwner(), "g")) {
                merLogoIv.setImageResource(R.mipmap.jd_self_icon);
                TextViewUtils.setTitleIndent(mContext, jdGoodsNameTv, jdGoodsDetailsBean.getName(), 55);
            } else {
                merLogoIv.setImageResource(R.mipmap.jingdong);
                TextViewUtils.setTitleIndent(mContext, jdGoodsNameTv, jdGoodsDetailsBean.getName(), 20);
            }
            priceStr = "京东参考价";
        } else if (TextUtils.equals(jdGoodsDetailsBean.getType(), "taobao")) {
            // On the taobao type the logo is resized to 16dp square before its image is set.
            ViewGroup.LayoutParams params = merLogoIv.getLayoutParams();
            params.height = DensityUtil.dpToPx(mContext, 16);
            params.width = DensityUtil.dpToPx(mContext, 16);
            merLogoIv.setLayoutParams(params);
            merLogoIv.setImageResource(R.mipmap.tao_bao_logo_icon);
            priceStr = "淘宝参考价";
            TextViewUtils.setTitleIndent(mContext, jdGoodsNameTv, jdGoodsDetailsBean.getName(), 20);
        } else {
            merLogoIv.setImageResource(R.mipmap.pdd_logo_icon);
            priceStr = "拼多多参考价";
            TextViewUtils.setTitleIndent(mContext, jdGoodsNameTv, jdGoodsDetailsBean.getName(), 20);
        }

        // The label and the formatted price are joined with no separator.
        tvPrice.setText(String.format("%s%s", priceStr, FormatUtils.formatYenPlain(jdGoodsDetailsBean.getPrice())));

        tvDetailSrNumber.setText(String.format("奖励：%sSR", PriceUtil.formatTokens(jdGoodsDetailsBean.getEstimateTokens())));
        saleOutNumTv.setText(String.format("%s件", jdGoodsDetailsBean.getOrderCount()));

        // A zero coupon hides the coupon row and gives the buy button its plain-purchase label.
        if (jdGoodsDetailsBean.getCoupon() == 0) {
            nowGetCouponRl.setVisibility(View.GONE);
            selfSaveMoneyTv.setText("直接购买");
        } else {
            nowGetCouponRl.setVisibility(View.VISIBLE);
            // The coupon is divided by 100d before formatting, so 1500 shows as the yuan sign plus
            // PriceUtil.formatYuanValue(15.0).
            couponPriceTv.setText(String.format("¥%s", PriceUtil.formatYuanValue(jdGoodsDetailsBean.getCoupon() / 100d)));
            // Start and end dates are formatted as yyyy-MM-dd and joined with a hyphen.
            couponTimeTv.setText(String.format("%s-%s", DateUtil.formatDate("yyyy-MM-dd", jdGoodsDetailsBean.getCouponStartTime()), DateUtil.formatDate("yyyy-MM-dd", jdGoodsDetailsBean.getCouponEndTime())));
            selfSaveMoneyTv.setText(String.format("自买省%s", String.format("¥%s", PriceUtil.formatYuanValue(jdGoodsDetailsBean.getCoupon() / 100d))));

        }
        shareGetMoneyTv.setText(String.format("分享奖%s", FormatUtils.formatYenPlain(jdGoodsDetailsBean.getCommission())));
    }


    /**
     * Sets up the swipeable banner and its "n/total" counter and starts the auto-advance thread.
     * An empty or null list returns before the adapter is set.
     */
    private void initLoopView(final List<MerchandiseImgListBean> imgLists) {
        if (imgLists == null || imgLists.size() <= 0) {
            return;
        }
        vpPicture.setAdapter(new GoodsDetailAdapter(mContext, imgLists));
        // Restores currentPosition, so a rebuilt banner keeps the index of the previous one.
        vpPicture.setCurrentItem(currentPosition);
        loopDec.setText((currentPosition + 1) + "/" + imgLists.size());

        /* 监听事件实现 */
        vpPicture.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // The counter follows the selected position, wrapped to the number of images.
            @Override
            public void onPageSelected(int position) {
                LogUtil.debug("onPageSelected  " + position);
                // With 3 images, position 7 gives 7 % 3 = 1 and the counter reads "2/3".
                currentPosition = position % imgLists.size();
                loopDec.setText((currentPosition + 1) + "/" + imgLists.size());
            }
        });
        // With one image there is nothing to rotate, so the loop flag stays false.
        if (imgLists.size() == 1) {
            isRunning = false;
        } else {
            isRunning = true;
        }
        // The guard lets only one thread start per activity; later calls only change isRunning.
        // The thread sleeps 3000 ms, then posts a step to the next item on the UI thread. It
        // checks isRunning before each pass, so clearing the flag ends it after the current sleep.
        // An interrupt is only printed, and the loop continues.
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
                                // The null check covers a view that is unbound while the thread is
                                // still running.
                                if (vpPicture != null) {
                                    vpPicture.setCurrentItem(vpPicture.getCurrentItem() + 1);
                                }
                            }
                        });
                    }
                }
            }.start();
            isThreadStart = !isThreadStart;
        }
    }

    /**
     * Written on the UI thread by initLoopView and onDestroy, and read by the banner thread on
     * each loop pass.
     */
    boolean isRunning = false;
    private boolean isThreadStart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_j_d_goods_details;
    }


    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 0) {
            rvTitleLayout.setAlpha(0);
        } else if (scrollY > 0 && scrollY < imageListIv.getHeight()) {
            changeTitleButtonStatus(R.id.tv_goods);
            // Float division avoids truncation. With a list height of 1200, scrollY 200 gives 200
            // / 1000 * 255 / 100 = 0.51.
            rvTitleLayout.setAlpha((float) scrollY / (imageListIv.getHeight() - 200) * 255 / 100);
        } else if (scrollY > 50) {
            changeTitleButtonStatus(R.id.tv_detail);
        } else {
            StatusBarUtil.setColor(this, Color.argb(255, 242, 242, 242), 120);
            rvTitleLayout.setBackgroundColor(Color.argb(255, 242, 242, 242));
        }
    }

    /**
     * Both tabs keep color_333, and only the typeface marks the selected one. Any id other than
     * tv_goods selects the detail tab.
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

    /**
     * Assigned in showSkipAppDialog before the timer starts, and updated by countdownExecutor
     * ticks.
     */
    private ProgressBar skipAppPb;

    /**
     * 自购省接口
     */
    private void selfSaveMoneyData() {
        String url = "v1_1_4/goodMerchandise/pinduoduo/promotionLink/";
        Call<PromotionLinkBean> service;
        if (TextUtils.equals(skipType, HomeSkipTypeEnum.jdHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.jdAggregate.getTypeValue())) {
            url = "v1_1_4/goodMerchandise/jd/promotionLink/";
            service = RetrofitClient.getService(ApiType.API).getPromotionLink(SpUtils.getValue(mContext, "token", ""), url + getIntent().getStringExtra("skuId"), SpUtils.getValue(mContext, "invitationCode", ""));
        } else if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())) {
            service = RetrofitClient.getService(ApiType.API).getTaoBaoPromotionLink(SpUtils.getValue(mContext, "token", ""), getIntent().getStringExtra("skuId"), SpUtils.getValue(mContext, "invitationCode", ""));
        } else {
            service = RetrofitClient.getService(ApiType.API).getPromotionLink(SpUtils.getValue(mContext, "token", ""), url + getIntent().getStringExtra("skuId"), SpUtils.getValue(mContext, "invitationCode", ""));
        }
        service.enqueue(new Callback<PromotionLinkBean>() {
            @Override
            public void onResponse(Call<PromotionLinkBean> call, Response<PromotionLinkBean> response) {
                if (response.body() != null) {
                    PromotionLinkBean promotionLinkBean = response.body().getData();
                    // When data is null with code 200, nothing is done.
                    if (promotionLinkBean != null || response.body().getCode() != 200) {
                        // Past the guard above, code 200 means promotionLinkBean is non-null.
                        if (response.body().getCode() == 200) {
                            // For sharing on the taoBao types, the returned password fields are
                            // copied into the bean before serializing it. The return skips the buy
                            // flow.
                            if (forTaoBaoCode) {
                                jdGoodsDetailsBean.setTpwd(promotionLinkBean.getTpwd());
                                jdGoodsDetailsBean.setLittleTPwd(promotionLinkBean.getLittleTPwd());
                                JDShareGoodsActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(jdGoodsDetailsBean));
                                return;
                            }
                            shortURL = response.body().getData().getShortURL();
                            // On the jd skip types, if the package checked by
                            // AppUtils.isAppInstalled is present, the countdown dialog opens the
                            // app later using shortURL.
                            if (AppUtils.isAppInstalled(mContext, "com.jingdong.app.mall") && (TextUtils.equals(skipType, HomeSkipTypeEnum.jdHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.jdAggregate.getTypeValue()))) {
                                showSkipAppDialog();
                                return;
                            }
                            if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())) {
                                // The taoBao flow replaces shortURL with the coupon share URL.
                                // Every other case opens shortURL in CommonH5Activity with an
                                // empty title.
                                shortURL = response.body().getData().getCouponShareUrl();
                                buyTaoBao(shortURL);
                            } else {
                                CommonH5Activity.startAction((BaseActivity) mContext, "", shortURL);
                            }

                        } else if (response.body().getCode() == 403) {
                            // 使用统一处理
                            LoginHelper.getInstance().handleTokenExpired(mContext);
                        } else {
                            ToastUtil.showToast(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PromotionLinkBean> call, Throwable t) {
                // No progress dialog is open on this path, so the failure only shows a toast.
                ToastUtil.showToast(t.toString());
            }
        });
    }

    /**
     * Opens the link in TaoBaoH5Activity with the true flag, the same flag the authorization page
     * uses.
     */
    private void buyTaoBao(String shortURL) {
        TaoBaoH5Activity.startAction(this, shortURL, true);
    }


    /**
     * 唤起京东app
     */
    private void openJDApp(final String skuId) {
        // A no-argument Handler binds to the looper of the thread calling openJDApp, and status
        // callbacks are posted onto it.
        mHandler = new Handler();
        KeplerAttachParameter param = new KeplerAttachParameter();
        // Status 0 dismisses the countdown dialog if it still exists. Status 3 opens the same
        // string in NormalWebViewActivity. All other codes are ignored.
        OpenAppAction openAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int status, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (status) {
                            case 0:
                                if (skipDialog != null) {
                                    skipDialog.dismiss();
                                }
                                break;
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                NormalWebViewActivity.startAction((BaseActivity) mContext, skuId);
                                break;
                            case 4:
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        KeplerApiManager.getWebViewService().openAppWebViewPage(mContext, skuId, param, openAppAction);
    }

    /**
     * Builds the bottom sheet that explains rewards. Its buy and share buttons repeat the login
     * check and routing of onViewClicked, including the forTaoBaoCode setting.
     */
    private void builderBottomRule() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.reward_rule_dialog_layout, null);
        ImageView closeIv = inflate.findViewById(R.id.close_reward_rule_iv);
        ImageView ruleIv = inflate.findViewById(R.id.reward_rule_iv);
        TextView moneyRuleTv = inflate.findViewById(R.id.money_rule_tv);
        TextView serviceTv = inflate.findViewById(R.id.tv_service);
        TextView selfSaveTv = inflate.findViewById(R.id.self_save_money_tv);
        TextView shareSaveTv = inflate.findViewById(R.id.share_get_money_tv);

        // Reads jdGoodsDetailsBean directly, so the sheet needs a finished load.
        ImageLoader.loadRounded(mContext, ruleIv, jdGoodsDetailsBean.getInstructionUrl());
        selfSaveTv.setText(String.format("自买省%s", FormatUtils.formatYenPlain(jdGoodsDetailsBean.getCoupon())));
        shareSaveTv.setText(String.format("分享奖%s", FormatUtils.formatYenPlain(jdGoodsDetailsBean.getCommission())));

        moneyRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PolicyActivity.startAction((BaseActivity) mContext, "结算规则", "rebateAgreement");
            }
        });

        // The service entry is shown only when HuaweiUtils.isHuaweiNotch returns false; otherwise
        // it keeps its layout visibility.
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            serviceTv.setVisibility(View.VISIBLE);
        }
        serviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consultation from this sheet sends no product card, unlike the tv_service
                // button on the page.
                consultService(mContext, "https://mall.shop.example/#/index", "商品详情页", null);
            }
        });
        selfSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLoggedIn(mContext)) {
                    LoginActivity.startAction((BaseActivity) mContext);
                    return;
                }
                forTaoBaoCode = false;
                if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())) {
                    proofreadBindTaoBao();
                } else {
                    selfSaveMoneyData();
                }
            }
        });

        shareSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLoggedIn(mContext)) {
                    LoginActivity.startAction((BaseActivity) mContext);
                    return;
                }
                if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())) {
                    forTaoBaoCode = true;
                    proofreadBindTaoBao();
                } else {
                    JDShareGoodsActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(jdGoodsDetailsBean));
                }
            }
        });

        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is full width and three fifths of the screen height. For example, 2400 px
        // gives 1440 px.
        lp.height=(ScreenUtil.getScreenHeight(mContext)*3/5);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialog is final and local, so only this listener and the user can close it.
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the centred countdown dialog before the store app opens. skipAppPb is assigned before
     * the timer starts so the first tick can update it.
     */
    private void showSkipAppDialog() {
        View skipApp = LayoutInflater.from(mContext).inflate(R.layout.skip_app_dialog_layout, null);
        TextView saveMoneyTv = skipApp.findViewById(R.id.save_money_tv);
        TextView couponPrice = skipApp.findViewById(R.id.coupon_price_tv);
        TextView couponTime = skipApp.findViewById(R.id.coupon_time_tv);

        skipAppPb = skipApp.findViewById(R.id.skip_app_pb);
        saveMoneyTv.setText(String.format("¥%s", PriceUtil.formatYuanValue(jdGoodsDetailsBean.getCoupon() / 100d)));
        couponPrice.setText(String.format("¥%s", PriceUtil.formatYuanValue(jdGoodsDetailsBean.getCoupon() / 100d)));
        // The coupon dates use MM.dd here, not the yyyy-MM-dd format of the main page.
        couponTime.setText(String.format("%s-%s", DateUtil.formatDate("MM.dd", jdGoodsDetailsBean.getCouponStartTime()), DateUtil.formatDate("MM.dd", jdGoodsDetailsBean.getCouponEndTime())));
        // The timer is started with a count of 3 before the dialog is built; its onFinish opens
        // the app and dismisses skipDialog.
        countdownExecutor.setCount(3);
        countdownExecutor.start();
        skipCountdown();
        skipDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        skipDialog.setContentView(skipApp);
        Window dialogWindow = skipDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog width is seven ninths of the screen width, so 1080 px gives 840 px.
        lp.width = ScreenUtil.getScreenWidth(mContext) * 7 / 9;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        skipDialog.show();
    }

    private void skipCountdown() {
    }

    @OnClick({R.id.iv_back, R.id.jd_iv_share, R.id.tv_goods, R.id.tv_detail, R.id.reward_rules_ll, R.id.now_get_coupon_rl, R.id.jd_goods_details_back_iv, R.id.share_get_money_tv, R.id.tv_service, R.id.self_save_money_tv, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.jd_goods_details_back_iv:
                // Both back buttons finish the top activity through ActivityStackManager instead
                // of calling finish directly.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.iv_title_right:
            case R.id.jd_iv_share:
            case R.id.share_get_money_tv:
                if (!UserManager.getInstance().isLoggedIn(mContext)) {
                    LoginActivity.startAction((BaseActivity) mContext);
                    return;
                }
                if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())) {
                    forTaoBaoCode = true;
                    proofreadBindTaoBao();
                } else {
                    JDShareGoodsActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(jdGoodsDetailsBean));
                }
                break;
            case R.id.reward_rules_ll:
                builderBottomRule();
                break;
            case R.id.tv_detail:
                // Scrolls to the list height minus 200. A 1200 px list scrolls to 1000, which
                // bolds the goods tab again if the user then scrolls.
                jdGoodsScroll.scrollTo(0, imageListIv.getHeight() - 200);
                changeTitleButtonStatus(R.id.tv_detail);
                break;
            case R.id.tv_goods:
                jdGoodsScroll.scrollTo(0, 0);
                changeTitleButtonStatus(R.id.tv_goods);
                break;
            case R.id.tv_service:
                // Does nothing until the detail load has stored a bean.
                if (jdGoodsDetailsBean == null) {
                    break;
                }
                List<MerchandiseImgListBean> merchandiseImgListBeans = JsonUtils.parseList(jdGoodsDetailsBean.getImgJson(), MerchandiseImgListBean.class);
                String imgUrl = "";
                if (!CheckUtils.isEmpty(merchandiseImgListBeans)) {
                    imgUrl = merchandiseImgListBeans.get(0).getUrl();
                    // Any image URL without "http" is treated as relative and prefixed with the
                    // fixed host.
                    if (!imgUrl.contains("http")) {
                        imgUrl = "https://oss.shop.example/" + imgUrl;
                    }
                }
                String urlTitle = "拼多多商品";
                if (TextUtils.equals(skipType, HomeSkipTypeEnum.jdHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.jdAggregate.getTypeValue())) {
                    urlTitle = "京东商品";
                } else if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())) {
                    urlTitle = "淘宝商品";
                }
                // The card sent with the consultation carries the product name, the
                // endpoint-family label, the first image, the skuId as a tag and the formatted
                // price.
                ProductDetail productDetail = new ProductDetail.Builder()
                        .setTitle(jdGoodsDetailsBean.getName())
                        .setDesc(urlTitle)
                        .setPicture(imgUrl)
                        .setTagString(String.valueOf(jdGoodsDetailsBean.getSkuId()))
                        .setNote(FormatUtils.formatYenPlain(jdGoodsDetailsBean.getPrice()))
                        .setShow(1)
                        .setAlwaysSend(true)
                        .build();
                consultService(mContext, "https://mall.shop.example/#/index", "商品详情页", productDetail);
                break;
            case R.id.now_get_coupon_rl:
            case R.id.self_save_money_tv:
                if (!UserManager.getInstance().isLoggedIn(mContext)) {
                    LoginActivity.startAction((BaseActivity) mContext);
                    return;
                }
                // The buy path always clears the flag so a code-200 link response starts the
                // purchase, not the share screen.
                forTaoBaoCode = false;
                if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue()) || TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoAggregate.getTypeValue())) {
                    proofreadBindTaoBao();
                } else {
                    selfSaveMoneyData();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Clears queued Kepler callbacks and stops the timer so onFinish cannot open the app after
        // the screen closes. Clearing isRunning ends the banner thread after its current sleep.
        super.onDestroy();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        countdownExecutor.stop();
        isRunning = false;
        if (skipDialog != null) {
            skipDialog.dismiss();
            skipDialog = null;
        }
        // Unregisters the same receiver registered in init.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }

    /**
     * A "skipTaoBaoDetails" broadcast re-runs the link request with whatever forTaoBaoCode value
     * the last click set.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "skipTaoBaoDetails")) {
                selfSaveMoneyData();
            }
        }
    };
    /**
     * Shared by showSkipAppDialog, openJDApp status 0, onFinish and onDestroy. The last two also
     * clear the reference after dismissing.
     */
    private Dialog skipDialog;
    /**
     * Drives the countdown dialog. Ticks post progress updates through FormatUtils.post. onFinish
     * stops the timer, opens the app with shortURL and closes the dialog.
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(long l, Object data) {
            FormatUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (skipAppPb != null) {
                        // Long arithmetic then cast: tick values 3, 2 and 1 give (4 - l) * 100 / 3
                        // = 33, 66 and 100.
                        skipAppPb.setProgress((int) ((4 - l) * 100 / 3));
                    }
                }
            });
        }

        @Override
        protected void onFinish(Object data) {
            countdownExecutor.stop();
            openJDApp(shortURL);
            if (skipDialog != null) {
                skipDialog.dismiss();
                skipDialog = null;
            }
        }
    };
    /**
     * Banner counter index. It follows the selected page, so a rebuilt banner
     * starts from the previous index.
     */
    private int currentPosition = 0;

}
