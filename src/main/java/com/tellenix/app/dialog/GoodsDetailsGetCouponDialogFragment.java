/*
 * Shows a product's claimable coupons in a dialog, with an optional price block for one selected
 * SKU, and lets the user claim them. The constructor stores the SKU id, the coupon list and the
 * SKU, and writes JSON copies into the arguments so onCreate can restore them when the dialog is
 * re-created. onCreateView binds the views, then initData fills the price block and builds the
 * list. Tapping a coupon claims it through getMerchandiseCoupon, whose success reloads the list
 * through getMerchandiseCouponList into the same waitReceiveList, and initCouponList then only
 * notifies the adapter.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.activity.CouponWalletActivity;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.adapter.GoodsDetailsGetCouponAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.BaseDataBean;
import com.tellenix.app.bean.CouponReceiveBean;
import com.tellenix.app.bean.GoodsDetailBean;
import com.tellenix.app.bean.WaitReceiveListBean;
import com.tellenix.app.enums.CouponTypeEnum;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.DensityUtil;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.StatusBarUtils.AppPrefs;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.Divider;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//商品详情领取优惠券弹框
public class GoodsDetailsGetCouponDialogFragment extends DialogFragment {


    @BindView(R.id.close_dialog_iv)
    ImageView closeDialogIv;
    @BindView(R.id.know_vip_details_tv)
    TextView knowVipDetailsTv;


    private Dialog dialog;

    @BindView(R.id.vip_save_price_tip_tv)
    TextView vipSavePriceTipTv;
    @BindView(R.id.general_price_tip_tv)
    TextView generalPriceTipTv;
    @BindView(R.id.vip_price_tip_tv)
    TextView vipPriceTipTv;
    @BindView(R.id.reduction_tip_one_tv)
    TextView reductionTipOneTv;
    @BindView(R.id.description_rl)
    RelativeLayout descriptionRl;
    @BindView(R.id.vip_coupon_tip_ll)
    LinearLayout vipCouponTipLl;
    @BindView(R.id.coupon_list_rv)
    RecyclerView couponListRv;


    private Context mContext;
    private int skuId;
    private List<WaitReceiveListBean> waitReceiveList;
    /**
     * Created once by initCouponList; later calls only notify it of changes to waitReceiveList.
     */
    private GoodsDetailsGetCouponAdapter newPeopleListAdapter;

    @BindView(R.id.vip_coupon_top_ll)
    LinearLayout vipCouponTopLl;

    @BindView(R.id.look_coupon_tv)
    TextView lookCouponTv;
    /**
     * May be null; when null the top price block is skipped and the coupon list endpoint switches
     * to the local goods path.
     */
    private GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku;

    public GoodsDetailsGetCouponDialogFragment(Context context, int skuId, List<WaitReceiveListBean> waitReceiveList, GoodsDetailBean.DataBean.MerchandiseSkuListBean selectedSku) {
        this.mContext = context;
        this.skuId = skuId;
        this.waitReceiveList = waitReceiveList;
        this.selectedSku = selectedSku;
        // The arguments carry the id as an int and the list and SKU as JSON strings, the same keys
        // onCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putInt("skuId", skuId);
        bundle.putString("waitReceiveList", JsonUtils.toJson(waitReceiveList));
        bundle.putString("selectedSku", JsonUtils.toJson(selectedSku));
        setArguments(bundle);
    }

    /**
     * Used when the system re-creates the dialog: onCreate then reads the SKU id, the coupons and
     * the SKU back from the arguments.
     */
    public GoodsDetailsGetCouponDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only on re-creation; on first creation the fields already come from the
        // constructor, and mContext becomes the host activity.
        if (savedInstanceState != null) {
            mContext = getActivity();
            skuId = getArguments().getInt("skuId");
            waitReceiveList = JsonUtils.parseList(getArguments().getString("waitReceiveList"), WaitReceiveListBean.class);
            selectedSku = JsonUtils.parseObject(getArguments().getString("selectedSku"), GoodsDetailBean.DataBean.MerchandiseSkuListBean.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // The title feature must be requested before the dialog's content is set, so it is done
        // here before the view is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_goods_details_get_coupon_dialog_layout, container, false);
        // Binding must come before initData, which writes into the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // Without a SKU the top block keeps the visibility it has in the layout and no prices are
        // computed.
        if (selectedSku != null) {
            vipCouponTopLl.setVisibility(View.VISIBLE);
            initTopInfo();
        }
        initCouponList();

    }

    private void initCouponList() {
        // First call: vertical layout, transparent 10dp spacing between items, the click handler,
        // and waitReceiveList as the adapter data. Later calls run after getMerchandiseCouponList
        // has refilled that list.
        if (newPeopleListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            couponListRv.setLayoutManager(layoutManager);
            newPeopleListAdapter = new GoodsDetailsGetCouponAdapter();
            couponListRv.addItemDecoration(Divider.builder().color(Color.TRANSPARENT).size(DensityUtil.dpToPx(10.0F)).build());
            newPeopleListAdapter.openLoadAnimation();
            newPeopleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Order of checks: not logged in opens login; a vip-type coupon without
                    // membership opens the VIP page; otherwise the coupon is claimed only if it
                    // has a coupon id. The position indexes waitReceiveList directly, so the list
                    // must stay in the adapter's order.
                    if (UserManager.getInstance().isLogin((mContext))) {
                        WaitReceiveListBean waitReceiveListBean = waitReceiveList.get(position);
                        if (TextUtils.equals(waitReceiveListBean.getType(), CouponTypeEnum.vip.getValue())) {
                            if (!FormatUtils.hasMembership(mContext)) {
                                // mContext is cast to BaseActivity here and in onViewClicked, so
                                // the host must be a BaseActivity.
                                OpenVipActivity.startAction((BaseActivity) mContext,false);
                            } else {
                                if (waitReceiveListBean.getCouponId() != null) {
                                    getMerchandiseCoupon(position, waitReceiveListBean);
                                }


                            }
                        } else {
                            if (waitReceiveListBean.getCouponId() != null) {
                                getMerchandiseCoupon(position, waitReceiveListBean);
                            }
                        }
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                }
            });
            newPeopleListAdapter.setNewData(waitReceiveList);
            couponListRv.setAdapter(newPeopleListAdapter);
        } else {
            newPeopleListAdapter.notifyDataSetChanged();
        }
    }


    //获取单品优惠券列表
    private void getMerchandiseCouponList(int skuId) {
        // The path is the prefix plus the id; with a SKU and skuId 42 it is
        // "v1_1_4/merchandise/coupon/list/42", without one "v1_1_4/local/goods/coupon/list/42".
        RetrofitClient.getService(ApiType.API)
                .couponList(AppPrefs.INSTANCE.getToken(mContext), String.format("%s%d", selectedSku != null ? "v1_1_4/merchandise/coupon/list/" : "v1_1_4/local/goods/coupon/list/", skuId))

                .enqueue(new Callback<CouponReceiveBean>() {
                    @Override
                    public void onResponse(Call<CouponReceiveBean> call, Response<CouponReceiveBean> response) {
                        // A null body or null data leaves the list unchanged; a non-200 code shows
                        // the server message.
                        if (response.body() != null && response.body().getData() != null) {
                            if (response.body().getCode() == 200) {
                                CouponReceiveBean couponReceiveBean = response.body().getData();
                                // The list is cleared and refilled in place: coupons still to
                                // receive first, then coupons waiting to be used, each part
                                // skipped when empty.
                                waitReceiveList.clear();
                                if (!CheckUtils.isEmpty(couponReceiveBean.getWaitReceiveList())) {
                                    waitReceiveList.addAll(couponReceiveBean.getWaitReceiveList());
                                }
                                if (!CheckUtils.isEmpty(couponReceiveBean.getWaitUseList())) {
                                    waitReceiveList.addAll(couponReceiveBean.getWaitUseList());
                                }
                                initCouponList();
                            } else {
                                ToastUtil.showToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponReceiveBean> call, Throwable t) {

                    }
                });
    }


    private void getMerchandiseCoupon(int position, WaitReceiveListBean waitReceiveListBean) {
        // A coupon activity id of 0 selects the plain receive call; any other value is also sent
        // as an extra parameter. With coupon id 7 the path is "v1_1_4/coupon/v2/receive/7" in both
        // cases.
        Call<BaseDataBean> receiveListBeanCall = waitReceiveListBean.getCouponActivityId() == 0 ? RetrofitClient.getService(ApiType.API).receiveCoupon(AppPrefs.INSTANCE.getToken(mContext), String.format("%s%d", "v1_1_4/coupon/v2/receive/", waitReceiveListBean.getCouponId())) :
                RetrofitClient.getService(ApiType.API).receiveCouponWithActivity(AppPrefs.INSTANCE.getToken(mContext), String.format("%s%d", "v1_1_4/coupon/v2/receive/", waitReceiveListBean.getCouponId()), waitReceiveListBean.getCouponActivityId());
        receiveListBeanCall.enqueue(new Callback<BaseDataBean>() {
            @Override
            public void onResponse(Call<BaseDataBean> call, Response<BaseDataBean> response) {
                if (response.body() != null) {
                    // On code 200 a success toast is shown and the coupon list for skuId is
                    // fetched again, so claimed coupons show their new state; other codes show the
                    // server message.
                    if (response.body().getCode() == 200) {
                        ToastUtil.showToast("领取成功");
                        //领取成功后更新优惠券
                        getMerchandiseCouponList(skuId);
                    } else {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseDataBean> call, Throwable t) {
                // Network failures show the generic error string.
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    private void initTopInfo() {
        // Members see three amounts, each passed to buildPriceText at size 12: the saving (price
        // minus VIP price), the normal price and the VIP price. With price 100 and VIP price 80
        // the saving passed to formatYuan is 20.
        if (FormatUtils.hasMembership(mContext)) {
            vipSavePriceTipTv.setText(TextViewUtils.buildPriceText(mContext, FormatUtils.formatYuan(selectedSku.getPrice() - selectedSku.getVipPrice()), 12.0F));
            generalPriceTipTv.setText(TextViewUtils.buildPriceText(mContext, FormatUtils.formatYuan(selectedSku.getPrice()), 12.0F));
            vipPriceTipTv.setText(TextViewUtils.buildPriceText(mContext, FormatUtils.formatYuan(selectedSku.getVipPrice()), 12.0F));

        } else {
            // Non-members get the VIP tip row hidden and a single line with the same price
            // difference formatted by formatPlainPrice, as a prompt to join.
            vipCouponTipLl.setVisibility(View.GONE);
            knowVipDetailsTv.setVisibility(View.VISIBLE);
            knowVipDetailsTv.setText(String.format("开通会员，本单预计可省%s", FormatUtils.formatPlainPrice(selectedSku.getPrice() - selectedSku.getVipPrice())));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // requireNonNull throws if the dialog has no window yet.
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER; // 中央居中
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(false); // 点击其他地方不消失

    }


    @OnClick({R.id.close_dialog_iv, R.id.look_coupon_tv, R.id.know_vip_details_tv})
    public void onViewClicked(View view) {
        // The close icon dismisses the dialog; the other two buttons need a login first and
        // otherwise open the login screen.
        switch (view.getId()) {
            case R.id.close_dialog_iv:
                dialog.dismiss();
                break;

            case R.id.know_vip_details_tv:
                if (UserManager.getInstance().isLogin((mContext))) {
                    OpenVipActivity.startAction((BaseActivity) mContext,false);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;

            case R.id.look_coupon_tv:
                if (UserManager.getInstance().isLogin((mContext))) {
                    // Opens the coupon wallet with 1 as its second argument.
                    CouponWalletActivity.startAction((BaseActivity) mContext, 1);
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;

        }
    }
}
