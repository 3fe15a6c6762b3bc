/*
 * Shows a local-service goods detail screen and drives its bottom purchase bar from the activities
 * attached to the goods: normal share-to-reduce, group buying ("pintuan") and boost. Loading runs
 * init → location permission → optional location fix → initGoodsDetailsData → initTabs and
 * initGoodsDetailsInfo → allActivityJudgeHandle, then getActivityLimit responses and page
 * callbacks update shared fields such as activityLimitBean, activityBoostInfoBean,
 * shareReduceAmount, posterShowPrice and the activity ids. The buy, share and direct-buy clicks
 * read those same fields to choose the order type and activity id passed to
 * ConfirmLocalGoodOrderActivity. Local broadcasts re-enter the flow: "shareGetReduce" after a
 * share and "refreshLocalDetails" for a full reload. onDestroy releases the player and receiver
 * and nulls the countdown, which also makes late activity-limit replies be ignored.
 */
package com.tellenix.app.activity.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.qiyukf.unicorn.api.ProductDetail;
import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.mine.MyOrderTypeActivity;
import com.tellenix.app.activity.order.ConfirmLocalGoodOrderActivity;
import com.tellenix.app.activity.order.LocalGoodsSharePosterActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.adapter.home.HelpFragmentPagerAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CouponReceiveBean;
import com.tellenix.app.bean.VipCenterInfoBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.bean.helpActivity.ActivityBoostInfoBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.bean.local.LocalGoodsSkuInfoBean;
import com.tellenix.app.bean.local.ShareReduceItemBean;
import com.tellenix.app.bean.order.GoodsDetailsBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.dialog.HelpActivityFailDialogFragment;
import com.tellenix.app.dialog.SelectLocalSetMealDialogFragment;
import com.tellenix.app.dialog.SpellActivityDescriptionDialogFragment;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.enums.ActivityTypeEnum;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.enums.SpellGroupTypeEnum;
import com.tellenix.app.fragment.local.UpdateLocalDetailsFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.HuaweiUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LocationHelper;
import com.tellenix.app.util.PermissionConstants;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.ScaleTransitionPagerTitleView;
import com.tellenix.app.view.widget.scrollBehavior.BehavioralScrollListener;
import com.tellenix.app.view.widget.scrollBehavior.BehavioralScrollView;
import com.tellenix.app.view.widget.scrollBehavior.BottomSheetLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describe 本地生活商品详情
 */
public class UpdateLocalDetailsActivity extends BaseActivity {

    /**
     * Bound by ButterKnife from R.layout.activity_update_local_details; back_view and back_rl both
     * close the screen through ActivityStackManager in onViewClicked.
     */
    @BindView(R.id.back_view)
    View backView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    /**
     * init gives this row a top margin equal to the status bar height, because ImmersionBar draws
     * the page under the status bar.
     */
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    /**
     * initGoodsDetailsInfo gives it a translucent dark background only when the goods has no
     * video.
     */
    @BindView(R.id.back_fl)
    FrameLayout backFl;

    @BindView(R.id.local_update_bg_fl)
    FrameLayout localUpdateBgFl;
    /**
     * Shows the first goods image, loaded only when the goods has no video URL.
     */
    @BindView(R.id.update_local_details_img_iv)
    ImageView updateLocalDetailsImgIv;

    /**
     * Gets a player only after the sheet is dragged past the video threshold. initExoPlayer
     * creates a new SimpleExoPlayer on each such crossing.
     */
    @BindView(R.id.update_local_details_video_jvp)
    PlayerView updateLocalDetailsVideoJvp;
    /**
     * Its text switches between two hints in the scroll listener. onViewClicked compares the
     * current text with the "上滑查看详情" literal, so both places must use the same string.
     */
    @BindView(R.id.look_local_video_tv)
    TextView lookLocalVideoTv;


    /**
     * Coupon banner. initCouponAnimation makes it visible and slides it in; the countdown's
     * onFinish hides it again.
     */
    @BindView(R.id.look_get_coupon_rl)
    RelativeLayout lookGetCouponRl;
    /**
     * Holds the threshold/discount text of the first waiting coupon, built by getCouponTipInfo.
     */
    @BindView(R.id.get_coupon_num_tv)
    TextView getCouponNumTv;
    @BindView(R.id.look_get_coupon_tv)
    TextView lookGetCouponTv;

    /**
     * Tapping it calls share(), the same as the local_share_ll button.
     */
    @BindView(R.id.share_view)
    View shareView;

    /**
     * One page per SKU. The page order matches goodsDetailsBean.getSkuList() and
     * categoryRootItemBeans, so currentIndex addresses all three.
     */
    @BindView(R.id.update_local_details_vp)
    ViewPager updateLocalDetailsVp;
    /**
     * SKU tab strip. initGoodsDetailsData hides it when there is exactly one SKU, and the page
     * callback only toggles it when there are more.
     */
    @BindView(R.id.update_local_details_indicator)
    MagicIndicator updateLocalDetailsIndicator;

    /**
     * Scrollable sheet over the media header. The scroll offset reported through its listeners
     * starts and pauses the video, and setup() calls set its state and floating height.
     */
    @BindView(R.id.update_local_details_bsl)
    BottomSheetLayout updateLocalDetailsBsl;

    //=======================================底部===================================================
    @BindView(R.id.share_reduce_amount_bottom_tv)
    TextView shareReduceAmountBottomTv;

    /**
     * Struck-through list price area of the bottom bar.
     */
    @BindView(R.id.local_bottom_original_price_tv)
    TextView localBottomOriginalPriceTv;
    /**
     * Large payable price. Only handleLocalBottomVipPrice writes it, and it may shrink the text
     * size for long values.
     */
    @BindView(R.id.local_bottom_vip_price_tv)
    TextView localBottomVipPriceTv;

    /**
     * Holds the discount line. Depending on the active case it reads "X折 | 省Y", a direct-buy
     * price, or the amount already taken off by sharing.
     */
    @BindView(R.id.local_bottom_discount_info_tv)
    TextView localBottomDiscountInfoTv;

    /**
     * Share icon in the bottom bar.
     */
    @BindView(R.id.local_share_iv)
    ImageView localShareIv;
    /**
     * Badge for the extra reduction a share would give. It is shown while the reduction is still
     * unclaimed and hidden after a successful share report.
     */
    @BindView(R.id.local_share_reduce_amount_tv)
    TextView localShareReduceAmountTv;

    @BindView(R.id.local_bottom_skip_order_rl)
    RelativeLayout localBottomSkipOrderRl;
    /**
     * Customer-service entry. init makes it visible only when HuaweiUtils.isHuaweiNotch returns
     * false.
     */
    @BindView(R.id.local_bottom_skip_service_rl)
    RelativeLayout localBottomSkipServiceRl;

    /**
     * Direct-buy button. It becomes visible for group-buy and boost goods and gets a sold-out
     * state from the first activity SKU's stock.
     */
    @BindView(R.id.local_bottom_only_buy_tv)
    TextView localBottomOnlyBuyTv;
    /**
     * Main buy button. Its label changes between buy now, start a group, ask friends for help and
     * the sold-out texts, and it is disabled whenever stock is 0.
     */
    @BindView(R.id.local_bottom_now_buy_tv)
    TextView localBottomNowBuyTv;


    /**
     * Taken from the launching intent. It is used in the detail request path, in order starts and
     * as the service card tag.
     */
    private String goodsId;
    /**
     * Stays null unless permission was granted and a non-null fix arrived. Its value picks which
     * detail endpoint initGoodsDetailsData calls.
     */
    private AMapLocation aMapLocation;
    /**
     * Null until the first detail response, and each reload replaces it. Methods such as share()
     * and the group-buy dialog change fields on this same object before passing it on.
     */
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * Tab titles, one per SKU, built from each SKU's name in initGoodsDetailsData.
     */
    private List<HomeResourceChildItem> categoryRootItemBeans;
    /**
     * The selected SKU: index 0 after each detail load, and the tapped index after a tab click.
     * Its payPrice starts at the list price and the activity price handlers overwrite it.
     */
    private LocalGoodsSkuInfoBean localGoodsSkuInfoBean;
    /**
     * Set from a page callback. When it is non-null and its status is Starting,
     * isStartingBoostActivity() returns true, which changes most price and button decisions.
     */
    private ActivityBoostInfoBean activityBoostInfoBean;
    private SimpleExoPlayer player;
    /**
     * True means the video has not been started for the current pull-down. After one start it
     * turns false, so more scroll events past the threshold do not rebuild the player.
     */
    private boolean isPlay = true;
    /**
     * Launch flags from startAction. Both default to false when the extra is missing.
     */
    private boolean isSpellGroup, isSaleOut;
    /**
     * isSponsor and helpId come from onBoostingInfoLoaded. A sponsor's buy tap leads to the boost
     * share, and helpId goes into the share path and the poster.
     */
    private boolean isSponsor;
    private boolean isBoostActivity;
    private int helpId;

