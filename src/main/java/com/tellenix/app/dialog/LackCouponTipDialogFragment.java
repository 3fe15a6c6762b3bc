/*
 * Shows a centred dialog explaining that the cash coupon balance falls short of what an order
 * needs. It shows the shortfall and the current balance, then reads the membership level and
 * promotion flag from SpUtils. These values pick the button labels and the behaviour: a user with
 * no membership sees an open-membership prompt and can open OpenVipActivity, while others only get
 * the continue-order path. Every button, including the close icon, dismisses the dialog after its
 * action.
 */
package com.tellenix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.tellenix.app.R;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ScreenUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;

import java.util.Objects;

public class LackCouponTipDialogFragment extends DialogFragment {
    @BindView(R.id.lack_coupon_amount_tv)
    TextView lackCouponAmountTv; //缺少的优惠券金额
    @BindView(R.id.coupon_left_amount_tv)
    TextView couponLeftAmountTv; //当前拥有的优惠券金额
    @BindView(R.id.go_order_bt)
    Button goOrderBt;
    @BindView(R.id.go_open_vip_bt)
    Button goOpenVipBt;
    @BindView(R.id.lack_coupon_fl)
    FrameLayout lackCouponFl;
    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose; //关闭
    @BindView(R.id.coupon_open_vip_tv)
    TextView couponOpenVipTv;
    private Dialog dialog;
    private Context context;

    private boolean isVip;
    private boolean hasSelect;
    private int vipLevel;
    private boolean popularizeVip;

    private JSONArray jsonArray;
    private double needCouponAmount;
    private double couponAmount;

    /**
     * The amounts are plain doubles; the dialog expects needCouponAmount to be larger than
     * couponAmount, since it shows their difference as the shortfall.
     */
    public LackCouponTipDialogFragment(Context context, boolean isVip, boolean hasSelect, JSONArray jsonArray, double needCouponAmount, double couponAmount) {
        this.context = context;
        this.isVip = isVip;
        this.hasSelect = hasSelect;
        this.jsonArray = jsonArray;
        this.needCouponAmount = needCouponAmount;
        this.couponAmount = couponAmount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_lack_coupon_tip_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // Values are cast from the stored preferences; a missing key gives level 0 and promotion
        // false, which counts as no membership.
        vipLevel = (int) SpUtils.getValue(context, "vip_level", 0);
        popularizeVip = (boolean) SpUtils.getValue(context, "popularizeVip", false);
        // For example, need 50.0 and balance 30.0 show a shortfall of 20.0, formatted by
        // FormatUtils.formatYenPlain.
        lackCouponAmountTv.setText(FormatUtils.formatYenPlain(needCouponAmount - couponAmount)); //缺少的优惠券金额
        couponLeftAmountTv.setText(String.format("现金券余额 %s，还差 %s", FormatUtils.formatYenPlain(couponAmount), FormatUtils.formatYenPlain(needCouponAmount - couponAmount))); //当前拥有的优惠券金额
        // A user counts as having no membership only when the level is 0 or below and the
        // promotion flag is false. That user sees the prompt, with the left button continuing the
        // order and the right one opening membership. Members get "我再想想" and "继续下单" instead.
        if (vipLevel <= 0 && !popularizeVip) {
            couponOpenVipTv.setVisibility(View.VISIBLE);
            goOrderBt.setText("继续下单");
            goOpenVipBt.setText("开通会员");
        } else {
            couponOpenVipTv.setVisibility(View.GONE);
            goOrderBt.setText("我再想想");
            goOpenVipBt.setText("继续下单");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER;
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Centred at 7/10 of the screen width, so 1080 px gives 756 px, with the height fitting
        // the content.
        params.width = screenWidth * 7 / 10;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setAttributes(params);
        // Taps outside are ignored, so only the three buttons close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.go_order_bt, R.id.go_open_vip_bt, R.id.iv_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // For a user with no membership this button reads "继续下单", so a missing selection is
            // reported with a toast. For members it reads "我再想想" and only closes the dialog.
            case R.id.go_order_bt:
                if (vipLevel <= 0 && !popularizeVip) {
                    if (!hasSelect) {
                        ToastUtil.showTip("无效商品");
                    }
                }
                break;
            case R.id.go_open_vip_bt: // 开通会员 / 继续下单
                if (vipLevel <= 0 && !popularizeVip) {
                    // The stored context must be a BaseActivity, because it is cast before
                    // starting the membership screen.
                    OpenVipActivity.startAction((BaseActivity) context, false);
                } else {
                    // For members this button reads "继续下单", and a missing selection is reported
                    // with a toast.
                    if (!hasSelect) {
                        ToastUtil.showTip("无效商品");
                    }
                }
                break;
            default:
                break;
        }
        // Reached for all three ids; the close icon has no action of its own and only dismisses.
        dialog.dismiss();
    }
}
