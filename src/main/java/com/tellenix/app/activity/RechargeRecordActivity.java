/*
 * Shows recharge records in three tabs, each a RechargeRecordTabsFragment built with index 0, 1 or
 * 2, inside a ViewPager with three header rows, each with a label and an underline. init reads an
 * optional starting tab from the intent, builds the fragment list and calls initViewpager. That
 * method highlights one header, attaches the adapter and registers this class as the page
 * listener. Header taps (onClick) and swipes (onPageSelected) both grey out all three headers and
 * then highlight the current one, which keeps the header and the pager in step. The back icon
 * sends a "fresh_recharge_fail_h5" local broadcast before closing the screen.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.fragment.mine.RechargeRecordTabsFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.util.LocalBroadcastUtils;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_oil)
    RelativeLayout rlOil;
    @BindView(R.id.vp_recharge)
    ViewPager vpRecharge;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rl_electric)
    RelativeLayout rlElectric;
    /**
     * init fills this with exactly three fragments. The adapter reads it only when the pager asks
     * for pages, so it must be filled before the adapter is attached.
     */
    private List<RechargeRecordTabsFragment> fragmentList;
    /**
     * Created when the activity object is constructed, but it reads fragmentList only after init
     * has filled it and attached the adapter.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        // Returns the instance stored in the list instead of creating a new one, so each tab keeps
        // the fragment built in init.
        public BaseLazyLoadFragment getFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // Pages are never destroyed, so each tab keeps its fragment
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    };
    /**
     * The starting tab from the intent, or 0 when absent. onPageSelected's parameter hides this
     * field and never updates it.
     */
    private int position;

    public static void startAction(BaseActivity context) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        context.startActivityByLeft(intent);
    }
    /**
     * Any value other than 0 or 1 highlights the third header, and ViewPager clamps setCurrentItem
     * to the valid range. For example, position 5 shows the third underline and opens page 2, and
     * -1 highlights the third header while the pager opens page 0.
     */
    public static void startAction(BaseActivity context, int position) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        intent.putExtra("position", position);
        context.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        // Gives a white status bar with dark icons, and fitsSystemWindows keeps the content below
        // the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init();
        new TitleBarBuilder(this).setTitle("充值记录").setLeftIcon(R.mipmap.icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast is sent before the activity finishes, so any receiver gets it
                // while this screen is still on the stack.
                LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("fresh_recharge_fail_h5"));
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
        position = getIntent().getIntExtra("position", 0);
        fragmentList = new ArrayList<>();
        // The bound of 3 matches the three header rows. Each fragment receives its tab index i
        // through getNewInstance.
        for (int i = 0; i < 3; i++) {
            fragmentList.add(RechargeRecordTabsFragment.getNewInstance(i));
        }
        initViewpager();
    }

    private void initViewpager() {
        // Every header is reset to hidden and grey before one is highlighted. onClick and
        // onPageSelected use the same reset-then-highlight order.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        tv1.setTextColor(getResources().getColor(R.color.color_333));
        tv2.setTextColor(getResources().getColor(R.color.color_333));
        tv3.setTextColor(getResources().getColor(R.color.color_333));
        if (position == 0) {
            vpRecharge.setCurrentItem(0);
            line1.setVisibility(View.VISIBLE);
            tv1.setTextColor(getResources().getColor(R.color.color_c83023));
        } else if (position == 1) {
            vpRecharge.setCurrentItem(1);
            line2.setVisibility(View.VISIBLE);
            tv2.setTextColor(getResources().getColor(R.color.color_c83023));
        } else {
            vpRecharge.setCurrentItem(2);
            line3.setVisibility(View.VISIBLE);
            tv3.setTextColor(getResources().getColor(R.color.color_c83023));
        }
        // setCurrentItem(position) is repeated after the adapter is attached so the pager opens on
        // the requested page. The page listener is registered last, so this first selection does
        // not go through onPageSelected.
        vpRecharge.setAdapter(adapter);
        vpRecharge.setCurrentItem(position);
        vpRecharge.setOnPageChangeListener(this);
    }

    @OnClick({R.id.rl_phone, R.id.rl_oil, R.id.rl_electric})
    public void onClick(View view) {
        // The mapping does not follow view order: rl_phone selects page 1 with the second label,
        // rl_oil selects page 0 with the first, and rl_electric selects page 2 with the third.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        tv1.setTextColor(getResources().getColor(R.color.color_333));
        tv2.setTextColor(getResources().getColor(R.color.color_333));
        tv3.setTextColor(getResources().getColor(R.color.color_333));
        // When setCurrentItem here changes the page, the pager also calls onPageSelected, which
        // applies the same highlight, so both paths end in the same state.
        switch (view.getId()) {
            case R.id.rl_phone:
                vpRecharge.setCurrentItem(1);
                line2.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.color_c83023));
                break;
            case R.id.rl_oil:
                vpRecharge.setCurrentItem(0);
                line1.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.color_c83023));
                break;
            case R.id.rl_electric:
                vpRecharge.setCurrentItem(2);
                line3.setVisibility(View.VISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.color_c83023));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        tv1.setTextColor(getResources().getColor(R.color.color_333));
        tv2.setTextColor(getResources().getColor(R.color.color_333));
        tv3.setTextColor(getResources().getColor(R.color.color_333));
        switch (position) {
            case 0:
                line1.setVisibility(View.VISIBLE);
                vpRecharge.setCurrentItem(0);
                tv1.setTextColor(getResources().getColor(R.color.color_c83023));
                break;
            case 1:
                line2.setVisibility(View.VISIBLE);
                vpRecharge.setCurrentItem(1);
                tv2.setTextColor(getResources().getColor(R.color.color_c83023));
                break;
            case 2:
                line3.setVisibility(View.VISIBLE);
                vpRecharge.setCurrentItem(2);
                tv3.setTextColor(getResources().getColor(R.color.color_c83023));
                break;
            // With three fragments no other index reaches here, so this branch would leave every
            // header grey.
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
