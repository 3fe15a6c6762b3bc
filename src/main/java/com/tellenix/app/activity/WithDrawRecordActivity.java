/*
 * Shows withdrawal records in four swipeable tabs, each a WithdrawRecordListFragment given a
 * status filter. init sets the status bar and title bar, then setIndicationData builds the pages
 * and links the tab strip to the pager.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.adapter.red.MyFragmentAdapter;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.fragment.mine.WithdrawRecordListFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class WithDrawRecordActivity extends BaseActivity {

    @BindView(R.id.withdrawTabLayout)
    TabLayout withdrawTabLayout;
    @BindView(R.id.withdrawTabVp)
    ViewPager withdrawTabVp;

    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, WithDrawRecordActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_fff),0);
        new TitleBarBuilder(this)
                .setTitleText("提现记录")
                .setBackIcon(R.mipmap.icon_back)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        setIndicationData();
    }

    private void setIndicationData() {
        // titles and fragmentList are matched by index, so the n-th title labels the n-th
        // fragment, and both must keep the same length and order. The first fragment gets an empty
        // filter; the others get withdrawing, success and failed.
        List<Fragment> fragmentList = new ArrayList<>(4);
        List<String> titles = new ArrayList<>();
        titles.add("全部提现");
        titles.add("处理中");
        titles.add("已提现");
        titles.add("提现失败");
        fragmentList.add(new WithdrawRecordListFragment(""));
        fragmentList.add(new WithdrawRecordListFragment("withdrawing"));
        fragmentList.add(new WithdrawRecordListFragment("success"));
        fragmentList.add(new WithdrawRecordListFragment("failed"));
        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList,titles);
        withdrawTabVp.setAdapter(fragmentAdapter);
        // Keeps one page on each side of the current one alive; tabs further away may have their
        // fragment views destroyed and rebuilt when they come back into range.
        withdrawTabVp.setOffscreenPageLimit(1);
        // Once linked, the tab labels come from the adapter's page titles.
        withdrawTabLayout.setupWithViewPager(withdrawTabVp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record_layout;
    }
}