    /**
     * Selected tab and SKU index. It chooses the fragment for the coupon tap and the SKU whose
     * payPrice is changed after a share.
     */
    private int currentIndex = 0;
    /**
     * -1 means no activity of that type was recorded for the goods. allActivityJudgeHandle fills
     * them in, and the order and limit calls pass them through unchanged even when they are -1.
     */
    private int spellActivityId = -1, activityId = -1;
    /**
     * Collapsed height of the sheet when a video exists, and the target height when the user taps
     * the swipe-up hint.
     */
    private int floatingHeight = DensityUtil.dp2px(120);
    /**
     * isShareReward is set when the goods has a normal activity. isCanTipShareReduce is set for
     * group-buy goods with an unclaimed share reduction. getLocalShareGoods clears both after a
     * successful share report.
     */
    private boolean isCanTipShareReduce, isShareReward, isNoShowTip;
    /**
     * Read from the first activity SKU in getActivityLimit. For example, an activity price of 5000
     * and a reduction of 1000 give 4000 after sharing, formatted with formatLongPrice.
     */
    private long shareReduceAmount, shareActivityPrice;
    /**
     * Price written into the goods by share() for the poster. The bottom-bar handlers keep it in
     * step with the price they display.
     */
    private double posterShowPrice;

    /**
     * Launch with only a goods id; isSpellGroup and isSaleOut then fall back to false in init.
     */
    public static void startAction(BaseActivity activity, String goodsId) {
        Intent intent = new Intent(activity, UpdateLocalDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        activity.startActivityByLeft(intent);
    }

    /**
     * Launch for the group-buy flow. isSpellGroup controls whether a pintuan activity id is
     * recorded and whether the group-buy buttons are shown.
     */
    public static void startAction(BaseActivity activity, boolean isSpellGroup, String goodsId) {
        Intent intent = new Intent(activity, UpdateLocalDetailsActivity.class);
        intent.putExtra("isSpellGroup", isSpellGroup);
        intent.putExtra("goodsId", goodsId);
        activity.startActivityByLeft(intent);
    }

    /**
     * Launch that can also mark the goods as sold out, which makes init show the failure dialog
     * straight away.
     */
    public static void startAction(BaseActivity activity, String goodsId, boolean isSpellGroup, boolean isSaleOut) {
        Intent intent = new Intent(activity, UpdateLocalDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("isSpellGroup", isSpellGroup);
        intent.putExtra("isSaleOut", isSaleOut);
        activity.startActivityByLeft(intent);
    }

    /**
     * Runs in this order: status bar setup, receiver registration, reading the extras, the scroll
     * listener, and last the permission request that starts all loading. The receiver is
     * registered before any request, so broadcasts sent during loading are caught.
     */
    @Override
    protected void init() {
        ImmersionBar.with(this).init();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backLl.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        backLl.setLayoutParams(layoutParams);
        // Listens for two actions on one receiver. onDestroy unregisters it.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "shareGetReduce", "refreshLocalDetails", receiver);
        goodsId = getIntent().getStringExtra("goodsId");
        isSpellGroup = getIntent().getBooleanExtra("isSpellGroup", false);
        isSaleOut = getIntent().getBooleanExtra("isSaleOut", false);
        // Only shows a dialog; the page still loads. initTabs also copies this flag into the goods
        // so each page can see it.
        if (isSaleOut) {
            new HelpActivityFailDialogFragment(mContext).show(getSupportFragmentManager(), "FailDialogFragment");
        }
        if (!HuaweiUtils.isHuaweiNotch(mContext)) {
            localBottomSkipServiceRl.setVisibility(View.VISIBLE);
        }
        // Uses the magnitude of dy against DensityUtil.dp2px(300) to decide whether the header has
        // been pulled open far enough to play the video.
        updateLocalDetailsBsl.getListeners().add(new BehavioralScrollListener() {
            @Override
            public void onScrolled(BehavioralScrollView bsv, int dx, int dy) {
                // Scroll events that arrive before the first detail response are ignored, because
                // the goods' video URL is still unknown.
                if (goodsDetailsBean == null) {
                    return;
                }
                if (Math.abs(dy) > DensityUtil.dp2px(300)) {
                    // The player is created only on the first crossing after a reset. If isPlay
                    // stayed true, each later event would make initExoPlayer release and rebuild
                    // the player.
                    if (isPlay && goodsDetailsBean != null && !TextUtils.isEmpty(goodsDetailsBean.getVideoUrl())) {
                        updateLocalDetailsVideoJvp.setVisibility(View.VISIBLE);
                        initExoPlayer(goodsDetailsBean.getVideoUrl());
                    }
                    isPlay = false;
                    if (!TextUtils.isEmpty(goodsDetailsBean.getVideoUrl())) {
                        lookLocalVideoTv.setText("上滑查看详情");
                        TextViewUtils.setTextDrawable(mContext, lookLocalVideoTv, R.mipmap.double_up_icon);
                    }
                } else {
                    // Dropping back under the threshold only pauses playback and keeps the player.
                    // isPlay becomes true again, so the next crossing builds a new player.
                    if (!isPlay && player != null) {
                        player.setPlayWhenReady(false);
                    }
                    isPlay = true;
                    if (!TextUtils.isEmpty(goodsDetailsBean.getVideoUrl())) {
                        lookLocalVideoTv.setText("下拉查看体验视频");
                        TextViewUtils.setTextDrawable(mContext, lookLocalVideoTv, R.mipmap.double_down_icon);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(BehavioralScrollView bsv, int oldState, int newState) {

            }
        });

        // Both permission outcomes end in initGoodsDetailsData, so the page loads even when
        // location is refused.
        getLocationPermissions();
    }

    @OnClick({R.id.back_rl, R.id.back_view, R.id.local_share_ll, R.id.share_view, R.id.local_bottom_skip_order_rl, R.id.local_bottom_skip_service_rl,
            R.id.look_get_coupon_rl, R.id.local_bottom_only_buy_tv, R.id.local_bottom_now_buy_tv, R.id.look_local_video_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
            case R.id.back_view:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.local_share_ll:
            case R.id.share_view:
                share();
                break;
            case R.id.local_bottom_skip_order_rl:
                MyOrderTypeActivity.startAction(this);
                break;
            case R.id.local_bottom_skip_service_rl:
                initContractService();
                break;
            case R.id.look_get_coupon_rl:
                // The coupon banner is made visible only by initCouponAnimation, which runs from a
                // page callback, so fragmentList already holds the page at currentIndex by then.
                UpdateLocalDetailsFragment updateLocalDetailsFragment = (UpdateLocalDetailsFragment) fragmentList.get(currentIndex);
                updateLocalDetailsFragment.showSelectCoupon();
                break;
            case R.id.local_bottom_only_buy_tv:
                // Offers the share-to-reduce prompt while a reduction is still claimable.
                // Otherwise it places a normal order for the selected SKU with activityId, which
                // may be -1.
                if (isShareReduce() || isCanTipShareReduce) {
                    handleShareReword();
                } else {
                    ConfirmLocalGoodOrderActivity.startAction(this, goodsId, localGoodsSkuInfoBean.getId(),
                            activityId, -1, 0L, OrderTypeEnum.normal.getValue());
                }
                break;
            case R.id.local_bottom_now_buy_tv:
                handleNewBuy();
                break;
            case R.id.look_local_video_tv:
                // The tap collapses the sheet only while the hint reads the swipe-up text set in
                // the scroll listener. In the other state the tap does nothing.
                if (TextUtils.equals(lookLocalVideoTv.getText().toString(), "上滑查看详情")) {
                    updateLocalDetailsBsl.setup(1, floatingHeight, floatingHeight);
                }
                break;

        }
    }

    /**
     * Requires loaded details and a logged-in user. If the latest activity limit has no VIP user
     * range, only stock decides. For "ready_vip" or "vip" the user must also have a membership,
     * otherwise the open-VIP prompt appears. Stock 0 always leads to the sold-out dialog, never to
     * an order.
     */
    private void handleNewBuy() {
        if (goodsDetailsBean == null || localGoodsSkuInfoBean == null) return;
        if (!UserManager.getInstance().isLogin(mContext)) {
            LoginActivity.startAction(this);
            return;
        }
        // activityLimitBean holds whichever getActivityLimit reply arrived last, so the user range
        // checked here belongs to that reply's activity.
        if (activityLimitBean == null || (!TextUtils.equals(activityLimitBean.getUserRange(), "ready_vip") && !TextUtils.equals(activityLimitBean.getUserRange(), "vip"))) {
            if (localGoodsSkuInfoBean.getStock() == 0) {
                noStockTipDialog();
                return;
            } else {
                handleHaveStockPay();
                return;
            }
        }
        if (FormatUtils.hasMembership(mContext)) {
            if (localGoodsSkuInfoBean.getStock() == 0) {
                noStockTipDialog();
                return;
            } else {
                handleHaveStockPay();
                return;
            }
        } else {
            goOpenVipTip();
        }

    }

    /**
     * The cancel listener is empty. The confirm button opens OpenVipActivity with the fixed source
     * key "nineNineReturnVIP".
     */
    private void goOpenVipTip() {
        new DialogBuilder(mContext).builder()
                .setTitle("温馨提示")
                .setMsg(String.format("该商品活动仅限会员购买，是否开通会员？"))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("去开通", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenVipActivity.startAction((BaseActivity) mContext, "nineNineReturnVIP", false);
                    }
                }).show();
    }

    /**
     * True only when a normal activity exists, the page is not in group-buy mode, the reduction
     * has not been claimed, there was no payment today and the amount is positive. After
     * getLocalShareGoods succeeds, isShareReward becomes false and shareReduceFlag becomes true,
     * so this turns false.
     */
    private boolean isShareReduce() {
        return isShareReward && !isSpellGroup && goodsDetailsBean != null && !goodsDetailsBean.isShareReduceFlag()
                && !goodsDetailsBean.isTodayPayFlag() && shareReduceAmount > 0;
    }

    /**
     * Tries the routes in a fixed order. First the share prompt, unless a boost is running. Then
     * group buying when a pintuan id exists, then the boost share for sponsors. Last, a boost
     * order when a boost is running, or else a normal order.
     */
    private void handleHaveStockPay() {
        if (isShareReduce() && !isStartingBoostActivity()) {
            handleShareReword();
        } else if (spellActivityId != -1) {
            ActivityLimitBean activityLimitBean = spellActivityLimitBean;
            // Uses the reply stored for the group activity, not the latest one. The tap is dropped
            // when that reply has not arrived yet.
            if (activityLimitBean == null) return;
            // Newcomer groups need a newcomer user and VIP groups need a membership; normal and
            // ShanPin groups are open to everyone. Any other type or failed condition opens the
            // rule description dialog instead of an order.
            if ((TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNewComer.getValue()) && activityLimitBean.isNewComer()) ||
                    (TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellVip.getValue()) && FormatUtils.hasMembership(mContext)) ||
                    TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellNormal.getValue()) ||
                    TextUtils.equals(activityLimitBean.getType(), SpellGroupTypeEnum.spellShanPin.getValue())) {
                // -1 starts a new team. Any other value comes from onTabPositionChanged, and the
                // longer overload joins that team.
                if (spellTeamId == -1) {
                    ConfirmLocalGoodOrderActivity.startAction((BaseActivity) mContext, String.valueOf(goodsDetailsBean.getId()), localGoodsSkuInfoBean.getId(),
                            spellActivityId, -1, 0L, OrderTypeEnum.pintuan.getValue());
                } else {
                    ConfirmLocalGoodOrderActivity.startAction((BaseActivity) mContext, String.valueOf(goodsDetailsBean.getId()), localGoodsSkuInfoBean.getId(),
                            spellActivityId, -1, spellTeamId, 0L, OrderTypeEnum.pintuan.getValue());
                }
            } else {
                new SpellActivityDescriptionDialogFragment(activityLimitBean).show(getSupportFragmentManager(), "descriptionDialogFragment");
            }
        } else if (isSponsor) {
            getHelpGoodsDetailsShare();
        } else {
            isStartingBoostActivity();
            // A running boost sends boostActivityId with the boost order type. Otherwise
            // activityId is sent with the normal order type.
            ConfirmLocalGoodOrderActivity.startAction((BaseActivity) mContext, String.valueOf(goodsDetailsBean.getId()), localGoodsSkuInfoBean.getId(),
                    isStartingBoostActivity() ? boostActivityId : activityId, -1, 0L, isStartingBoostActivity() ? OrderTypeEnum.boost.getValue() : OrderTypeEnum.normal.getValue());
        }
    }

