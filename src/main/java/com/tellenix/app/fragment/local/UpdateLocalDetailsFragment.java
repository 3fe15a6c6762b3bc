/*
 * Renders the detail page for one local-service product SKU, taken from a GoodsDetailsBean passed
 * to the constructor. The page switches between a plain sale, a share-reduce "normal" activity, a
 * group-buy "pintuan" activity and a boost activity. onResume picks the SKU at currentPosition and
 * runs initGoodsDetailsInfo, which fills the static sections at once and fires Retrofit requests
 * whose callbacks later overwrite prices, stock, countdowns and tabs. Those callbacks share
 * tabName, activityLimitBean, activityBoostInfoBean and one countdownExecutor, and run in whatever
 * order responses arrive. initTabs builds the tab bars once, so the first caller's tabName decides
 * the tab set. A local broadcast receiver and the HideTabOnListener connect the fragment to the
 * hosting screen, and onDestroy unregisters the receiver and stops the countdown.
 */
package com.tellenix.app.fragment.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonHtmlActivity;
import com.tellenix.app.activity.local.LocalForYouRecommendListActivity;
import com.tellenix.app.activity.local.LocalHelpRecordListActivity;
import com.tellenix.app.activity.local.LocalSameShopRecommendListActivity;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.activity.order.AvailableStoreActivity;
import com.tellenix.app.activity.order.ConfirmLocalGoodOrderActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.adapter.helpActivity.HelpNoticeListAdapter;
import com.tellenix.app.adapter.local.LocalForYouRecommendListAdapter;
import com.tellenix.app.adapter.local.LocalLifeSpellUserAdapter;
import com.tellenix.app.adapter.local.LocalSameRecommendListAdapter;
import com.tellenix.app.adapter.order.PurchaseNoticeAdapter;
import com.tellenix.app.adapter.order.SetMealDetailsAdapter;
import com.tellenix.app.adapter.spellGroup.SpellGroupTeamInfoAdapter;
import com.tellenix.app.adapter.spellGroup.SpellInviteUserListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.ActivityLimitBean;
import com.tellenix.app.bean.CommonBean;
import com.tellenix.app.bean.CouponReceiveBean;
import com.tellenix.app.bean.UserAgreeBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.bean.helpActivity.ActivityBoostInfoBean;
import com.tellenix.app.bean.helpActivity.ActivityBoostingInfoBean;
import com.tellenix.app.bean.local.LocalGoodsSkuInfoBean;
import com.tellenix.app.bean.local.ShareReduceItemBean;
import com.tellenix.app.bean.order.GoodsDetailsBean;
import com.tellenix.app.bean.order.LocalGoodsRecommendListBean;
import com.tellenix.app.bean.order.SearchLocalGoodsItemBean;
import com.tellenix.app.bean.order.StoreBean;
import com.tellenix.app.bean.spellGroup.ShareConfigBean;
import com.tellenix.app.bean.spellGroup.SpellGroupGoodsItem;
import com.tellenix.app.bean.spellGroup.SpellGroupGoodsListBean;
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean;
import com.tellenix.app.bean.spellGroup.SpellGroupTeamInfoBean;
import com.tellenix.app.bean.spellGroup.SpellGroupTeamInfoItem;
import com.tellenix.app.dialog.GoodsDetailsGetCouponDialogFragment;
import com.tellenix.app.dialog.HelpActivityFailDialogFragment;
import com.tellenix.app.dialog.InviteFriendHelpDialogFragment;
import com.tellenix.app.dialog.LocalRuleStateDialogFragment;
import com.tellenix.app.dialog.SpellActivityDescriptionDialogFragment;
import com.tellenix.app.dialog.SpreadGetMoneyRuleDialogFragment;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.enums.ActivityTypeEnum;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.enums.GroupRewardTypeEnum;
import com.tellenix.app.enums.OrderTypeEnum;
import com.tellenix.app.enums.UserRangeTypeEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.HtmlContentLoader;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CountdownTimer;
import com.tellenix.app.util.PermissionRequester;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.WxShareHelper;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.NoScrollWebView;
import com.tellenix.app.view.banner.BannerLoader;
import com.tellenix.app.view.widget.NiceImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Uses the BaseLazyLoadFragment hooks getLayoutId and init, but leaves initLazyLoadData empty, so
 * all rendering is driven from onResume rather than lazy loading.
 */
