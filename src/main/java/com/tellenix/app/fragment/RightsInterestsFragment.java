/*
 * Shows the VIP rights page for a logged-in user: profile, price and label, monthly coupons, a
 * rights grid and rights details, all filled from one vip-center request. initData starts every
 * load and is reached from pull-to-refresh, the local broadcast "fresh_tab_vip_one",
 * reloadRightsInterests and the refresh started when the fragment is shown again. On success it
 * stores the response in userVipCenterBean, then runs userInfoData, userCouponListData and
 * userRightsListData, which read that shared bean and create their adapters on first use. Click
 * handlers send logged-out users to login and logged-in users to the open-VIP screen.
 */
package com.tellenix.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.activity.CommonH5Activity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.adapter.rights.EveryMonthCouponAdapter;
import com.tellenix.app.adapter.rights.UserRightsAdapter;
import com.tellenix.app.adapter.rights.UserRightsDetailsAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.bean.rights.CouponListBean;
import com.tellenix.app.bean.rights.UserVipCenterBean;
import com.tellenix.app.bean.rights.VipEquityListBean;
import com.tellenix.app.util.ImageLoader;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description：VIP会员权益页面
 */
public class RightsInterestsFragment extends BaseLazyLoadFragment {


    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.red_discount_font_tv)
    TextView redDiscountFontTv;
    @BindView(R.id.limit_discount_font_tv)
    TextView limitDiscountFontTv;
    @BindView(R.id.san_ren_vip_font_tv)
    TextView telleNixVipFontTv;
    @BindView(R.id.san_ren_discount_font_tv)
    TextView telleNixDiscountFontTv;
    @BindView(R.id.san_ren_vip_price_tv)
    TextView telleNixVipPriceTv;
    @BindView(R.id.vip_rights_num_tv)
    TextView vipRightsNumTv;
    @BindView(R.id.every_month_coupon_tv)
    TextView everyMonthCouponTv;
    @BindView(R.id.on_open_vip_font_tv)
    TextView onOpenVipFontTv;
    @BindView(R.id.head_portrait_iv)
    CircleImageView headPortraitIv;
    @BindView(R.id.vip_name_tv)
    TextView vipNameTv;
    @BindView(R.id.open_vip_tv)
    TextView openVipTv;
    @BindView(R.id.rights_list_gv)
    GridView rightsListGv;
    @BindView(R.id.rights_details_list_rv)
    RecyclerView rightsDetailsListRv;
    @BindView(R.id.usually_question_tv)
    TextView usuallyQuestionTv;
    @BindView(R.id.bottom_open_vip_tv)
    TextView bottomOpenVipTv;
    @BindView(R.id.bottom_open_vip_price_tv)
    TextView bottomOpenVipPriceTv;
    @BindView(R.id.every_month_coupon_rv)
    RecyclerView everyMonthCouponRv;
    @BindView(R.id.fresh_rights_srl)
    NestedScrollView freshRightsSrl;
    /**
     * Rebuilt on every load, unlike the details and coupon adapters, which are created once and
     * then only get new data.
     */
    private UserRightsAdapter userRightsAdapter;
    private UserRightsDetailsAdapter userRightsDetailsAdapter;
    private EveryMonthCouponAdapter couponListAdapter;
    /**
     * Last successful vip-center data; each fill method returns early while it is null.
     */
    private UserVipCenterBean userVipCenterBean;

    public static RightsInterestsFragment getNewInstance() {
        RightsInterestsFragment fragment = new RightsInterestsFragment();
        return fragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rights_interests;
    }

    @Override
    protected void initLazyLoadData() {
        // Nothing is set up here for a logged-out user; initData repeats the login check for its
        // other callers.
        if(UserManager.getInstance().isLoggedIn(mContext)){
            refreshSrl.autoRefresh();
            // The pull listener calls initData and closes the header right away, without waiting
            // for the response.
            refreshSrl.setEnableRefresh(true);
            refreshSrl.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    initData();
                    refreshSrl.finishRefresh();
                }
            });
        }
    }
    /**
     * Replaces mContext with the given context before loading, so the request, toasts and adapters
     * created later use it.
     */
    public void reloadRightsInterests(Context baseActivity) {
       this.mContext=baseActivity;
       initData();
    }

    @Override
    protected void init(View view) {
        // Registered here and unregistered in onDestroy; the receiver reacts only to this same
        // action.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "fresh_tab_vip_one", receiver);

        refreshSrl.autoRefresh();
        refreshSrl.setEnableRefresh(true);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                refreshSrl.finishRefresh();
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again starts a refresh; hiding it does nothing.
            refreshSrl.autoRefresh();
        }
    }

    //设置刷新监听
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "fresh_tab_vip_one")) {
                    initData();
                }
            }
        }
    };

    /**
     * Returns without a request when logged out, so the page keeps what it last showed.
     */
    private void initData() {
        if (!UserManager.getInstance().isLoggedIn(mContext))
            return;
        RetrofitClient.getService(ApiType.API).getUserVipCenter(SpUtils.getValue(mContext, "token", "")).enqueue(new Callback<UserVipCenterBean>() {
            @Override
            public void onResponse(Call<UserVipCenterBean> call, Response<UserVipCenterBean> response) {
                // A null body returns early. Null data returns early only on a success code, so an
                // error message is still toasted.
                if (response.body() == null)
                    return;
                if (response.body().getCode() == 200 && response.body().getData() == null)
                    return;
                // The three fills run in this order only after the bean is stored.
                if (response.body().getCode() == 200) {
                    userVipCenterBean = response.body().getData();
                    userInfoData();
                    userCouponListData();
                    userRightsListData();
                } else {
                    ToastUtil.showText(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserVipCenterBean> call, Throwable throwable) {
                // A network failure shows a generic error string and leaves the current content in
                // place.
                ToastUtil.showTextRes(R.string.net_error);
            }
        });
    }

    /**
     * Pairs coupons two per row: coupons at even positions become the row items, and each coupon
     * at an odd position is copied into the "Two" fields of the row before it.
     */
    private void userCouponListData() {
        if(userVipCenterBean==null)
            return;
        // The header count comes from receiveTotalCount, not from the size of the coupon list.
        everyMonthCouponTv.setText(String.format("每月可领%d张充值抵扣券",userVipCenterBean.getCouponInfo().getReceiveTotalCount()));
        //每行两个优惠券，进行拆分
        List<CouponListBean> couponListTemp=userVipCenterBean.getCouponInfo().getCouponList();
        List<CouponListBean> couponList=new ArrayList<>();
        for (int i = 0; i < couponListTemp.size(); i++) {
            CouponListBean couponOne=couponListTemp.get(i);
            if(i%2==0){
                couponList.add(couponOne);
            }
        }
        //判断优惠券总数是否为偶数
        if(couponListTemp.size()%2==0){
            // Example with four coupons A, B, C, D: couponList is A, C; i = 1 gives index 0, so A
            // takes B's fields, and i = 3 gives index 1, so C takes D's fields.
            for (int i = 0; i < couponListTemp.size(); i++) {
                CouponListBean couponTwo=couponListTemp.get(i);
                if(i%2==1){
                    int index=i/2;
                    if(index<couponList.size()) {
                        CouponListBean item = couponList.get(index);
                        item.setRechargeTypeTwoStr(couponTwo.getRechargeTypeStr());
                        item.setReduceAmountTwo(couponTwo.getReduceAmount());
                        item.setResidualCountTwo(couponTwo.getResidualCount());
                        item.setSuitGoodsTwo(couponTwo.getSuitGoods());
                    }
                }
            }
        }else{
            // Example with five coupons A to E: couponList is A, C, E, and only indexes below 2
            // are filled, so A takes B, C takes D, and E stays alone in the last row.
            for (int i = 0; i < couponListTemp.size(); i++) {
                CouponListBean couponTwo=couponListTemp.get(i);
                if(i%2==1){
                    int index=i/2;
                    if(index<couponList.size()-1) {
                        CouponListBean item = couponList.get(index);
                        item.setRechargeTypeTwoStr(couponTwo.getRechargeTypeStr());
                        item.setReduceAmountTwo(couponTwo.getReduceAmount());
                        item.setResidualCountTwo(couponTwo.getResidualCount());
                        item.setSuitGoodsTwo(couponTwo.getSuitGoods());
                    }
                }
            }
        }

        // The layout manager and divider are added only on the first load, so repeated loads don't
        // add more decorations; later loads only swap the data.
        if (couponListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            everyMonthCouponRv.addItemDecoration(Divider.builder().color(Color.WHITE).width(DensityUtil.dp2px(10.0F)).build());
            everyMonthCouponRv.setLayoutManager(linearLayoutManager);
            couponListAdapter = new EveryMonthCouponAdapter(mContext);
            couponListAdapter.setNewData(couponList);
            everyMonthCouponRv.setAdapter(couponListAdapter);
        } else {
            couponListAdapter.setNewData(couponList);
            couponListAdapter.notifyDataSetChanged();
        }
    }

    private void userInfoData() {
        if(userVipCenterBean==null)
            return;
        // Any exception in this block, such as a missing voucher object, is printed, and the views
        // not yet set keep their previous content.
        try {
            ImageLoader.loadImage(mContext, headPortraitIv, userVipCenterBean.getHeadImg());
            vipNameTv.setText(userVipCenterBean.getNickname());
            //vip的标签
            String vipLabel = userVipCenterBean.getVipVoucher().getDesc();
            telleNixDiscountFontTv.setText(vipLabel);
            //会员价格
            String priceStr = userVipCenterBean.getVipVoucher().getPrice();
            String vipPriceStr = FormatUtils.formatYenPlain(FormatUtils.parseDoubleOrZero(priceStr));
            String unit = userVipCenterBean.getVipVoucher().getUnit();
            // Builds the formatted price, a slash, then the unit; the span below depends on this
            // layout.
            String vipPriceTextStr = String.format("%s/%s", vipPriceStr, unit);
            String vipDiscountLabel = userVipCenterBean.getVipVoucher().getLabel();

            // An empty discount label hides both label views; otherwise both show the same text.
            if (TextUtils.isEmpty(vipDiscountLabel)) {
                redDiscountFontTv.setVisibility(View.GONE);
                limitDiscountFontTv.setVisibility(View.GONE);
            } else {
                redDiscountFontTv.setVisibility(View.VISIBLE);
                limitDiscountFontTv.setVisibility(View.VISIBLE);
                redDiscountFontTv.setText(vipDiscountLabel);
                limitDiscountFontTv.setText(vipDiscountLabel);
            }

            // The length check protects the span start at index 1. The same styled text goes to
            // both the top and bottom price views.
            if (vipPriceTextStr.length() > 1) {
                SpannableStringBuilder builder = new SpannableStringBuilder(vipPriceTextStr);
                //价格数字部分放大显示
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 18.0F));
                // The span starts after the first character and ends just before the slash. For
                // example, "X99/month" has length 9 and a unit of length 5, so the span runs from
                // 1 to 3 and enlarges "99".
                builder.setSpan(sizeSpan, 1, vipPriceTextStr.length() - unit.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                telleNixVipPriceTv.setText(builder);
                bottomOpenVipPriceTv.setText(builder);
            }

            if (!CheckUtils.isEmpty(userVipCenterBean.getVipEquityList())) {
                // The count shown is the full number of rights, while the grid shows at most four
                // cells.
                String vipRightsNumStr = String.format("优选汇·SVIP享%d大专属权益", userVipCenterBean.getVipEquityList().size());
                vipRightsNumTv.setText(vipRightsNumStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void userRightsListData() {

        if (userVipCenterBean == null)
            return;
        if (CheckUtils.isEmpty(userVipCenterBean.getVipEquityList())) {
            return;
        }

        List<VipEquityListBean> couponTempList = userVipCenterBean.getVipEquityList();
        List<VipEquityListBean> couponList = new ArrayList<>();
        // With more than three rights, the first three are kept and an empty bean is added as a
        // fourth cell, which the click listener treats as the open-VIP entry. For example, six
        // rights become three real cells plus one blank.
        if (couponTempList.size() > 3) {
            VipEquityListBean vipEquityRights = new VipEquityListBean();
            couponList.addAll(couponTempList.subList(0, 3));
            couponList.add(vipEquityRights);
        } else {
            couponList.addAll(couponTempList);
        }


        if (userRightsAdapter == null) {
            // The click listener is attached only on the first load; later loads set a new adapter
            // on the same GridView and keep it. Only position 3 responds, and it exists only when
            // the list was cut to four.
            userRightsAdapter = new UserRightsAdapter(mContext, couponList);
            rightsListGv.setAdapter(userRightsAdapter);
            rightsListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (i == 3) {
                        if (UserManager.getInstance().isLoggedIn(mContext)) {
                            OpenVipActivity.startAction((BaseActivity) mContext,false);
                        } else {
                            LoginActivity.startAction((BaseActivity) mContext);
                        }
                    }
                }
            });
        } else {
            userRightsAdapter = new UserRightsAdapter(mContext, couponList);
            rightsListGv.setAdapter(userRightsAdapter);
        }


        if (userRightsDetailsAdapter == null) {
            // Vertical scrolling and nested scrolling are turned off, so this list is moved by the
            // outer NestedScrollView instead of scrolling by itself.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            //设置不嵌套滚动
            rightsDetailsListRv.setNestedScrollingEnabled(false);
            rightsDetailsListRv.addItemDecoration(Divider.builder().color(0xFFF6F6F6).height(DensityUtil.dp2px(10.0F)).build());
            rightsDetailsListRv.setLayoutManager(linearLayoutManager);
            userRightsDetailsAdapter = new UserRightsDetailsAdapter(mContext);
            // The details come from getEquityList, a different list from the getVipEquityList used
            // for the grid.
            userRightsDetailsAdapter.setNewData(userVipCenterBean.getEquityList());
            rightsDetailsListRv.setAdapter(userRightsDetailsAdapter);
        } else {
            userRightsDetailsAdapter.setNewData(userVipCenterBean.getEquityList());
            userRightsDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both open-VIP buttons share one path. The question entry opens an H5 page whose address
     * joins a fixed base and a route with '#'.
     */
    @OnClick({R.id.bottom_open_vip_tv, R.id.open_vip_tv, R.id.usually_question_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_open_vip_tv:
            case R.id.open_vip_tv:
                if (UserManager.getInstance().isLoggedIn(mContext)) {
                    OpenVipActivity.startAction((BaseActivity) mContext, false);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.usually_question_tv:
                String questionH5 = String.format("%s#%s", "https://h5.mall.example/", "/ttz/useRules");
                CommonH5Activity.startAction((BaseActivity) mContext, "使用说明", questionH5);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in init, passing the current mContext.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver);
    }


}
