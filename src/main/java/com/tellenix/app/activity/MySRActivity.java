/*
 * Shows amounts fetched in one request and opens detail screens from four rows. init builds a
 * transparent title bar whose right text opens a web page, then initData sends the stored token to
 * getTkInfo. A 200 reply with data fills the text views through setData, and a 403 reply sends the
 * user to login. Each row tap writes "terrace" or "shop" into flag and starts
 * FenHongDetailActivity or MyTKDetailActivity with it.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.NormalWebViewActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.MyTkBean;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.DecimalUtil;
import com.tellenix.app.util.LoginHelper;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.SpUtils;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;
import com.tellenix.app.view.TitleBarBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySRActivity extends BaseActivity {


    @BindView(R.id.ll_tittle)
    LinearLayout llTittle;
    @BindView(R.id.rl_fenhong)
    RelativeLayout rlFenhong;
    @BindView(R.id.tv_rate_money)
    TextView tvRateMoney;
    @BindView(R.id.rl_shop_fenhong)
    RelativeLayout rlShopFenhong;
    @BindView(R.id.tv_shop_money)
    TextView tvShopMoney;
    @BindView(R.id.rl_terrace)
    RelativeLayout rlTerrace;
    @BindView(R.id.tv_terrace_num)
    TextView tvTerraceNum;
    @BindView(R.id.rl_rate)
    RelativeLayout rlRate;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.rl_shop_rate)
    RelativeLayout rlShopRate;
    @BindView(R.id.tv_shop_rate)
    TextView tvShopRate;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    /**
     * The last flag passed on by onClick; in this code it is only written and forwarded.
     */
    private String flag;


    public static void startAction(BaseActivity from) {
        Intent intent = new Intent(from, MySRActivity.class);
        from.startActivityByLeft(intent);
    }


    @Override
    protected void init() {
        setStatusBar();
        // With the bar background transparent, the white icon, title and right text set below are
        // drawn over the screen's own background.
        llTittle.setBackgroundColor(Color.TRANSPARENT);
        new TitleBarBuilder(this).setLeftIcon(R.mipmap.icon_back_white).setTitle("我的QM").setRightText("通证规则").setRightTextColor(getResources().getColor(R.color.color_fff)).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text opens a fixed page in NormalWebViewActivity.
                NormalWebViewActivity.startAction((BaseActivity) mContext, "https://h5.shop.example//#/tz_rule");
            }
        }).setTitleColor(getResources().getColor(R.color.color_fff)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        initData();
    }

    private void initData() {
        // The token is the stored value under the key "token", empty if absent, and the request is
        // sent either way.
        Call tkInfo = RetrofitClient.getService(ApiType.API).getTkInfo(SpUtils.getValue(mContext, "token", ""));
        // The reply is handled asynchronously, so the views keep their layout text until
        // onResponse fills them.
        tkInfo.enqueue(new Callback<MyTkBean>() {

            private MyTkBean.DataBean dataBean;

            @Override
            public void onResponse(Call<MyTkBean> call, Response<MyTkBean> response) {
                // A null body, a code other than 200 or 403, or a 200 reply without data leaves
                // the screen unchanged.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        dataBean = response.body().getData();
                        if (dataBean != null) {
                            setData(dataBean);
                        }
                    } else if (response.body().getCode() == 403) {
                        // A 403 reply routes the user to login instead of showing data.
                        LoginHelper.getInstance().goToLogin(mContext);
                    }
                }


            }

            // A network failure is reported to the user; the views are not updated.
            @Override
            public void onFailure(Call<MyTkBean> call, Throwable t) {
                ToastUtil.showToast(R.string.net_error);
            }
        });


    }

    private void setData(MyTkBean.DataBean bean) {
        // Pool balances and last dividends pass through PriceUtil.centsToYuan and formatPrice,
        // while priTk and mallSecTk are turned into strings and formatted by
        // DecimalUtil.formatAmount.
        tvRateMoney.setText(PriceUtil.formatPrice(PriceUtil.centsToYuan(bean.getLastPriTkDividend())));
        Log.d("priTh", "priTh=-------" + bean.getPriTk());
        String priTh = DecimalUtil.formatAmount(String.valueOf(bean.getPriTk()));
        String mallSecTk = DecimalUtil.formatAmount(String.valueOf(bean.getMallSecTk()));
        tvTerraceNum.setText(priTh);
        tvRate.setText(PriceUtil.formatPrice(PriceUtil.centsToYuan(bean.getPriTkPoolBalance())));
        tvShopNum.setText(String.valueOf(mallSecTk));
        tvShopMoney.setText(PriceUtil.formatPrice(PriceUtil.centsToYuan(bean.getLastMallSecTkDividend())));
        tvShopRate.setText(PriceUtil.formatPrice(PriceUtil.centsToYuan(bean.getMallSecTkPoolBalance())));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sr;
    }


    /**
     * rl_fenhong and rl_terrace pass "terrace", and rl_shop_fenhong and rl_shop pass "shop". The
     * two fenhong rows open FenHongDetailActivity, and the other two open MyTKDetailActivity.
     */
    @OnClick({R.id.rl_fenhong, R.id.rl_shop, R.id.rl_shop_fenhong, R.id.rl_terrace})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fenhong:
                flag = "terrace";
                FenHongDetailActivity.startAction((BaseActivity) mContext, flag);
                break;
            case R.id.rl_shop:
                flag = "shop";
                MyTKDetailActivity.startAction((BaseActivity) mContext, flag);
                break;
            case R.id.rl_shop_fenhong:
                flag = "shop";
                FenHongDetailActivity.startAction((BaseActivity) mContext, flag);
                break;
            case R.id.rl_terrace:
                flag = "terrace";
                MyTKDetailActivity.startAction((BaseActivity) mContext, flag);
                break;
        }
    }
}
