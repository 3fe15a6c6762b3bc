/*
 * Shows the order hub screen: fixed rows for shop, local and recharge orders, plus two four-column
 * grids filled from the server, and routes each tap to the matching list screen. init sets up the
 * bars, adjusts the fixed rows from the stored rechargeStatus flag, then fires two independent
 * requests whose callbacks build the grids. The same flag is read again in fillOtherOrder, in the
 * grid's click listener and in onViewClicked. Labels, grid item order and click routing therefore
 * all follow whatever that flag holds at each read.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.MainActivity;
import com.tellenix.app.R;
import com.tellenix.app.activity.RechargeRecordActivity;
import com.tellenix.app.activity.local.LocalHelpRecordListActivity;
import com.tellenix.app.activity.order.LocalOrderListActivity;
import com.tellenix.app.activity.red.MyRedPackageOrderActivity;
import com.tellenix.app.activity.shop.MyOrderActivity;
import com.tellenix.app.activity.shop.NormalWebViewActivity;
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity;
import com.tellenix.app.adapter.mine.OtherOrderAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.rights.EquityCategoryListBean;
import com.tellenix.app.bean.rights.EquityCategoryListItem;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.view.Divider;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderTypeActivity extends BaseActivity {

    @BindView(R.id.best_goods_tv)
    TextView bestGoodsTv;
    @BindView(R.id.order_wait_pay_num_tv)
    TextView orderWaitPayNumTv;
    @BindView(R.id.best_goods_rl)
    RelativeLayout bestGoodsRl;
    @BindView(R.id.local_goods_order_tv)
    TextView localGoodsOrderTv;
    @BindView(R.id.order_wait_send_num_tv)
    TextView orderWaitSendNumTv;
    @BindView(R.id.local_goods_order_rl)
    RelativeLayout localGoodsOrderRl;
    @BindView(R.id.tel_recharge_tv)
    TextView telRechargeTv;
    @BindView(R.id.order_wait_get_num_tv)
    TextView orderWaitGetNumTv;
    @BindView(R.id.tel_recharge_rl)
    RelativeLayout telRechargeRl;
    @BindView(R.id.oil_recharge_tv)
    TextView oilRechargeTv;
    /**
     * Its container my_electric_recharge_rl has no field here; it is bound only for clicks, and
     * this label is what dealRechargeStatus swaps.
     */
    @BindView(R.id.electric_recharge_tv)
    TextView electricRechargeTv;
    @BindView(R.id.order_finish_num_tv)
    TextView orderFinishNumTv;
    @BindView(R.id.oil_recharge_rl)
    RelativeLayout oilRechargeRl;
    @BindView(R.id.cps_order_rv)
    RecyclerView cpsOrderRv;
    @BindView(R.id.my_conversion_tv)
    TextView myConversionTv;
    @BindView(R.id.my_conversion_rl)
    RelativeLayout myConversionRl;
    @BindView(R.id.my_spell_group_tv)
    TextView mySpellGroupTv;
    @BindView(R.id.my_spell_group_rl)
    RelativeLayout mySpellGroupRl;
    @BindView(R.id.my_help_group_rl)
    RelativeLayout myHelpGroupRl;
    @BindView(R.id.other_order_rv)
    RecyclerView otherOrderRv;

    /**
     * The synchronous label swap runs first, so the fixed rows are correct before any network
     * reply arrives. The two requests may then complete in either order, and each fills only its
     * own grid.
     */
    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init();
        new TitleBarBuilder(this)
                .setTitle(R.string.my_order)
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(view -> {
                    // The back icon opens MainActivity through its startAction with argument 4
                    // instead of just finishing this screen.
                    MainActivity.startAction((BaseActivity) mContext, 4);
                });
        dealRechargeStatus();
        initOtherOrderData();
        initCPSOrderTabList();
    }

    /**
     * 充值未开启时，将充值入口改为兑换、拼团和助力记录
     */
    private void dealRechargeStatus() {
        // SPUtils returns false for a missing key, so when no flag has been stored this branch
        // relabels the rows.
        boolean b = SPUtils.getInstance().getBoolean("rechargeStatus");
        if (!b) {
            telRechargeTv.setText("兑换");
            oilRechargeTv.setText("拼团");
            electricRechargeTv.setText("助力记录");
            TextViewUtils.setDrawable(mContext, telRechargeTv, R.mipmap.my_conversion_logo);
            TextViewUtils.setDrawable(mContext, oilRechargeTv, R.mipmap.my_spell_group_icon);
            TextViewUtils.setDrawable(mContext, electricRechargeTv, R.mipmap.help_record_icon);
            // Once the first three slots lead to the conversion, group-buying and help screens,
            // the dedicated rows would duplicate them. INVISIBLE hides those rows but still
            // reserves their space in the layout.
            myConversionRl.setVisibility(View.INVISIBLE);
            mySpellGroupRl.setVisibility(View.INVISIBLE);
            myHelpGroupRl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 其他订单
     */
    private void initOtherOrderData() {
        RetrofitClient.getService(ApiType.API).getOtherOrderList()
                .enqueue(new Callback<EquityCategoryListBean>() {
                    @Override
                    public void onResponse(Call<EquityCategoryListBean> call, Response<EquityCategoryListBean> response) {
                        // Only a non-null body with code 200 fills the grid, and 403 sends the
                        // user to login. Any other code, a null body or a transport failure leaves
                        // the grid unfilled.
                        if (response.body() != null) {
                            int code = response.body().getCode();
                            if (code == 200) {
                                // The data list may be null or empty; fillOtherOrder still shows
                                // its fixed entries in that case.
                                fillOtherOrder(response.body().getData());
                            } else if (code == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EquityCategoryListBean> call, Throwable t) {

                    }
                });
    }

    private void initCPSOrderTabList() {
        // The token saved in preferences is sent with the request, and the reply is handled the
        // same way as in initOtherOrderData.
        RetrofitClient.getService(ApiType.API).getCpsOrderTabs(
                SpUtils.getValue(mContext, "token", ""))
                .enqueue(new Callback<EquityCategoryListBean>() {
                    @Override
                    public void onResponse(Call<EquityCategoryListBean> call, Response<EquityCategoryListBean> response) {
                        if (response.body() != null) {
                            int code = response.body().getCode();
                            if (code == 200) {
                                fillCPSOrderTabList(response.body().getData());
                            } else if (code == 403) {
                                LoginHelper.getInstance().toLogin(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EquityCategoryListBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Builds a four-column grid from the server's CPS tabs; a tap opens RebateOrderListActivity
     * with the tapped item's tab. The listener indexes the captured items list, so adapter
     * positions map one to one onto server order.
     */
    private void fillCPSOrderTabList(List<EquityCategoryListItem> items) {
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        cpsOrderRv.setLayoutManager(manager);
        OtherOrderAdapter adapter = new OtherOrderAdapter(true);
        // Colour 0 is fully transparent ARGB, so the decoration adds only 10dp of spacing and
        // padding between cells.
        cpsOrderRv.addItemDecoration(Divider
                .builder().setColor(0)
                .setHeight(DensityUtil.dp2px(10f)).setPadding(DensityUtil.dp2px(10f))
                .build());
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RebateOrderListActivity.startAction((BaseActivity) mContext, items.get(position).getTab());
            }
        });
        adapter.setNewData(items);
        cpsOrderRv.setAdapter(adapter);
    }

    /**
     * Puts the fixed local entries first and the server entries after them. With recharge enabled
     * the order is tel, oil, red package, card coupon, then server items; otherwise it is red
     * package, card coupon, then server items. Fixed entries carry only a local icon and no id.
     */
    private void fillOtherOrder(List<EquityCategoryListItem> list) {
        List<EquityCategoryListItem> tagItems = new ArrayList<>();
        boolean rechargeStatus = SPUtils.getInstance().getBoolean("rechargeStatus");
        if (rechargeStatus) {
            EquityCategoryListItem telRechargeItem = new EquityCategoryListItem();
            telRechargeItem.setSelfIcon(R.mipmap.tel_recharge_icon);
            EquityCategoryListItem oilRechargeItem = new EquityCategoryListItem();
            oilRechargeItem.setSelfIcon(R.mipmap.oil_recharge_icon);
            tagItems.add(telRechargeItem);
            tagItems.add(oilRechargeItem);
        }
        EquityCategoryListItem redPackageItem = new EquityCategoryListItem();
        redPackageItem.setSelfIcon(R.mipmap.red_mer_icon);
        EquityCategoryListItem cardCouponItem = new EquityCategoryListItem();
        cardCouponItem.setSelfIcon(R.mipmap.my_card_coupon_icon);
        tagItems.add(redPackageItem);
        tagItems.add(cardCouponItem);
        // A null or empty server list still yields the fixed entries: four with recharge enabled,
        // two without.
        if (!CheckUtils.isEmpty(list)) {
            tagItems.addAll(list);
        }
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        otherOrderRv.setLayoutManager(manager);
        OtherOrderAdapter adapter = new OtherOrderAdapter(false);
        otherOrderRv.addItemDecoration(Divider
                .builder().setColor(0)
                .setHeight(DensityUtil.dp2px(10f)).setPadding(DensityUtil.dp2px(10f))
                .build());
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The positions handled here mirror the insertion order above, so adding or
                // reordering a fixed entry needs both places changed. Example with recharge
                // enabled and three server items: tagItems holds 7 entries, and position 5 is the
                // second server item, opened in OtherOrderListActivity with its id.
                boolean rechargeStatus = SPUtils.getInstance().getBoolean("rechargeStatus");
                if (rechargeStatus) {
                    if (position == 0) {
                        // The tel and oil grid entries pass the same RechargeRecordActivity codes,
                        // 1 and 0, as the matching fixed rows in onViewClicked.
                        RechargeRecordActivity.startAction((BaseActivity) mContext, 1);
                    } else if (position == 1) {
                        RechargeRecordActivity.startAction((BaseActivity) mContext, 0);
                    } else if (position == 2) {
                        MyRedPackageOrderActivity.startAction((BaseActivity) mContext, 0, true);
                    } else if (position == 3) {
                        NormalWebViewActivity.startAction((BaseActivity) mContext, "/#/couponOrder?type=coupon");
                    } else {
                        OtherOrderListActivity.startAction((BaseActivity) mContext, tagItems.get(position).getId(), "");
                    }
                } else {
                    // Without recharge the two fixed entries move to positions 0 and 1, so server
                    // items start at index 2.
                    if (position == 0) {
                        MyRedPackageOrderActivity.startAction((BaseActivity) mContext, 0, true);
                    } else if (position == 1) {
                        NormalWebViewActivity.startAction((BaseActivity) mContext, "/#/couponOrder?type=coupon");
                    } else {
                        OtherOrderListActivity.startAction((BaseActivity) mContext, tagItems.get(position).getId(), "");
                    }
                }
            }
        });
        adapter.setNewData(tagItems);
        otherOrderRv.setAdapter(adapter);
    }

    /**
     * Handles taps on the fixed rows. The flag is read on each tap, so the three recharge slots
     * open recharge records when it is enabled and otherwise the conversion, group-buying and help
     * screens. This matches the labels set in dealRechargeStatus.
     */
    @OnClick({R.id.best_goods_rl, R.id.local_goods_order_rl, R.id.tel_recharge_rl, R.id.oil_recharge_rl, R.id.my_conversion_rl, R.id.my_spell_group_rl, R.id.my_help_group_rl, R.id.my_electric_recharge_rl})
    public void onViewClicked(View view) {
        boolean rechargeStatus = SPUtils.getInstance().getBoolean("rechargeStatus");
        switch (view.getId()) {

            case R.id.best_goods_rl:
                MyOrderActivity.startAction((BaseActivity) mContext, 0);
                break;
            case R.id.local_goods_order_rl:
                LocalOrderListActivity.Companion.startAction((BaseActivity) mContext);
                break;
            case R.id.tel_recharge_rl:
                if (rechargeStatus) {
                    RechargeRecordActivity.startAction((BaseActivity) mContext, 1);
                } else {
                    ConversionAndGroupActivity.startAction((BaseActivity) mContext, 0);
                }
                break;
            case R.id.oil_recharge_rl:
                if (rechargeStatus) {
                    RechargeRecordActivity.startAction((BaseActivity) mContext, 0);
                } else {
                    SpellGroupRecordListActivity.startAction((BaseActivity) mContext, 0);
                }
                break;
            // Code 2 follows tel 1 and oil 0. When recharge is off, this slot shows the
            // help-record label and leads to the same screen as my_help_group_rl.
            case R.id.my_electric_recharge_rl:
                if (rechargeStatus) {
                    RechargeRecordActivity.startAction((BaseActivity) mContext, 2);
                } else {
                    LocalHelpRecordListActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.my_conversion_rl:
                ConversionAndGroupActivity.startAction((BaseActivity) mContext, 0);
                break;
            case R.id.my_spell_group_rl:
                SpellGroupRecordListActivity.startAction((BaseActivity) mContext, 0);
                break;
            case R.id.my_help_group_rl:
                LocalHelpRecordListActivity.startAction((BaseActivity) mContext);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_type;
    }

    /**
     * Entry point used by other screens; it launches this activity through BaseActivity's
     * startActivityByLeft helper.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, MyOrderTypeActivity.class));
    }
}
