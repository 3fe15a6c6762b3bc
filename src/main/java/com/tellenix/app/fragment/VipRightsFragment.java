/*
 * Drives a membership-rights screen showing the user's profile, membership expiry, income,
 * invitation quota, monthly coupons, red-package goods and a grid of recommended merchandise. Each
 * refresh of the pull-to-refresh layout, whether pulled, automatic, from the local broadcast or
 * from reloadVipRights, fires three independent Retrofit requests, and each response fills only
 * its own section. The vip-center response is kept in a field and rendered by fillView, which also
 * feeds the coupon list. Button labels written by fillView are read back in onViewClicked to
 * choose what a tap does. A shared Handler hides the balance tip after five seconds.
 */
package com.tellenix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.CouponWalletActivity;
import com.tellenix.app.activity.MyRewardDetailActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.mine.VipEquityActivity;
import com.tellenix.app.activity.red.RedGoodsDetailActivity;
import com.tellenix.app.activity.red.RedPackageMallActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.rights.VipSiftActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.adapter.rights.CouponListAdapter;
import com.tellenix.app.adapter.rights.RedWalletGoodsAdapter;
import com.tellenix.app.adapter.rights.VipSiftAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.NineShareBean;
import com.tellenix.app.bean.red.RedPackageBean;
import com.tellenix.app.bean.red.RedPackageDataBean;
import com.tellenix.app.bean.red.RedPackageListBean;
import com.tellenix.app.bean.rights.CouponInfoBean;
import com.tellenix.app.bean.rights.CouponListBean;
import com.tellenix.app.bean.rights.IncomeInfoBean;
import com.tellenix.app.bean.rights.UserVipCenterBean;
import com.tellenix.app.dialog.ShareDialogFragment;
import com.tellenix.app.enums.DateFormatEnum;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 权益界面
 */

