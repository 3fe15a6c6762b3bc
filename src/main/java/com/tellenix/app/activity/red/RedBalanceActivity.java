/*
 * Shows a balance screen with income and expense tabs, for either the red-package balance or the
 * one selected by isFromXiDou. init reads the flag from the Intent, uses it to pick the title and
 * the label beside the amount, and passes it to both fragments. The balance figure is not fetched
 * here. The income fragment reports it through a listener, which writes it into tvRedMoney.
 */
package com.tellenix.app.activity.red;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.red.MyFragmentAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.RedExpendFragment;
import com.tellenix.app.fragment.RedIncomeFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class RedBalanceActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_red_money)
    TextView tvRedMoney;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    private List<Fragment> mList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private RedIncomeFragment fragment;
    /**
     * Stays false when the screen is opened through the one-argument startAction.
     */
    private boolean isFromXiDou = false;

    /**
     * Sends no extra, so init falls back to false and the red-package balance is shown.
     */
    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, RedBalanceActivity.class));
    }

    public static void startAction(BaseActivity activity, boolean isFromXiDou) {
        Intent intent = new Intent(activity, RedBalanceActivity.class);
        intent.putExtra("isFromXiDou", isFromXiDou);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        isFromXiDou = getIntent().getBooleanExtra("isFromXiDou", false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        TitleBarBuilder titleBar = new TitleBarBuilder(this);
        titleBar.setTitleRes(isFromXiDou ? R.string.my_xi_dou : R.string.red_package_balance).setLeftIcon(R.mipmap.icon_back).setLeftClickListener(view -> {
            ActivityStackManager.getInstance().finishTopActivity();
        });

        tvYuan.setText(isFromXiDou ? "喜豆余额" : "红包余额(个)");

        initTabView();
    }

    private void initTabView() {
        mTitleList.add("收入");
        mTitleList.add("支出");
        // The income fragment is kept in a field so the balance listener can be attached to it
        // after the adapter is set.
        fragment = new RedIncomeFragment(isFromXiDou);
        mList.add(fragment);
        mList.add(new RedExpendFragment(isFromXiDou));
        // Titles and fragments are parallel lists: index 0 is income and index 1 is expense.
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), mList, mTitleList));
        tablayout.setupWithViewPager(viewPager);

        // The balance at the top comes only from this callback. Until the fragment fires it,
        // tvRedMoney keeps whatever text it already had.
        fragment.setOnListener(s -> {
            tvRedMoney.setText(s);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_balance;
    }
}
