/*
 * Shows the signed-in user's team screen. It covers growth level and progress, direct-referral and
 * VIP counts, reward and frozen totals, a card for the user's referrer, and a one-page pager of
 * team members. init reads the saved token, wires the title bar, scroll listener and pager, then
 * fires three independent Retrofit requests whose callbacks fill the views, with setTeamData
 * unpacking the main team payload. The shared field type supplies the URL suffix for both count
 * requests, and selecting the tab or page 0 resets it and refetches those counts. Scroll position
 * toggles two pinned header bars, and wechatId carries the referrer's ID from setTeamData to the
 * copy dialog in onClick.
 */
package com.tellenix.app.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.InviteCountBean;
import com.tellenix.app.bean.MyTeamBean;
import com.tellenix.app.bean.YesterdayNewUserBean;
import com.tellenix.app.fragment.ConnectionOneFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.view.CustomViewPager;
import com.tellenix.app.view.UserGrowUpProgress;
import com.tellenix.app.view.DialogBuilder;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamActivity extends BaseActivity implements View.OnScrollChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.progressBar)
    UserGrowUpProgress userGrowUpProgress;
    @BindView(R.id.iv_level_logo)
    ImageView ivLevelLogo;
    @BindView(R.id.tv_grow_up_num)
    TextView tvGrowUpNum;
    @BindView(R.id.tv_develop_level)
    TextView tvDevelopLevel;
    @BindView(R.id.tv_zhitui)
    TextView tvZhitui;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_yestoday_add_people_num)
    TextView tvYestodayAddPeopleNum;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.vp_team)
    CustomViewPager vpTeam;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.rl_tittle)
    RelativeLayout rlTittle;
    @BindView(R.id.tv_people_count_tittle)
    TextView tvPeopleCountTittle;
    @BindView(R.id.tv_child_vip_tittle)
    TextView tvChildVipTittle;
    @BindView(R.id.tv_yestoday_add_people_num_tittle)
    TextView tvYestodayAddPeopleNumTittle;
    @BindView(R.id.rl_tittle2)
    RelativeLayout rlTittle2;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.tv_child_vip)
    TextView tvChildVip;
    @BindView(R.id.iv_team_detail)
    ImageView ivTeamDetail;
    @BindView(R.id.rl_recommender)
    RelativeLayout rlRecommender;
    @BindView(R.id.iv_image)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_invite_time)
    TextView tvInviteTime;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_add_wx)
    ImageView ivAddWx;
    @BindView(R.id.rl_zhitui)
    RelativeLayout rlZhitui;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Pages shown by vpTeam. The adapter reads it lazily, so it must be created and filled in init
     * before the pager is attached.
     */
    private List<BaseLazyLoadFragment> fragmentList;
    /**
     * Read once in init and reused by getYesterdayNewUser and initData.
     */
    private String token;
    /**
     * Path suffix appended to both count endpoints. Every assignment shown sets "child", so the
     * requests end in ".../child".
     */
    private String type = "child";
    /**
     * Referrer's ID captured by setTeamData. It is copied to the clipboard and shown in the dialog
     * when iv_add_wx is tapped.
     */
    private String wechatId;

    /**
     * 启动该Activity的统一入口
     */
    public static void startAction(BaseActivity mContext, String wechatId) {
        // Launch helper that puts the wechatId extra on the intent and starts it through the base
        // class's startActivityByLeft.
        Intent intent = new Intent(mContext, MyTeamActivity.class);
        intent.putExtra("wechatId", wechatId);
        mContext.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        token = SpUtils.getValue(mContext, "token", "");
        // The title strip starts transparent. The opaque pinned bars are shown later by
        // onScrollChange.
        llTittle.setBackgroundColor(Color.TRANSPARENT);
        new TitleBarBuilder(this).setTitle("我的好友").setLeftIcon(R.mipmap.icon_back_white).setTitleColor(getResources().getColor(R.color.color_fff))
                .setLeftClickListener(view -> ActivityStackManager.getInstance().finishTopActivity());
        scrollView.setOnScrollChangeListener(this);
        // The single page is added before initViewpager, so the adapter reports a count of 1 as
        // soon as it is attached.
        fragmentList.add(ConnectionOneFragment.getInstance());
        setStatusBar();
        initViewpager();//初始化ViewPager
        // The three requests are enqueued back to back and run concurrently. Their callbacks may
        // arrive in any order, but each one writes its own set of views.
        initData();
        getInviteCount();
        getYesterdayNewUser();
    }

    private void getYesterdayNewUser() {
        // The endpoint path is built from type. For example, type "child" gives
        // "v1_1_4/user/yesterdayNewUserCount/child".
        RetrofitClient.getService(ApiType.API).getYesterdayNewUserCount(token,
                "v1_1_4/user/yesterdayNewUserCount/" + type).enqueue(new Callback<YesterdayNewUserBean>() {
            // Held on the callback object, so each request keeps its own value.
            private String count;

            @Override
            public void onResponse(Call<YesterdayNewUserBean> call, Response<YesterdayNewUserBean> response) {
                // A null body, such as after a non-2xx HTTP status, is ignored silently, as is any
                // code other than 200 or 403.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        count = response.body().getData();
                        if (count != null) {
                            // The same text goes to the in-page row and the pinned header row, so
                            // both stay in sync.
                            tvYestodayAddPeopleNum.setText("昨日+ " + count);
                            tvYestodayAddPeopleNumTittle.setText("昨日+ " + count);
                        }

                    } else if (response.body().getCode() == 403) {
                        LoginHelper.getInstance().reLogin(mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<YesterdayNewUserBean> call, Throwable throwable) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    private void getInviteCount() {
        // Reads the token from SpUtils again instead of using the field. Both hold the same value
        // unless the stored token changed after init.
        RetrofitClient.getService(ApiType.API).getRecommendedCount(SpUtils.getValue(mContext, "token", ""), "v1_1_4/user/recommendedCount/" + type)
                .enqueue(new Callback<InviteCountBean>() {
                    private InviteCountBean.DataBean dataBean;

                    @Override
                    public void onResponse(Call<InviteCountBean> call, Response<InviteCountBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    // Registered count is written to both header rows. For
                                    // example, a regCount of 12 shows "共12人".
                                    tvPeopleCount.setText("共" + dataBean.getRegCount() + "人");
                                    tvPeopleCountTittle.setText("共" + dataBean.getRegCount() + "人");
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().reLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InviteCountBean> call, Throwable throwable) {
                        ToastUtil.show(R.string.net_error);
                    }
                });
    }

    private void initViewpager() {
        // Preselects the tab look (dark, 16sp) that onPageSelected also applies for page 0.
        tvChildVip.setTextColor(getResources().getColor(R.color.color_333));
        tvChildVip.setTextSize(16);
        vpTeam.setAdapter(adapter);
        // Page selection drives the tab styling and the refresh of both counts.
        vpTeam.addOnPageChangeListener(this);
    }

    private void initData() {
        // The dialog is dismissed on every response and on network failure.
        startProgressDialog();
        RetrofitClient.getService(ApiType.API).getMyTeam(token, "v1_1_4/user/myTeam")
                .enqueue(new Callback<MyTeamBean>() {
                    private MyTeamBean.DataBean teamData;

                    @Override
                    public void onResponse(Call<MyTeamBean> call, Response<MyTeamBean> response) {
                        // Dismissed before the body is checked, so the dialog closes even for a
                        // null body or an error code.
                        stopProgressDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                teamData = response.body().getData();
                                if (teamData != null) {
                                    setTeamData(teamData);
                                }
                            } else if (response.body().getCode() == 403) {
                                LoginHelper.getInstance().reLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyTeamBean> call, Throwable throwable) {
                        stopProgressDialog();
                        ToastUtil.show(R.string.net_error);
                    }
                });
    }

    private void setTeamData(MyTeamBean.DataBean teamData) {
        tvZhitui.setText(String.valueOf(teamData.getChildCount()));
        tvVip.setText(String.valueOf(teamData.getProbationaryVipCount()));
        // A frozen balance is converted and formatted through PriceUtil, and a null balance is
        // shown as 0.0. The value's string form must be a whole number, or Long.parseLong throws
        // NumberFormatException.
        if (teamData.getFreezingBalance() != null) {
            tvSettlement.setText("冻结金额:¥" + PriceUtil.formatAmount(PriceUtil.convertAmount(Long.parseLong(String.valueOf(teamData.getFreezingBalance())))) + " >");
        } else {
            tvSettlement.setText("冻结金额:¥" + PriceUtil.formatAmount(0.0) + "  >");
        }
        // Each level sets the progress as 1 + 200 × (level − 1), so level 3 gives 401. It also
        // picks the matching logo and shows the remaining invite count with the next rank's name.
        // A level outside 1 to 6 leaves these views unchanged.
        switch (teamData.getCurrentLevel()) {
            case 1:
                userGrowUpProgress.setProgress(1);
                ivLevelLogo.setImageResource(R.mipmap.icon_group_level1);
                tvGrowUpNum.setText("还需邀请" + teamData.getDevelopLevelUpChildCountDif() + "个人可升级为");
                tvDevelopLevel.setText("佳人");
                break;
            case 2:
                userGrowUpProgress.setProgress(201);
                ivLevelLogo.setImageResource(R.mipmap.icon_group_level2);
                tvGrowUpNum.setText("还需邀请" + teamData.getDevelopLevelUpChildCountDif() + "个人可升级为");
                tvDevelopLevel.setText("达人");
                break;
            case 3:
                userGrowUpProgress.setProgress(401);
                ivLevelLogo.setImageResource(R.mipmap.icon_group_level3);
                tvGrowUpNum.setText("还需邀请" + teamData.getDevelopLevelUpChildCountDif() + "个人可升级为");
                tvDevelopLevel.setText("高人");
                break;
            case 4:
                userGrowUpProgress.setProgress(601);
                ivLevelLogo.setImageResource(R.mipmap.icon_group_level4);
                tvGrowUpNum.setText("还需邀请" + teamData.getDevelopLevelUpChildCountDif() + "个人可升级为");
                tvDevelopLevel.setText("贵人");
                break;
            case 5:
                userGrowUpProgress.setProgress(801);
                ivLevelLogo.setImageResource(R.mipmap.icon_group_level5);
                tvGrowUpNum.setText("还需邀请" + teamData.getDevelopLevelUpChildCountDif() + "个人可升级为");
                tvDevelopLevel.setText("主人");
                break;
            case 6:
                userGrowUpProgress.setProgress(1001);
                ivLevelLogo.setImageResource(R.mipmap.icon_group_level6);
                tvGrowUpNum.setText("还需邀请" + teamData.getDevelopLevelUpChildCountDif() + "个人可升级为");
                tvDevelopLevel.setText("主人");
                break;
        }
        // Recommended income goes through the same convert-then-format pipeline, and both amount
        // views are then restyled by TextViewUtils.
        tvMoneyCount.setText(PriceUtil.formatAmount(PriceUtil.convertAmount(teamData.getRecommendedIncome())));
        TextViewUtils.applyStyle(mContext, tvMoneyCount);
        TextViewUtils.applyStyle(mContext, tvSettlement);

        //解析推荐人数据
        MyTeamBean.DataBean.ReferrerBean referrer = teamData.getReferrer();
        // With no referrer the whole card is hidden and the fields below are not touched.
        if (referrer == null) {
            rlRecommender.setVisibility(View.GONE);
        } else {
            rlRecommender.setVisibility(View.VISIBLE);
            // The invite time is rendered by DateUtil in yyyy-MM-dd form.
            tvInviteTime.setText("邀请时间:" + DateUtil.formatDate(referrer.getInviteTime(), "yyyy-MM-dd"));
            // A null or empty head image leaves the icon as it is. Values starting with "http"
            // load unchanged, and anything else is treated as a path and prefixed with a fixed
            // storage host.
            if (referrer.getHeadImg() != null && referrer.getHeadImg().length() > 0) {
                if (referrer.getHeadImg().startsWith("http")) {
                    ImageLoader.loadImage(mContext, ivUserIcon, referrer.getHeadImg());
                } else {
                    ImageLoader.loadImage(mContext, ivUserIcon, "https://sr-pub2.oss-cn-hangzhou.aliyuncs.com/" + referrer.getHeadImg());
                }
            }
            // VIP level 0 makes the badge INVISIBLE, keeping its layout space, while levels 1 to 4
            // show a badge. Other values leave the badge as it was.
            switch (referrer.getVipLevel()) {
                case 0:
                    ivUserLevel.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    ivUserLevel.setVisibility(View.VISIBLE);
                    ivUserLevel.setImageResource(R.mipmap.icon_qingtong);
                    break;
                case 2:
                    ivUserLevel.setVisibility(View.VISIBLE);
                    ivUserLevel.setImageResource(R.mipmap.icon_baiyin);
                    break;
                case 3:
                    ivUserLevel.setVisibility(View.VISIBLE);
                    ivUserLevel.setImageResource(R.mipmap.icon_huangjin);
                    break;
                case 4:
                    ivUserLevel.setVisibility(View.VISIBLE);
                    ivUserLevel.setImageResource(R.mipmap.icon_zuanshi);
                    break;
            }
            wechatId = referrer.getWechatId();
            tvUserName.setText(referrer.getNickname());
            // The add icon is shown only when wechatId is non-null, so the copy action in onClick
            // has an ID to use.
            if (wechatId != null) {
                ivAddWx.setVisibility(View.VISIBLE);
            } else {
                ivAddWx.setVisibility(View.GONE);
            }
            tvUserPhone.setText(referrer.getMobile());
        }
    }

    /**
     * Created as a field initializer when the activity is constructed, and attached to vpTeam in
     * initViewpager.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseLazyLoadFragment getFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // Left empty, so FragmentPagerAdapter's own detach step never runs and a page's fragment
        // stays attached once created.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }


    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Scroll thresholds are in pixels. From 475 the first pinned bar appears and StatusBarUtil
        // recolors the status bar with alpha 0.
        if (scrollY >= 475) {

            rlTittle.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_c83023), 0);
            // Thresholds differ for showing and hiding the second bar. It shows at 923 or more and
            // hides below 916, and between 916 and 922 it keeps its current state. For example,
            // scrolling up from 930 to 920 leaves it visible until the position drops under 916.
            if (scrollY >= 923) {
                rlTittle2.setVisibility(View.VISIBLE);
            } else if (scrollY < 916) {
                rlTittle2.setVisibility(View.GONE);
            }
        } else {
            // Below 475 both rlTittle and rlTittle2 are hidden.
            rlTittle.setVisibility(View.GONE);
            rlTittle2.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.rl_zhitui, R.id.iv_team_detail, R.id.tv_money_count, R.id.rl_vip, R.id.tv_settlement, R.id.tv, R.id.iv_back, R.id.tv_child_vip, R.id.tv_child_vip_tittle, R.id.iv_add_wx})
    public void onClick(View view) {
        // Every handled click first restyles the tab as unselected (grey, 12sp, regular). Only the
        // two tab cases restore the selected look, so tapping any other target leaves the tab
        // grey.
        tvChildVip.setTextColor(getResources().getColor(R.color.color_999999));
        tvChildVip.setTextSize(12);
        tvChildVip.setTypeface(Typeface.DEFAULT);
        switch (view.getId()) {
            case R.id.rl_zhitui:
            case R.id.iv_team_detail:
                // Both the direct-referral row and the detail icon open ConnectionsActivity with
                // argument 0.
                ConnectionsActivity.startAction((BaseActivity) mContext, 0);
                break;
            case R.id.tv_money_count:
            case R.id.tv://累计奖励
                // The reward amount and the text view tv both open the reward detail screen with
                // argument 0.
                MyRewardDetailActivity.startAction((BaseActivity) mContext, 0);
                break;
            case R.id.rl_vip:
                GetReadyVipActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.tv_settlement:
                WaitForSettlementActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.iv_add_wx:
                // Copies the referrer's ID with ClipboardManager.setText before the dialog
                // explains how to paste it.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(wechatId);
                DialogBuilder builder = new DialogBuilder(this);
                builder.init().setTitle("微信号复制成功").setMessage("微信号 : " + wechatId + "\n打开微信,搜索栏粘贴即可").
                        setNegativeButton("取消", 0, "", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("添加好友", 0, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLaunchIntentForPackage returns null when the package com.tencent.mm
                        // is not installed.
                        Intent wx = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        // WeChat is not installed
                        if (wx == null) {
                            return;
                        }
                        // A fresh MAIN/LAUNCHER intent is built with the launch component and
                        // FLAG_ACTIVITY_NEW_TASK. This opens that app at its entry screen in its
                        // own task.
                        Intent gotowx = new Intent("android.intent.action.MAIN");
                        gotowx.addCategory("android.intent.category.LAUNCHER");
                        gotowx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        gotowx.setComponent(wx.getComponent());
                        startActivity(gotowx);
                    }
                }).show();
                break;
            case R.id.tv_child_vip:
            case R.id.tv_child_vip_tittle://直推会员
                // Resets the request suffix, moves the pager to page 0 and applies the selected
                // tab style. It then refetches both counts directly rather than relying on
                // onPageSelected.
                type = "child";
                vpTeam.setCurrentItem(0);
                tvChildVip.setTextColor(getResources().getColor(R.color.color_333));
                tvChildVip.setTypeface(Typeface.DEFAULT_BOLD);
                tvChildVip.setTextSize(16);
                getInviteCount();
                getYesterdayNewUser();
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both tab labels, in-page and pinned, are first reset to the unselected style.
        tvChildVip.setTextColor(getResources().getColor(R.color.color_999999));
        tvChildVipTittle.setTextColor(getResources().getColor(R.color.color_999999));
        tvChildVip.setTextSize(12);
        tvChildVipTittle.setTextSize(12);
        tvChildVip.setTypeface(Typeface.DEFAULT);
        tvChildVipTittle.setTypeface(Typeface.DEFAULT);
        // Only position 0 gets the selected style. It also resets type and refetches both counts,
        // matching the tab click in onClick.
        if (position == 0) {
            tvChildVip.setTextColor(getResources().getColor(R.color.color_333));
            tvChildVipTittle.setTextColor(getResources().getColor(R.color.color_333));
            tvChildVip.setTextSize(16);
            tvChildVipTittle.setTextSize(16);
            tvChildVip.setTypeface(Typeface.DEFAULT_BOLD);
            tvChildVipTittle.setTypeface(Typeface.DEFAULT_BOLD);
            type = "child";
            getInviteCount();
            getYesterdayNewUser();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