public class VipRightsFragment extends BaseLazyLoadFragment {
    @BindView(R.id.vip_grade_iv)
    ImageView vipGradeIv;
    @BindView(R.id.vip_rights_head_portrait_iv)
    CircleImageView vipRightsHeadPortraitIv;
    @BindView(R.id.vip_user_name_tv)
    TextView vipUserNameTv;
    @BindView(R.id.vip_expire_time_tv)
    TextView vipExpireTimeTv;
    @BindView(R.id.vip_update_tv)
    TextView vipUpdateTv;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.balance_font_tv)
    TextView balanceFontTv;
    @BindView(R.id.balance_tip_tv)
    TextView balanceTipTv;
    @BindView(R.id.discount_num_tv)
    TextView discountNumTv;
    @BindView(R.id.account_balance_tv)
    TextView accountBalanceTv;
    @BindView(R.id.all_amount_tv)
    TextView allAmountTv;
    @BindView(R.id.today_amount_tv)
    TextView todayAmountTv;
    @BindView(R.id.earnings_report_tv)
    TextView earningsReportTv;
    @BindView(R.id.remain_number_tv)
    TextView remainNumberTv;
    @BindView(R.id.renew_vip_tv)
    TextView renewVipTv;
    @BindView(R.id.remain_number_ll)
    FrameLayout remainNumberLl;
    @BindView(R.id.more_recommend_tv)
    TextView moreRecommendTv;
    @BindView(R.id.vip_sift_list_rv)
    RecyclerView vipSiftListRv;
    @BindView(R.id.vip_rights_rl)
    RelativeLayout vipRightsRl;
    @BindView(R.id.vip_rights_title_leftIco)
    ImageView vipRightsTitleLeftIco;
    @BindView(R.id.quota_numbers_tv)
    TextView quotaNumbersTv;
    @BindView(R.id.vip_rights_title_text)
    TextView vipRightsTitleText;
    @BindView(R.id.vip_rights_title_bar)
    RelativeLayout vipRightsTitleBar;
    @BindView(R.id.grade_vip_tv)
    TextView gradeVipTv;
    @BindView(R.id.skip_card_wallet_tv)
    TextView skipCardWalletTv;
    @BindView(R.id.discount_list_rv)
    RecyclerView discountListRv;
    @BindView(R.id.vip_sift_srl)
    SmartRefreshLayout vipSiftSrl;
    @BindView(R.id.more_red_package_tv)
    TextView moreRedPackageTv;
    @BindView(R.id.red_goods_rv)
    RecyclerView redGoodsRv;
    @BindView(R.id.red_goods_ll)
    LinearLayout redGoodsLl;
    @BindView(R.id.refresh_vip_rights_srl)
    SmartRefreshLayout refreshVipRightsSrl;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.my_red_wallet_money)
    TextView myRedWalletMoney;
    @BindView(R.id.share_float_ll)
    LinearLayout shareFloatLl;
    @BindView(R.id.share_get_money_ll)
    LinearLayout shareGetMoneyLl;
    @BindView(R.id.share_get_money_tv)
    TextView shareGetMoneyTv;

    /**
     * The three adapters are null until their list first receives data. After that they are
     * reused, and later refreshes only swap their data.
     */
    private RedWalletGoodsAdapter redWalletGoodsAdapter;
    private CouponListAdapter couponListAdapter;
    private VipSiftAdapter vipSiftAdapter;
    /**
     * Holds the latest successful vip-center payload. Each 200 response replaces it, and fillView
     * reads only this field.
     */
    private UserVipCenterBean userVipCenterBean;
    /**
     * Created together with runnable on the first hideBalanceTip call. Keeping one Runnable
     * instance lets onDestroy cancel every pending post of it with a single removeCallbacks.
     */
    private Handler mHandler;
    private Runnable runnable;

    /**
     * Static, so it is shared by every instance of this fragment. It holds whatever the most
     * recent getNewInstance call passed, and init reads it.
     */
    private static boolean isShowReturn;

    /**
     * Sets the static flag before constructing, which makes the title bar's return icon visible or
     * gone when init runs.
     */
    public static VipRightsFragment getNewInstance(boolean isShow) {
        isShowReturn = isShow;
        return new VipRightsFragment();
    }

    @Override
    protected void init(View view) {
        // Registered with mContext and unregistered in onDestroy with the same context and
        // receiver instance.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "fresh_tab_vip_one", receiver);
        vipRightsTitleLeftIco.setVisibility(isShowReturn ? View.VISIBLE : View.GONE);
        // Starts a refresh programmatically. The listener registered below performs the actual
        // loads, so the first screen fill goes through the same path as a manual pull.
        refreshVipRightsSrl.autoRefresh();
        refreshVipRightsSrl.setEnableRefresh(true);
        refreshVipRightsSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The three requests run in parallel with no ordering between them. Each writes
                // its own views, so a failure in one leaves the other sections untouched.
                initData();
                getRedListData();
                vipSiftListData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_rights_layout;
    }

    /**
     * First-visible hook of the lazy-load base class. For a logged-out user nothing is requested
     * and the layout keeps its default contents.
     */
    @Override
    protected void initLazyLoadData() {
        if (UserManager.getInstance().isLoggedIn(mContext)){
            refreshVipRightsSrl.autoRefresh();
        }
    }

    /**
     * Reloads every section without the refresh animation. It replaces mContext first, so all
     * later token lookups, toasts and activity starts in this fragment use the passed context.
     */
    public void reloadVipRights(Context context){
        mContext = context;
        initData();
        getRedListData();
        vipSiftListData();
    }

    private void vipSiftListData() {
        // Asks for page 1 with 10 items from a fixed path, sending the stored token, or an empty
        // string when none is stored.
        RetrofitClient.getService(ApiType.API).getMerchandiseList("v1_1_4/activity/merchandise/2", SpUtils.getValue(mContext, "token", ""), 1, 10, null).enqueue(new Callback<GoodsListBean>() {
            @Override
            public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                // The refresh indicator is finished here, once the merchandise request completes.
                // The vip-center and red package requests never finish it.
                refreshVipRightsSrl.finishRefresh();
                // The grid changes only on a non-null body with code 200 and a non-empty list. Any
                // other outcome leaves the previously shown items in place.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        GoodsListBean.DataBean dataBean = response.body().getData();
                        if (dataBean != null && !CheckUtils.isEmpty(dataBean.getList())) {
                            fillVipSiftListData(dataBean.getList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsListBean> call, Throwable t) {
                refreshVipRightsSrl.finishRefresh();
                showShortToast(t.getMessage());
            }
        });
    }

    private void fillVipSiftListData(List<GoodsListBean.DataBean.ListBean> dataBeans) {
        // Two columns with vertical scrolling turned off, so the grid lays out at full height
        // inside the outer ScrollView and the outer view does the scrolling. The manager is built
        // on every call but attached only on the first fill.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        if (vipSiftAdapter == null) {
            vipSiftListRv.setLayoutManager(linearLayoutManager);
            vipSiftListRv.setNestedScrollingEnabled(false);
            vipSiftAdapter = new VipSiftAdapter();
            vipSiftAdapter.setNewData(dataBeans);
            // The item decoration is added only in this first-fill branch. RecyclerView keeps each
            // added decoration, so adding one per refresh would stack the spacing. Colour 0 makes
            // the 10dp gaps transparent.
            vipSiftListRv.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10)).padding(DensityUtil.dp2px(10)).build());
            vipSiftAdapter.openLoadAnimation();
            vipSiftListRv.setAdapter(vipSiftAdapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                vipSiftAdapter.setOnItemClickListener((adapter, view, position) -> GoodsDetailActivity.startAction((BaseActivity) mContext, dataBeans.get(position).getMerchandiseId()));
            }
        } else {
            vipSiftAdapter.setNewData(dataBeans);
            vipSiftAdapter.notifyDataSetChanged();
        }
        // The listener is set again after every fill so the lambda captures the newest dataBeans
        // list, which the click position indexes. This happens only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vipSiftAdapter.setOnItemClickListener((adapter, view, position) -> GoodsDetailActivity.startAction((BaseActivity) mContext, dataBeans.get(position).getMerchandiseId()));
        }
    }

    private void initData() {

        // On code 200 the payload is stored and rendered. Non-200 codes are ignored without a
        // message, and transport failures show the generic network-error toast.
        RetrofitClient.getService(ApiType.API).getUserVipCenter(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<UserVipCenterBean>() {
            @Override
            public void onResponse(Call<UserVipCenterBean> call, Response<UserVipCenterBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        userVipCenterBean = response.body().getData();
                        fillView();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserVipCenterBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    private void getRedListData() {
        // Requests page 1 with 20 red packages. The whole red-goods section is shown only when the
        // returned list is non-empty and is hidden when it is empty.
        RetrofitClient.getService(ApiType.API).getRedPackageList(SpUtils.getValue(mContext, "token", ""), 1, 20).enqueue(new Callback<RedPackageBean>() {
            @Override
            public void onResponse(Call<RedPackageBean> call, Response<RedPackageBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        RedPackageDataBean dataBean = response.body().getData();
                        if (!CheckUtils.isEmpty(dataBean.getList())) {
                            redGoodsLl.setVisibility(View.VISIBLE);
                            fillRedListData(dataBean.getList());
                        } else {
                            redGoodsLl.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RedPackageBean> call, Throwable t) {
                ToastUtil.showToast(t.toString());
            }
        });
    }

    /**
     * Builds a horizontal list on first use, with a white divider and 10dp padding. Later calls
     * only replace the data.
     */
    private void fillRedListData(List<RedPackageListBean> dataBeans) {
        if (redWalletGoodsAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            redGoodsRv.addItemDecoration(Divider.builder().color(0xFFFFFFFF).padding(DensityUtil.dp2px(10)).build());
            redGoodsRv.setLayoutManager(linearLayoutManager);
            redWalletGoodsAdapter = new RedWalletGoodsAdapter();
            redWalletGoodsAdapter.setNewData(dataBeans);
            redGoodsRv.setAdapter(redWalletGoodsAdapter);
        } else {
            redWalletGoodsAdapter.setNewData(dataBeans);
            redWalletGoodsAdapter.notifyDataSetChanged();
        }
        // Re-attached on every fill so the position maps into the current list. It passes the
        // item's id and true to the detail screen.
        redWalletGoodsAdapter.setOnItemClickListener((adapter, view, position) -> RedGoodsDetailActivity.startAction((BaseActivity) mContext, dataBeans.get(position).getId(), true));
    }

    private void fillView() {
        // Nothing is drawn until a vip-center response has been stored.
        if (userVipCenterBean == null) return;
        ImageLoader.displayImage(mContext, vipRightsHeadPortraitIv, userVipCenterBean.getHeadImg());
        vipUserNameTv.setText(userVipCenterBean.getNickname());
        // A vipLevel above 0 counts as a paid member. It selects the member icon, shows the
        // share-for-money entry and hides the invitation counter.
        vipGradeIv.setImageDrawable(userVipCenterBean.getVipLevel() > 0 ? getResources().getDrawable(R.mipmap.s_vip_icon) : getResources().getDrawable(R.mipmap.general_vip_icon));

        if (userVipCenterBean.getVipLevel() > 0) {
            shareGetMoneyLl.setVisibility(View.VISIBLE);
            remainNumberLl.setVisibility(View.GONE);
            // The countdown comes from DateUtil.daysBetween, taking the end time and the current
            // time. For example, 45 shows the formatted end date and hides the renew link, 12
            // shows the remaining-days text with "续费>", and 0 shows the about-to-expire text.
            long day = DateUtil.daysBetween(userVipCenterBean.getVipEndTime(), System.currentTimeMillis());
            if (day > 30) {
                vipExpireTimeTv.setText(String.format("%s会员到期", DateUtil.formatDate(DateFormatEnum.YYYYMMDD.getValue(), userVipCenterBean.getVipEndTime())));
                vipUpdateTv.setVisibility(View.GONE);
            } else {
                if (day == 0) {
                    vipExpireTimeTv.setText("您的会员即将失效");
                } else {
                    vipExpireTimeTv.setText(String.format("您的会员还剩%d天", day));
                }
                vipUpdateTv.setVisibility(View.VISIBLE);
                vipUpdateTv.setText("续费>");
            }
        } else {
            // The non-member branch shows the invitation counter instead of the share entry. It
            // labels the link "升级>", and the vip_update_tv click compares against that exact text.
            remainNumberLl.setVisibility(View.VISIBLE);
            shareGetMoneyLl.setVisibility(View.GONE);
            vipExpireTimeTv.setText(String.format("%s会员到期", DateUtil.formatDate(DateFormatEnum.YYYYMMDD.getValue(), userVipCenterBean.getVipEndTime())));
            vipUpdateTv.setText("升级>");
        }

        // Each render restarts a five-second timer that hides the balance tip.
        hideBalanceTip();

        IncomeInfoBean incomeInfoBean = userVipCenterBean.getIncomeInfo();
        // All three money values go through FormatUtils.formatPlainPrice. getIncomeInfo and
        // getCouponInfo are dereferenced without checks, so the payload must contain both.
        accountBalanceTv.setText(String.format("账户余额：%s", FormatUtils.formatPlainPrice(incomeInfoBean.getBalance())));
        allAmountTv.setText(FormatUtils.formatPlainPrice(incomeInfoBean.getTotalRechargeRoyalty()));
        todayAmountTv.setText(FormatUtils.formatPlainPrice(incomeInfoBean.getTodayRechargeRoyalty()));

        // Renders "count/quota". The size span covers the count plus the slash. With count 3 and
        // quota 10 the text "3/10" enlarges indices 0 to 2, which is "3/". With count 12 it
        // enlarges "12/".
        String format = String.format("%d/%d", incomeInfoBean.getInvitationCount(), incomeInfoBean.getInvitationQuota());
        SpannableStringBuilder style = new SpannableStringBuilder(format);
        style.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(mContext, 16)), 0, String.valueOf(incomeInfoBean.getInvitationCount()).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        remainNumberTv.setText(style);
        // A full quota switches the button to "扩充名额", and otherwise it reads "立即分享". The
        // renew_vip_tv click branches on the "立即分享" text, so the two strings must stay in step.
        if (incomeInfoBean.getInvitationCount() == incomeInfoBean.getInvitationQuota()) {
            renewVipTv.setText("扩充名额");
        } else {
            renewVipTv.setText("立即分享");
        }


        CouponInfoBean couponInfoBean = userVipCenterBean.getCouponInfo();
        // No remaining claims shows the red exhausted message. Otherwise, claimed equals total
        // minus remaining. With total 5 and remaining 2 the text reads "每月可领5张充值券（3/5）".
        if (couponInfoBean.getResidualReceiveCount() == 0) {
            discountNumTv.setTextColor(getResources().getColor(R.color.color_da4117));
            discountNumTv.setText("本月领券次数已用完，去增加领券次数>");
        } else {
            discountNumTv.setText(String.format("每月可领%d张充值券（%d/%d）", couponInfoBean.getReceiveTotalCount(), couponInfoBean.getReceiveTotalCount() - couponInfoBean.getResidualReceiveCount(), couponInfoBean.getReceiveTotalCount()));
        }
        myRedWalletMoney.setText(String.format("我的红包：%s",FormatUtils.formatPlainPrice(userVipCenterBean.getRedPacketBalance())));
        // The coupon list comes from the same stored payload, so a coupon claim that calls
        // initData redraws the counts and the list together.
        fillCouponListData(userVipCenterBean.getCouponInfo().getCouponList());
    }

    /**
     * The Handler and the Runnable are created only once and then reused. Each call queues another
     * five-second hide without removing earlier pending posts.
     */
    private void hideBalanceTip() {
        if (mHandler == null) {
            mHandler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    balanceTipTv.setVisibility(View.GONE);
                }
            };
        }
        mHandler.postDelayed(runnable, 5000);
    }

    private void fillCouponListData(List<CouponListBean> dataBeans) {
        // A null or empty coupon list returns early, leaving any coupons already shown on screen.
        if (CheckUtils.isEmpty(dataBeans)) return;
        if (couponListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            discountListRv.addItemDecoration(Divider.builder().color(0xFFFFFFFF).padding(DensityUtil.dp2px(10)).build());
            discountListRv.setLayoutManager(linearLayoutManager);
            couponListAdapter = new CouponListAdapter(mContext);
            couponListAdapter.setNewData(dataBeans);
            discountListRv.setAdapter(couponListAdapter);
        } else {
            couponListAdapter.setNewData(dataBeans);
            couponListAdapter.notifyDataSetChanged();
        }


        // A tap acts only when the item reports isReceiving(). The claim URL is built from a fixed
        // path plus the coupon id.
        couponListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponListBean couponListBean = dataBeans.get(position);
                if (couponListBean.isReceiving()) {
                    RetrofitClient.getService(ApiType.API).receiveCoupon(SpUtils.getValue(mContext, "token", ""), "v1_1_4/coupon/receive/" + couponListBean.getId()).enqueue(new Callback<BaseDataBean>() {
                        @Override
                        public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                            if (response.body() != null) {
                                // On success it shows the server message and reloads the vip
                                // center so that the remaining-claims text and the coupon items
                                // update. Code 403 goes to the token-expiry handler, and any other
                                // code shows the server message.
                                if (response.body().getCode() == 200) {
                                    showShortToast(response.body().getMessage());
                                    initData();
                                } else if (response.body().getCode() == 403) {
                                    LoginHelper.getInstance().handleTokenExpired(mContext);
                                } else {
                                    ToastUtil.showMessage(response.body().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseDataBean> call, Throwable t) {
                            showShortToast(t.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches share data, turns on the friends-link and poster options, and opens the share dialog
     * with the tag "pay". The dialog opens only while the fragment is attached to an activity,
     * because it needs that activity's fragment manager.
     */
    private void toShare() {
        RetrofitClient.getService(ApiType.API).getShareInfo(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<NineShareBean>() {
            @Override
            public void onResponse(Call<NineShareBean> call, Response<NineShareBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        NineShareBean.DataBean dataBean = response.body().getData();
                        dataBean.setFriendsLink(true);
                        dataBean.setShowPoster(true);
                        if (getActivity() != null) {
                            ShareDialogFragment.getNewInstance(mContext, dataBean).
                                    show(getActivity().getSupportFragmentManager(), "pay");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NineShareBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Overridden with an empty body and no super call, so nothing is written to outState for this
     * fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Single click dispatcher for all bound views. Several targets check the login state first and
     * send logged-out users to LoginActivity instead. The boolean passed to OpenVipActivity is
     * true for grade_vip_tv and false for the coupon text and the renew button. For vip_update_tv
     * it depends on the link's current text.
     */
    @OnClick({R.id.balance_font_tv, R.id.renew_vip_tv, R.id.vip_update_tv, R.id.discount_num_tv, R.id.earnings_report_tv, R.id.more_recommend_tv, R.id.vip_grade_iv, R.id.skip_card_wallet_tv, R.id.grade_vip_tv, R.id.vip_rights_title_leftIco, R.id.more_red_package_tv, R.id.share_float_ll,R.id.share_get_money_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the balance tip and queues its hide five seconds later.
            case R.id.balance_font_tv:
                balanceTipTv.setVisibility(View.VISIBLE);
                hideBalanceTip();
                break;
            case R.id.discount_num_tv:
                if (UserManager.getInstance().isLoggedIn(mContext)) {
                    OpenVipActivity.startAction((BaseActivity) mContext, false);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.renew_vip_tv:
                // The action depends on the label fillView last wrote. "立即分享" shares, and any
                // other label leads to the membership purchase screen.
                if (TextUtils.equals(renewVipTv.getText().toString(), "立即分享")) {
                    toShare();
                } else {
                    if (UserManager.getInstance().isLoggedIn(mContext)) {
                        OpenVipActivity.startAction((BaseActivity) mContext, false);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                }
                break;
            case R.id.vip_update_tv:
                if (UserManager.getInstance().isLoggedIn(mContext)) {
                    // Passes true only when the link reads "升级>", which fillView sets for
                    // non-members.
                    OpenVipActivity.startAction((BaseActivity) mContext, TextUtils.equals(vipUpdateTv.getText().toString(), "升级>"));
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.share_float_ll:
            case R.id.share_get_money_ll:
                toShare();
                break;
            case R.id.earnings_report_tv:
                MyRewardDetailActivity.startAction((BaseActivity) mContext, 0);
                break;
            case R.id.more_recommend_tv:
                VipSiftActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.vip_grade_iv:
                VipEquityActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.skip_card_wallet_tv:
                CouponWalletActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.grade_vip_tv:
                if (UserManager.getInstance().isLoggedIn(mContext)) {
                    OpenVipActivity.startAction((BaseActivity) mContext, true);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            // The return icon is visible only when isShowReturn was true. It closes the top
            // activity through the stack manager.
            case R.id.vip_rights_title_leftIco:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.more_red_package_tv:
                RedPackageMallActivity.startAction((BaseActivity) mContext);
                break;
        }
    }

    /**
     * Refreshes only for the "fresh_tab_vip_one" action and only while the user is logged in. The
     * refresh runs through autoRefresh, so it follows the same listener path as a manual pull.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "fresh_tab_vip_one") && UserManager.getInstance().isLoggedIn(mContext)) {
                    refreshVipRightsSrl.autoRefresh();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the local receiver and drops any pending balance-tip hide, so neither can
        // reach this fragment's views after it is destroyed.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
