/*
 * Shows a recharge menu whose header image and tap routing depend on a stored VIP level and on
 * login state. init reads the level once, styles the title bar and picks the header image. The
 * title bar's right text opens RechargeRecordActivity. onClick then sends each tapped tile to an
 * H5 page (for the oil and tel tiles) or to VideoRechargeActivity, and sends users who are not
 * logged in to LoginActivity instead. vipLevel is the only state that init and onClick share, so
 * init must run before any tap is handled.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.activity.login.LoginActivity;
import com.tellenix.app.activity.rights.OpenVipActivity;
import com.tellenix.app.activity.shop.RechargeOilPhoneH5Activity;
import com.tellenix.app.activity.shop.VideoRechargeActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.UserManager;
import com.tellenix.app.view.TitleBarBuilder;

public class RechargeCenterActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_oil_recharge)
    RelativeLayout rlOilRecharge;
    @BindView(R.id.rl_tel_recharge)
    RelativeLayout rlTelRecharge;
    @BindView(R.id.rl_iqy_recharge)
    RelativeLayout rlIqyRecharge;
    @BindView(R.id.rl_tencent_recharge)
    RelativeLayout rlTencentRecharge;
    @BindView(R.id.rl_youku_recharge)
    RelativeLayout rlYoukuRecharge;
    @BindView(R.id.rl_mangou_recharge)
    RelativeLayout rlMangouRecharge;
    /**
     * Read once in init, so a stored level that changes while this screen is open is not seen
     * until init runs again. Only exactly 0 lets the icon start the VIP flow, and only a positive
     * value shows the VIP image.
     */
    private int vipLevel;
    /**
     * Starts this screen with no extras, so everything it shows comes from stored preferences and
     * login state.
     */
    public static void startAction(BaseActivity context) {
        Intent intent = new Intent(context, RechargeCenterActivity.class);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // The default of 0 applies when no "vip_level" value is stored, so a user with nothing
        // saved is treated as non-VIP.
        vipLevel = SpUtils.getValue(mContext, "vip_level", Integer.valueOf(0));
        llTittle.setBackgroundColor(getResources().getColor(R.color.color_00fff));
        // The right text opens the record list on its default tab (position 0). The back icon
        // closes whatever activity is on top of ActivityStackManager's stack.
        new TitleBarBuilder(this).setTitle("充值中心").setTitleColor(getResources().getColor(R.color.color_fff)).setLeftIcon(R.mipmap.icon_back_white).setRightText("充值记录").setRightTextColor(getResources().getColor(R.color.color_fff))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeRecordActivity.startAction((BaseActivity) mContext);
                    }
                }).setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        setStatusBar();
        // A negative level falls into the else branch, so it gets the normal image just like 0.
        if (vipLevel > 0) {
            ivIcon.setImageResource(R.mipmap.bg_recharge_center_vip);
        } else {
            ivIcon.setImageResource(R.mipmap.icon_recharge_normal);
        }
    }

    @OnClick({R.id.iv_icon, R.id.rl_oil_recharge, R.id.rl_tel_recharge, R.id.rl_iqy_recharge, R.id.rl_tencent_recharge, R.id.rl_youku_recharge, R.id.rl_mangou_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                // Taps on the icon do something only when the level is exactly 0. For example, a
                // level of -1 shows the normal image, yet a tap on it does nothing.
                if (vipLevel == 0) {
                    if (UserManager.getInstance().isLogin(mContext)) {
                        OpenVipActivity.startAction((BaseActivity) mContext,false);
                    } else {
                        LoginActivity.startAction((BaseActivity) mContext);
                    }
                }
                break;
            // Both H5 tiles open the same activity and differ only in the route's type query: gas
            // here, tel for the phone tile.
            case R.id.rl_oil_recharge:
                if (UserManager.getInstance().isLogin(mContext)) {
                    RechargeOilPhoneH5Activity.startAction((BaseActivity) mContext, "#/ttz?type=gas");
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.rl_tel_recharge:
                if (UserManager.getInstance().isLogin(mContext)) {
                    RechargeOilPhoneH5Activity.startAction((BaseActivity) mContext, "#/ttz?type=tel");
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            // The four video tiles differ only in the key string they pass. Adding another tile
            // needs a layout id, an entry in the @OnClick list and a case here.
            case R.id.rl_iqy_recharge:
                if (UserManager.getInstance().isLogin(mContext)) {
                    VideoRechargeActivity.startAction((BaseActivity) mContext, "iqiyi");
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.rl_tencent_recharge:
                if (UserManager.getInstance().isLogin(mContext)) {
                    VideoRechargeActivity.startAction((BaseActivity) mContext, "tencent");
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.rl_youku_recharge:
                if (UserManager.getInstance().isLogin(mContext)) {
                    VideoRechargeActivity.startAction((BaseActivity) mContext, "youku");
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            case R.id.rl_mangou_recharge:
                if (UserManager.getInstance().isLogin(mContext)) {
                    VideoRechargeActivity.startAction((BaseActivity) mContext, "mgtv");
                } else {
                    LoginActivity.startAction((BaseActivity) mContext);
                }
                break;
            // Only ids listed in @OnClick reach this method, so this branch is hit only if an id
            // is added to the annotation without a matching case.
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Every id bound by this class must exist in this layout, because the required-view
        // lookups throw when one is missing.
        return R.layout.activity_recharge_center;
    }
}