public class UpdateLocalDetailsFragment extends BaseLazyLoadFragment {
    @BindView(R.id.goods_img_list_banner)
    Banner goodsImgListBanner;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.goods_img_list_top_tv)
    TextView goodsImgListTopTv;
    @BindView(R.id.update_goods_vip_price_tv)
    TextView updateGoodsVipPriceTv;
    @BindView(R.id.update_goods_original_price_tv)
    TextView updateGoodsOriginalPriceTv;
    @BindView(R.id.goods_category_top_tab_layout)
    TabLayout goodsCategoryTopTabLayout;
    @BindView(R.id.goods_category_tab_layout)
    TabLayout goodsCategoryTabLayout;
    @BindView(R.id.local_life_goods_return_bean_tv)
    TextView localLifeGoodsReturnBeanTv;
    @BindView(R.id.local_service_rule_ll)
    LinearLayout localServiceRuleLl;
    @BindView(R.id.local_service_rule_tv)
    TextView localServiceRuleTv;
    @BindView(R.id.update_goods_stock_tv)
    TextView updateGoodsStockTv;
    @BindView(R.id.local_all_sales_tv)
    TextView localAllSalesTv;
    @BindView(R.id.set_meal_item_rv)
    RecyclerView setMealItemRv;
    @BindView(R.id.near_shop_logo_iv)
    ImageView nearShopLogoIv;
    @BindView(R.id.near_shop_name_tv)
    TextView nearShopNameTv;
    @BindView(R.id.near_shop_address_tv)
    TextView nearShopAddressTv;
    @BindView(R.id.near_shop_distance_tv)
    TextView nearShopDistanceTv;
    @BindView(R.id.near_shop_num_tv)
    TextView nearShopNumTv;
    @BindView(R.id.near_shop_navigation_tv)
    TextView nearShopNavigationTv;
    @BindView(R.id.near_shop_contract_tv)
    TextView nearShopContractTv;
    /**
     * Besides showing the rich-text detail, this view's top edge is the scroll anchor for the "图文"
     * tab in both initScrollView and initScrollPosition.
     */
    @BindView(R.id.tem_ns_webView)
    NoScrollWebView temNsWebView;
    @BindView(R.id.notice_info_list_rv)
    RecyclerView noticeInfoListRv;
    @BindView(R.id.other_recommend_rv)
    RecyclerView otherRecommendRv;
    /**
     * The single scroll container. Its scrollY is compared against child tops to sync the tabs,
     * and smoothScrollTo on it implements tab taps.
     */
    @BindView(R.id.update_scroll_view)
    NestedScrollView updateScrollView;
    @BindView(R.id.local_recommend_reason_tv)
    TextView localRecommendReasonTv;
    @BindView(R.id.expand_recommend_reason_tv)
    TextView expandRecommendReasonTv;
    @BindView(R.id.local_recommend_reason_fl)
    FrameLayout localRecommendReasonFl;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.local_life_goods_return_bean_ll)
    LinearLayout localLifeGoodsReturnBeanLl;
    @BindView(R.id.other_more_recommend_tv)
    TextView otherMoreRecommendTv;
    @BindView(R.id.same_shop_recommend_ll)
    LinearLayout sameShopRecommendLl;
    @BindView(R.id.same_shop_recommend_rv)
    RecyclerView sameShopRecommendRv;
    @BindView(R.id.same_shop_more_recommend_tv)
    TextView sameShopMoreRecommendTv;
    @BindView(R.id.about_refund_tv)
    TextView aboutRefundTv;
    @BindView(R.id.selected_coupon_tv)
    TextView selectedCouponTv;
    @BindView(R.id.selected_coupon_arrow_tv)
    TextView selectedCouponArrowTv;
    @BindView(R.id.rl_cash_ticket)
    LinearLayout rlCashTicket;
    @BindView(R.id.goods_detail_tag_iv)
    ImageView goodsDetailTagIv;
    @BindView(R.id.update_goods_name_tv)
    TextView updateGoodsNameTv;
    @BindView(R.id.spread_get_money_tv)
    TextView spreadGetMoneyTv;
    @BindView(R.id.xi_dou_conversion_num_tv)
    TextView xiDouConversionNumTv;
    @BindView(R.id.local_xi_dou_conversion_ll)
    LinearLayout localXiDouConversionLl;
    @BindView(R.id.update_share_goods_original_price_tv)
    TextView updateShareGoodsOriginalPriceTv;
    @BindView(R.id.update_share_goods_vip_price_tv)
    TextView updateShareGoodsVipPriceTv;
    @BindView(R.id.local_price_style_font_tv)
    TextView localPriceStyleFontTv;
    @BindView(R.id.update_share_goods_stock_tv)
    TextView updateShareGoodsStockTv;
    @BindView(R.id.local_bean_spell_num_tv)
    TextView localBeanSpellNumTv;
    @BindView(R.id.local_bean_spell_ll)
    LinearLayout localBeanSpellLl;
    @BindView(R.id.spell_team_info_banner)
    Banner spellTeamInfoBanner;
    @BindView(R.id.xi_spell_group_order_tv)
    TextView xiSpellGroupOrderTv;
    @BindView(R.id.xi_spell_group_ll)
    LinearLayout xiSpellGroupLl;
    @BindView(R.id.join_spell_group_list_rv)
    RecyclerView joinSpellGroupListRv;
    @BindView(R.id.join_spell_group_list_fl)
    FrameLayout joinSpellGroupListFl;
    @BindView(R.id.return_xi_dou_num_tv)
    TextView returnXiDouNumTv;
    @BindView(R.id.my_help_order_tv)
    TextView myHelpOrderTv;
    @BindView(R.id.help_group_ll)
    LinearLayout helpGroupLl;
    @BindView(R.id.local_goods_down_time_ll)
    LinearLayout localGoodsDownTimeLl;
    @BindView(R.id.local_down_hour_tv)
    TextView localDownHourTv;
    @BindView(R.id.local_down_minute_tv)
    TextView localDownMinuteTv;
    @BindView(R.id.local_down_second_tv)
    TextView localDownSecondTv;
    @BindView(R.id.help_rule_tv)
    TextView helpRuleTv;
    @BindView(R.id.local_life_goods_return_money_ll)
    LinearLayout localLifeGoodsReturnMoneyLl;
    @BindView(R.id.local_life_goods_return_money_tv)
    TextView localLifeGoodsReturnMoneyTv;
    @BindView(R.id.xi_dou_need_num_people_tv)
    TextView xiDouNeedNumPeopleTv;
    @BindView(R.id.advance_sale_ll)
    LinearLayout advanceSaleLl;
    @BindView(R.id.advance_sale_tv)
    TextView advanceSaleTv;
    @BindView(R.id.local_help_frame_iv)
    NiceImageView localHelpFrameIv;
    @BindView(R.id.local_help_rule_rv)
    RecyclerView localHelpRuleRv;
    @BindView(R.id.local_help_middle_ll)
    LinearLayout localHelpMiddleLl;
    @BindView(R.id.help_share_invite_rl)
    RelativeLayout helpShareInviteRl;
    @BindView(R.id.help_share_invite_num_tv)
    TextView helpShareInviteNumTv;
    @BindView(R.id.help_group_rv)
    RecyclerView helpGroupRv;
    @BindView(R.id.help_activity_tip_tv)
    TextView helpActivityTipTv;
    @BindView(R.id.help_activity_tip_fl)
    FrameLayout helpActivityTipFl;
    @BindView(R.id.help_activity_tip_bg_iv)
    NiceImageView helpActivityTipBgIv;
    @BindView(R.id.banner_bottom_share_rl)
    FrameLayout bannerBottomShareRl;
    @BindView(R.id.help_rule_invite_num_tv)
    TextView helpRuleInviteNumTv;
    /**
     * The notice block's top and its top plus height bound the notice section and the
     * recommendation section for tab syncing and tab taps.
     */
    @BindView(R.id.notice_info_ll)
    LinearLayout noticeInfoLl;
    @BindView(R.id.update_goods_top_price_info_ll)
    LinearLayout updateGoodsTopPriceInfoLl;
    @BindView(R.id.update_local_details_top_ll)
    LinearLayout updateLocalDetailsTopLl;
    @BindView(R.id.local_spell_group_ll)
    LinearLayout localSpellGroupLl;
    private boolean isOnlyFlag = true;
    /**
     * Stays -1 until a normal or pintuan activity sets it. It is sent to getActivityLimit (also
     * from the boost callback) and to the order screen for bean exchange.
     */
    private int activityId = -1;
    /**
     * Set only when a pintuan activity is found while isSpellGroup is true. The receiver reuses it
     * to reload the team list.
     */
    private int spellActivityId = -1;
    /**
     * Constructor flag that selects the group-buy presentation: hides the bean rebate, changes the
     * price label and routes pintuan handling to the group-buy branch.
     */
    private boolean isSpellGroup;
    /**
     * Set from the boost entry of the activity list and used in the boost info, boosting info and
     * share URLs.
     */
    private int boostActivityId = -1;

    private GoodsDetailsBean goodsDetailsBean;
    /**
     * Picked from goodsDetailsBean.getSkuList() at currentPosition on every resume; almost every
     * init method reads it, so it must be set before initGoodsDetailsInfo runs.
     */
    private LocalGoodsSkuInfoBean localGoodsSkuInfoBean;
    private int currentPosition;
    private AMapLocation aMapLocation;
    /**
     * Tracks whether the subtitle is expanded; flipped on each tap of the expand toggle.
     */
    private boolean isShowAllFont;
    /**
     * Set true by the "shareGetReduce" and "refreshFragmentShare" broadcasts and cleared on every
     * onResume.
     */
    private boolean isShare;
    /**
     * Lets the first coupon response that holds a claimable coupon with a non-zero activity id
     * notify the host and trigger one re-fetch; it is false from then on.
     */
    private boolean isAutomaticReceiveQuantity = true;
    /**
     * Cleared when a tab is tapped and set again by every scroll event before the section check,
     * so refreshContent2NavigationFlag moves the tab indicators only when this is true.
     */
    private boolean tagFlag = false;
    /**
     * Together with the lock below, this makes each section change move the tab indicators once
     * instead of on every scroll event inside the same section.
     */
    private int lastTagIndex = 0;
    private boolean content2NavigateFlagInnerLock = false;
    /**
     * Holds the claimable coupons followed by the claimed-but-unused ones from the last coupon
     * response; it feeds the coupon dialog and the best-coupon line.
     */
    private List<WaitReceiveListBean> waitReceiveList = new ArrayList<>();
    /**
     * Distinct activity types seen in the goods activity list, in list order. It is never cleared,
     * so it keeps growing entries only for new types across repeated resumes, and it is what the
     * "is there a boost" checks look at.
     */
    List<String> activityStringList = new ArrayList<>();
    /**
     * True once a normal activity is present. It gates the share-reduce price block in
     * getActivityLimit and decides whether the bean-exchange click keeps xiDouPrice or falls back
     * to the SKU price.
     */
    private boolean isShareReward;
    /**
     * Remembers whether the pinned top tab bar was last hidden by the scroll listener, so show and
     * hide calls fire only on a change of state.
     */
    private boolean scrollFlag;
    private boolean isBoostActivity;

    /**
     * Last successful activity-limit payload. The group-buy join list click reads its user range
     * to decide whether the user may join.
     */
    private ActivityLimitBean activityLimitBean;
    /**
     * Activity price from the first share-reduce SKU entry, later passed to the order screen as
     * the price for a bean exchange.
     */
    private long xiDouPrice;
    private ActivityBoostInfoBean activityBoostInfoBean;
    /**
     * One-shot guard for initTabs; once true, later initTabs calls with a different tabName change
     * nothing in the tab bars.
     */
    private boolean isAddedTabs;
    private ActivityBoostingInfoBean activityBoostingInfoBean;
    /**
     * Empty for the three-tab layout, or the title of an extra leading tab (group-buy or boost).
     * The scroll listener reads it on every event to pick the index mapping.
     */
    private String tabName = "";
    /**
     * Handles three local broadcast actions registered in init: reload the group-buy team list,
     * mark a share, or redraw the price after a share reduction.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "refresh_spell_team_list")) {
                    getSpellGroupTeamInfoList(spellActivityId);
                } else if (TextUtils.equals(intent.getAction(), "shareGetReduce")) {
                    isShare = true;
                } else if (TextUtils.equals(intent.getAction(), "refreshFragmentShare")) {
                    // Skips the redraw once the bound views are gone, so a broadcast arriving
                    // after the view is torn down does nothing.
                    if (updateShareGoodsVipPriceTv == null) return;
                    isShare = true;
                    // Shows the activity price minus the share reduction, both as stored by
                    // getActivityLimit; e.g. 5990 and 500 give 5490, which formatYenFromCentsPlain
                    // formats. Both fields stay 0 until that callback has run.
                    updateShareGoodsVipPriceTv.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenFromCentsPlain(shareActivityPrice - shareReduceAmount), 14));
                    // While a boost is running or in group-buy mode, the top label is hidden
                    // instead of showing the reduction text.
                    if (!isStartingBoostActivity() && !isSpellGroup) { //助力不加
                        if (TextUtils.isEmpty(goodsDetailsBean.getLabel())) {
                            goodsImgListTopTv.setText(String.format("已减%s", FormatUtils.formatYuanRounded(shareReduceAmount)));
                        } else {
                            goodsImgListTopTv.setText(String.format("%s | 已减%s", goodsDetailsBean.getLabel(), FormatUtils.formatYuanRounded(shareReduceAmount)));
                        }
                    } else {
                        goodsImgListTopTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Leaves goodsDetailsBean null, so onResume renders nothing for an instance built this way.
     */
    public UpdateLocalDetailsFragment() {
    }

    /**
     * Optional host callback; most calls check it for null before use.
     */
    private HideTabOnListener hideTabOnListener;

    public void setHideTabOnListener(HideTabOnListener listener) {
        this.hideTabOnListener = listener;
    }

    /**
     * Notifications to the host: a chosen group-buy item id, the coupon payload on its first
     * claimable load, boost info (null unless the boost is running), visibility of the pinned tab
     * bar, and the id of the user's boosting record.
     */
    public interface HideTabOnListener {
        void onTabPositionChanged(int id);
        void onCouponLoaded(CouponReceiveBean dataBean);
        void onBoostInfoLoaded(ActivityBoostInfoBean boostInfoBean);
        void onTabVisibilityChanged(boolean isVisible);
        void onBoostingInfoLoaded(boolean initStyle, int boostActivityId);
    }

    /**
     * Stores everything the page needs; aMapLocation may be null, in which case the recommendation
     * requests send null coordinates.
     */
    public UpdateLocalDetailsFragment(GoodsDetailsBean goodsDetailsBean, int currentPosition, boolean isSpellGroup,AMapLocation aMapLocation) {
        this.goodsDetailsBean = goodsDetailsBean;
        this.aMapLocation = aMapLocation;
        this.currentPosition = currentPosition;
        this.isSpellGroup = isSpellGroup;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the whole page on every resume, so views and requests are rebuilt each time
        // the fragment comes back. currentPosition must be a valid index into the SKU list.
        if (goodsDetailsBean != null && !CheckUtils.isEmpty(goodsDetailsBean.getSkuList())) {
            localGoodsSkuInfoBean = goodsDetailsBean.getSkuList().get(currentPosition);
            initGoodsDetailsInfo();
        }
        isShare = false;
    }

    /**
     * Share reduction and activity price as received from the first share-reduce SKU entry; the
     * receiver redraws the price from their difference.
     */
    private long shareReduceAmount;
    private long shareActivityPrice;

    /**
     * Ensures the non-boost countdown ends the page only once even if more ticks arrive with a
     * non-positive count.
     */
    private boolean onlyOneFinish = true;
    /**
     * One timer instance serves the off-sale time, the activity end, the boost end and the boost
     * invite expiry. Every callback that calls setCount and start works on this same object, and
     * the data tag "help" switches the tick handling to the invite-expiry text.
     */
    private CountdownTimer<String> countdownExecutor = new CountdownTimer<String>() {
        @Override
        protected void onTick(long l, String s) {
            super.onTick(l, s);
            try {
                // The view updates are wrapped in a Runnable handed to FormatUtils.post instead of
                // being done directly inside onTick.
                FormatUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Bails out when the bound views are null, so ticks after the view is gone
                        // do not touch it.
                        if (localGoodsDownTimeLl == null) return;
                        // Invite-expiry mode, tagged by getActivityBoostingInfo. The remaining
                        // time is shown with characters from index 2 to the end coloured; at zero
                        // the timer stops and every open UpdateLocalDetailsActivity is finished.
                        if (TextUtils.equals(s, "help")) {
                            if (l > 0) {
                                String string = String.format("请在 %s", FormatUtils.formatDurationShort(l));
                                xiDouNeedNumPeopleTv.setText(TextViewUtils.buildColorSpan(mContext, string, 2, string.length(), R.color.color_f76340));
                            } else {
                                countdownExecutor.stop();
                                ToastUtil.showError("活动已结束");
                                ActivityStackManager.getInstance().finishActivitiesOfClass(UpdateLocalDetailsActivity.class);
                            }
                        } else {
                            // Sale or activity countdown: shows the hour, minute and second boxes
                            // while time remains; at zero it finishes the detail activities once,
                            // guarded by onlyOneFinish.
                            if (l > 0) {
                                localGoodsDownTimeLl.setVisibility(View.VISIBLE);
                                toSurplusTime(l);
                            } else {
                                if (onlyOneFinish) {
                                    onlyOneFinish = false;
                                    ToastUtil.showError("活动已结束");
                                    ActivityStackManager.getInstance().finishActivitiesOfClass(UpdateLocalDetailsActivity.class);
                                    countdownExecutor.stop();
                                    localGoodsDownTimeLl.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onFinish(String s) throws InterruptedException {
            super.onFinish(s);
            countdownExecutor.stop();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_local_datails_layout;
    }

    /**
     * Intentionally empty; loading happens from onResume through initGoodsDetailsInfo.
     */
    @Override
    protected void initLazyLoadData() {

    }

    @Override
    protected void init(View view) {
        // Subscribes to the three actions handled by receiver; onDestroy removes the subscription.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refresh_spell_team_list", "shareGetReduce", "refreshFragmentShare", receiver);
    }

    private void initGoodsDetailsInfo() {
        // Activity handling runs first because it sets the flags and fires the requests that later
        // overwrite the price area. initTopGoodsInfo then puts the plain label into the top tag,
        // which share-reduce callbacks may replace when they return.
        allActivityJudgeHandle();
        initGoodsTopBanner();
        initTopGoodsInfo();
        initGoodsLocalGoodsListView();
        initShopInfo();
        initImageAndTextDetails();
        initGoodsNoticeInfoListView();
        initLocalSameGoodsRecommendListData();
        initLocalGoodsRecommendListData();
        initScrollView();
    }

    /**
     * View.setOnScrollChangeListener needs API level 23, so on older devices the pinned tab bar
     * and tab syncing never react to scrolling.
     */
    private void initScrollView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Once scrolled past the inline tab bar, with a step under 100 px, the pinned
                    // bar is shown. Above it the bar is hidden. Larger steps, as in a fast fling,
                    // skip both, and scrollFlag makes each change fire only on a switch of state.
                    if (updateScrollView.getScrollY() > goodsCategoryTabLayout.getTop() && Math.abs(scrollY - oldScrollY) < 100) {
                        if (scrollFlag) {
                            goodsCategoryTopTabLayout.setVisibility(View.VISIBLE);
                            if (hideTabOnListener != null) {
                                hideTabOnListener.onTabVisibilityChanged(true);
                            }
                        }
                        scrollFlag = false;
                    } else if (updateScrollView.getScrollY() != 0 && Math.abs(scrollY - oldScrollY) < 100) {
                        if (!scrollFlag) {
                            goodsCategoryTopTabLayout.setVisibility(View.GONE);
                            hideTabOnListener.onTabVisibilityChanged(false);
                        }
                        scrollFlag = true;
                    }
                    // Re-arms tab syncing after a tap-driven scroll so later scroll events may
                    // move the tab indicators again.
                    tagFlag = true;
                    if (updateScrollView.getScrollY() == 0) {
                        return;
                    }
                    // With a leading tab the sections map bottom-up: past the notice block's
                    // bottom gives index 3, inside the notices 2, past the web view 1, past the
                    // boost block 0. Without one, the same thresholds give 2, 1 and 0. E.g.
                    // scrollY equal to the notice top selects index 2 here, but 1 without a
                    // leading tab.
                    if (!TextUtils.isEmpty(tabName)) {
                        if (updateScrollView.getScrollY() >= noticeInfoLl.getTop() + noticeInfoLl.getHeight()) {
                            refreshContent2NavigationFlag(3);
                        } else if (updateScrollView.getScrollY() >= noticeInfoLl.getTop()) {
                            refreshContent2NavigationFlag(2);
                        } else if (updateScrollView.getScrollY() >= temNsWebView.getTop()) {
                            refreshContent2NavigationFlag(1);
                        } else if (updateScrollView.getScrollY() >= localHelpMiddleLl.getTop()) {
                            refreshContent2NavigationFlag(0);
                        }
                    } else {
                        if (updateScrollView.getScrollY() >= noticeInfoLl.getTop() + noticeInfoLl.getHeight()) {
                            refreshContent2NavigationFlag(2);
                        } else if (updateScrollView.getScrollY() >= noticeInfoLl.getTop()) {
                            refreshContent2NavigationFlag(1);
                        } else if (updateScrollView.getScrollY() >= temNsWebView.getTop()) {
                            refreshContent2NavigationFlag(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the top price, subtitle, rebates, promotion earnings and service tags for the current
     * SKU; nothing is shown when the goods has no SKUs.
     */
    private void initTopGoodsInfo() {
        if (!CheckUtils.isEmpty(goodsDetailsBean.getSkuList())) {

            if (!TextUtils.isEmpty(goodsDetailsBean.getLabel())) {
                goodsImgListTopTv.setVisibility(View.VISIBLE);
                goodsImgListTopTv.setText(goodsDetailsBean.getLabel());
            }
            // The SKU price and the struck-through original price both go through formatYenPlain,
            // unlike the share prices, which use the cents formatter.
            updateGoodsVipPriceTv.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenPlain(localGoodsSkuInfoBean.getPrice()), 14));
            updateGoodsOriginalPriceTv.setText(FormatUtils.formatYenPlain(localGoodsSkuInfoBean.getOriginalPrice()));
            TextViewUtils.applyStrikeThrough(updateGoodsOriginalPriceTv);
            if (!TextUtils.isEmpty(goodsDetailsBean.getSubtitle())) {
                localRecommendReasonFl.setVisibility(View.VISIBLE);
                localRecommendReasonTv.setText(goodsDetailsBean.getSubtitle());
                // Posted so the line count is read after the TextView has laid out the text. More
                // than two lines collapses it to two with an ellipsis and shows the expand toggle;
                // otherwise the toggle is hidden and lines are unlimited.
                localRecommendReasonTv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (localRecommendReasonTv.getLineCount() > 2) {
                            expandRecommendReasonTv.setVisibility(View.VISIBLE);
                            localRecommendReasonTv.setMaxLines(2);
                            localRecommendReasonTv.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            expandRecommendReasonTv.setVisibility(View.GONE);
                            localRecommendReasonTv.setMaxLines(Integer.MAX_VALUE);
                        }
                    }
                });
            }
            // The bean rebate line is hidden in group-buy mode even when the SKU has a rebate.
            if (localGoodsSkuInfoBean.getRewardIntegral() != 0 && !isSpellGroup) {
                localLifeGoodsReturnBeanLl.setVisibility(View.VISIBLE);
                localLifeGoodsReturnBeanTv.setText(String.format("可返%s喜豆", FormatUtils.formatCentsPlain(localGoodsSkuInfoBean.getRewardIntegral())));
            }

            if (localGoodsSkuInfoBean.getRewardCash() != 0) {
                localLifeGoodsReturnMoneyLl.setVisibility(View.VISIBLE);
                localLifeGoodsReturnMoneyTv.setText(String.format("可返%s", FormatUtils.formatYuanFromCents(localGoodsSkuInfoBean.getRewardCash())));
            }

            if (localGoodsSkuInfoBean.getShareProfit() != 0) {
                spreadGetMoneyTv.setVisibility(View.VISIBLE);
                spreadGetMoneyTv.setText(String.format("推广可赚%s", FormatUtils.formatYuanFromCents(localGoodsSkuInfoBean.getShareProfit())));
            }
            if (!CheckUtils.isEmpty(goodsDetailsBean.getServiceInfoList())) {
                localServiceRuleLl.setVisibility(View.VISIBLE);
                List<String> objectList = new ArrayList<>();
                // Takes at most the first three service keys; e.g. five services yield three keys
                // joined with " · ". The full list is shown by the dialog opened from this text.
                for (int i = 0; i < Math.min(goodsDetailsBean.getServiceInfoList().size(), 3); i++) {
                    objectList.add(goodsDetailsBean.getServiceInfoList().get(i).getKey());
                }
                localServiceRuleTv.setText(FormatUtils.joinStrings(objectList, " · ", 2));

            }
        }
    }

    /**
     * The first pass records each distinct activity type, and the normal activity's id, so the
     * second pass can check whether a boost type exists anywhere before deciding tabs. The second
     * pass then handles each distinct type once, using its own local de-duplication list.
     */
    private void allActivityJudgeHandle() {
        if (!CheckUtils.isEmpty(goodsDetailsBean.getGoodsActivityList())) {
            List<String> tempActivityStringList = new ArrayList<>();
            for (VipEquityBean dataBean : goodsDetailsBean.getGoodsActivityList()) {
                if (activityStringList.contains(dataBean.getActivityType())) {
                    continue;
                }
                if (TextUtils.equals(dataBean.getActivityType(), OrderTypeEnum.normal.getValue())) {
                    activityId = dataBean.getActivityId();
                }
                activityStringList.add(dataBean.getActivityType());
            }

            for (VipEquityBean dataBean : goodsDetailsBean.getGoodsActivityList()) {
                if (tempActivityStringList.contains(dataBean.getActivityType())) {
                    continue;
                }
                tempActivityStringList.add(dataBean.getActivityType());
                // Group-buy mode: hides the top price block, restyles the share bar and loads both
                // the team list and the activity limits for the pintuan activity.
                if (TextUtils.equals(dataBean.getActivityType(), OrderTypeEnum.pintuan.getValue()) && isSpellGroup) {
                    localBeanSpellLl.setVisibility(View.VISIBLE);
                    spellActivityId = dataBean.getActivityId();
                    updateGoodsTopPriceInfoLl.setVisibility(View.GONE);
                    initBannerBottomShareInfo();
                    bannerBottomShareRl.setBackground(getResources().getDrawable(R.drawable.color_fc7742_bottom_cor10_shape));
                    getSpellGroupTeamInfoList(spellActivityId);
                    getActivityLimit(spellActivityId);
                } else if (TextUtils.equals(dataBean.getActivityType(), OrderTypeEnum.normal.getValue())) {
                    if (!isSpellGroup) {
                        updateGoodsNameTv.setText(goodsDetailsBean.getTitle());
                    }
                    isShareReward = true;
                    activityId = dataBean.getActivityId();
                    updateGoodsTopPriceInfoLl.setVisibility(View.GONE);
                    bannerBottomShareRl.setVisibility(View.VISIBLE);
                    bannerBottomShareRl.setBackground(getResources().getDrawable(R.drawable.color_fe3355_cor10_shape));
                    initBannerBottomShareInfo();
                    if (!activityStringList.contains(ActivityTypeEnum.boost.getValue())) {
                        getActivityLimit(activityId);
                        tabName = "";
                        initTabs();
                    }
                } else if (TextUtils.equals(dataBean.getActivityType(), OrderTypeEnum.boost.getValue())) {
                    if (!isSpellGroup) {
                        updateGoodsNameTv.setText(goodsDetailsBean.getTitle());
                    }
                    isBoostActivity = true;
                    boostActivityId = dataBean.getActivityId();
                    updateGoodsTopPriceInfoLl.setVisibility(View.GONE);
                    bannerBottomShareRl.setVisibility(View.VISIBLE);
                    getActivityBoostInfo();
                    getActivityBoostingInfo();
                } else if (TextUtils.equals(dataBean.getActivityType(), OrderTypeEnum.pintuan.getValue()) && !activityStringList.contains(OrderTypeEnum.boost.getValue())) {
                    localBeanSpellLl.setVisibility(View.VISIBLE);
                    updateGoodsNameTv.setText(goodsDetailsBean.getTitle());
                    returnXiDouNumTv.setText(String.format("该商品正在参与拼团，拼成奖励%s喜豆", FormatUtils.formatDecimalFromLong(goodsDetailsBean.getActivityRewardXidou())));
                    activityId = dataBean.getActivityId();
                    getActivityLimit(activityId);
                    if (!activityStringList.contains(OrderTypeEnum.boost.getValue())) {
                        tabName = "";
                        initTabs();
                    }
                } else {
                    if (!isSpellGroup) {
                        updateGoodsNameTv.setText(goodsDetailsBean.getTitle());
                    }
                    if (!activityStringList.contains(OrderTypeEnum.boost.getValue())) {
                        tabName = "";
                        initTabs();
                    }
                }
            }

        } else {
            // With no activities the page shows the plain price block and three tabs. It counts
            // down to the off-sale time when that is valid and loads coupons; coupons are
            // requested only in this case.
            initNoActivityView();
            tabName = "";
            initTabs();
            if (goodsDetailsBean.getOffSaleTime() != null && DateUtil.isValidTimestamp(goodsDetailsBean.getOffSaleTime())) {
                // Converts milliseconds to whole seconds; e.g. an off-sale time 90,061,000 ms
                // ahead sets a count of 90061.
                countdownExecutor.setCount((goodsDetailsBean.getOffSaleTime() - System.currentTimeMillis()) / 1000);
                countdownExecutor.start();
            }
            getMerchandiseCouponList(goodsDetailsBean.getId());
        }
        // The bean-exchange banner appears here only in group-buy mode for goods that allow it and
        // are not sold out; a running boost shows it separately.
        if (goodsDetailsBean.isIntegralFlag() && isSpellGroup && !goodsDetailsBean.isSaleOut()) {
            localXiDouConversionLl.setVisibility(View.VISIBLE);
            xiDouConversionNumTv.setText(String.format("该商品可用%s个喜豆积分进行免费兑换！", FormatUtils.formatYenPlain(localGoodsSkuInfoBean.getExchangePrice())));
        }
    }

    /**
     * Also used as the fallback when the activity-limit request returns a non-200 code, and when a
     * boost that has not started is the only activity type.
     */
    private void initNoActivityView() {
        updateGoodsNameTv.setText(goodsDetailsBean.getTitle());
        updateGoodsTopPriceInfoLl.setVisibility(View.VISIBLE);
        bannerBottomShareRl.setVisibility(View.GONE);
        goodsDetailTagIv.setVisibility(View.GONE);
        updateGoodsStockTv.setText(String.format("剩余%d份", localGoodsSkuInfoBean.getStock()));
        localAllSalesTv.setText(String.format("累计销量 %d", localGoodsSkuInfoBean.getSaleNum()));
    }

    private void getMerchandiseCouponList(int id) {
        // The goods id is appended to the coupon path.
        String url = String.format("%s%d", "v1_1_4/local/goods/coupon/list/", id);
        RetrofitClient.getService(ApiType.API).getLocalGoodsCouponList(AppPrefs.Companion.getToken(mContext), url).enqueue(new Callback<CouponReceiveBean>() {

            @Override
            public void onResponse(Call<CouponReceiveBean> call, retrofit2.Response<CouponReceiveBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        CouponReceiveBean dataBean = response.body().getData();
                        // Cleared before refilling so each response replaces, rather than appends
                        // to, the previous coupon set.
                        waitReceiveList.clear();
                        if (!CheckUtils.isEmpty(dataBean.getWaitReceiveList())) {
                            for (WaitReceiveListBean waitReceiveListBean : dataBean.getWaitReceiveList()) {
                                // Coupons without an activity id never trigger the host
                                // notification, but they are still added to the list below.
                                if (waitReceiveListBean.getCouponActivityId() == 0) {
                                    continue;
                                }
                                // Calls back the host with the whole payload and re-requests the
                                // coupons once. The flag is cleared before the second response can
                                // arrive, because enqueue is asynchronous, so the re-request never
                                // repeats itself.
                                if (isAutomaticReceiveQuantity) {
                                    if (hideTabOnListener != null) {
                                        hideTabOnListener.onCouponLoaded(dataBean);
                                    }
                                    getMerchandiseCouponList(goodsDetailsBean.getId());
                                    isAutomaticReceiveQuantity = false;
                                    break;
                                }
                            }

                        }
                        if (!CheckUtils.isEmpty(dataBean.getWaitReceiveList())) {
                            waitReceiveList.addAll(dataBean.getWaitReceiveList());
                        }
                        if (!CheckUtils.isEmpty(dataBean.getWaitUseList())) {
                            waitReceiveList.addAll(dataBean.getWaitUseList());
                        }
                        // Shows the best coupon only when at least one claimable or unused coupon
                        // exists; otherwise the coupon row keeps its layout visibility.
                        if (!CheckUtils.isEmpty(waitReceiveList)) {
                            rlCashTicket.setVisibility(View.VISIBLE);
                            initCouponView(getMaxCoupon(waitReceiveList));
                        }
                    } else {
                        ToastUtil.showError(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponReceiveBean> call, Throwable t) {
            }
        });
    }

    /**
     * Reduction coupons read "no threshold minus X" or "spend A minus X", and discount coupons
     * show the percent value. An amount of 0 means no threshold. The caller passes a non-empty
     * list, so max is non-null here.
     */
    private void initCouponView(WaitReceiveListBean max) {
        if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), max.getCouponType())) {
            if (max.getAmount() == 0) {
                selectedCouponTv.setText(String.format("%s无门槛减%s", max.getTypeStr(), FormatUtils.formatYuanRounded(max.getReductionAmount())));
            } else {
                selectedCouponTv.setText(String.format("%s满%s减%s", max.getTypeStr(), FormatUtils.formatYuanRounded(max.getAmount()), FormatUtils.formatYuanRounded(max.getReductionAmount())));
            }

        } else {
            if (max.getAmount() == 0) {
                selectedCouponTv.setText(String.format("%s无门槛享%d折", max.getTypeStr(), max.getDiscountPercent()));
            } else {
                selectedCouponTv.setText(String.format("%s满%s享%d折", max.getTypeStr(), FormatUtils.formatYuanRounded(max.getAmount()), max.getDiscountPercent()));
            }
        }
    }

    /**
     * Scores each coupon by what it saves on the current SKU price: a reduction saves its amount,
     * and a discount saves price × (100 − percent) / 100. E.g. with price 10000, an 85 discount
     * scores 1500.0 and loses to a 2000 reduction. Ties keep the earlier coupon because the test
     * is strict, so the first entry, re-checked at index 0, keeps its place.
     */
    private WaitReceiveListBean getMaxCoupon(List<WaitReceiveListBean> waitReceiveList) {
        if (CheckUtils.isEmpty(waitReceiveList)) {
            return null;
        }
        WaitReceiveListBean couponBean = waitReceiveList.get(0);
        WaitReceiveListBean maxBean = waitReceiveList.get(0);
        double max = 0;
        if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), couponBean.getCouponType())) {
            max = couponBean.getReductionAmount();
        } else {
            max = localGoodsSkuInfoBean.getPrice() * (100 - couponBean.getDiscountPercent()) / 100.0;
        }
        for (int i = 0; i < waitReceiveList.size(); i++) {
            WaitReceiveListBean listBean = waitReceiveList.get(i);
            double currentMax = 0;
            if (TextUtils.equals(CouponTypeEnum.reduction.getValue(), listBean.getCouponType())) {
                currentMax = listBean.getReductionAmount();
            } else {
                currentMax = localGoodsSkuInfoBean.getPrice() * (100 - listBean.getDiscountPercent()) / 100.0;
            }
            if (max < currentMax) {
                max = currentMax;
                maxBean = listBean;
            }
        }
        return maxBean;
    }


    /**
     * Fills the share bar's struck-through original price. The price label is set here only while
     * no boost is running, because getActivityBoostInfo puts the boost's own price name there.
     */
    private void initBannerBottomShareInfo() {
        bannerBottomShareRl.setVisibility(View.VISIBLE);
        updateShareGoodsOriginalPriceTv.setText(FormatUtils.formatYenPlain(localGoodsSkuInfoBean.getOriginalPrice()));
        TextViewUtils.applyStrikeThrough(updateShareGoodsOriginalPriceTv);
        if (activityBoostInfoBean == null || !TextUtils.equals(activityBoostInfoBean.getStatus(), ActivityStatus.Starting.getValue())) {
            localPriceStyleFontTv.setText(isSpellGroup ? "拼团价" : "好物价");
        }
    }

    private void getActivityLimit(int id) {
        // Queries limits for the "local" product type, the SKU id and the given activity id. It
        // may be called more than once (group-buy, normal, boost), and each response overwrites
        // activityLimitBean.
        RetrofitClient.getService(ApiType.API).getActivityLimit(AppPrefs.Companion.getToken(mContext), "local", String.valueOf(localGoodsSkuInfoBean.getId()), id).enqueue(new Callback<ActivityLimitBean>() {
            @Override
            public void onResponse(Call<ActivityLimitBean> call, retrofit2.Response<ActivityLimitBean> response) {
                if (response.body() == null) return;
                // Returns after onDestroy, which nulls countdownExecutor, or when the views are
                // gone.
                if (countdownExecutor == null || updateShareGoodsVipPriceTv == null) return;
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        activityLimitBean = response.body().getData();
                        if (TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.Starting.getValue())) {
                            // The activity tag image and the tagged title are skipped while a
                            // boost is running, because the boost callback draws its own tag.
                            if (!TextUtils.isEmpty(activityLimitBean.getTagName()) && !isStartingBoostActivity()) {
                                goodsDetailTagIv.setVisibility(View.VISIBLE);
                                ImageLoaderHolder.ImageLoader.loadFrameImage(mContext, goodsDetailTagIv, activityLimitBean.getTagName());
                                TextViewUtils.setTitleWithTag(mContext, updateGoodsNameTv, goodsDetailsBean.getTitle(), 44);
                            }
                            // When both times are valid, the countdown runs to whichever comes
                            // first. E.g. an activity ending at 18:00 with off-sale at 17:00 gives
                            // a positive difference, so it counts to the off-sale time. With only
                            // one valid time, that one is used.
                            if (activityLimitBean.getEndTime() != null && DateUtil.isValidTimestamp(activityLimitBean.getEndTime())
                                    && goodsDetailsBean.getOffSaleTime() != null && DateUtil.isValidTimestamp(goodsDetailsBean.getOffSaleTime())) {
                                if (activityLimitBean.getEndTime() - goodsDetailsBean.getOffSaleTime() > 0) {
                                    countdownExecutor.setCount((goodsDetailsBean.getOffSaleTime() - System.currentTimeMillis()) / 1000);
                                } else {
                                    countdownExecutor.setCount((activityLimitBean.getEndTime() - System.currentTimeMillis()) / 1000);
                                }
                                countdownExecutor.start();
                            } else if (activityLimitBean.getEndTime() != null && DateUtil.isValidTimestamp(activityLimitBean.getEndTime())) {
                                countdownExecutor.setCount((activityLimitBean.getEndTime() - System.currentTimeMillis()) / 1000);
                                countdownExecutor.start();
                            } else if (goodsDetailsBean.getOffSaleTime() != null && DateUtil.isValidTimestamp(goodsDetailsBean.getOffSaleTime())) {
                                countdownExecutor.setCount((goodsDetailsBean.getOffSaleTime() - System.currentTimeMillis()) / 1000);
                                countdownExecutor.start();
                            }
                            // Share-reduce pricing uses only the first activity SKU entry, and
                            // only for a normal activity outside group-buy mode.
                            if (isShareReward && !isSpellGroup && !CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto()) && TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.normal.getValue())) {
                                ShareReduceItemBean shareReduceItemBean = activityLimitBean.getActivitySkuDto().get(0);
                                xiDouPrice = shareReduceItemBean.getActivityPrice();
                                if (!isSpellGroup && !isStartingBoostActivity()) { //助力不在这一层显示
                                    updateShareGoodsStockTv.setText(String.format("仅剩%d份", shareReduceItemBean.getActivityStock()));
                                    localAllSalesTv.setText(String.format("已售%d份", shareReduceItemBean.getActivitySaleNum()));
                                }
                                shareReduceAmount = shareReduceItemBean.getShareReduceAmount();
                                shareActivityPrice = shareReduceItemBean.getActivityPrice();
                                // Three price cases. Reduction already earned today-unpaid: price
                                // minus reduction, e.g. 5990 − 500 = 5490. Not earned but a
                                // reduction exists: full activity price plus the "share to reduce"
                                // label. Otherwise: full activity price.
                                if (goodsDetailsBean.isShareReduceFlag() && !goodsDetailsBean.isTodayPayFlag()) {
                                    if (!isStartingBoostActivity()) {
                                        goodsImgListTopTv.setVisibility(View.VISIBLE);
                                        if (TextUtils.isEmpty(goodsDetailsBean.getLabel())) {
                                            goodsImgListTopTv.setText(String.format("已减%s", FormatUtils.formatYuanRounded(shareReduceItemBean.getShareReduceAmount())));
                                        } else {
                                            goodsImgListTopTv.setText(String.format("%s | 已减%s", goodsDetailsBean.getLabel(), FormatUtils.formatYuanRounded(shareReduceItemBean.getShareReduceAmount())));

                                        }
                                    }
                                    handleSharePartPayPrice(shareReduceItemBean.getActivityPrice() - shareReduceItemBean.getShareReduceAmount());
                                } else {
                                    if (!goodsDetailsBean.isShareReduceFlag() && !goodsDetailsBean.isTodayPayFlag()) {
                                        if (shareReduceItemBean.getShareReduceAmount() > 0 && !isStartingBoostActivity()) {
                                            goodsImgListTopTv.setVisibility(View.VISIBLE);
                                            if (TextUtils.isEmpty(goodsDetailsBean.getLabel())) {
                                                goodsImgListTopTv.setText(String.format("分享好友再减%s", FormatUtils.formatYuanRounded(shareReduceItemBean.getShareReduceAmount())));
                                            } else {
                                                goodsImgListTopTv.setText(String.format("%s | 分享好友再减%s", goodsDetailsBean.getLabel(), FormatUtils.formatYuanRounded(shareReduceItemBean.getShareReduceAmount())));

                                            }
                                            handleSharePartPayPrice(shareReduceItemBean.getActivityPrice());
                                        } else {
                                            handleSharePartPayPrice(shareReduceItemBean.getActivityPrice());
                                        }

                                    } else {
                                        handleSharePartPayPrice(shareReduceItemBean.getActivityPrice());
                                    }
                                }
                            }
                            // Outside group-buy mode a pintuan activity shows the group-buy entry.
                            // The reward reads as cash for commission rewards with positive
                            // cashback, as beans for other positive cashback, and as a generic
                            // line when cashback is 0 or less.
                            if (!isSpellGroup && TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.pintuan.getValue())) {
                                localBeanSpellNumTv.setVisibility(View.VISIBLE);
                                localBeanSpellNumTv.setText("活动");
                                if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.commissionReward.getValue()) && activityLimitBean.getCashback() > 0) {
                                    String string = String.format("该商品正在参与拼团，拼成奖励%s", FormatUtils.formatYuan(activityLimitBean.getCashback()));
                                    returnXiDouNumTv.setText(string);
                                } else if (activityLimitBean.getCashback() > 0) {
                                    String string = String.format("该商品正在参与拼团，拼成奖励%s喜豆", FormatUtils.formatRoundedPrice(activityLimitBean.getCashback()));
                                    returnXiDouNumTv.setText(string);
                                } else {
                                    returnXiDouNumTv.setText("该商品正在参与拼团活动");
                                }
                            }
                            // In group-buy mode the badge shows the group size. The reward text is
                            // chosen by reward type (cash, beans, free order for the leader,
                            // random free order, or a generic line), and stock, sales and price
                            // come from the first activity SKU entry.
                            if (isSpellGroup && TextUtils.equals(activityLimitBean.getActivityType(), OrderTypeEnum.pintuan.getValue())) {
                                localBeanSpellNumTv.setVisibility(View.VISIBLE);
                                localBeanSpellNumTv.setBackground(getResources().getDrawable(R.drawable.color_fb7742_cor6_shape));
                                localBeanSpellNumTv.setText(String.format("%d人团", activityLimitBean.getNumber()));
                                localBeanSpellNumTv.setText(String.format("%d人团", activityLimitBean.getNumber()));
                                String rewardText = "";
                                if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.commissionReward.getValue()) && activityLimitBean.getCashback() > 0) {
                                    rewardText = String.format("拼成奖励%s", FormatUtils.formatYuan(activityLimitBean.getCashback()));
                                } else if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.integral.getValue()) && activityLimitBean.getCashback() > 0) {
                                    rewardText = String.format("拼成奖励%s喜豆", FormatUtils.formatRoundedPrice(activityLimitBean.getCashback()));
                                } else if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.freeReward.getValue())) {
                                    rewardText = "成功成团，团长获得该笔订单免单资格！";
                                } else if (TextUtils.equals(activityLimitBean.getRewardType(), GroupRewardTypeEnum.randomFreeReward.getValue())) {
                                    rewardText = "发起拼团，随机抽取团员赠送免单资格！";
                                } else {
                                    rewardText = "参与拼团活动, 可享超值优惠";
                                }
                                returnXiDouNumTv.setText(rewardText);
                                if (!CheckUtils.isEmpty(activityLimitBean.getActivitySkuDto())) {
                                    ShareReduceItemBean shareReduceItemBean = activityLimitBean.getActivitySkuDto().get(0);
                                    updateShareGoodsStockTv.setText(String.format("仅剩%d份", shareReduceItemBean.getActivityStock()));
                                    localAllSalesTv.setText(String.format("已售%d份", shareReduceItemBean.getActivitySaleNum()));
                                    updateShareGoodsVipPriceTv.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenFromCentsPlain(shareReduceItemBean.getActivityPrice()), 14));
                                }

                            }
                        } else if (TextUtils.equals(activityLimitBean.getActivityStatus(), ActivityStatus.End.getValue())) {
                            if (!isStartingBoostActivity()) {
                                new HelpActivityFailDialogFragment(mContext).show(getChildFragmentManager(), "FailDialogFragment");
                            }

                        }

                    }
                } else {
                    // A non-200 code falls back to the plain, activity-free price layout.
                    initNoActivityView();
                }
            }

            @Override
            public void onFailure(Call<ActivityLimitBean> call, Throwable t) {

            }
        });
    }

    /**
     * Skips the write while a boost is running, so the boost price drawn by getActivityBoostInfo
     * is not overwritten by a later limit response.
     */
    private void handleSharePartPayPrice(long price) {
        if (!isStartingBoostActivity()) {
            updateShareGoodsVipPriceTv.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenFromCentsPlain(price), 14));
        }
    }

    /**
     * True only after boost info has arrived with the Starting status; callbacks that return
     * earlier act as if there is no boost.
     */
    private boolean isStartingBoostActivity() {
        if (activityBoostInfoBean != null) {
            if (TextUtils.equals(activityBoostInfoBean.getStatus(), ActivityStatus.Starting.getValue())) {
                return true;
            }
        }
        return false;
    }


    //助力信息
    private void getActivityBoostInfo() {
        // Sends the boost id, SKU id and "local". On success it stores the info, then reloads the
        // limits with whatever activityId holds (-1 when no normal or pintuan entry set it),
        // builds the rules list and refreshes the share bar before branching on the boost status.
        RetrofitClient.getService(ApiType.API).getActivityBoostInfo(AppPrefs.Companion.getToken(mContext),
                boostActivityId, localGoodsSkuInfoBean.getId(), "local").enqueue(new Callback<ActivityBoostInfoBean>() {
            @Override
            public void onResponse(Call<ActivityBoostInfoBean> call, retrofit2.Response<ActivityBoostInfoBean> response) {
                if (countdownExecutor == null || updateShareGoodsVipPriceTv == null) return;
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        activityBoostInfoBean = response.body().getData();
                        getActivityLimit(activityId);
                        initHelpNoticeInfoListView();
                        initBannerBottomShareInfo();
                        // Not started: three tabs, the plain layout when boost is the only
                        // activity type, and a presale line with the start time, price name and
                        // price.
                        if (TextUtils.equals(activityBoostInfoBean.getStatus(), ActivityStatus.ToStart.getValue())) {
                            tabName = "";
                            initTabs();
                            if (activityStringList.size() == 1) {
                                initNoActivityView();
                            }
                            if (hideTabOnListener != null)
                                hideTabOnListener.onBoostInfoLoaded(null);
                            advanceSaleLl.setVisibility(View.VISIBLE);
                            advanceSaleTv.setText(String.format("%s开抢，%s %s", DateUtil.formatDate(DateFormatEnum.MMDDHHMM.getValue(), activityBoostInfoBean.getStartTime()), activityBoostInfoBean.getPriceName(), FormatUtils.formatYenPlain(activityBoostInfoBean.getPrice())));
                        } else if (TextUtils.equals(activityBoostInfoBean.getStatus(), ActivityStatus.End.getValue())) {
                            if (hideTabOnListener != null)
                                hideTabOnListener.onBoostInfoLoaded(null);
                            new HelpActivityFailDialogFragment(mContext).show(getChildFragmentManager(), "FailDialogFragment");
                        } else if (TextUtils.equals(activityBoostInfoBean.getStatus(), ActivityStatus.Starting.getValue())) {
                            if (hideTabOnListener != null)
                                hideTabOnListener.onBoostInfoLoaded(activityBoostInfoBean);
                            // Running: builds the tabs with a leading boost tab and shows the
                            // boost block, price name, tag, countdown to the boost end, stock and
                            // sales. The bean-exchange banner is also shown here regardless of
                            // group-buy mode.
                            tabName = "助力";
                            initTabs();
                            localHelpMiddleLl.setVisibility(View.VISIBLE);
                            localPriceStyleFontTv.setText(activityBoostInfoBean.getPriceName());
                            updateGoodsTopPriceInfoLl.setVisibility(View.GONE);
                            bannerBottomShareRl.setVisibility(View.VISIBLE);
                            helpActivityTipFl.setVisibility(View.VISIBLE);
                            bannerBottomShareRl.setBackground(null);
                            if (goodsDetailsBean.isIntegralFlag() && !goodsDetailsBean.isSaleOut()){
                                localXiDouConversionLl.setVisibility(View.VISIBLE);
                                xiDouConversionNumTv.setText(String.format("该商品可用%s个喜豆积分进行免费兑换！", FormatUtils.formatYenPlain(localGoodsSkuInfoBean.getExchangePrice())));
                            }
                            if (!TextUtils.isEmpty(activityBoostInfoBean.getTagName())) {
                                goodsDetailTagIv.setVisibility(View.VISIBLE);
                                ImageLoaderHolder.ImageLoader.loadFrameImage(mContext, goodsDetailTagIv, activityBoostInfoBean.getTagName());
                                TextViewUtils.setTitleWithTag(mContext, updateGoodsNameTv, goodsDetailsBean.getTitle(), 44);
                            }
                            if (DateUtil.isValidTimestamp(activityBoostInfoBean.getEndTime())) {
                                countdownExecutor.setCount((activityBoostInfoBean.getEndTime() - System.currentTimeMillis()) / 1000);
                                countdownExecutor.start();
                            }
                            helpRuleInviteNumTv.setText(String.format("邀请%d人助力", activityBoostInfoBean.getNumber()));
                            ImageLoaderHolder.ImageLoader.loadFrameImage(mContext, helpActivityTipBgIv, activityBoostInfoBean.getFrameImg());
                            updateShareGoodsVipPriceTv.setText(TextViewUtils.buildPriceSpan(mContext, FormatUtils.formatYenPlain(activityBoostInfoBean.getPrice()), 14));
                            updateShareGoodsStockTv.setText(String.format("仅剩%d份", activityBoostInfoBean.getStock()));
                            localAllSalesTv.setText(String.format("已售%d份", activityBoostInfoBean.getSales()));
                            ImageLoaderHolder.ImageLoader.loadFrameImage(mContext, localHelpFrameIv, activityBoostInfoBean.getGoodsFrameImg());
                            // Shows the saving only when positive; e.g. original 9900 and boost
                            // price 6900 give 3000 to formatYuan, while a boost price at or above
                            // the original drops the saving text.
                            if (localGoodsSkuInfoBean.getOriginalPrice() - activityBoostInfoBean.getPrice() > 0) {
                                helpActivityTipTv.setText(String.format("该商品正在活动中，找%d人，可省%s", activityBoostInfoBean.getNumber(), FormatUtils.formatYuan(localGoodsSkuInfoBean.getOriginalPrice() - activityBoostInfoBean.getPrice())));
                            } else {
                                helpActivityTipTv.setText(String.format("该商品正在活动中，找%d人", activityBoostInfoBean.getNumber()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityBoostInfoBean> call, Throwable t) {

            }
        });
    }

    private void getActivityBoostingInfo() {
        // The path combines the boost id and the goods id; a null data payload means the user has
        // no boosting record, so the help group is hidden.
        String string = String.format("%s%d/booting/%d/info", "v1_1_4/activity/boost/", boostActivityId, goodsDetailsBean.getId());
        RetrofitClient.getService(ApiType.API).getActivityBoostingInfo(AppPrefs.Companion.getToken(mContext), string).enqueue(new Callback<ActivityBoostingInfoBean>() {
            @Override
            public void onResponse(Call<ActivityBoostingInfoBean> call, retrofit2.Response<ActivityBoostingInfoBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {

                    if (helpGroupLl == null || countdownExecutor == null) return;
                    if (response.body().getData() == null) {
                        helpGroupLl.setVisibility(View.GONE);
                    } else {
                        activityBoostingInfoBean = response.body().getData();
                        if (hideTabOnListener != null) {
                            hideTabOnListener.onBoostingInfoLoaded(true, activityBoostingInfoBean.getId());
                        }
                        // The invite dialog is added through a transaction committed with
                        // commitAllowingStateLoss, which lets the commit go through even if this
                        // response arrives after the host has saved its state.
                        InviteFriendHelpDialogFragment fragment = new InviteFriendHelpDialogFragment(mContext, boostActivityId, activityBoostingInfoBean);
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(fragment, "helpDialogFragment");
                        transaction.commitAllowingStateLoss();
                        helpGroupLl.setVisibility(View.VISIBLE);
                        ActivityBoostingInfoBean dataBean = response.body().getData();
                        initHelpUserImgList(dataBean.getHeadImgList(), dataBean.getNumber());
                        helpShareInviteNumTv.setText(String.format("邀请%d人，解锁优惠！", dataBean.getNumber()));
                        // Expiry more than a day away (as judged by DateUtil.isMoreThanOneDay) is
                        // shown as whole days; e.g. 200,000 seconds left gives 200000/60/60/24 =
                        // 2. Anything shorter starts the shared timer in "help" mode.
                        if (DateUtil.isMoreThanOneDay((dataBean.getExpireTime() - System.currentTimeMillis()) / 1000)) {
                            String string = String.format("请在 %d天", (dataBean.getExpireTime() - System.currentTimeMillis()) / 1000 / 60 / 60 / 24);
                            xiDouNeedNumPeopleTv.setText(TextViewUtils.buildColorSpan(mContext, string, 2, string.length(), R.color.color_f76340));
                        } else {
                            countdownExecutor.setCount((dataBean.getExpireTime() - System.currentTimeMillis()) / 1000);
                            countdownExecutor.setData("help");
                            countdownExecutor.start();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityBoostingInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * More than three avatars collapse to the first two, the last one and a blank entry; e.g.
     * [a,b,c,d,e] becomes [a,b,e,""]. Three or fewer are padded with blank entries up to
     * min(number, 4); e.g. one avatar with number 3 gives [a,"",""].
     */
    private void initHelpUserImgList(List<String> headImgList, int number) {
        List<String> objectList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        helpGroupRv.setLayoutManager(layoutManager);
        SpellInviteUserListAdapter spellInviteUserListAdapter = new SpellInviteUserListAdapter(true);
        if (headImgList.size() > 3) {
            objectList.addAll(headImgList.subList(0, 2));
            objectList.add(headImgList.get(headImgList.size() - 1));
            objectList.add("");
        } else {
            objectList.addAll(headImgList);
            for (int i = headImgList.size(); i < Math.min(number, 4); i++) {
                objectList.add("");
            }
        }
        spellInviteUserListAdapter.setNewData(objectList);
        Divider divider = Divider.builder().color(0).width(DensityUtil.dp2px(22)).build();
        // The decoration is added only once, so repeated refreshes do not stack extra spacing
        // between items.
        if (helpGroupRv.getItemDecorationCount() == 0) helpGroupRv.addItemDecoration(divider);
        helpGroupRv.setAdapter(spellInviteUserListAdapter);
    }


    /**
     * Splits a count of seconds into day, hour, minute and second, but only the last three are
     * displayed. E.g. 90061 gives day 1, 3661 left, hour 1, 61 left, minute 1, second 1, shown as
     * 01:01:01. Negative counts leave the boxes unchanged.
     */
    private void toSurplusTime(long time) {
        // 小于0结束
        if (time < 0) {
            return;
        } else {
            // 天
            int day = (int) time / (3600 * 24);
            long l = time - day * 3600 * 24;
            // 小时
            int hour = (int) l / 3600;
            l = l - hour * 3600;
            // 分钟
            int minute = (int) l / 60;
            // 秒
            int second = (int) (l - minute * 60);
            localDownHourTv.setText(FormatUtils.padTwoDigits(hour));
            localDownMinuteTv.setText(FormatUtils.padTwoDigits(minute));
            localDownSecondTv.setText(FormatUtils.padTwoDigits(second));
        }
    }


    /**
     * The lock is released only when the section index changes. So the scroll sequence 1, 1, 2
     * moves the indicators for the first 1 and for the 2, and only while tagFlag is set.
     */
    private void refreshContent2NavigationFlag(int tagIndex) {
        if (lastTagIndex != tagIndex) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            if (tagFlag) {
                goodsCategoryTabLayout.setScrollPosition(tagIndex, 0, true);
                goodsCategoryTopTabLayout.setScrollPosition(tagIndex, 0, true);
            }

        }
        lastTagIndex = tagIndex;
    }

    /**
     * Builds both tab bars once. Later calls, for example a group-buy callback after the boost
     * one, are ignored, even though they may still change tabName, which the scroll listener
     * reads.
     */
    private void initTabs() {
        if (isAddedTabs) return;
        isAddedTabs = true;
        initTwoTabsView(tabName, goodsCategoryTabLayout);
        initTwoTabsView(tabName, goodsCategoryTopTabLayout);
    }

    /**
     * Rebuilds the tab set with an optional leading tab followed by the three fixed ones. The
     * selection listener captures this title, so taps keep the mapping the tabs were built with,
     * and each tap turns off scroll-driven indicator syncing before scrolling.
     */
    private void initTwoTabsView(String title, TabLayout tabLayout) {
        tabLayout.removeAllTabs();
        if (!TextUtils.isEmpty(title)) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addTab(tabLayout.newTab().setText("图文"));
        tabLayout.addTab(tabLayout.newTab().setText("须知"));
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                tagFlag = false;
                initScrollPosition(position, title);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * With a leading tab, index 0 scrolls to the group-buy block when the title is "拼团" and to the
     * boost block otherwise; the other tabs go to the web view, the notices and the point below
     * the notices. Without one, the same targets shift down one index.
     */
    private void initScrollPosition(int position, String title) {
        if (!TextUtils.isEmpty(title)) {
            if (position == 0) updateScrollView.smoothScrollTo(0, TextUtils.equals(title, "拼团")?localSpellGroupLl.getTop():localHelpMiddleLl.getTop());
            if (position == 1) updateScrollView.smoothScrollTo(0, temNsWebView.getTop());
            if (position == 2) updateScrollView.smoothScrollTo(0, noticeInfoLl.getTop());
            if (position == 3) updateScrollView.smoothScrollTo(0, noticeInfoLl.getTop() + noticeInfoLl.getHeight());
        } else {
            if (position == 0) updateScrollView.smoothScrollTo(0, temNsWebView.getTop());
            if (position == 1) updateScrollView.smoothScrollTo(0, noticeInfoLl.getTop());
            if (position == 2) updateScrollView.smoothScrollTo(0, noticeInfoLl.getTop() + noticeInfoLl.getHeight());
        }
    }

    private void initImageAndTextDetails() {
        // JavaScript is on for the rich-text detail. Clicked links load inside the same WebView,
        // because the client loads the URL itself and returns true.
        temNsWebView.getSettings().setJavaScriptEnabled(true);
        HtmlContentLoader loader = new HtmlContentLoader();
        loader.loadRichText(goodsDetailsBean.getDetail(), temNsWebView);
        temNsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    private void initGoodsTopBanner() {
        // Banner entries are the goods image URLs in order; the item click listener is empty.
        List<String> mBannersList = new ArrayList<>();
        for (CommonBean bean : goodsDetailsBean.getImages()) {
            mBannersList.add(bean.getUrl());
        }
        goodsImgListBanner.setIndicator(new RectangleIndicator(mContext));
        BannerLoader.create().setupImageBanner(goodsImgListBanner, mBannersList, true, 5000).setListener(position -> {
        });
    }

    private void initGoodsLocalGoodsListView() {
        // The set-meal list and the remark block are shown only when the SKU has them; otherwise
        // they keep their layout visibility.
        if (!CheckUtils.isEmpty(localGoodsSkuInfoBean.getDiscountInfoList())) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            setMealItemRv.setLayoutManager(layoutManager);
            SetMealDetailsAdapter adapter = new SetMealDetailsAdapter();
            adapter.setNewData(localGoodsSkuInfoBean.getDiscountInfoList());
            setMealItemRv.setAdapter(adapter);
        }
        if (!TextUtils.isEmpty(localGoodsSkuInfoBean.getRemark())) {
            remarkLl.setVisibility(View.VISIBLE);
            remarkTv.setText(localGoodsSkuInfoBean.getRemark());
        }
    }

    private void initGoodsNoticeInfoListView() {
        // Without notices the method returns before the refund line is set, so that text keeps its
        // layout value.
        if (CheckUtils.isEmpty(goodsDetailsBean.getNoticeInfoList())) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeInfoListRv.setLayoutManager(layoutManager);
        PurchaseNoticeAdapter adapter = new PurchaseNoticeAdapter();
        Divider divider = Divider.builder().color(0).height(DensityUtil.dp2px(8)).build();
        if (noticeInfoListRv.getItemDecorationCount() == 0) noticeInfoListRv.addItemDecoration(divider);
        adapter.setNewData(goodsDetailsBean.getNoticeInfoList());
        noticeInfoListRv.setAdapter(adapter);
        // The fixed character range 32 to 38 of the refund sentence is coloured; tapping this text
        // opens the refund rule page.
        aboutRefundTv.setText(TextViewUtils.buildColorSpan(mContext, "此为限时特惠定制产品，无正当理由不可退改，购买即视为已阅读并同意《协议名称》", 32, 38, R.color.color_658df0));
    }


    private void initHelpNoticeInfoListView() {
        // Runs only from the boost info callback, after activityBoostInfoBean is set. An empty
        // notice JSON leaves the rules list untouched; otherwise the JSON is parsed into
        // CommonBean items.
        if (activityBoostInfoBean != null && TextUtils.isEmpty(activityBoostInfoBean.getNoticeJson())) return;
        List<CommonBean> list = JsonUtils.parseList(activityBoostInfoBean.getNoticeJson(), CommonBean.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        localHelpRuleRv.setLayoutManager(layoutManager);
        HelpNoticeListAdapter adapter = new HelpNoticeListAdapter();
        Divider divider = Divider.builder().color(0).height(DensityUtil.dp2px(8)).build();
        if (localHelpRuleRv.getItemDecorationCount() == 0) localHelpRuleRv.addItemDecoration(divider);
        adapter.setNewData(list);
        localHelpRuleRv.setAdapter(adapter);
    }

    private void getSpellGroupTeamInfoList(int spellActivityId) {
        // Loads teams for the group-buy activity and goods. An empty result hides the team section
        // and falls back to the joinable goods list; a non-empty one builds the group-buy tab and
        // the team banner. The receiver calls this again on refresh.
        RetrofitClient.getService(ApiType.API).getSpellGroupTeamInfoList(AppPrefs.Companion.getToken(mContext), spellActivityId, goodsDetailsBean.getId()).enqueue(new Callback<SpellGroupTeamInfoBean>() {
            @Override
            public void onResponse(Call<SpellGroupTeamInfoBean> call, retrofit2.Response<SpellGroupTeamInfoBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (CheckUtils.isEmpty(response.body().getData())) {
                            xiSpellGroupLl.setVisibility(View.GONE);
                            getSpellGroupGoodsList(spellActivityId);
                        } else {
                            tabName = "拼团";
                            initTabs();
                            xiSpellGroupLl.setVisibility(View.VISIBLE);
                            List<SpellGroupTeamInfoItem> list = response.body().getData();
                            initSpellGroupTeamInfoList(list);
                        }
                    } else {
                        ToastUtil.showError(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SpellGroupTeamInfoBean> call, Throwable t) {

            }
        });
    }

    private void initSpellGroupTeamInfoList(List<SpellGroupTeamInfoItem> list) {
        // Uses the first goods image as the team card image, so the goods must have at least one
        // image. The layout's own indicator view is used, and auto-looping is off.
        SpellGroupTeamInfoAdapter adapter = new SpellGroupTeamInfoAdapter(mContext, list, goodsDetailsBean.getTitle(), goodsDetailsBean.getImages().get(0).getUrl());
        spellTeamInfoBanner.setIndicator(indicator, false);
        spellTeamInfoBanner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
        spellTeamInfoBanner.isAutoLoop(false);
        spellTeamInfoBanner.setAdapter(adapter);
    }

    private void getSpellGroupGoodsList(int spellActivityId) {
        RetrofitClient.getService(ApiType.API).getSpellGroupGoodsList(AppPrefs.Companion.getToken(mContext), spellActivityId, goodsDetailsBean.getId()).enqueue(new Callback<SpellGroupGoodsListBean>() {
            @Override
            public void onResponse(Call<SpellGroupGoodsListBean> call, retrofit2.Response<SpellGroupGoodsListBean> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    List<SpellGroupGoodsItem> items = new ArrayList<>();
                    List<SpellGroupGoodsItem> spellGoodsList = response.body().getData();
                    if (!CheckUtils.isEmpty(spellGoodsList)) {
                        tabName = "拼团";
                        initTabs();
                        // Keeps at most three items; e.g. five items become the first three, while
                        // three stay as they are.
                        if (spellGoodsList.size() < 4) {
                            items.addAll(spellGoodsList);
                        } else {
                            items.addAll(spellGoodsList.subList(0, 3));
                        }
                        joinSpellGroupListFl.setVisibility(View.VISIBLE);
                        bindJoinList(items, spellActivityId);
                    } else {
                        // No joinable goods: falls back to the three-tab layout, which takes
                        // effect only if no earlier callback built the tabs.
                        tabName = "";
                        initTabs();
                    }
                }
            }

            @Override
            public void onFailure(Call<SpellGroupGoodsListBean> call, Throwable t) {

            }

            private void bindJoinList(List<SpellGroupGoodsItem> items, int spellActivityId) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                joinSpellGroupListRv.setLayoutManager(layoutManager);
                Divider divider = Divider.builder().color(getResources().getColor(R.color.color_dcdcdc)).height(DensityUtil.dp2px(0.5f)).build();
                if (joinSpellGroupListRv.getItemDecorationCount() == 0) joinSpellGroupListRv.addItemDecoration(divider);
                LocalLifeSpellUserAdapter spellUserAdapter = new LocalLifeSpellUserAdapter();
                spellUserAdapter.setNewData(items);
                spellUserAdapter.openLoadAnimation();
                joinSpellGroupListRv.setAdapter(spellUserAdapter);
                spellUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SpellGroupGoodsItem dataBean = items.get(position);
                        // A dialog explaining the rules opens if the user already joined, or if
                        // none of these holds: the range is all users; the range is members-to-be
                        // and the user has membership; the range is newcomers and the user is a
                        // newcomer. Otherwise the host gets the item id. activityLimitBean must
                        // already be loaded.
                        if (dataBean.isHadFlag() || (!TextUtils.equals(activityLimitBean.getUserRange(), UserRangeTypeEnum.user.getValue()) && !(TextUtils.equals(activityLimitBean.getUserRange(), UserRangeTypeEnum.readyVip.getValue()) && FormatUtils.hasMembership(mContext)) && !(TextUtils.equals(activityLimitBean.getUserRange(), UserRangeTypeEnum.newComer.getValue()) && activityLimitBean.isNewComer()))) {
                            new SpellActivityDescriptionDialogFragment(activityLimitBean).show(getChildFragmentManager(), "descriptionDialogFragment");
                        } else {
                            if (hideTabOnListener != null)
                                hideTabOnListener.onTabPositionChanged(dataBean.getId());
                        }
                    }
                });
            }
        });
    }


    private void initLocalGoodsRecommendListData() {
        // Relation recommendations are sent with a fixed region code and the current coordinates,
        // or null coordinates without a location. Up to six are shown, and the "more" link appears
        // only when there are more than six. A 403 code sends the user to login.
        RetrofitClient.getService(ApiType.API).getLocalGoodsRecommendList(String.format("%s%s%s", "v1_1_4/local/goods/id/", goodsDetailsBean.getId(), "/relation"), "330100", aMapLocation == null ? null : aMapLocation.getLatitude(), aMapLocation == null ? null : aMapLocation.getLongitude()).enqueue(new Callback<LocalGoodsRecommendListBean>() {
            @Override
            public void onResponse(Call<LocalGoodsRecommendListBean> call, retrofit2.Response<LocalGoodsRecommendListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<SearchLocalGoodsItemBean> list = response.body().getData();
                    if (!CheckUtils.isEmpty(list)) {
                        initLocalGoodsRecommendListView(list.size() > 6 ? list.subList(0, 6) : list);
                        if (otherMoreRecommendTv == null) return;
                        otherMoreRecommendTv.setVisibility(list.size() > 6 ? View.VISIBLE : View.GONE);
                    }
                } else if (response.body() != null && response.body().getCode() == 403) {
                    LoginHelper.getInstance().goToLogin(mContext);
                }

            }

            @Override
            public void onFailure(Call<LocalGoodsRecommendListBean> call, Throwable t) {

            }
        });
    }

    private void initLocalSameGoodsRecommendListData() {
        // Same-store recommendations show up to three, with the "more" link only when there are
        // more; an empty list hides the whole section. A 403 code sends the user to login.
        RetrofitClient.getService(ApiType.API).getLocalGoodsRecommendList(String.format("%s%s%s", "v1_1_4/local/goods/id/", goodsDetailsBean.getId(), "/by/sameStore"), "330100", aMapLocation == null ? null : aMapLocation.getLatitude(), aMapLocation == null ? null : aMapLocation.getLongitude()).enqueue(new Callback<LocalGoodsRecommendListBean>() {
            @Override
            public void onResponse(Call<LocalGoodsRecommendListBean> call, retrofit2.Response<LocalGoodsRecommendListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        List<SearchLocalGoodsItemBean> list = response.body().getData();
                        if (!CheckUtils.isEmpty(list)) {
                            initLocalSameGoodsRecommendListView(list.size() > 3 ? list.subList(0, 3) : list);
                            sameShopMoreRecommendTv.setVisibility(list.size() > 3 ? View.VISIBLE : View.GONE);
                        } else {
                            if (sameShopRecommendLl == null) return;
                            sameShopRecommendLl.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().goToLogin(mContext);
                    }

                }
            }

            @Override
            public void onFailure(Call<LocalGoodsRecommendListBean> call, Throwable t) {

            }
        });
    }

    private void initLocalGoodsRecommendListView(List<SearchLocalGoodsItemBean> list) {
        if (otherRecommendRv == null) return;
        // Two-column grid; tapping an item opens another detail screen for that item's id.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        otherRecommendRv.setLayoutManager(layoutManager);
        LocalForYouRecommendListAdapter adapter = new LocalForYouRecommendListAdapter();
        Divider divider = Divider.builder().color(0).width(DensityUtil.dp2px(10)).height(DensityUtil.dp2px(10)).build();
        if (otherRecommendRv.getItemDecorationCount() == 0) otherRecommendRv.addItemDecoration(divider);
        adapter.openLoadAnimation();
        adapter.setNewData(list);
        otherRecommendRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SearchLocalGoodsItemBean dataBean = list.get(position);
            UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(dataBean.getId()));
        });
    }

    private void initLocalSameGoodsRecommendListView(List<SearchLocalGoodsItemBean> list) {
        // Vertical list; tapping an item opens the detail screen for that item's id.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sameShopRecommendRv.setLayoutManager(layoutManager);
        LocalSameRecommendListAdapter adapter = new LocalSameRecommendListAdapter();
        Divider divider = Divider.builder().color(0).height(DensityUtil.dp2px(10)).build();
        if (sameShopRecommendRv.getItemDecorationCount() == 0) sameShopRecommendRv.addItemDecoration(divider);
        adapter.openLoadAnimation();
        adapter.setNewData(list);
        sameShopRecommendRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SearchLocalGoodsItemBean dataBean = list.get(position);
            UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(dataBean.getId()));
        });
    }

    private void initShopInfo() {
        // Requires goodsDetailsBean.getStore() to be present; the store count and the formatted
        // distance are shown together with name, logo and address.
        nearShopNumTv.setVisibility(View.VISIBLE);
        StoreBean storeBean = goodsDetailsBean.getStore();
        nearShopNameTv.setText(storeBean.getName());
        ImageLoaderHolder.ImageLoader.loadImage(mContext, nearShopLogoIv, storeBean.getImg());
        nearShopAddressTv.setText(storeBean.getAddress());
        nearShopNumTv.setText(String.format("%d家门店通用", goodsDetailsBean.getStoreNum()));
        nearShopDistanceTv.setText(String.format("距您%s", FormatUtils.formatDistance(storeBean.getDistance())));

    }

    @OnClick({R.id.about_refund_tv, R.id.local_service_rule_tv, R.id.spread_get_money_tv, R.id.expand_recommend_reason_tv, R.id.near_shop_navigation_tv, R.id.near_shop_contract_tv,
            R.id.other_more_recommend_tv, R.id.same_shop_more_recommend_tv, R.id.xi_spell_group_order_tv, R.id.my_help_order_tv, R.id.help_rule_tv, R.id.help_share_invite_rl, R.id.help_activity_tip_fl,
            R.id.near_shop_num_tv, R.id.local_bean_spell_ll, R.id.local_xi_dou_conversion_ll,R.id.rl_cash_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.local_bean_spell_ll:
                // The group-buy entry does nothing in group-buy mode; otherwise it reopens the
                // detail screen in group-buy mode for the same goods.
                if (isSpellGroup) return;
                UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, true, String.valueOf(goodsDetailsBean.getId()));
                break;
            case R.id.rl_cash_ticket:
                // Shares its guard and dialog with showSelectCoupon: nothing opens without coupons
                // or a selected SKU.
                if (CheckUtils.isEmpty(waitReceiveList) || localGoodsSkuInfoBean == null) {
                    return;
                }
                GoodsDetailsGetCouponDialogFragment detailsGetCouponDialogFragment = new GoodsDetailsGetCouponDialogFragment(mContext, goodsDetailsBean.getId(), waitReceiveList, null);
                detailsGetCouponDialogFragment.show(getChildFragmentManager(), "getCouponDialogFragment");
                break;
            case R.id.local_xi_dou_conversion_ll:
                UserInfoBean.DataBean mUserInfo = AppPrefs.Companion.getUserInfo(mContext);
                // Zero exchange stock blocks the exchange. Otherwise the bean balance must be
                // strictly greater than the exchange price; e.g. a balance of 500 against a price
                // of 500 is refused. Without a share reward, xiDouPrice falls back to the SKU
                // price before the order screen opens.
                if (localGoodsSkuInfoBean.getExchangeStock() == 0) {
                    ToastUtil.showError("喜豆兑换库存不足");
                    return;
                } else {
                    if (mUserInfo.getIntegralBalance() > localGoodsSkuInfoBean.getExchangePrice()) {
                        if (!isShareReward) xiDouPrice = (long) localGoodsSkuInfoBean.getPrice();
                        ConfirmLocalGoodOrderActivity.startAction((BaseActivity) mContext, String.valueOf(goodsDetailsBean.getId()), localGoodsSkuInfoBean.getId(), activityId, goodsDetailsBean.getIntegralId(), xiDouPrice, localGoodsSkuInfoBean.getExchangePrice(), OrderTypeEnum.xiDouToPay.getValue());
                    } else {
                        ToastUtil.showError("喜豆不足");
                    }
                }
                break;
            case R.id.about_refund_tv:
                getDictAgreement("refund_rule");
                break;
            case R.id.help_activity_tip_fl:
            // The boost tip and the rule link both open the boost rule page.
            case R.id.help_rule_tv:
                getDictAgreement("boost_rule");
                break;
            case R.id.help_share_invite_rl:
                getHelpGoodsDetailsShare();
                break;
            case R.id.my_help_order_tv:
                LocalHelpRecordListActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.other_more_recommend_tv:
                LocalForYouRecommendListActivity.startAction((BaseActivity) mContext, String.valueOf(goodsDetailsBean.getId()), JsonUtils.toJson(aMapLocation));
                break;
            case R.id.same_shop_more_recommend_tv:
                LocalSameShopRecommendListActivity.startAction((BaseActivity) mContext, String.valueOf(goodsDetailsBean.getId()), JsonUtils.toJson(aMapLocation));
                break;
            case R.id.spread_get_money_tv:
                new SpreadGetMoneyRuleDialogFragment(mContext).show(getChildFragmentManager(), "ruleDialogFragment");
                break;
            case R.id.xi_spell_group_order_tv:
                SpellGroupRecordListActivity.startAction((BaseActivity) mContext, 1);
                break;
            case R.id.near_shop_num_tv:
                AvailableStoreActivity.startAction((BaseActivity) mContext, String.valueOf(goodsDetailsBean.getId()), JsonUtils.toJson(aMapLocation));
                break;
            case R.id.near_shop_contract_tv:
                // The call goes through PermissionRequester with the store's phone number and the
                // parent fragment manager.
                new PermissionRequester().requestCallPermission(mContext, getParentFragmentManager(), goodsDetailsBean.getStore().getMobile());
                break;
            case R.id.near_shop_navigation_tv:
                StoreBean storeBean = goodsDetailsBean.getStore();
                FormatUtils.openMap(mContext, FormatUtils.geoUri(storeBean.getLat(), storeBean.getLon(), storeBean.getAddress()));
                break;
            case R.id.expand_recommend_reason_tv:
                // Expanding allows up to 50 lines with no ellipsis; collapsing returns to two
                // lines with an end ellipsis, the same state the post in initTopGoodsInfo sets.
                if (!isShowAllFont) {
                    expandRecommendReasonTv.setText("收起");
                    localRecommendReasonTv.setMaxLines(50);
                    localRecommendReasonTv.setEllipsize(null);
                } else {
                    expandRecommendReasonTv.setText("展开");
                    localRecommendReasonTv.setMaxLines(2);
                    localRecommendReasonTv.setEllipsize(TextUtils.TruncateAt.END);
                }
                isShowAllFont = !isShowAllFont;
                break;
            case R.id.local_service_rule_tv:
                LocalRuleStateDialogFragment localRuleStateDialogFragment = new LocalRuleStateDialogFragment(mContext, goodsDetailsBean.getServiceInfoList());
                localRuleStateDialogFragment.show(getChildFragmentManager(), "localRuleStateDialogFragment");
                break;

        }
    }

    private void getHelpGoodsDetailsShare() {
        // Requests share data for the boost, then builds a share path from the boosting record id
        // and the user's invite code, so activityBoostingInfoBean must already be loaded. The
        // cover falls back to the first goods image when the response has none, and the config is
        // handed to WxShareHelper.
        String requestUrl = String.format("%s%d/share/%s", "v1_1_4/activity/boost/", boostActivityId, "activity");
        RetrofitClient.getService(ApiType.API).getActivityShareInfo(AppPrefs.Companion.getToken(mContext), requestUrl).enqueue(new Callback<SpellGroupShareBean>() {
            @Override
            public void onResponse(Call<SpellGroupShareBean> call, retrofit2.Response<SpellGroupShareBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        SpellGroupShareBean dataBean = response.body().getData();
                        ShareConfigBean shareConfigBean = new ShareConfigBean();
                        shareConfigBean.setPath(String.format("/subpackages/local/boost/inviteFriends/index?id=%d&inviteCode=%s", activityBoostingInfoBean.getId(), AppPrefs.Companion.getInviteCode(mContext)));
                        shareConfigBean.setTitle(dataBean.getTitle());
                        if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
                            shareConfigBean.setCoverImg(dataBean.getImgUrl());
                        } else {
                            shareConfigBean.setCoverImg(goodsDetailsBean.getImages().get(0).getUrl());
                        }
                        WxShareHelper helper = new WxShareHelper(mContext, shareConfigBean);
                        helper.loadCoverAndShareMiniProgram();
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SpellGroupShareBean> call, Throwable t) {
                ToastUtil.showError(R.string.net_error);
            }
        });
    }

    private void getDictAgreement(String agreeType) {
        // Fetches the agreement named by agreeType and, on a 200 code with data, opens it in
        // CommonHtmlActivity using its remark and dict value.
        RetrofitClient.getService(ApiType.API).getDictAgreement(String.format("%s%s", "v1_1_4/dict/agreement/", agreeType)).enqueue(new Callback<UserAgreeBean>() {
            @Override
            public void onResponse(Call<UserAgreeBean> call, retrofit2.Response<UserAgreeBean> response) {
                if (response.body() != null) {
                    if (response.body().getData() == null) return;
                    UserAgreeBean.DataBean dataBean = response.body().getData();
                    if (response.body().getCode() == 200) {
                        CommonHtmlActivity.startAction((BaseActivity) mContext, dataBean.getRemark(), dataBean.getDictValue());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserAgreeBean> call, Throwable t) {

            }
        });
    }

    /**
     * Public entry for the host to open the coupon dialog; it does nothing until coupons and a SKU
     * are loaded.
     */
    public void showSelectCoupon() {
        if (CheckUtils.isEmpty(waitReceiveList) || localGoodsSkuInfoBean == null) {
            return;
        }
        GoodsDetailsGetCouponDialogFragment detailsGetCouponDialogFragment = new GoodsDetailsGetCouponDialogFragment(mContext, goodsDetailsBean.getId(), waitReceiveList, null);
        detailsGetCouponDialogFragment.show(getChildFragmentManager(), "getCouponDialogFragment");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        }
        if (countdownExecutor != null) {
            countdownExecutor.stop();
            // Nulling the timer is what the countdownExecutor null checks in the network callbacks
            // detect, so responses that arrive later stop before touching the timer.
            countdownExecutor = null;
        }
    }

}
