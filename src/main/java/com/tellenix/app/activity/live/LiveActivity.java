/*
 * Shows a three-page ViewPager of LiveFragment pages under a header of three tabs, each tab being
 * a RelativeLayout that holds a TextView and an underline View. init builds one fragment per index
 * 0–2 and hands the list to an adapter that reads it by position. Tab clicks move the pager and
 * restyle the header. onPageSelected applies the same styling when the user swipes, so the header
 * follows the page however it changes. The selected tab gets a visible underline and the color_333
 * text; the others are hidden and grey.
 */
package com.tellenix.app.activity.live;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.myapp.ActivityStackManager;

import java.util.ArrayList;

public class LiveActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rl_look_back)
    RelativeLayout rlLookBack;
    @BindView(R.id.vp_my_order)
    ViewPager vpMyOrder;
    /**
     * One fragment per page: its size is the page count and its order is the page order seen by
     * the adapter.
     */
    private ArrayList<LiveFragment> fragmentList;

    /**
     * Opens this screen from another BaseActivity through its startActivityByLeft, with no extras.
     */
    public static void startAction(BaseActivity activity) {
        Intent intent = new Intent(activity, LiveActivity.class);
        activity.startActivityByLeft(intent);
    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_fff), 0);
        // Index i is passed to LiveFragment.getnewInstance, so fragment i knows which of the three
        // pages it serves.
        for (int i = 0; i < 3; i++) {
            fragmentList.add(LiveFragment.getnewInstance(i));
        }
        // The list is filled before the adapter is attached because the adapter answers getCount
        // and getItem straight from it.
        vpMyOrder.setAdapter(adapter);
        vpMyOrder.setCurrentItem(0);
        // A limit of 1 keeps one page on each side of the current one created, which with three
        // pages covers all of them from the middle page.
        vpMyOrder.setOffscreenPageLimit(1);
        vpMyOrder.addOnPageChangeListener(this);
    }

    /**
     * Created as a field initialiser but reads fragmentList only when called, so it works although
     * the list is assigned later in init.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int arg0) {
            return getFragment(arg0);
        }

        // Positions outside 0..size-1 throw IndexOutOfBoundsException from ArrayList.get.
        public BaseLazyLoadFragment getFragment(int p) {
            return fragmentList.get(p);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // Not calling the superclass skips FragmentPagerAdapter's detach step, so a page leaving
        // the offscreen range keeps its fragment attached.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    };

    /**
     * Resets all three tabs to grey with no underline, then styles only the clicked one;
     * rl_look_back selects page 1 and rl_notice page 2.
     */
    @OnClick({R.id.rl_live, R.id.rl_look_back, R.id.rl_notice, R.id.iv_back})
    public void onClick(View view) {
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);

        tv1.setTextColor(getResources().getColor(R.color.color_999999));
        tv2.setTextColor(getResources().getColor(R.color.color_999999));
        tv3.setTextColor(getResources().getColor(R.color.color_999999));
        switch (view.getId()) {
            case R.id.rl_live:
                vpMyOrder.setCurrentItem(0);
                line1.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case R.id.rl_look_back:
                vpMyOrder.setCurrentItem(1);
                line2.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case R.id.rl_notice:
                vpMyOrder.setCurrentItem(2);
                line3.setVisibility(View.VISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.color_333));
                break;
            // The reset above also runs for the back icon, just before the top activity is
            // finished.
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
        }
    }

    /**
     * Scroll progress is not used; only the final selection restyles the tabs.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * When a tab click changes the page, setCurrentItem also calls this, reapplying the same
     * styling already set in onClick.
     */
    @Override
    public void onPageSelected(int i) {
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);

        tv1.setTextColor(getResources().getColor(R.color.color_999999));
        tv2.setTextColor(getResources().getColor(R.color.color_999999));
        tv3.setTextColor(getResources().getColor(R.color.color_999999));
        switch (i) {
            case 0:
                line1.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case 1:
                line2.setVisibility(View.VISIBLE);
                tv2.setTextColor(getResources().getColor(R.color.color_333));
                break;

            case 2:
                line3.setVisibility(View.VISIBLE);
                tv3.setTextColor(getResources().getColor(R.color.color_333));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public int getLayoutId() {
        // Must define every id that LiveActivity_ViewBinding looks up, or binding throws.
        return R.layout.activity_live_list;
    }

}
