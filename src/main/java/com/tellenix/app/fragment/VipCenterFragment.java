/*
 * Shows a member-center screen: profile and level, earnings, equities, a horizontal coupon wallet
 * and a featured-goods block. init registers a local receiver for "fresh_tab_vip_one" and then
 * calls initAll, which rebuilds the adapters and starts two independent requests, initData for
 * member info and initGoods for goods. The coupon wallet fills only once both member info and a
 * non-empty goods list are present, by whichever response arrives second. Taps open other
 * activities, a web page or a share dialog. onDestroy unregisters the receiver.
 */
package com.tellenix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.InviteVipActivity;
import com.tellenix.app.activity.MyRewardDetailActivity;
import com.tellenix.app.activity.RechargeCenterActivity;
import com.tellenix.app.activity.mine.VipEquityActivity;
import com.tellenix.app.activity.shop.GoodsDetailActivity;
import com.tellenix.app.activity.shop.NormalActivityJuHeYeActivity;
import com.tellenix.app.activity.shop.NormalJuHeYeActivity;
import com.tellenix.app.activity.shop.NormalWebViewActivity;
import com.tellenix.app.adapter.strategies.MyEquitiesAdapter;
import com.tellenix.app.adapter.strategies.VipWalletAdapter;
import com.tellenix.app.adapter.strategies.GoodsChoiceAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.GoodsListBean;
import com.tellenix.app.bean.NineShareBean;
import com.tellenix.app.bean.VipCenterInfoBean;
import com.tellenix.app.dialog.ShareDialogFragment;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.DecimalMath;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.GridViewHelper;
import com.tellenix.app.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipCenterFragment extends BaseLazyLoadFragment {

    @BindView(R.id.iv_image)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_vip_end_date)
    TextView tvVipEndDate;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_up_date)
    TextView tvUpDate;
    @BindView(R.id.tv_grow_up_num)
    TextView tvGrowUpNum;
    @BindView(R.id.rl_get_grow_up_num)
    RelativeLayout rlGetGrowUpNum;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_save_count)
    TextView tvSaveCount;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_my_equities)
    TextView tvMyEquities;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;
    @BindView(R.id.rl_equity)
    RecyclerView rlEquity;
    @BindView(R.id.recycleView_wallet)
    RecyclerView mRvWallet;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_wallet_money)
    TextView tvWalletMoney;
    @BindView(R.id.iv_vip_recharge_center)
    ImageView ivVipRechargeCenter;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.tv_my_earnings)
    TextView tvMyEarnings;
    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.tv_new_person)
    TextView tvNewPerson;
    @BindView(R.id.rl_my_reward_info_ll)
    LinearLayout rlMyRewardInfoLl;
    @BindView(R.id.iv_vip_level_log)
    ImageView ivVipLevelLog;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.quota_numbers_tv)
    TextView quotaNumbersTv;
    @BindView(R.id.tv_goods_tittle)
    TextView tvGoodsTittle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.tv_get_group)
    TextView tvGetGroup;
    /**
     * 每日领取成长值数量
     */
    @BindView(R.id.bt_get_sign_task)
    Button btGetSignTask;
    /**
     * 分享获取成长值
     */
    @BindView(R.id.bt_get_share_task)
    Button btGetShareTask;
    /**
     * 购物获取成长值
     */
    @BindView(R.id.bt_get_shopping_task)
    Button btGetShoppingTask;
    /**
     * 邀请活动获取成长值
     */
    @BindView(R.id.bt_get_invite_task)
    Button btGetInviteTask;
    /**
     * 公众号获取成长值
     */
    @BindView(R.id.bt_get_gzh_task)
    Button btGetGzhTask;
    /**
     * 购物评价获取成长值
     */
    @BindView(R.id.bt_get_eva_task)
    Button btGetEvaTask;
    /**
     * 指定数额购物获取成长值
     */
    @BindView(R.id.bt_get_count_task)
    Button btGetCountTask;
    /**
     * 邀请会员中心入口
     */
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.iv_vip_price)
    ImageView ivVipPrice;
    @BindView(R.id.share_float_ll)
    LinearLayout shareFloatLl;
    @BindView(R.id.rl_normal_tips)
    RelativeLayout rlNormalTips;
    @BindView(R.id.iv_goods_pic)
    RoundImageView ivGoodsPic;

    /**
     * Latest member info from initData. initGoods reads it to fill the wallet when the goods
     * response arrives second.
     */
    private VipCenterInfoBean.DataBean dataBean;
    private GoodsListBean.DataBean goodsBean;
    private GoodsChoiceAdapter vipChoiceAdapter;
    private LinearLayoutManager linearLayoutManager;
    private MyEquitiesAdapter myEquitiesAdapter;
    /**
     * Goods from the latest initGoods response. initData checks it before filling the wallet, and
     * the rl_goods tap reads its first item.
     */
    private List<GoodsListBean.DataBean.ListBean> list;
    /**
     * Coupon rows that back mAdapter. initAll replaces this list, so each refresh starts from an
     * empty wallet.
     */
    private List<VipCenterInfoBean.DataBean.CouponInfoListBean> mList;
    private VipWalletAdapter mAdapter;
    /**
     * Savings on the first goods item, computed in setGoodsInfo as reference price minus price.
     */
    private long finalPrice;
    private String imageUrl;
    private String invitationCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_center;
    }

    @Override
    protected void initLazyLoadData() {

    }

    public static VipCenterFragment getNewInstance() {
        return new VipCenterFragment();
    }


    /**
     * Lets other screens force a full reload. Each matching broadcast reruns initAll, which
     * rebuilds the adapters and refetches everything.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "fresh_tab_vip_one")) {
                initAll();
            }
        }
    };

    @Override
    protected void init(View view) {

        // Registered before the first load, and removed again in onDestroy.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "fresh_tab_vip_one", receiver);
        initAll();
    }

    /**
     * initRv must run before initData, because setVipInfo pushes equities into myEquitiesAdapter,
     * which initRv creates. mList and mAdapter must exist before any request, since both response
     * callbacks write to them.
     */
    private void initAll() {
        mList = new ArrayList<>();
        final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        mAdapter = new VipWalletAdapter(mList);
        mAdapter.openLoadAnimation();
        // This constant has the same value as LinearLayoutManager.HORIZONTAL, so the wallet lays
        // out in a single row.
        linearLayoutManager1.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        mRvWallet.setLayoutManager(linearLayoutManager1);
        mRvWallet.setAdapter(mAdapter);
        initRv();
        initData();
        initGoods();
        // Only coupons whose isReceiving is true send a request. Taps on other coupons do nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VipCenterInfoBean.DataBean.CouponInfoListBean bean = mList.get(position);
                if (bean.isReceiving()) {
                    // The coupon id is appended to the path, so id 57 gives
                    // "v1_1_4/coupon/receive/57". The token comes from SpUtils key "token",
                    // defaulting to "".
                    RetrofitClient.getService(ApiType.API).receiveCoupon(SpUtils.getValue(mContext, "token", ""), "v1_1_4/coupon/receive/" + bean.getId()).enqueue(new Callback<BaseDataBean>() {
                        @Override
                        public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                            if (response.body() != null) {
                                if (response.body().getCode() == 200) {
                                    showShortToast(response.body().getMessage());
                                    // On success initData runs again, which clears mList and
                                    // refills it with the server's updated coupon states.
                                    initData();
                                } else {
                                    showShortToast(response.body().getMessage());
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
     * Requests page 1 with page size 10 from the activity path ending in 4, with the same stored
     * token as the other calls.
     */
    private void initGoods() {
        RetrofitClient.getService(ApiType.API).getGoodsList("v1_1_4/activity/merchandise/4", SpUtils.getValue(mContext, "token", ""), 1, 10, null)
                .enqueue(new Callback<GoodsListBean>() {
                    @Override
                    public void onResponse(Call<GoodsListBean> call, Response<GoodsListBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                goodsBean = response.body().getData();
                                if(goodsBean!=null){
                                    list = goodsBean.getList();
                                    setGoodsInfo(list);
                                    // The isEmpty check keeps coupons from being added twice. If
                                    // initData already filled the wallet, this skips. If member
                                    // info arrived first while list was still null, the wallet
                                    // stayed empty and is filled here. If goods arrive first,
                                    // dataBean is still null and initData fills the wallet later.
                                    if (list != null && list.size() > 0 && dataBean != null && dataBean.getCouponInfoList() != null && mList.isEmpty()) {
                                        mList.addAll(dataBean.getCouponInfoList());
                                        mAdapter.setNewData(mList);
                                    }
                                }
                            } else {
                                response.body().getCode();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GoodsListBean> call, Throwable t) {
                        showShortToast(t.getMessage());
                    }
                });
    }

    /**
     * The first goods item fills the top card (name, savings, price, image). The whole list goes
     * to the grid adapter, and the ll section is hidden when the list is empty.
     */
    private void setGoodsInfo(final List<GoodsListBean.DataBean.ListBean> goodsList) {
        if (goodsList.size() > 0) {
            ll.setVisibility(View.VISIBLE);
            vipChoiceAdapter = new GoodsChoiceAdapter(mContext, goodsList);
            gridView.setAdapter(vipChoiceAdapter);
            // Runs after setAdapter so the helper works from the new adapter's items.
            GridViewHelper.setGridViewHeight(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap on grid cell p opens goods item p + 1, so cell 0 opens the second item
                    // of goodsList.
                    GoodsDetailActivity.startAction((BaseActivity) mContext, goodsList.get(position + 1).getMerchandiseId(), "会员精选");
                }
            });
            tvGoodsTittle.setText(goodsList.get(0).getName());
            // Prices are integer amounts passed through PriceUtil.fenToYuan before display. For
            // example, reference price 5990 and price 4990 give finalPrice 1000, which is
            // converted and formatted into the "立减" text.
            finalPrice = goodsList.get(0).getReferencePrice() - goodsList.get(0).getPrice();
            tvSaveMoney.setText("会员购买立减" + PriceUtil.formatPrice(PriceUtil.fenToYuan(finalPrice)) + "元");
            tvVipPrice.setText(TextViewUtils.styleText(PriceUtil.formatPrice(PriceUtil.fenToYuan(goodsList.get(0).getPrice()))));
            if(goodsList.get(0).getImgJson()!=null){
                // imgJson holds a JSON array, and only the "url" field of its first object is
                // used.
                com.alibaba.fastjson.JSONArray jsonArray = JSONArray.parseArray(goodsList.get(0).getImgJson());
                imageUrl  = (String)jsonArray.getJSONObject(0).get("url");
                // Absolute URLs load as given. Any other value is treated as a path and prefixed
                // with the image host.
                if(imageUrl.startsWith("http")){
                    ImageLoader.loadImage(mContext,ivGoodsPic,imageUrl);
                }else{
                    ImageLoader.loadImage(mContext,ivGoodsPic,"https://images.example/"+imageUrl);
                }
            }
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches member info with the stored token. On code 200 with data, it fills the header and
     * earnings views, then rebuilds the wallet. Non-200 codes and a null body leave the screen as
     * it was. A failure shows the exception message as a toast.
     */
    private void initData() {
        RetrofitClient.getService(ApiType.API).getVipCenterInfo(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<VipCenterInfoBean>() {
            @Override
            public void onResponse(Call<VipCenterInfoBean> call, Response<VipCenterInfoBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            // Views are filled before the wallet list is touched, so header data
                            // shows even when the goods list is not yet stored.
                            setVipInfo(dataBean);
                            // The wallet list is cleared on every successful response. It is
                            // refilled here if the goods list is already stored and non-empty,
                            // otherwise when a non-empty goods list arrives.
                            mList.clear();
                            if (list != null && list.size() > 0) {
                                if (dataBean.getCouponInfoList() != null) {
                                    mList.addAll(dataBean.getCouponInfoList());
                                    mAdapter.setNewData(mList);
                                }
                            }
                        }
                    } else {
                        response.body().getCode();
                    }
                }
            }

            @Override
            public void onFailure(Call<VipCenterInfoBean> call, Throwable t) {
                showShortToast(t.getMessage());
            }
        });
    }

    /**
     * Fills the header, stats, equities and earnings views from one member-info object. It needs
     * initRv to have run first, because it calls myEquitiesAdapter.
     */
    private void setVipInfo(VipCenterInfoBean.DataBean dataBean) {
        if (dataBean.getHeadImg() != null) {
            if (dataBean.getHeadImg().startsWith("http")) {
                ImageLoader.loadCircleImage(mContext, ivUserIcon, dataBean.getHeadImg());
            } else {
                // The same host prefix as for goods images applies to relative avatar paths.
                ImageLoader.loadCircleImage(mContext, ivUserIcon, "https://images.example/" + dataBean.getHeadImg());
            }
        }

        // An end time of 0 leaves the expiry text unchanged. Any other value is formatted with a
        // pattern that has the expiry word appended as literal text.
        if (dataBean.getVipEndTime() != 0) {
            tvVipEndDate.setText(DateUtil.formatTime(dataBean.getVipEndTime() + "", "yyyy-MM-dd到期"));
        }
        tvUserName.setText(dataBean.getNickname());
        // Only levels 1 to 4 have an icon. Any other level keeps whatever icon the view already
        // shows.
        switch (dataBean.getVipLevel()) {
            case 1:
                ivVipLevelLog.setImageResource(R.mipmap.icon_vip_level1);
                break;
            case 2:
                ivVipLevelLog.setImageResource(R.mipmap.icon_vip_level2);
                break;
            case 3:
                ivVipLevelLog.setImageResource(R.mipmap.icon_vip_level3);
                break;
            case 4:
                ivVipLevelLog.setImageResource(R.mipmap.icon_vip_level4);
                break;
        }
        tvVipLevel.setText(dataBean.getVipLevelStr());
        // Counts are turned into text by concatenating with "".
        tvGrowUpNum.setText(dataBean.getExp() + "");
        tvOrderCount.setText(dataBean.getCompletedOrderCount() + "");
        tvSaveCount.setText(PriceUtil.formatPrice(PriceUtil.fenToYuan(dataBean.getEconomizedAmount())));
        TextViewUtils.applyStyle(mContext, tvSaveCount);
        // A null or empty interests list leaves both the title and the equities adapter unchanged
        // from the previous load.
        if (dataBean.getInterests() != null) {
            if (dataBean.getInterests().size() > 0) {
                tvMyEquities.setText("我的权益 ." + dataBean.getInterests().size() + "项");
                myEquitiesAdapter.setNewData(dataBean.getInterests());
            }
        }
        VipCenterInfoBean.DataBean.ProfitInfoBean profitInfo = dataBean.getProfitInfo();
        // Each income is passed to DecimalMath.divideScaled with divisor 100 and scale 2, so 12345
        // would show as 123.45.
        String giftCountStr = DecimalMath.divideScaled(profitInfo.getGiftIncome() + "", 100 + "", 2);
        String shopCountStr = DecimalMath.divideScaled(profitInfo.getShoppingIncome() + "", 100 + "", 2);
        String rechargeCountStr = DecimalMath.divideScaled(profitInfo.getRechargeIncome() + "", 100 + "", 2);
        tvWalletMoney.setText("¥" + giftCountStr);
        tvRechargeMoney.setText("¥" + rechargeCountStr);
        // Shopping income is shown in tvShareMoney, and gift income in tvWalletMoney.
        tvShareMoney.setText("¥" + shopCountStr);
        tvNewPerson.setText(profitInfo.getCreateUser() + "人");
    }


    /**
     * Sets up the horizontal equities list and its adapter. It runs on every initAll, so the
     * layout manager and adapter are replaced on each refresh.
     */
    private void initRv() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
        myEquitiesAdapter = new MyEquitiesAdapter(mContext);
        myEquitiesAdapter.openLoadAnimation();
        // Adds a 20dp horizontal gap between equity cards. The decoration is added only once to
        // rlEquity.
        if (rlEquity.getItemDecorationCount() == 0) {
            rlEquity.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.color_00fff)).height(0).width(DensityUtil.dp2px(20.0F)).build());
        }
        rlEquity.setLayoutManager(linearLayoutManager);
        rlEquity.setAdapter(myEquitiesAdapter);
        myEquitiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Some of the ids listed here (iv_image, rl_get_grow_up_num, bt_get_share_task,
     * bt_get_gzh_task, bt_get_eva_task) have no case below, so taps on them do nothing.
     */
    @OnClick({R.id.iv_image, R.id.iv_invite, R.id.rl_get_grow_up_num, R.id.rl_my_reward_info_ll, R.id.iv_vip, R.id.tv_up_date, R.id.rl_goods, R.id.tv_get_group, R.id.tv_show_more, R.id.bt_get_sign_task, R.id.bt_get_share_task, R.id.bt_get_shopping_task, R.id.bt_get_invite_task, R.id.bt_get_gzh_task, R.id.bt_get_eva_task, R.id.bt_get_count_task, R.id.iv_vip_recharge_center, R.id.iv_vip_price, R.id.share_float_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_vip:
            case R.id.tv_up_date:
                VipEquityActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.bt_get_count_task:
            case R.id.bt_get_shopping_task:
                MainActivity.startAction((BaseActivity) mContext);
                // Starts MainActivity and then sends a "changepos" local broadcast for receivers
                // registered elsewhere.
                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("changepos"));
                break;
            case R.id.bt_get_sign_task:
                //签到
                NormalWebViewActivity.startAction((BaseActivity) mContext, "https://h5.example/#/signIn");

                break;
            case R.id.bt_get_invite_task:
                InviteVipActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.rl_goods:
                // Requires initGoods to have delivered a non-empty list. Before that, the tap does
                // nothing.
                if (list != null && list.size() > 0) {
                    GoodsDetailActivity.startAction((BaseActivity) mContext, list.get(0).getMerchandiseId());
                }
                break;
            case R.id.iv_invite:
                InviteVipActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.tv_show_more:
                NormalJuHeYeActivity.startAction((BaseActivity) mContext, 4, getResources().getString(R.string.vip_surprise_choose));
                break;
            case R.id.iv_vip_price:
                // Passes 2 and the title "会员惊爆价" with a null last argument. The tv_show_more case
                // passes 4 and a string resource.
                NormalActivityJuHeYeActivity.startAction((BaseActivity) mContext, 2, "会员惊爆价", null);
                break;
            case R.id.iv_vip_recharge_center:
                RechargeCenterActivity.startAction((BaseActivity) mContext);
                break;
            case R.id.rl_my_reward_info_ll:
                MyRewardDetailActivity.startAction((BaseActivity) mContext, 0);
                break;
            case R.id.tv_get_group:
                // scrollTo jumps to an absolute offset, so repeated taps always land at the same
                // position.
                scrollView.scrollTo(0, 2950);
                break;
            case R.id.share_float_ll:
                toShare();
                break;
        }
    }

    /**
     * Fetches share data and turns on the friends-link and poster options before showing the
     * dialog. The dialog opens only while the fragment is still attached to an activity.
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
                            ShareDialogFragment.getNewInstance(mContext, dataBean).show(getActivity().getSupportFragmentManager(), "pay");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NineShareBean> call, Throwable t) {
                // Unlike the other requests, a failure here shows the fixed net_error string
                // rather than the exception message.
                ToastUtil.show(R.string.net_error);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the receiver no longer triggers initAll after
        // the fragment is destroyed.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }
}
