/*
 * Hosts two pages of the same fragment type, built with indexes 0 and 1, in a pager under a title
 * bar, with two tab rows above it. A tab click and a swipe both end with only the underline of the
 * current page shown: clicks move the pager and set the line directly, while swipes go through
 * onPageSelected. The pager adapter serves pages from a list filled in init, so init must run
 * before the pager asks for pages. The right title icon opens the send screen and the left one
 * finishes the top activity.
 */
package com.tellenix.app.activity.strategies;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tellenix.app.R;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.base.BaseLazyLoadFragment;
import com.tellenix.app.fragment.SourceManagerFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class SourceMaterialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_source_material)
    RelativeLayout rlSourceMaterial;
    @BindView(R.id.vp_source_manager)
    ViewPager vpSourceManager;
    /**
     * Starting page index; it is never assigned, so it stays 0 and the pager opens on the first
     * page.
     */
    private int position;

    /**
     * Filled in init with exactly two fragments; the adapter's count and its pages both come from
     * this list.
     */
    private List<BaseLazyLoadFragment> fragmentList;

    public static void startAction(BaseActivity activity) {
        activity.startActivityByLeft(new Intent(activity, SourceMaterialActivity.class));
    }

    @Override
    protected void init() {
        StatusBarUtil.setColor(SourceMaterialActivity.this, getResources().getColor(R.color.color_fff), 0);
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this);
        titleBarBuilder
                .setTitle("素材列表")
                .setRightIcon(R.mipmap.icon_send_source)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SendSourceMaterialActivity.startAction(((BaseActivity) mContext));
                    }
                })
                .setLeftIcon(R.mipmap.icon_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                });
        fragmentList = new ArrayList<>();

        // Index 0 pairs with the rl_share tab and line1, and index 1 with the rl_source_material
        // tab and line2, matching onClick and onPageSelected.
        for (int i = 0; i < 2; i++) {
            fragmentList.add(SourceManagerFragment.getnewInstance(i));
        }
        initViewpager();
    }

    private void initViewpager() {
        // The first underline is set by hand because the page listener is attached after
        // setCurrentItem, so onPageSelected does not run for the opening page.
        line1.setVisibility(View.VISIBLE);
        vpSourceManager.setAdapter(adapter);
        vpSourceManager.setCurrentItem(position);
        // ViewPager raises limits below 1 to 1, so one neighbour on each side is still kept.
        vpSourceManager.setOffscreenPageLimit(0);
        vpSourceManager.setOnPageChangeListener(this);

    }


    /**
     * Built during field initialization, before init runs; it only reads fragmentList when the
     * pager asks for pages, and by then init has filled the list.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseLazyLoadFragment getFragment(final int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // Empty override, so the base detach step is skipped and fragments that leave the
        // offscreen range stay attached.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    };


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int i) {
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        switch (i) {
            case 0:
                line1.setVisibility(View.VISIBLE);
                break;

            case 1:
                line2.setVisibility(View.VISIBLE);
                break;

        }


    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_source_manager;
    }

    @OnClick({R.id.rl_share, R.id.rl_source_material})
    public void onClick(View view) {
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.rl_share:
                vpSourceManager.setCurrentItem(0);
                line1.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_source_material:
                vpSourceManager.setCurrentItem(1);
                line2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
