/*
 * Builds the user's account page: balances, coupons, invitation code, membership panels, a banner,
 * a game grid and a recommended goods grid, or a logged-out layout with every balance at zero.
 * When the fragment resumes or becomes visible, it rebuilds the page from several Retrofit calls
 * whose callbacks write straight into ButterKnife-bound views. The user-info call drives the rest:
 * setUserData stores the profile, picks one membership panel through handVipInfo, and chains
 * further calls for earnings, savings, market status and the game list. Unless the user is logged
 * in, nearly every tap goes to the login screen. A local broadcast receiver, registered in init
 * and removed in onDestroy, hides the prompt to add a wechat ID.
 */
package com.tellenix.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.XXPermissions;
import com.tellenix.app.R;
import com.tellenix.app.activity.CommonH5Activity;
import com.tellenix.app.activity.CouponWalletActivity;
import com.tellenix.app.activity.InviteVipActivity;
import com.tellenix.app.activity.MyCashNumDetailActivity;
import com.tellenix.app.activity.MySRActivity;
import com.tellenix.app.activity.MyTeamActivity;
import com.tellenix.app.activity.MyWalletActivity;
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.mine.BusinessCollegeActivity;
import com.tellenix.app.activity.mine.CommissionDetailsActivity;
import com.tellenix.app.activity.mine.ContentAllianceActivity;
import com.tellenix.app.activity.mine.EWMActivity;
import com.tellenix.app.activity.mine.MyOrderTypeActivity;
import com.tellenix.app.activity.mine.RightsInterestsActivity;
import com.tellenix.app.activity.mine.SettingActivity;
import com.tellenix.app.activity.mine.WriteWxCodeActivity;
import com.tellenix.app.activity.red.RedBalanceActivity;
import com.tellenix.app.activity.red.RedPackageMallActivity;
import com.tellenix.app.activity.rights.VipInfoActivity;
import com.tellenix.app.activity.shop.AddressManagerActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.shop.NormalWebViewActivity;
import com.tellenix.app.activity.strategies.MarketingMaterialActivity;
import com.tellenix.app.adapter.mine.GameListAdapter;
import com.tellenix.app.adapter.shop.ClassiListAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.BaseBean2;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.SpendAndSaveMoneyBean;
import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.bean.home.ActivityCommonBean;
import com.tellenix.app.bean.home.ActivityCommonItem;
import com.tellenix.app.bean.home.SkipParamBean;
import com.tellenix.app.bean.mine.GameListBean;
import com.tellenix.app.bean.mine.GameListItemBean;
import com.tellenix.app.bean.mine.MineUserRecommendBean;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.CustomProgressView;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.tellenix.app.view.banner.BannerLoader;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseLazyLoadFragment {

    /**
     * The views below are injected by ButterKnife from fragment_mine. Several async callbacks
     * check one of them for null before writing to the rest.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_root)
    ProgressLinearLayout llRoot;
    @BindView(R.id.tv_strategies)
    TextView tvStrategies;
    @BindView(R.id.rl)
    LinearLayout rl;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.xi_dou_amount_tv)
    TextView xiDouAmountTv;

    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.today_estimate_amount_tv)
    TextView todayEstimateAmountTv;
    @BindView(R.id.month_estimate_amount_tv)
    TextView monthEstimateAmountTv;
    @BindView(R.id.last_month_amount_tv)
    TextView lastMonthAmountTv;
    @BindView(R.id.earnings_report_tv)
    TextView earningsReportTv;
    @BindView(R.id.best_recommend_rv)
    RecyclerView bestRecommendRv;
    @BindView(R.id.invite_code_ll)
    LinearLayout inviteCodeLl;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.user_info_ll)
    LinearLayout userInfoLl;
    @BindView(R.id.invite_code_tv)
    TextView inviteCodeTv;
    @BindView(R.id.service_help_tv)
    TextView serviceHelpTv;
    @BindView(R.id.invite_two_code_iv)
    ImageView inviteTwoCodeIv;
    @BindView(R.id.copy_invite_code_tv)
    TextView copyInviteCodeTv;
    @BindView(R.id.iv_red_mall)
    ImageView ivRedMall;
    @BindView(R.id.tv_red_price)
    TextView tvRedPrice;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.gift_conversion_tv)
    TextView giftConversionTv;
    @BindView(R.id.rl_red_mall)
    RelativeLayout rlRedMall;
    @BindView(R.id.card_coupon_tv)
    TextView cardCouponTv;
    @BindView(R.id.cash_coupon_tv)
    TextView cashCouponTv;
    @BindView(R.id.card_coupon_rl)
    RelativeLayout cardCouponRl;
    @BindView(R.id.tv_tongzheng)
    TextView tvTongzheng;
    @BindView(R.id.rl_tongzheng)
    RelativeLayout rlTongzheng;
    @BindView(R.id.xi_dou_amount_rl)
    LinearLayout xiDouAmountRl;
    @BindView(R.id.my_all_order_tv)
    TextView myAllOrderTv;

    @BindView(R.id.rl_cash_num)
    RelativeLayout rlCashNum;
    @BindView(R.id.invite_friend_tv)
    TextView inviteFriendTv;
    @BindView(R.id.my_friend_tv)
    TextView myFriendTv;
    @BindView(R.id.best_recommend_font_tv)
    TextView bestRecommendFontTv;
    @BindView(R.id.online_service_tv)
    TextView onlineServiceTv;
    @BindView(R.id.write_wx_rl)
    RelativeLayout writeWxRl;
    @BindView(R.id.marketing_material_tv)
    TextView marketingMaterialTv;
    @BindView(R.id.high_business_ll)
    LinearLayout highBusinessLl;
    @BindView(R.id.my_teacher_tv)
    TextView myTeacherTv;
    @BindView(R.id.my_teacher_ll)
    LinearLayout myTeacherLl;
    @BindView(R.id.apply_become_business_tv)
    TextView applyBecomeBusinessTv;
    @BindView(R.id.wx_font_tip_tv)
    TextView wxFontTipTv;
    @BindView(R.id.close_write_wx_iv)
    ImageView closeWriteWxIv;
    @BindView(R.id.activity_rule_tv)
    TextView activityRuleTv;
    @BindView(R.id.now_bind_wx_tv)
    TextView nowBindWxTv;
    @BindView(R.id.vip_update_rl)
    RelativeLayout vipUpdateRl;
    @BindView(R.id.general_user_ll)
    LinearLayout generalUserLl;
    @BindView(R.id.update_success_rl)
    RelativeLayout updateSuccessRl;
    @BindView(R.id.update_progress_cpv)
    CustomProgressView updateProgressCpv;
    @BindView(R.id.update_progress_num_tv)
    TextView updateProgressNumTv;
    @BindView(R.id.add_earnings_tv)
    TextView addEarningsTv;
    @BindView(R.id.consumer_amount_tv)
    TextView consumerAmountTv;
    @BindView(R.id.save_amount_tv)
    TextView saveAmountTv;
    @BindView(R.id.know_details_tv)
    TextView knowDetailsTv;
    @BindView(R.id.my_red_wallet_rl)
    LinearLayout myRedWalletRl;
    @BindView(R.id.game_list_ll)
    LinearLayout gameListLl;
    @BindView(R.id.game_list_rv)
    RecyclerView gameListRv;
    @BindView(R.id.not_login_rights_rl)
    RelativeLayout notLoginRightsRl;
    @BindView(R.id.sign_in_iv)
    ImageView signInIv;
    @BindView(R.id.mine_address_tv)
    TextView mineAddressTv;
    @BindView(R.id.mine_banner)
    Banner mineBanner;
    @BindView(R.id.rocket_iv)
    ImageView rocketIv;
    @BindView(R.id.mine_vip_logo_iv)
    ImageView mineVipLogoIv;
    @BindView(R.id.rl_cash_out)
    RelativeLayout rlCashOut;

    @BindView(R.id.uer_icon)
    CircleImageView uerIcon;
    /**
     * This list is handed to forYouRecommendAdapter by setNewData. initRecommendData refreshes the
     * grid by clearing and refilling this same instance, then notifying the adapter. Assigning a
     * new list to the field would detach it from the adapter.
     */
    private ArrayList<GoodsListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private ClassiListAdapter forYouRecommendAdapter;
    /**
     * Copied from the profile in setUserData. getCopyFont puts whatever value it holds at tap time
     * on the clipboard.
     */
    private String invitationCode;
    /**
     * The last profile received. It is null until the first successful getUserInfo response with
     * data, which is why the rl_cash_num click returns early on null.
     */
    private UserInfoBean.DataBean userInfoBean;
    /**
     * Mirrors the latest visibility hint, so a 403 from getUserInfo opens the login prompt only
     * while this page is on screen.
     */
    private boolean isVisibleToUser;
    /**
     * Read from preferences in onResume and sent with the user-info, savings and earnings
     * requests. It stays null until onResume has run once.
     */
    private String token;
    /**
     * Assigned in setUserData before handVipInfo reads it to decide whether the savings panel
     * shows.
     */
    private boolean popularizeVip;
    private GameListAdapter gameListAdapter;
    private String headImg;
    private String nickname;
    /**
     * The backing list for gameListAdapter, shared in the same way as listBeans. After a non-empty
     * load, its last entry is the appended video item, and the item click depends on that
     * position.
     */
    private ArrayList<GameListItemBean> mGameListItemBeans = new ArrayList<>();
    private String wechatId;
    /**
     * Set when the user closes the prompt. Later setUserData calls then keep writeWxRl hidden for
     * the life of this instance, while wxFontTipTv is still shown.
     */
    private boolean isCloseWxTip;
    /**
     * Copied from the profile in setUserData. handVipInfo reads this field instead of the bean, so
     * it must be assigned first.
     */
    private int vipLevel;
    /**
     * Reacts only to the "refreshWxCodeShow" action by hiding both parts of the wechat ID prompt.
     * The null checks cover a broadcast that arrives while the views are not bound.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "refreshWxCodeShow")) {
                    if (writeWxRl != null && wxFontTipTv != null) {
                        writeWxRl.setVisibility(View.GONE);
                        wxFontTipTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Applies the custom font to the four balance fields and registers the receiver. onDestroy
     * unregisters it, so the two calls must stay paired.
     */
    @Override
    protected void init(View view) {
        TextViewUtils.applyFont(mContext, tvMoney);
        TextViewUtils.applyFont(mContext, tvCash);
        TextViewUtils.applyFont(mContext, cardCouponTv);
        TextViewUtils.applyFont(mContext, tvRedPrice);
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refreshWxCodeShow", receiver);
    }


    /**
     * Both values are cast to int, so fractions are dropped: a current value of 350.7 out of 1000
     * draws as 350 of 1000. Colours, corner radius and fill style are reapplied on every call.
     */
    private void initProgress(double percent, double total) {
        updateProgressCpv.setProgressMax((int) total);
        updateProgressCpv.setProgressCurrent((int) percent);
        updateProgressCpv.setCp_background_color(getResources().getColor(R.color.color_white));
        updateProgressCpv.setCp_rect_round(DensityUtil.dpToPx(17f));
        updateProgressCpv.setCp_progress_color(getResources().getColor(R.color.color_ffaa88));
        updateProgressCpv.setCp_background_is_stroke(false);
    }

    /**
     * Here the lazy-load hook only sizes and colours the status-bar spacer view.
     */
    @Override
    protected void initLazyLoadData() {
        statusBarColor(viewStatus);
    }

    /**
     * Both this method and onResume reload the whole page, so becoming visible while already
     * resumed sends the same requests again. Dark status-bar icons and the login check need an
     * attached activity. Login here is judged by UserManager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (getActivity() != null) {
                setCommonUI(getActivity(), true);
                if (!UserManager.getInstance().isLogin(mContext)) {
                    initNoLoginView();
                } else {
                    // initData sends the token field, and only onResume assigns it. If this hint
                    // arrives before the first onResume, the request carries a null token.
                    initData();
                }
            }
            // A hint can arrive before the views are bound, and this header stands in for all of
            // them. Both recommend views are hidden here and shown again only when
            // initRecommendData receives items.
            if (bestRecommendFontTv == null) return;
            bestRecommendFontTv.setVisibility(View.GONE);
            bestRecommendRv.setVisibility(View.GONE);
            initMineBanner();
            initRecommendList();
            initRecommendData();
        }
    }

    /**
     * Here login is judged by a non-empty token in preferences. When logged in, the invitation row
     * is shown and the profile loads; otherwise the page resets to the logged-out layout. The
     * banner and recommendations load in both cases.
     */
    @Override
    public void onResume() {
        super.onResume();
        token = SpUtils.getValue(mContext, "token", "");
        if (!TextUtils.isEmpty(token)) {
            inviteCodeLl.setVisibility(View.VISIBLE);
            initData();
        } else {
            // Only asks the root to redraw; the actual reset of the views is done by the next
            // call.
            llRoot.postInvalidate();
            initNoLoginView();
        }
        initMineBanner();
        initRecommendList();
        initRecommendData();
    }

    /**
     * Starts as true, so the invite and team clicks open their full screens until appMarkCheck
     * answers and overwrites the flag with the server value.
     */
    private boolean isDynamicSkip = true;

    /**
     * appMarkCheck runs when the channel matches either of the two names. With the value assigned
     * here it runs on every call, and setUserData makes that call once per profile load.
     */
    private void initDynamicSkip() {
        String channel = "huawei";
        if (TextUtils.equals(channel, "huawei") || TextUtils.equals(channel, "sanliuling")) {
            appMarkCheck();
        }
    }

    /**
     * Resets the page to the logged-out state. It shows the login/register placeholder name and
     * the grey avatar, hides every membership panel except the rights promo, and sets every
     * balance to 0. The tv_name click compares against this same placeholder text to choose login
     * over settings.
     */
    private void initNoLoginView() {

        // Skips all work when the views are not bound.
        if (tvName == null) return;

        tvName.setText("登录/注册");
        mineVipLogoIv.setVisibility(View.GONE);
        uerIcon.setImageResource(R.mipmap.grey_logo_icon);
        initVipInfoView();
        inviteCodeLl.setVisibility(View.GONE);
        wxFontTipTv.setVisibility(View.GONE);
        myTeacherTv.setVisibility(View.GONE);
        gameListLl.setVisibility(View.GONE);
        writeWxRl.setVisibility(View.GONE);
        notLoginRightsRl.setVisibility(View.VISIBLE);
        tvTongzheng.setText(String.valueOf(0));
        tvMoney.setText(String.valueOf(0));
        tvCash.setText(String.valueOf(0));
        tvRedPrice.setText(String.valueOf(0));
        cardCouponTv.setText(String.valueOf(0));
    }

    /**
     * Loads the profile. On code 200 the root leaves its loading state, three values are saved to
     * preferences, and setUserData fills the page; a 200 without data shows the empty state
     * instead. A 403 opens the login prompt only while visible. Other codes and a null body change
     * nothing, and a network failure shows the error state.
     */
    private void initData() {

        RetrofitClient.getService(ApiType.API).getUserInfo(token).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        llRoot.showContent();
                        if (response.body() != null) {
                            userInfoBean = response.body().getData();
                            if (userInfoBean != null) {
                                SpUtils.putValue(mContext, "isOldPopularizeVip", userInfoBean.isOldPopularizeVip());
                                SpUtils.putValue(mContext, "redBalance", String.valueOf(userInfoBean.getRedPacketBalance()));
                                SpUtils.putValue(mContext, "popularizeVip", userInfoBean.isPopularizeVip());
                                setUserData(userInfoBean);
                            } else {
                                showEmpty(llRoot, getEmptyStrirng());
                            }
                        }
                    } else if (response.body().getCode() == 403) {
                        if (isVisibleToUser)
                            LoginHelper.getInstance().showLogin(mContext);
                    }
                }

            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                showError(llRoot, getNetErrStrirng());
            }
        });
    }

    /**
     * Fills every logged-in field from one profile, and the order matters. vipLevel and
     * popularizeVip must be set before handVipInfo reads them. initGameList must create
     * gameListAdapter before initDynamicSkip chains, through appMarkCheck, to
     * userCenterRecourseInfo, whose callback notifies that adapter.
     */
    private void setUserData(UserInfoBean.DataBean userInfoBean) {

        if (tvMoney == null) return;
        // The points row is hidden for test users and shown for everyone else on each load.
        xiDouAmountRl.setVisibility(FormatUtils.isTestUser(mContext) ? View.GONE : View.VISIBLE);
        vipLevel = userInfoBean.getVipLevel();
        popularizeVip = userInfoBean.isPopularizeVip();
        SpUtils.putValue(mContext, "vip_level", userInfoBean.getVipLevel());
        SpUtils.putObject(mContext, "user_info_data_bean", userInfoBean);
        handVipInfo(userInfoBean);
        initGameList();
        initDynamicSkip();
        // The current and old balances are added before conversion, so both must be in the same
        // unit.
        tvMoney.setText(PriceUtil.format(PriceUtil.toYuan(userInfoBean.getBalance() + userInfoBean.getOldBalance())));
        ImageLoader.loadAvatar(mContext, uerIcon, userInfoBean.getHeadImg());

        // The badge uses the super icon when vipLevel is above 0 and the plain icon otherwise.
        // When popularizeVip is false the badge is left as it was; only initNoLoginView hides it.
        if (popularizeVip) {
            mineVipLogoIv.setVisibility(View.VISIBLE);
            mineVipLogoIv.setImageResource(vipLevel > 0 ? R.mipmap.mine_svip_icon : R.mipmap.mine_vip_icon);
        }
        // Falls back to the formatted mobile number when the nickname is null or empty.
        tvName.setText(!TextUtils.isEmpty(userInfoBean.getNickname()) ? userInfoBean.getNickname() : PriceUtil.format(userInfoBean.getMobile()));
        inviteCodeTv.setText(String.format("邀请码%s", userInfoBean.getInvitationCode()));
        tvRedPrice.setText(PriceUtil.format(PriceUtil.toYuan(userInfoBean.getRedPacketBalance())));
        cardCouponTv.setText(String.valueOf(userInfoBean.getCouponCount()));
        xiDouAmountTv.setText(FormatUtils.formatDecimalFromLong(userInfoBean.getIntegralBalance()));
        // Shown raw with an "SR:" prefix, unlike the other balances, which go through a formatter.
        tvTongzheng.setText("SR:" + userInfoBean.getMallSecTk());
        tvCash.setText(PriceUtil.format(PriceUtil.toYuan(userInfoBean.getVouchers())));
        invitationCode = userInfoBean.getInvitationCode();

        // Only a non-null code overwrites the stored one, so a profile without a code keeps the
        // previous value in preferences.
        if (invitationCode != null) {
            SpUtils.putValue(mContext, "invitationCode", invitationCode);
        }
        // The UserManager vip flag follows vipLevel alone, not popularizeVip.
        UserManager.getInstance().setVip(userInfoBean.getVipLevel() > 0);
        if (userInfoBean.isVerified()) {
            UserManager.getInstance().setVerified(true);
        } else {
            UserManager.getInstance().setVerified(false);
        }
        // When an ID is present it is kept for the team screen. Without one, the prompt text
        // shows, and its card shows too unless the user closed it earlier.
        if (userInfoBean.getWechatId() != null) {
            wechatId = userInfoBean.getWechatId();
        } else {
            wxFontTipTv.setVisibility(View.VISIBLE);
            writeWxRl.setVisibility(isCloseWxTip ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Asks the server for a market status flag. A 200 stores it in isDynamicSkip and its negation
     * in AppPrefs. When the flag is true and the user is not a test user, it also loads the
     * user-center resources and shows the online service entry. Non-200 answers do nothing; a
     * network failure toasts the exception message.
     */
    private void appMarkCheck() {
        RetrofitClient.getService(ApiType.API).getAppMarkStatus()
                .enqueue(new Callback<BaseBean2>() {
                    @Override
                    public void onResponse(Call<BaseBean2> call, Response<BaseBean2> response) {
                        if (response.body() != null && response.body().getCode() == 200) {
                            isDynamicSkip = response.body().isData();
                            AppPrefs.Companion.setDynamicSkip(mContext, !isDynamicSkip);
                            if (!isDynamicSkip) return;

                            if (FormatUtils.isTestUser(mContext)) return;

                            userCenterRecourseInfo();
                            onlineServiceTv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean2> call, Throwable t) {
                        ToastUtil.show(t.getMessage());
                    }
                });
    }

    /**
     * Loads the game grid. A 200 with no playing items, or a test user, hides the section.
     * Otherwise the shared list is refilled and one extra video entry is appended: three playing
     * items give a list of four, and position 3 becomes the video entry. A null body or null data
     * does nothing, and other codes toast the server message.
     */
    private void userCenterRecourseInfo() {
        RetrofitClient.getService(ApiType.API).getUserCenterResource(AppPrefs.Companion.getRequestParam(mContext)).enqueue(new Callback<GameListBean>() {
            @Override
            public void onResponse(Call<GameListBean> call, Response<GameListBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        List<GameListItemBean> playing = response.body().getData().getPlaying();
                        if (CheckUtils.isEmpty(playing) || FormatUtils.isTestUser(mContext)) {
                            gameListLl.setVisibility(View.GONE);
                        } else {
                            gameListLl.setVisibility(View.VISIBLE);
                            mGameListItemBeans.clear();
                            mGameListItemBeans.addAll(playing);
                            GameListItemBean gameListItemBean = new GameListItemBean();
                            gameListItemBean.setTitle("看视频");
                            mGameListItemBeans.add(gameListItemBean);
                            gameListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showMessage(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GameListBean> call, Throwable t) {
            }
        });
    }

    /**
     * Chooses a single membership panel, and initVipInfoView first hides them all so a panel from
     * an earlier load cannot remain. A vipLevel above 0 with a facilitator type shows the earnings
     * panel and loads agent income; without a type it shows either the upgraded card or the
     * progress bar. Otherwise popularizeVip shows the savings panel, and everyone else sees the
     * rights promo.
     */
    private void handVipInfo(UserInfoBean.DataBean bean) {
        if (bean == null) return;
        notLoginRightsRl.setVisibility(View.GONE);
        initVipInfoView();

        if (vipLevel > 0) {
            //显示vip，分为全能的，普通vip
            if (!TextUtils.isEmpty(bean.getFacilitatorType())) {
                //全能vip
                myTeacherTv.setVisibility(TextUtils.equals(bean.getFacilitatorType(), "user_agent") ? View.VISIBLE : View.GONE);
                // Shown for any non-empty facilitator type; myTeacherTv above appears only when
                // the type is "user_agent".
                highBusinessLl.setVisibility(View.VISIBLE);
                getAgentIncome();
            } else {
                //普通vip对应数据
                if (bean.getCurrentScore() >= bean.getMaxScore()) {
                    // Reaching the maximum counts as upgraded: a score of 500 out of 500 shows
                    // this card with the revenue text, while 499 shows the progress bar.
                    updateSuccessRl.setVisibility(View.VISIBLE);
                    addEarningsTv.setText(bean.getRevenueEnhancement());
                } else {
                    vipUpdateRl.setVisibility(View.VISIBLE);
                    initProgress(bean.getCurrentScore(), bean.getMaxScore());
                    // The current score goes through PriceUtil.toYuan while the maximum is only
                    // truncated to int, so the two sides are formatted differently.
                    updateProgressNumTv.setText(String.format("%s/%d", PriceUtil.toYuan(bean.getCurrentScore()), (int) bean.getMaxScore()));
                }
            }
        } else if (popularizeVip) {
            //普通会员，省钱
            generalUserLl.setVisibility(View.VISIBLE);
            getSpendSaveMoney();
        } else {
            //非会员，展示会员权益信息
            notLoginRightsRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the four logged-in membership panels; notLoginRightsRl is left to the callers, which
     * set it themselves.
     */
    private void initVipInfoView() {
        generalUserLl.setVisibility(View.GONE);
        updateSuccessRl.setVisibility(View.GONE);
        vipUpdateRl.setVisibility(View.GONE);
        highBusinessLl.setVisibility(View.GONE);
    }

    /**
     * 消费省钱相关信息
     */
    private void getSpendSaveMoney() {
        // Fills the spent and saved amounts only on code 200 with data. Other codes and failures
        // leave the previous text in place.
        RetrofitClient.getService(ApiType.API).getSpendSummary(token).enqueue(new Callback<SpendAndSaveMoneyBean>() {
            @Override
            public void onResponse(Call<SpendAndSaveMoneyBean> call, Response<SpendAndSaveMoneyBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    SpendAndSaveMoneyBean.DataBean data = response.body().getData();
                    if (data != null) {
                        consumerAmountTv.setText(FormatUtils.formatPlainPrice(data.getExpenseAmount()));
                        saveAmountTv.setText(FormatUtils.formatPlainPrice(data.getEconomizedAmount()));
                    }
                }
            }

            @Override
            public void onFailure(Call<SpendAndSaveMoneyBean> call, Throwable t) {
            }
        });
    }

    /**
     * 全能用户，查看收益信息
     */
    private void getAgentIncome() {
        // On code 200 writes the estimates for today, this month and last month. The check on
        // todayEstimateAmountTv skips the writes if the response arrives while the views are
        // unbound.
        RetrofitClient.getService(ApiType.API).getAgentIncome(token).enqueue(new Callback<SpendAndSaveMoneyBean>() {
            @Override
            public void onResponse(Call<SpendAndSaveMoneyBean> call, Response<SpendAndSaveMoneyBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    SpendAndSaveMoneyBean.DataBean data = response.body().getData();
                    if (data != null && todayEstimateAmountTv != null) {
                        todayEstimateAmountTv.setText(FormatUtils.formatPlainPrice(data.getTodayPredictProfit()));
                        monthEstimateAmountTv.setText(FormatUtils.formatPlainPrice(data.getMonthPredictProfit()));
                        lastMonthAmountTv.setText(FormatUtils.formatPlainPrice(data.getPrevMonthProfit()));
                    }
                }
            }

            @Override
            public void onFailure(Call<SpendAndSaveMoneyBean> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the personal-page banner. The URL list is built in the same order as the items, so a
     * tapped position indexes banners directly and SkipHandler opens that item's redirect. An
     * empty list or a non-200 code hides the banner; a network failure leaves it as it was.
     */
    private void initMineBanner() {
        if (mineBanner == null) return;
        RetrofitClient.getService(ApiType.API).getPositionResource("v1_1_4/common/resource/position/personal")
                .enqueue(new Callback<ActivityCommonBean>() {
                    @Override
                    public void onResponse(Call<ActivityCommonBean> call, Response<ActivityCommonBean> response) {
                        if (response.body() != null && response.body().getCode() == 200
                                && !CheckUtils.isEmpty(response.body().getData())) {
                            mineBanner.setVisibility(View.VISIBLE);
                            ArrayList<String> resourceList = new ArrayList<>();
                            final List<ActivityCommonItem> banners = response.body().getData();
                            mineBanner.setIndicator(new RectangleIndicator(mContext));
                            for (ActivityCommonItem banner : banners) {
                                resourceList.add(banner.getImgUrl());
                            }
                            BannerLoader
                                    .create()
                                    .setupImageBanner(mineBanner, resourceList, true, 5000)
                                    .setListener(new BannerLoader.BannerClickListener() {
                                        @Override
                                        public void onBannerClick(int position) {
                                            // Uses the list captured by this response, so a tap
                                            // keeps matching the images shown even after a later
                                            // load.
                                            ActivityCommonItem banner = banners.get(position);
                                            new SkipHandler((BaseActivity) mContext).handleSkip(banner.getRedirectType(),
                                                    banner.getRedirectParamJson());
                                        }
                                    });
                        } else {
                            mineBanner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityCommonBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Sizes the given spacer to the status-bar height and colours it. From API 21 the content is
     * laid out behind a transparent status bar, and the spacer keeps the page clear of the bar.
     * Needs an attached activity.
     */
    public void statusBarColor(View view) {
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity()));
        view.setLayoutParams(linearParams);
        view.setBackgroundColor(Color.parseColor("#F5E9DA"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the system has no such
     * resource.
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * From API 23 sets or clears the light-status-bar flag, which asks for dark icons, and writes
     * the flags only when they change. Returns true only on API 23 or later with a decor view;
     * earlier versions change nothing and return false.
     */
    public boolean setCommonUI(Activity activity, boolean isDarkFont) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (null != decorView) {
                int vis = decorView.getSystemUiVisibility();
                if (isDarkFont) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                if (decorView.getSystemUiVisibility() != vis) {
                    decorView.setSystemUiVisibility(vis);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 复制邀请码到剪贴板
     */
    private void getCopyFont() {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(invitationCode);
        ToastUtil.show((CharSequence) "邀请码已复制到粘贴板");
    }

    @OnClick({R.id.rl_cash_num, R.id.card_coupon_rl, R.id.my_red_wallet_rl,
            R.id.sign_in_iv, R.id.invite_friend_tv, R.id.my_friend_tv, R.id.cash_coupon_tv, R.id.copy_invite_code_tv,
            R.id.invite_two_code_iv, R.id.tv_name, R.id.my_all_order_tv, R.id.now_bind_wx_tv, R.id.iv_red_mall, R.id.activity_rule_tv,
            R.id.tv_strategies, R.id.iv_set, R.id.xi_dou_amount_rl, R.id.earnings_report_tv, R.id.know_details_tv,
            R.id.apply_become_business_tv, R.id.close_write_wx_iv, R.id.my_teacher_tv, R.id.marketing_material_tv,
            R.id.uer_icon, R.id.mine_address_tv, R.id.vip_rights_rl, R.id.online_service_tv, R.id.mine_vip_logo_iv, R.id.rl_tongzheng,
            R.id.rl_cash_out, R.id.rl_red_mall})
    public void onViewClicked(View view) {
        // When logged out, every bound view except online service opens the login screen; online
        // service opens the help page in both states.
        if (UserManager.getInstance().isLogin(mContext)) {
            switch (view.getId()) {
                case R.id.rl_red_mall:
                    RedBalanceActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.rl_tongzheng://通正
                    MySRActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.online_service_tv:
                    if (view.getId() == R.id.online_service_tv) {
                        consultService(mContext, "https://mall.shop.example/#/index", "帮助与客服", null);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                case R.id.now_bind_wx_tv:
                    // Passes the profile's wechat ID, or an empty string when it has none.
                    WriteWxCodeActivity.Companion.startAction((BaseActivity) mContext, userInfoBean.getWechatId() != null ? userInfoBean.getWechatId() : "");
                    break;
                case R.id.apply_become_business_tv:
                case R.id.activity_rule_tv:
                    // Both entries open the same H5 path with an empty title.
                    CommonH5Activity.startAction((BaseActivity) mContext, "", "#/upAgent");
                    break;
                case R.id.tv_strategies:
                    BusinessCollegeActivity.Companion.startAction((BaseActivity) mContext);
                    break;
                case R.id.invite_two_code_iv:
                    EWMActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.tv_name:
                    // The name shows the placeholder only after initNoLoginView, so its text
                    // decides between login and settings.
                    if (TextUtils.equals(tvName.getText().toString(), "登录/注册")) {
                        LoginActivity.startAction((BaseActivity) mContext);
                    } else {
                        SettingActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                case R.id.rl_cash_out:
                case R.id.my_red_wallet_rl://提现
                    MyWalletActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.marketing_material_tv:
                    MarketingMaterialActivity.Companion.startAction((BaseActivity) mContext);
                    break;
                case R.id.close_write_wx_iv:
                    // The flag keeps later profile loads from showing the card again; this tap
                    // itself only hides it.
                    isCloseWxTip = true;
                    writeWxRl.setVisibility(View.GONE);
                    break;
                case R.id.my_teacher_tv:
                    CommonH5Activity.startAction((BaseActivity) mContext, "我的导师", "#/contactMentor");
                    break;
                case R.id.copy_invite_code_tv:
                    getCopyFont();
                    break;
                case R.id.mine_address_tv://地址
                    AddressManagerActivity.startAction((BaseActivity) mContext, true);
                    break;
                case R.id.earnings_report_tv:
                    CommissionDetailsActivity.Companion.startAction((BaseActivity) mContext);
                    break;
                case R.id.iv_set:
                case R.id.uer_icon:
                    SettingActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.iv_red_mall:
                    RedPackageMallActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.xi_dou_amount_rl://资产
                    // Opens the same screen as rl_red_mall, but with the extra true argument.
                    RedBalanceActivity.startAction((BaseActivity) mContext, true);
                    break;
                case R.id.card_coupon_rl://优惠券
                    CouponWalletActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.cash_coupon_tv://现金券
                    fillCashCoupon();
                    break;
                case R.id.sign_in_iv:
                    NormalWebViewActivity.startAction((BaseActivity) mContext, "https://h5.shop.example/#/signIn");
                    break;
                case R.id.invite_friend_tv://邀请好友
                    // Both the invite and team clicks fall back to the QR code screen when the
                    // server flag is false.
                    if (isDynamicSkip) {
                        InviteVipActivity.startAction((BaseActivity) mContext);
                    } else {
                        EWMActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                case R.id.my_friend_tv://我的邀友
                    if (isDynamicSkip) {
                        MyTeamActivity.startAction((BaseActivity) mContext, wechatId);
                    } else {
                        EWMActivity.startAction((BaseActivity) mContext);
                    }
                    break;
                case R.id.know_details_tv://福利
                    RightsInterestsActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.my_all_order_tv://所有订单
                    MyOrderTypeActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.vip_rights_rl:
                case R.id.mine_vip_logo_iv:
                    VipInfoActivity.startAction((BaseActivity) mContext);
                    break;
                case R.id.rl_cash_num:
                    // Returns before any navigation when no profile has loaded yet.
                    if (userInfoBean == null) return;
                    MyCashNumDetailActivity.startAction((BaseActivity) mContext, userInfoBean.getVouchers());
                    break;
            }
        } else {
            if (view.getId() == R.id.online_service_tv) {
                consultService(mContext, "https://mall.shop.example/#/index", "帮助与客服", null);
            } else {
                LoginActivity.startAction((BaseActivity) mContext);
            }
        }
    }

    /**
     * 充值现金卷
     */
    private void fillCashCoupon() {
        // Shows an alert that tells the user to contact service. Cancel has an empty handler, and
        // confirm opens the help page.
        DialogBuilder builder = new DialogBuilder(mContext);
        builder.buildAlertDialog()
                .setTitle("充值现金券")
                .setContent("    现金券充值请联系在线客服")
                .setCancelButtonStyled("取消", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setConfirmButtonStyled("联系客服", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        consultService(mContext, "https://mall.shop.example/#/index", "帮助与客服", null);
                    }
                })
                .showOnly();
    }

    /**
     * Fetches recommended goods. A 200 with items refills listBeans and notifies the adapter, and
     * the header and grid show only when items exist. The try block catches any exception raised
     * while updating the views, such as one from a null view, and only prints it. Other codes
     * toast the server message; a network failure shows the network error toast.
     */
    private void initRecommendData() {
        RetrofitClient.getService(ApiType.API).getRecommendList(AppPrefs.Companion.getRequestParam(mContext)).enqueue(new Callback<MineUserRecommendBean>() {
            @Override
            public void onResponse(Call<MineUserRecommendBean> call, Response<MineUserRecommendBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().getCode() == 200) {
                        List<GoodsListBean.DataBean.ListBean> data = response.body().getData();
                        try {
                            bestRecommendFontTv.setVisibility(CheckUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
                            bestRecommendRv.setVisibility(CheckUtils.isEmpty(data) ? View.GONE : View.VISIBLE);

                            if (CheckUtils.isEmpty(data)) return;

                            listBeans.clear();
                            listBeans.addAll(data);
                            forYouRecommendAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MineUserRecommendBean> call, Throwable t) {
                ToastUtil.showMessage(R.string.net_error);
            }
        });

    }

    /**
     * 精选推荐列表
     */
    private void initRecommendList() {
        // The layout manager, divider and click listener are built once. Later calls only notify
        // the adapter, so the decoration is never added twice.
        if (forYouRecommendAdapter == null) {
            // Two vertical columns with scrolling disabled in both directions, and nested
            // scrolling off, so the grid itself never scrolls.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }//禁止滑动

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            bestRecommendRv.setNestedScrollingEnabled(false);
            forYouRecommendAdapter = new ClassiListAdapter();
            bestRecommendRv.setLayoutManager(staggeredGridLayoutManager);
            Divider divider = Divider.builder()
                    .color(0)
                    .width(DensityUtil.dpToPx(10f))
                    .height(DensityUtil.dpToPx(10f))
                    .build();
            bestRecommendRv.addItemDecoration(divider);
            forYouRecommendAdapter.setNewData(listBeans);
            bestRecommendRv.setAdapter(forYouRecommendAdapter);
            forYouRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsListBean.DataBean.ListBean listBean = listBeans.get(position);
                    // Items of type "local" open the local detail screen with no login check.
                    // Other items need API 23 or later and open goods detail when logged in, or
                    // login otherwise; below API 23 the tap does nothing.
                    if (!TextUtils.isEmpty(listBean.getType()) && TextUtils.equals(listBean.getType(), "local")) {
                        UpdateLocalDetailsActivity.startAction((BaseActivity) mContext, String.valueOf(listBean.getId()));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (UserManager.getInstance().isLogin(mContext)) {
                                GoodsDetailActivity.startAction((BaseActivity) mContext, listBeans.get(position).getId());
                            } else {
                                LoginActivity.startAction((BaseActivity) mContext);
                            }
                        }
                    }
                }
            });
        } else {
            forYouRecommendAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化游戏列表
     */
    private void initGameList() {
        // Built once as a four-column grid; later calls only notify the adapter that shares
        // mGameListItemBeans.
        if (gameListAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gameListAdapter = new GameListAdapter();
            gameListRv.setLayoutManager(gridLayoutManager);
            Divider divider = Divider.builder()
                    .color(0)
                    .height(DensityUtil.dpToPx(24f))
                    .build();
            gameListRv.addItemDecoration(divider);
            gameListAdapter.setNewData(mGameListItemBeans);
            gameListRv.setAdapter(gameListAdapter);
            gameListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each tap asks for the phone-state permission first and acts only once it is
                    // granted. A denial opens the permission settings screen.
                    XXPermissions.with(mContext)
                            .permission(new String[]{Manifest.permission.READ_PHONE_STATE})
                            .request(new com.hjq.permissions.OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // The last position is the video entry appended in
                                    // userCenterRecourseInfo, and it opens the content screen. Any
                                    // other item has its redirect JSON parsed, gets its title set
                                    // as the name, and is serialised again for SkipHandler.
                                    if (mGameListItemBeans.size() == position + 1) {
                                        ContentAllianceActivity.startAction(getActivity());
                                    } else {
                                        GameListItemBean gameListItemBean = mGameListItemBeans.get(position);
                                        SkipParamBean skipParamBean = JsonUtils.parseObject(gameListItemBean.getRedirectParamJson(), SkipParamBean.class);
                                        skipParamBean.setName(gameListItemBean.getTitle());
                                        new SkipHandler((BaseActivity) mContext).handleSkip(gameListItemBean.getRedirectType(),
                                                JsonUtils.toJson(skipParamBean));
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    XXPermissions.startPermissionActivity(mContext, permissions);
                                }
                            });

                }
            });
        } else {
            gameListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that init registered, so no broadcast reaches this fragment after
        // it is destroyed.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }
}
