/*
 * Hosts a CpsHomeFragment under a title bar whose text depends on the skipType extra. startAction
 * puts that extra into the Intent, and init reads it back after the base class has supplied the
 * layout from getLayoutId. The back icon finishes the top activity on the shared stack, and the
 * search icon opens SearchActivity.
 */
package com.tellenix.app.activity.jingdong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.activity.shop.SearchActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.enums.HomeSkipTypeEnum;
import com.tellenix.app.fragment.cps.CpsHomeFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.view.TitleBarBuilder;

/**
 * 京东联盟、淘宝或拼多多的商品首页，标题随 skipType 而定
 */
public class JingDongAllianceActivity extends BaseActivity {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.close_h5_iv)
    ImageView closeH5Iv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco2)
    ImageView titleRightIco2;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    /**
     * The container whose id init passes to FormatUtils.addFragment; the fragment is placed inside
     * it.
     */
    @BindView(R.id.jd_home_fl)
    FrameLayout jdHomeFl;

    /**
     * skipType is compared with HomeSkipTypeEnum type values in init; any other value, including
     * null, falls through to the last title.
     */
    public static void startAction(BaseActivity activity, String skipType) {
        Intent intent = new Intent(activity, JingDongAllianceActivity.class);
        intent.putExtra("skipType", skipType);
        activity.startActivityByLeft(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jingdong_alliance;
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        // 标题栏构建者
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this).setTitleTextColor(getResources().getColor(R.color.color_333)).setLeftIcon(R.mipmap.icon_back).setRightIcon(R.mipmap.icon_search).setLeftClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        }).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startAction((BaseActivity) mContext);
            }
        });
        // TextUtils.equals accepts null, so a missing extra gives no exception and reaches the
        // else branch.
        String skipType = getIntent().getStringExtra("skipType");
        if (TextUtils.equals(skipType, HomeSkipTypeEnum.jdHome.getTypeValue())) {
            titleBarBuilder.setTitleText("京东联盟");
        } else if (TextUtils.equals(skipType, HomeSkipTypeEnum.taoBaoHome.getTypeValue())) {
            titleBarBuilder.setTitleText("淘宝");
        } else {
            titleBarBuilder.setTitleText("拼多多");
        }
        // The fragment receives the Bundle from getBundle() as its arguments before it is added,
        // so it can read them when it is created.
        CpsHomeFragment cpsHomeFragment = new CpsHomeFragment();
        cpsHomeFragment.setArguments(getBundle());
        FormatUtils.addFragment(JingDongAllianceActivity.this, R.id.jd_home_fl, cpsHomeFragment);
    }
}