    /**
     * Prompts the user to share for an instant reduction of shareReduceAmount. The negative button
     * buys right away at the normal order type, and the positive button goes to share().
     */
    private void handleShareReword() {
        new DialogBuilder(mContext).builder()
                .setTitle("温馨提示")
                .setMsg(String.format("分享给好友，立即减%s，\n是否去分享？", FormatUtils.formatLongPrice(shareReduceAmount)))
                .setNegativeButton("直接购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmLocalGoodOrderActivity.startAction((BaseActivity) mContext, String.valueOf(goodsDetailsBean.getId()), localGoodsSkuInfoBean.getId(),
                                activityId, -1, 0L, OrderTypeEnum.normal.getValue());
                    }
                })
                .setPositiveButton("去分享", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share();
                    }
                }).show();
    }

    /**
     * 分享
     */
    private void share() {
        // Before the bean is serialized to JSON for the poster screen, it receives the selected
        // SKU's price data and posterShowPrice. The sales count comes from the boost info first,
        // then the activity limit, then the SKU. These setters change the shared goodsDetailsBean
        // itself.
        if (goodsDetailsBean == null || localGoodsSkuInfoBean == null) return;
        goodsDetailsBean.setPrice(posterShowPrice);
        goodsDetailsBean.setOriginalPrice(localGoodsSkuInfoBean.getOriginalPrice());
        goodsDetailsBean.setRemark(localGoodsSkuInfoBean.getRemark());
        goodsDetailsBean.setSelfSkuId(localGoodsSkuInfoBean.getId());
        if (activityBoostInfoBean != null) {
            goodsDetailsBean.setSaleNum(activityBoostInfoBean.getSales());
        } else if (activityLimitBean != null) {
            goodsDetailsBean.setSaleNum(activityLimitBean.getSales());
        } else {
            goodsDetailsBean.setSaleNum(localGoodsSkuInfoBean.getSaleNum());
        }

        LocalGoodsSharePosterActivity.startAction((BaseActivity) mContext, JsonUtils.toJson(goodsDetailsBean), boostActivityId, helpId);
    }

    /**
     * "shareGetReduce" reports the share only while a reduction is still claimable. Once the
     * report succeeds the flags clear, so later broadcasts do nothing. "refreshLocalDetails"
     * reloads the whole page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                if (TextUtils.equals(intent.getAction(), "shareGetReduce")) {
                    if (isShareReduce() || isCanTipShareReduce) {
                        getLocalShareGoods();
                    }
                } else if (TextUtils.equals(intent.getAction(), "refreshLocalDetails")) {
                    initGoodsDetailsData();
                }

            }
        }
    };

    /**
     * Tells the server the goods was shared. On code 200 it shows the reduced price, clears the
     * share flags, marks the goods as reduced and broadcasts "refreshFragmentShare" so the pages
     * update. A null body or a network failure leaves everything unchanged.
     */
    private void getLocalShareGoods() {
        JsonObject object = new JsonObject();
        object.addProperty("goodsId", goodsDetailsBean.getId());
        object.addProperty("goodsType", "local");
        RetrofitClient.getService(ApiType.API).shareGoods(AppPrefs.companion.getToken(mContext), object).enqueue(new Callback<BaseDataBean>() {

            private VipCenterInfoBean.DataBean dataBean;

            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    if (activityLimitBean != null && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) {
                        // Writes the post-share price into the SKU at currentIndex. For example,
                        // 5000 - 1000 gives a payPrice of 4000.
                        goodsDetailsBean.getSkuList().get(currentIndex).setPayPrice(shareActivityPrice - shareReduceAmount);
                        // A running boost shows the reduced direct price and the "已减" label, and
                        // the poster keeps the boost price. Group mode shows both labels.
                        // Otherwise the poster takes the reduced activity price.
                        if (isStartingBoostActivity()) {
                            localBottomDiscountInfoTv.setText(String.format("直购价%s", FormatUtils.formatLongPrice(shareActivityPrice - shareReduceAmount)));
                            shareReduceAmountBottomTv.setVisibility(View.VISIBLE);
                            shareReduceAmountBottomTv.setText(String.format("已减%s", FormatUtils.formatLongPrice(shareReduceAmount)));
                            posterShowPrice = activityBoostInfoBean.getPrice();
                        } else if (isSpellGroup) {
                            shareReduceAmountBottomTv.setVisibility(View.VISIBLE);
                            shareReduceAmountBottomTv.setText(String.format("已减%s", FormatUtils.formatLongPrice(shareReduceAmount)));
                            localBottomDiscountInfoTv.setText(String.format("直购价%s", FormatUtils.formatLongPrice(shareActivityPrice - shareReduceAmount)));
                        } else {
                            localBottomDiscountInfoTv.setText(String.format("已减%s", FormatUtils.formatLongPrice(shareReduceAmount)));
                            posterShowPrice = shareActivityPrice - shareReduceAmount;
                        }
                        localShareReduceAmountTv.setVisibility(View.GONE);
                        handleOnlyBuySaleOut();
                        handleOnlyBuyShareShow("分享已减", shareReduceAmount);
                    }
                    // Runs for every code 200 reply, including when there is no activity SKU list.
                    // posterShowPrice then keeps whatever value an earlier handler set.
                    handleLocalBottomVipPrice(posterShowPrice);
                    localGoodsSkuInfoBean.setPayPrice(posterShowPrice);
                    isShareReward = false;
                    isCanTipShareReduce = false;
                    goodsDetailsBean.setShareReduceFlag(true);
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("refreshFragmentShare"));
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {

            }
        });
    }

    /**
     * 获取助力分享信息
     */
    private void getHelpGoodsDetailsShare() {
        // The request path contains boostActivityId. The mini-program share path carries helpId
        // and the user's invite code. The cover falls back to the first goods image when the reply
        // has none. Non-200 replies show the server message and failures show net_error.
        RetrofitClient.getService(ApiType.API).getBoostShare(AppPrefs.companion.getToken(mContext), String.format("%s%d/share/%s", "v1_1_4/activity/boost/", boostActivityId, "activity"))
                .enqueue(new Callback<SpellGroupShareBean>() {
                    @Override
                    public void onResponse(Call<SpellGroupShareBean> call, Response<SpellGroupShareBean> response) {
                        if (response.body() == null || response.body().getData() == null) return;
                        if (response.body().getCode() == 200) {
                            SpellGroupShareBean data = response.body().getData();
                            ShareConfigBean shareConfigBean = new ShareConfigBean();
                            shareConfigBean.setPath(String.format("/subpackages/local/boost/inviteFriends/index?id=%d&inviteCode=%s", helpId, AppPrefs.companion.getInviteCode(mContext)));
                            shareConfigBean.setTitle(data.getTitle());
                            if (!TextUtils.isEmpty(data.getImgUrl())) {
                                shareConfigBean.setCoverImg(data.getImgUrl());
                            } else {
                                shareConfigBean.setCoverImg(goodsDetailsBean.getImages().get(0).getUrl());
                            }
                            WxShareHelper wxShareHelper = new WxShareHelper(mContext, shareConfigBean);
                            wxShareHelper.loadCoverAndShareMiniProgram();
                        } else {
                            ToastUtil.show(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
                        ToastUtil.showRes(R.string.net_error);
                    }
                });
    }

    /**
     * The confirm button closes this screen and the cancel listener is empty. The extra argument
     * to String.format has no placeholder, so the text is fixed.
     */
    private void noStockTipDialog() {
        new DialogBuilder(mContext).builder()
                .setMsg(String.format("该商品已售罄，去看看别的？", FormatUtils.formatLongPrice(goodsDetailsBean.getShareReduceAmount())))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                }).show();
    }


    /**
     * Requests the location permission group. A grant goes through the location fix, and a denial
     * loads details right away without coordinates.
     */
    private void getLocationPermissions() {
        XXPermissions.with((Context) this).permission(PermissionConstants.LOCATION_PERMISSIONS).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                getGaoDeInfo();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                initGoodsDetailsData();
            }
        });
    }

    /**
     * A null fix is ignored, so loading waits for a non-null location. Location is stopped on the
     * first non-null fix, so that fix starts only one detail load.
     */
    private void getGaoDeInfo() {
        LocationHelper locationHelper = new LocationHelper(mContext);
        locationHelper.startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onSuccessLocation(AMapLocation location) {
                if (location == null) return;
                aMapLocation = location;
                locationHelper.stopLocation();//获取完地理位置信息服务关闭
                initGoodsDetailsData();
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void initGoodsDetailsData() {
        Call<GoodsDetailsBean> call;
        if (aMapLocation == null) {
            call = RetrofitClient.getService(ApiType.API).getLocalGoodsDetail(AppPrefs.companion.getToken(mContext), String.format("%s%s%s", "v1_1_4/local/goods/id/", goodsId, "/detail"));
        } else {
            call = RetrofitClient.getService(ApiType.API).getLocalGoodsDetailByLocation(AppPrefs.companion.getToken(mContext), String.format("%s%s%s", "v1_1_4/local/goods/id/", goodsId, "/detail"),
                    aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
        call.enqueue(new Callback<GoodsDetailsBean>() {
            @Override
            public void onResponse(Call<GoodsDetailsBean> call, Response<GoodsDetailsBean> response) {
                if (response.body() == null || response.body().getData() == null) return;
                goodsDetailsBean = response.body().getData();
                categoryRootItemBeans = new ArrayList<>();
                if (!CheckUtils.isEmpty(goodsDetailsBean.getSkuList())) {
                    localGoodsSkuInfoBean = goodsDetailsBean.getSkuList().get(0);
                    // Starts the SKU at its list price. Activity replies that arrive later may
                    // overwrite this.
                    localGoodsSkuInfoBean.setPayPrice(localGoodsSkuInfoBean.getPrice());
                    for (int i = 0; i < goodsDetailsBean.getSkuList().size(); i++) {
                        LocalGoodsSkuInfoBean categoryRootBean = goodsDetailsBean.getSkuList().get(i);
                        HomeResourceChildItem item = new HomeResourceChildItem();
                        item.setTitle(categoryRootBean.getName());
                        categoryRootItemBeans.add(item);
                    }

                    // Hides the tab strip for a single SKU. The page callback at
                    // onTabVisibilityChanged never shows it again in that case.
                    if (goodsDetailsBean.getSkuList().size() == 1) {
                        if (updateLocalDetailsIndicator != null) {
                            updateLocalDetailsIndicator.setVisibility(View.GONE);
                        }
                    }
                }
                // initTabs must run first, so the pages exist before the activity handling, and
                // the boost and coupon callbacks they trigger can work.
                initTabs();
                initGoodsDetailsInfo();
            }

            @Override
            public void onFailure(Call<GoodsDetailsBean> call, Throwable t) {
                ToastUtil.showRes(R.string.net_error);
            }
        });
    }

    /**
     * Without a video, the image header is shown and the sheet is set to screen height minus 50dp,
     * which leaves the image visible above it. With a video, the sheet starts at the floating
     * height so the video area can be pulled open.
     */
    private void initGoodsDetailsInfo() {
        if (TextUtils.isEmpty(goodsDetailsBean.getVideoUrl())) {
            updateLocalDetailsVideoJvp.setVisibility(View.GONE);
            lookLocalVideoTv.setVisibility(View.GONE);
            backFl.setBackgroundColor(getResources().getColor(R.color.color_7d000000));
            ImmersionBar.with(this).statusBarColor(R.color.color_7d000000).init();

            ImageLoader.loadImage(mContext, updateLocalDetailsImgIv, goodsDetailsBean.getImages().get(0).getUrl());
            updateLocalDetailsBsl.setup(1, DensityUtil.getScreenHeight(mContext) - DensityUtil.dp2px(50), DensityUtil.getScreenHeight(mContext) - DensityUtil.dp2px(50));
        } else {
            updateLocalDetailsBsl.setup(3, floatingHeight, floatingHeight);
        }
        allActivityJudgeHandle();
    }

    /**
     * Activity types already seen. It is never cleared, so it keeps its contents across reloads
     * and tab clicks.
     */
    List<String> activityStringList = new ArrayList<>();
    /**
     * Set from the goods' boost activity entry, then replaced by the id from the boost info
     * callback.
     */
    private int boostActivityId = -1;

    /**
     * Makes two passes. The first records ids for types not yet seen. The second sets up the
     * buttons and requests limits. Example: with [normal id 7, boost id 9] on the first call,
     * activityId becomes 7 and the types become [normal, boost]. In the second pass, normal sets
     * isShareReward but skips its request because boost is listed, and boost sets boostActivityId
     * to 9.
     */
    private void allActivityJudgeHandle() {
        if (!CheckUtils.isEmpty(goodsDetailsBean.getGoodsActivityList())) {
            List<String> list = new ArrayList<>();
            for (VipEquityBean vipEquityBean : goodsDetailsBean.getGoodsActivityList()) {
                // Types already recorded are skipped, so on later calls the ids keep the values
                // from the first time each type was seen.
                if (activityStringList.contains(vipEquityBean.getActivityType())) continue;
                if (TextUtils.equals(vipEquityBean.getActivityType(), OrderTypeEnum.normal.getValue())) {
                    activityId = vipEquityBean.getActivityId();
                } else if (TextUtils.equals(vipEquityBean.getActivityType(), OrderTypeEnum.pintuan.getValue()) && isSpellGroup) {
                    spellActivityId = vipEquityBean.getActivityId();
                }
                activityStringList.add(vipEquityBean.getActivityType());
            }
            for (VipEquityBean vipEquityBean : goodsDetailsBean.getGoodsActivityList()) {
                // In group-buy mode, a pintuan activity switches the bar to two buttons, direct
                // buy and start a group, then requests the group limits.
                if (TextUtils.equals(vipEquityBean.getActivityType(), OrderTypeEnum.pintuan.getValue()) && isSpellGroup) {
                    localBottomOnlyBuyTv.setVisibility(View.VISIBLE);
                    localBottomOnlyBuyTv.setText("直接购买");
                    localBottomNowBuyTv.setText("发起拼团");
                    localBottomNowBuyTv.setBackground(getResources().getDrawable(R.drawable.color_fc8441_cor22_shape));
                    getActivityLimit(spellActivityId);
                } else if (TextUtils.equals(vipEquityBean.getActivityType(), OrderTypeEnum.boost.getValue())) {
                    isBoostActivity = true;
                    boostActivityId = vipEquityBean.getActivityId();
                } else if (TextUtils.equals(vipEquityBean.getActivityType(), OrderTypeEnum.normal.getValue())) {
                    isShareReward = true;
                    // Skips the request when a boost is present. In that case onBoostInfoLoaded
                    // requests the normal activity limit instead.
                    if (!activityStringList.contains(ActivityTypeEnum.boost.getValue())) {
                        getActivityLimit(activityId);
                    }
                } else {
                    // Any other activity type first shows the plain list-price bar, then requests
                    // that activity's limits.
                    initBottomInfo();
                    getActivityLimit(vipEquityBean.getActivityId());
                }
            }
        } else {
            // With no activities at all, the plain view is used. handleNoActivityView also returns
            // early whenever activityId is set.
            handleNoActivityView();
        }
    }


    /**
     * bottom 显示信息
     */
    private void initBottomInfo() {
        // Sets the bottom price and the poster price from the selected SKU's list price.
        posterShowPrice = localGoodsSkuInfoBean.getPrice();
        handleLocalBottomVipPrice(localGoodsSkuInfoBean.getPrice());
        initDiscountPriceView();
    }

    private void initDiscountPriceView() {
        // Shows "X折 | 省Y" only when the original price is above the current price. X is (price /
        // originalPrice) * 10 passed to formatDiscount. Otherwise the line is made INVISIBLE, so
        // it keeps its space.
        if (localGoodsSkuInfoBean.getOriginalPrice() - localGoodsSkuInfoBean.getPrice() > 0) {
            localBottomDiscountInfoTv.setVisibility(View.VISIBLE);
            localBottomDiscountInfoTv.setText(String.format("%s折 | 省%s", FormatUtils.formatDiscount((localGoodsSkuInfoBean.getPrice() / localGoodsSkuInfoBean.getOriginalPrice()) * 10),
                    FormatUtils.formatPrice(localGoodsSkuInfoBean.getOriginalPrice() - localGoodsSkuInfoBean.getPrice())));
        } else {
            localBottomDiscountInfoTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reply of whichever getActivityLimit call finished last. Many handlers read it, so its
     * meaning depends on the order in which replies arrive.
     */
    private ActivityLimitBean activityLimitBean;
    /**
     * Copy kept for the group activity only, so that replies for other activities cannot replace
     * the data handleHaveStockPay checks.
     */
    private ActivityLimitBean spellActivityLimitBean;

    /**
     * 获取活动信息
     */
    private void getActivityLimit(int activityId1) {
        RetrofitClient.getService(ApiType.API).getActivityLimit(AppPrefs.companion.getToken(mContext), "local", String.valueOf(localGoodsSkuInfoBean.getId()), activityId1)
                .enqueue(new Callback<ActivityLimitBean>() {
                    @Override
                    public void onResponse(Call<ActivityLimitBean> call, Response<ActivityLimitBean> response) {
                        if (response.body() == null) return;
                        // onDestroy sets countdownExecutor to null, so replies that arrive after
                        // the screen is destroyed stop here.
                        if (countdownExecutor == null) return;
                        if (response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                activityLimitBean = response.body().getData();//活动内容
                                // Saves the reply as group data when its id matches
                                // spellActivityId.
                                if (activityId1 == spellActivityId) {
                                    spellActivityLimitBean = activityLimitBean;
                                }
                                if (TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.Starting.getValue())) {
                                    // Share-reduce case for normal activities outside group mode.
                                    // The price comes from the first activity SKU in one of three
                                    // states: already reduced and not yet paid, not reduced, or
                                    // paid today.
                                    if (isShareReward && !isSpellGroup && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())
                                            && TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.normal.getValue())) {
                                        ShareReduceItemBean shareReduceItemBean = activityLimitBean.getActivitySkuDto().get(0);
                                        shareReduceAmount = shareReduceItemBean.getShareReduceAmount();
                                        shareActivityPrice = shareReduceItemBean.getActivityPrice();
                                        // Example: an activity price of 5000, a reduction of 1000
                                        // and a claimed share give a displayed payable price of
                                        // 4000 and the "已减" amount of 1000, or the 4000 direct
                                        // price while a boost is running.
                                        if (goodsDetailsBean.isShareReduceFlag() && !goodsDetailsBean.isTodayPayFlag()) {//已减
                                            //=========================显示剩余金额，即实际付款金额===============================
                                            handleNeedPayShow(shareReduceItemBean.getActivityPrice() - shareReduceItemBean.getShareReduceAmount());
                                            if (isStartingBoostActivity()) {
                                                localBottomDiscountInfoTv.setText(String.format("直购价%s", FormatUtils.formatLongPrice(shareReduceItemBean.getActivityPrice() - shareReduceItemBean.getShareReduceAmount())));
                                            } else {
                                                localBottomDiscountInfoTv.setText(String.format("已减%s", FormatUtils.formatLongPrice(shareReduceItemBean.getShareReduceAmount())));
                                            }
                                            handleOnlyBuyShareShow("分享已减", shareReduceItemBean.getShareReduceAmount());
                                        } else if (!goodsDetailsBean.isShareReduceFlag() && !goodsDetailsBean.isTodayPayFlag()) {
                                            if (shareReduceItemBean.getShareReduceAmount() > 0) {
                                                localShareReduceAmountTv.setVisibility(View.VISIBLE);
                                                localShareReduceAmountTv.setText(String.format("再减%s", FormatUtils.formatAmount(shareReduceItemBean.getShareReduceAmount())));
                                                handleOnlyBuyShareShow("分享减", shareReduceItemBean.getShareReduceAmount());
                                            }
                                            //=========================显示剩余金额===============================
                                            handleNeedPayShow(shareReduceItemBean.getActivityPrice());
                                            shareReducePriceInfo(shareReduceItemBean);
                                        } else {
                                            handleNeedPayShow(shareReduceItemBean.getActivityPrice());
                                            shareReducePriceInfo(shareReduceItemBean);
                                        }

                                        // When boost is also listed, the stock only affects the
                                        // direct-buy button, since the main button belongs to the
                                        // boost. Otherwise it affects the main buy button.
                                        if (TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.normal.getValue())) {
                                            if (activityStringList.contains(OrderTypeEnum.boost.getValue())) {
                                                handleOnlyBuySaleOut();
                                            } else {
                                                handleBuySaleOut(shareReduceItemBean.getActivityStock());
                                            }
                                        }
                                    }
                                    // Group-buy goods that also have a normal activity show the
                                    // same reduction values as the direct-buy price. When the
                                    // reduction is unclaimed, isCanTipShareReduce is set so the
                                    // direct-buy tap prompts a share first.
                                    if ((isSpellGroup && TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.normal.getValue()) && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto()))) {
                                        ShareReduceItemBean shareReduceItemBean = activityLimitBean.getActivitySkuDto().get(0);
                                        shareReduceAmount = shareReduceItemBean.getShareReduceAmount();
                                        shareActivityPrice = shareReduceItemBean.getActivityPrice();
                                        if (goodsDetailsBean.isShareReduceFlag() && !goodsDetailsBean.isTodayPayFlag()) {//已减
                                            shareReduceAmountBottomTv.setVisibility(View.VISIBLE);
                                            shareReduceAmountBottomTv.setText(String.format("分享已减%s", FormatUtils.formatLongPrice(shareReduceItemBean.getShareReduceAmount())));
                                            localBottomDiscountInfoTv.setText(String.format("直购价%s", FormatUtils.formatLongPrice(shareReduceItemBean.getActivityPrice() - shareReduceItemBean.getShareReduceAmount())));
                                        } else if (!goodsDetailsBean.isShareReduceFlag() && !goodsDetailsBean.isTodayPayFlag()) {
                                            if (shareReduceItemBean.getShareReduceAmount() > 0) {
                                                isCanTipShareReduce = true;
                                                shareReduceAmountBottomTv.setVisibility(View.VISIBLE);
                                                shareReduceAmountBottomTv.setText(String.format("分享减%s", FormatUtils.formatLongPrice(shareReduceItemBean.getShareReduceAmount())));
                                                localShareReduceAmountTv.setVisibility(View.VISIBLE);
                                                localShareReduceAmountTv.setText(String.format("再减%s", FormatUtils.formatAmount(shareReduceItemBean.getShareReduceAmount())));
                                            }
                                            localBottomDiscountInfoTv.setText(String.format("直购价%s", FormatUtils.formatLongPrice(shareReduceItemBean.getActivityPrice())));
                                        }
                                    }

                                    // A running group or boost activity shows its activity price
                                    // and stock. When it is the only activity type, the discount
                                    // line shows the SKU list price as the direct-buy price.
                                    if ((isSpellGroup && TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.pintuan.getValue()))
                                            || TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.boost.getValue())) {
                                        if (activityStringList.size() == 1) {
                                            localBottomDiscountInfoTv.setText(String.format("直购价%s", FormatUtils.formatPrice(localGoodsSkuInfoBean.getPrice())));
                                        }
                                        spellOrBoostActivityInfo();
                                    }
                                } else {
                                    // An activity that is not running hides its prices by falling
                                    // back to the plain view, except while a boost is running.
                                    if (!isStartingBoostActivity()) {
                                        handleNoActivityView();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityLimitBean> call, Throwable t) {

                    }
                });
    }


    /**
     * True in group-buy mode when the latest limit reply is a running pintuan activity.
     */
    private boolean isSpellGrouping() {
        return isSpellGroup && activityLimitBean != null && TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.pintuan.getValue())
                && TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.Starting.getValue());
    }


    /**
     * 处理立即购买是否显示售罄
     *
     * @param activityStock
     */
    private void handleBuySaleOut(int activityStock) {
        if (activityStock == 0) {
            shareReduceAmountBottomTv.setVisibility(View.GONE);
            localBottomNowBuyTv.setText("已售罄");
            localBottomNowBuyTv.setBackground(getResources().getDrawable(R.drawable.shape_radius100_color_b4b4b4));
            localBottomNowBuyTv.setTextColor(getResources().getColor(R.color.color_white));
            localBottomNowBuyTv.setEnabled(false);
        } else {
            localBottomNowBuyTv.setEnabled(true);
            localBottomNowBuyTv.setText("立即购买");
            localBottomNowBuyTv.setBackground(getResources().getDrawable(R.drawable.color_fc8441_cor22_shape));

        }
    }

    /**
     * 处理直接购买是否显示售罄
     */
    private void handleOnlyBuySaleOut() {
        if (activityLimitBean != null && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) {
            ShareReduceItemBean shareReduceItemBean = activityLimitBean.getActivitySkuDto().get(0);
            //活动库存为0时已售罄
            if (shareReduceItemBean.getActivityStock() == 0) {
                localBottomOnlyBuyTv.setText("已售罄");
                localBottomOnlyBuyTv.setBackground(getResources().getDrawable(R.drawable.shape_radius100_color_b4b4b4));
                localBottomOnlyBuyTv.setTextColor(getResources().getColor(R.color.color_white));
                localBottomOnlyBuyTv.setEnabled(false);
            } else {
                localBottomOnlyBuyTv.setText("直接购买");
                localBottomOnlyBuyTv.setEnabled(true);
                localBottomOnlyBuyTv.setTextColor(getResources().getColor(R.color.color_fc8441));
                localBottomOnlyBuyTv.setBackground(getResources().getDrawable(R.drawable.color_fc8441_width1_cor22_shape));
            }
        } else {
            localBottomOnlyBuyTv.setText("直接购买");
            localBottomOnlyBuyTv.setEnabled(true);
            localBottomOnlyBuyTv.setTextColor(getResources().getColor(R.color.color_fc8441));
            localBottomOnlyBuyTv.setBackground(getResources().getDrawable(R.drawable.color_fc8441_width1_cor22_shape));
        }
    }

    /**
     * 更新需付款金额显示
     *
     * @param showPrice
     */
    private void handleNeedPayShow(long showPrice) {
        if (localBottomVipPriceTv == null) return;
        if (!TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.normal.getValue())
                || ((activityBoostInfoBean == null || !TextUtils.equals(activityBoostInfoBean.getStatus(), ActivityStatus.Starting.getValue()))
                && !activityStringList.contains(OrderTypeEnum.pintuan.getValue()))) {
            posterShowPrice = showPrice;
            handleLocalBottomVipPrice(showPrice);
            localGoodsSkuInfoBean.setPayPrice(showPrice);
        }
    }

    /**
     * 处理本地生活底部显示金额
     *
     * @param showPrice
     */
    private void handleLocalBottomVipPrice(double showPrice) {
        // Shrinks the text to size 20 when the formatted price is longer than 7 characters, such
        // as an 8-character value. Nothing sets the size back for shorter prices later.
        if (FormatUtils.formatPriceValue(showPrice).length() > 7) {
            localBottomVipPriceTv.setTextSize(20);
        }
        localBottomVipPriceTv.setText(TextViewUtils.getPriceText(mContext, FormatUtils.formatPriceValue(showPrice), 12));
    }

    /**
     * 处理直接购买栏目显示金额
     *
     * @param info
     * @param showPrice
     */
    private void handleOnlyBuyShareShow(String info, long showPrice) {
        // Shows the share label only while a boost or group is running and the first activity SKU
        // has stock. Callers check that the activity SKU list is not empty before calling, and
        // get(0) relies on that.
        if ((isStartingBoostActivity() || isSpellGrouping()) && activityLimitBean.getActivitySkuDto().get(0).getActivityStock() > 0) {
            shareReduceAmountBottomTv.setVisibility(View.VISIBLE);
            shareReduceAmountBottomTv.setText(String.format("%s%s", info, FormatUtils.formatLongPrice(showPrice)));
        } else {
            shareReduceAmountBottomTv.setVisibility(View.GONE);
        }
    }

    /**
     * 处理分享减价原价 渠道价等
     *
     * @param shareReduceItemBean
     */
    private void shareReducePriceInfo(ShareReduceItemBean shareReduceItemBean) {
        // In group mode the discount line is left to the group handlers. Otherwise it is shown
        // only when the activity price is below the original price.
        if (!isSpellGroup) {
            if (localGoodsSkuInfoBean.getOriginalPrice() - shareReduceItemBean.getActivityPrice() > 0) {
                localBottomDiscountInfoTv.setVisibility(View.VISIBLE);
                // A running boost shows the activity price as the direct-buy price. Otherwise the
                // line shows the discount and the amount saved, calculated against the original
                // price.
                if (isStartingBoostActivity()) {
                    localBottomDiscountInfoTv.setText(String.format("直购价%s", FormatUtils.formatLongPrice(shareReduceItemBean.getActivityPrice())));
                } else {
                    localBottomDiscountInfoTv.setText(String.format("%s折 | 省%s", FormatUtils.formatDiscount((shareReduceItemBean.getActivityPrice() / localGoodsSkuInfoBean.getOriginalPrice()) * 10),
                            FormatUtils.formatPrice(localGoodsSkuInfoBean.getOriginalPrice() - shareReduceItemBean.getActivityPrice())));
                }
            } else {
                localBottomDiscountInfoTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 拼团助力信息显示
     */
    private void spellOrBoostActivityInfo() {
        // Uses the first activity SKU: its price becomes the payable price through
        // handleNeedPayShow, and stock 0 disables the main button with the sold-out label.
        if (!CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) {
            ShareReduceItemBean shareReduceItemBean = activityLimitBean.getActivitySkuDto().get(0);
            handleNeedPayShow(shareReduceItemBean.getActivityPrice());
            if (shareReduceItemBean.getActivityStock() > 0) {
                localBottomNowBuyTv.setEnabled(true);
            } else {
                localBottomNowBuyTv.setText("活动库存已抢完");
                localBottomNowBuyTv.setBackground(getResources().getDrawable(R.drawable.shape_radius100_color_b4b4b4));
                localBottomNowBuyTv.setEnabled(false);
            }
        }
    }

    private void handleNoActivityView() {
        // A recorded normal activity means its limit reply controls the bar, so this plain view is
        // skipped.
        if (activityId != -1) return;
        if (localGoodsSkuInfoBean.getStock() == 0) {
            localBottomNowBuyTv.setText("已售罄");
            localBottomNowBuyTv.setBackground(getResources().getDrawable(R.drawable.shape_radius100_color_b4b4b4));
            localBottomNowBuyTv.setEnabled(false);
        } else {
            localBottomNowBuyTv.setEnabled(true);
        }
        // Runs after the stock check, so the list-price labels are always refreshed even when the
        // button is disabled.
        initBottomInfo();
    }


    /**
     * Rebuilt by initTabs, with one page per SKU in the same order as the tabs.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * -1 means start a new group. onTabPositionChanged sets it from the page, and
     * handleHaveStockPay reads it.
     */
    private int spellTeamId = -1;

    /**
     * Builds a new page for each SKU, each with a listener back to this screen. Then it installs a
     * fresh adapter and navigator and selects currentIndex. Every call replaces the previous pages
     * and tabs.
     */
    private void initTabs() {
        goodsDetailsBean.setSaleOut(isSaleOut);
        fragmentList.clear();
        for (int i = 0; i < categoryRootItemBeans.size(); i++) {
            // Each page gets the shared goods bean and its SKU index, plus the group flag and
            // location.
            UpdateLocalDetailsFragment updateLocalDetailsFragment = new UpdateLocalDetailsFragment(goodsDetailsBean, i, isSpellGroup, aMapLocation);
            updateLocalDetailsFragment.setHideTabOnListener(new UpdateLocalDetailsFragment.HideTabOnListener() {
                @Override
                public void onTabVisibilityChanged(boolean isVisible) {
                    if (categoryRootItemBeans.size() > 1) {
                        updateLocalDetailsIndicator.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                    }
                }

                @Override
                public void onBoostingInfoLoaded(boolean sponsor, int helpActivityId) {
                    isSponsor = sponsor;
                    helpId = helpActivityId;
                }

                // The page passes a team position, which is stored as the team to join. The goods
                // is marked as group buying and the set-meal dialog opens on the current SKU.
                @Override
                public void onTabPositionChanged(int position) {
                    spellTeamId = position;
                    goodsDetailsBean.setSpellGroup(true);
                    SelectLocalSetMealDialogFragment selectSetMealDialogFragment = new SelectLocalSetMealDialogFragment(mContext, goodsDetailsBean, currentIndex);
                    selectSetMealDialogFragment.setOnSelectSetMealListener(new SelectLocalSetMealDialogFragment.OnSelectSetMealListener() {
                        @Override
                        public void onSetMealSelected(int position) {
                            currentIndex = position;
                            // The navigator is installed again in initTabs, so the old tab views
                            // are removed first.
                            updateLocalDetailsIndicator.removeAllViews();
                            initTabs();
                        }

                        @Override
                        public void onBuyNow() {
                            // Buy-now from the dialog follows the same login, VIP and stock checks
                            // as the bottom button.
                            handleNewBuy();
                        }
                    });
                    selectSetMealDialogFragment.show(getSupportFragmentManager(), "setMealDialogFragment");
                }

                @Override
                public void onBoostInfoLoaded(ActivityBoostInfoBean activityBoostInfoBean) {
                    // The request is asynchronous, so the activityLimitBean checks just below
                    // still see the previous reply, if there was one.
                    getActivityLimit(activityId);
                    // Without boost info the plain view is used and nothing boost-related is set.
                    if (activityBoostInfoBean == null) {
                        handleNoActivityView();
                        return;
                    }
                    localBottomOnlyBuyTv.setVisibility(View.VISIBLE);

                    if (activityLimitBean != null && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) {
                        if (activityLimitBean.getActivitySkuDto().get(0).getActivityStock() == 0) {
                            localBottomOnlyBuyTv.setText("已售罄");
                            localBottomOnlyBuyTv.setBackground(getResources().getDrawable(R.drawable.shape_radius100_color_b4b4b4));
                            localBottomOnlyBuyTv.setTextColor(getResources().getColor(R.color.color_white));
                            localBottomOnlyBuyTv.setEnabled(false);
                        } else {
                            localBottomOnlyBuyTv.setText("直接购买");
                            localBottomOnlyBuyTv.setEnabled(true);
                            localBottomOnlyBuyTv.setTextColor(getResources().getColor(R.color.color_fc8441));
                            localBottomOnlyBuyTv.setBackground(getResources().getDrawable(R.drawable.color_fc8441_width1_cor22_shape));
                        }
                    }
                    // With boost info the main button becomes "找人帮忙". Its click still goes through
                    // handleNewBuy, whose routing depends on the boost status.
                    localBottomNowBuyTv.setText("找人帮忙");
                    localBottomNowBuyTv.setBackground(getResources().getDrawable(R.drawable.color_fc8441_cor22_shape));

                    // The discount line shows the SKU list price as the direct-buy price only when
                    // a single activity type exists.
                    if (activityStringList.size() == 1) {
                        localBottomDiscountInfoTv.setText(String.format("直购价%s", FormatUtils.formatPrice(localGoodsSkuInfoBean.getPrice())));
                    }
                    // Qualified because the parameter has the same name as the field. Storing it
                    // switches isStartingBoostActivity() to this boost's status.
                    UpdateLocalDetailsActivity.this.activityBoostInfoBean = activityBoostInfoBean;
                    // The boost info id replaces the id taken from the goods activity list, and
                    // later boost orders and shares use this one.
                    boostActivityId = activityBoostInfoBean.getId();
                    posterShowPrice = activityBoostInfoBean.getPrice();
                    handleLocalBottomVipPrice(activityBoostInfoBean.getPrice());
                }

                @Override
                public void onCouponLoaded(CouponReceiveBean couponReceiveBean) {
                    initCouponAnimation(couponReceiveBean);
                }
            });
            fragmentList.add(updateLocalDetailsFragment);
        }
        HelpFragmentPagerAdapter helpFragmentPagerAdapter = new HelpFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, categoryRootItemBeans);
        updateLocalDetailsVp.setAdapter(helpFragmentPagerAdapter);
        updateLocalDetailsVp.setCurrentItem(currentIndex);

        // MagicIndicator navigator with one scaling title per SKU and a fixed-width rounded line
        // indicator.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setRightPadding(DensityUtil.dip2px(mContext, 10));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryRootItemBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(categoryRootItemBeans.get(index).getTitle());
                scaleTransitionPagerTitleView.setTextSize(15);
                scaleTransitionPagerTitleView.setMinScale(0.85f);
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_ff5040));
                scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333));

                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap selects that SKU, resets its pay price to the list price and
                        // runs the activity handling again. The recorded types keep their first
                        // ids, but limits are requested again for the new SKU.
                        currentIndex = index;

                        updateLocalDetailsVp.setCurrentItem(index);
                        localGoodsSkuInfoBean = goodsDetailsBean.getSkuList().get(index);
                        localGoodsSkuInfoBean.setPayPrice(localGoodsSkuInfoBean.getPrice());
                        allActivityJudgeHandle();
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_ff5040));

                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.1f;
            }
        });
        updateLocalDetailsIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(updateLocalDetailsIndicator, updateLocalDetailsVp);
    }

    //==========================优惠券显示===================================

    /**
     * 优惠券
     *
     * @param data
     */
    private void initCouponAnimation(CouponReceiveBean data) {
        // Does nothing when there are no coupons waiting. Otherwise it shows the first coupon's
        // terms with a time-limit note.
        if (CheckUtils.isEmpty(data.getWaitReceiveList())) return;
        lookGetCouponRl.setVisibility(View.VISIBLE);
        getCouponNumTv.setText(String.format("%s 限时使用", getCouponTipInfo(data.getWaitReceiveList().get(0))));
        // Moves the banner from -100 to 150 on the Y axis over 1500 ms. fillAfter keeps the end
        // position only visually.
        Animation translate = new TranslateAnimation(0, 0, -100, 150);
        translate.setInterpolator(new AccelerateDecelerateInterpolator());
        translate.setDuration(3 * 500);
        translate.setFillEnabled(true);
        translate.setFillAfter(true);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the visual transform, then adds 260 to the real top margin so the banner
                // stays lower once the animation is gone.
                lookGetCouponRl.clearAnimation();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookGetCouponRl.getLayoutParams();
                params.topMargin += 260;
                lookGetCouponRl.setLayoutParams(params);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lookGetCouponRl.setAnimation(translate);
        translate.startNow();
        // Tags the countdown with "showCoupon" and sets a count of 6. onFinish hides the banner
        // when it sees that tag.
        countdownExecutor.setData("showCoupon");
        countdownExecutor.setCount(6L);
        countdownExecutor.start();
    }

    /**
     * True only when boost info is present and its status is Starting.
     */
    private boolean isStartingBoostActivity() {
        return activityBoostInfoBean != null && TextUtils.equals(activityBoostInfoBean.getStatus(), ActivityStatus.Starting.getValue());
    }

    /**
     * Reduction coupons show "无门槛减" when the threshold amount is 0, or "满A减B" otherwise. Other
     * coupon types show the discount percent with %d, with the same threshold rule.
     */
    private String getCouponTipInfo(WaitReceiveListBean waitReceiveListBean) {
        if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), waitReceiveListBean.getCouponType())) {
            if (waitReceiveListBean.getAmount() == 0) {
                return String.format("无门槛减%s", FormatUtils.formatAmount(waitReceiveListBean.getReductionAmount()));
            } else {
                return String.format("满%s减%s", FormatUtils.formatAmount(waitReceiveListBean.getAmount()), FormatUtils.formatAmount(waitReceiveListBean.getReductionAmount()));
            }
        } else {
            if (waitReceiveListBean.getAmount() == 0) {
                return String.format("无门槛享%d折", waitReceiveListBean.getDiscountPercent());
            } else {
                return String.format("满%s享%d折", FormatUtils.formatAmount(waitReceiveListBean.getAmount()), waitReceiveListBean.getDiscountPercent());
            }
        }

    }

    /**
     * Builds a product card for the customer-service chat. The first image URL gets the media host
     * prefix when it lacks "http", and an empty string is used when there are no images. The goods
     * id is the tag and the selected SKU's price is the note.
     */
    private void initContractService() {
        String url = "";
        if (!CheckUtils.isEmpty(goodsDetailsBean.getImages())) {
            url = goodsDetailsBean.getImages().get(0).getUrl();
            if (!url.contains("http")) {
                url = "https://media.example/" + url;
            }
        }
        ProductDetail productDetail = new ProductDetail.Builder()
                .setTitle(goodsDetailsBean.getTitle())
                .setDesc(goodsDetailsBean.getSubtitle())
                .setPicture(url)
                .setTagString(String.valueOf(goodsId))
                .setNote(FormatUtils.formatPriceValue(localGoodsSkuInfoBean.getPrice()))
                .setShow(1)
                .setAlwaysSend(true)
                .build();
        consultService(mContext, "https://shop.example/#/index", "商品详情页", productDetail);
    }

    /**
     * Used only for the coupon banner. onDestroy also sets it to null, and getActivityLimit treats
     * that as the sign that the screen is gone.
     */
    private CountdownTimer countdownExecutor = new CountdownTimer() {
        @Override
        protected void onTick(long millis, Object data) {
        }

        @Override
        protected void onFinish(Object data) {
            if (data != null) {
                if (TextUtils.equals((CharSequence) data, "showCoupon")) {
                    lookGetCouponRl.setVisibility(View.GONE);
                }

            }
            // Stops the timer after any finish, whether or not it carried the coupon tag.
            countdownExecutor.stop();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_local_details;
    }

    /**
     * Only pauses playback. The player is kept for a later resume of the scroll logic and released
     * in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Releases the player, the receiver and the timer. Setting countdownExecutor to null also
     * makes activity-limit replies that arrive later return early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        if (receiver != null) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        }
        if (countdownExecutor != null) {
            countdownExecutor.stop();
            countdownExecutor = null;
        }
    }

    private void initExoPlayer(String url) {
        // A relative path gets the media host prefix. An empty URL is left unchanged.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            url = "https://media.example/" + url;
        }
        // Releases any earlier player first, because each pull past the threshold calls this
        // again.
        if (player != null) {
            player.release();
        }
        player = new SimpleExoPlayer.Builder(this)
                .build();
        updateLocalDetailsVideoJvp.setPlayer(player);

        // Progressive source over the default data source, with a user agent that includes
        // "sanxi". prepare is followed by setPlayWhenReady(true), so playback starts as soon as
        // the media is buffered.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "sanxi"));
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(url));
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
    }
}
