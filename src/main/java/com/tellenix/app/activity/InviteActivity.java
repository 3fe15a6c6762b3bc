/*
 * A three-tab screen: three text labels sit above a ViewPager of three InviteFragment pages, and
 * label i matches page i. init reads the starting tab from the "position" extra, builds the
 * fragments, wires the pager and then styles the matching label. Clicking a label and swiping a
 * page both restyle the labels the same way. All three first drop to grey at size 12 with the
 * default typeface, then the selected one turns dark at size 16 in bold.
 */
package com.tellenix.app.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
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
import com.tellenix.app.fragment.InviteFragment;
import com.tellenix.app.myapp.ActivityStackManager;
import com.tellenix.app.view.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_normal_user)
    TextView tvNormalUser;
    @BindView(R.id.tv_will_be_vip)
    TextView tvWillBeVip;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.vp_invite)
    ViewPager vpInvite;
    /**
     * Holds one fragment per tab in index order. It is filled in init before the pager asks the
     * adapter for pages.
     */
    private List<InviteFragment> fragmentList;
    /**
     * The starting tab index taken from the intent extra; it defaults to 0 when the extra is
     * absent.
     */
    private int position;

    /**
     * The position passed here becomes the initial pager page and highlighted label. For example,
     * InviteVipActivity passes 1 or 2.
     */
    public static void startAction(BaseActivity activity,int position){
        Intent intent = new Intent(activity,InviteActivity.class);
        intent.putExtra("position",position);
        activity.startActivityByLeft(intent);
    }
    @Override
    protected void init() {

        int i1 = getResources().getColor(R.color.color_fff);
        StatusBarUtil.setColor(this, i1, 0);
        // The title bar's back icon closes this screen through the activity stack manager.
        new TitleBarBuilder(this).setTitle("邀请用户")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityStackManager.getInstance().finishTopActivity();
                    }
                }).setLeftIcon(R.mipmap.icon_back);
        position = getIntent().getIntExtra("position",0);
        fragmentList =new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Creates fragments for indices 0, 1 and 2, matching the three labels.
            fragmentList.add(InviteFragment.getnewInstance(i));
        }
        // Must run after fragmentList is filled, because the adapter's getCount reads
        // fragmentList.size().
        initViewpager();
        // initViewpager has already styled the first label as selected, so for tab 1 or 2 that
        // label is reset to grey, size 12 and normal type, and the chosen label is emphasised. For
        // 0 the label keeps the styling from initViewpager, and any other value matches neither
        // branch.
        if(position==1){
            tvNormalUser.setTextColor(getResources().getColor(R.color.color_999999));
            tvNormalUser.setTextSize(12);
            tvNormalUser.setTypeface(Typeface.DEFAULT);
            tvWillBeVip.setTextColor(getResources().getColor(R.color.color_333));
            tvWillBeVip.setTextSize(16);
            tvWillBeVip.setTypeface(Typeface.DEFAULT_BOLD);
        }else if(position==2){
            tvNormalUser.setTextColor(getResources().getColor(R.color.color_999999));
            tvNormalUser.setTextSize(12);
            tvNormalUser.setTypeface(Typeface.DEFAULT);
            tvVip.setTextColor(getResources().getColor(R.color.color_333));
            tvVip.setTextSize(16);
            tvVip.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }

    private void initViewpager() {
        // Pre-highlights the first label in dark text at size 16; init may reset it afterwards.
        tvNormalUser.setTextColor(getResources().getColor(R.color.color_333));
        tvNormalUser.setTextSize(16);
        vpInvite.setAdapter(adapter);
        // The page is selected before the listener is registered, so this initial choice does not
        // reach onPageSelected; init styles the labels itself instead.
        vpInvite.setCurrentItem(position);
        // ViewPager raises an offscreen limit below 1 to its default of 1, so neighbouring pages
        // are still kept.
        vpInvite.setOffscreenPageLimit(0);
        vpInvite.setOnPageChangeListener(this);
    }

    /**
     * This field is built when the activity object is constructed, but it reads fragmentList only
     * when the pager asks. The list therefore only has to exist by the first getItem or getCount
     * call.
     */
    private FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }

        public BaseLazyLoadFragment getFragmentAt(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // The override does not call super, so the superclass never detaches a page's fragment
        // when it scrolls away, and created fragments stay attached.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @OnClick({R.id.tv_normal_user, R.id.tv_will_be_vip, R.id.tv_vip})
    public void onClick(View view) {
        // Resets all three labels first so that only one is ever emphasised; the switch then
        // styles the clicked one.
        tvNormalUser.setTextColor(getResources().getColor(R.color.color_999999));
        tvWillBeVip.setTextColor(getResources().getColor(R.color.color_999999));
        tvVip.setTextColor(getResources().getColor(R.color.color_999999));
        tvNormalUser.setTextSize(12);
        tvWillBeVip.setTextSize(12);
        tvVip.setTextSize(12);
        tvNormalUser.setTypeface(Typeface.DEFAULT);
        tvWillBeVip.setTypeface(Typeface.DEFAULT);
        tvVip.setTypeface(Typeface.DEFAULT);
        switch (view.getId()) {
            case R.id.tv_normal_user:
                // Changing the page also fires onPageSelected, which applies the same styling to
                // the matching label again.
                vpInvite.setCurrentItem(0);
                tvNormalUser.setTextColor(getResources().getColor(R.color.color_333));
                tvNormalUser.setTextSize(16);
                tvNormalUser.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case R.id.tv_will_be_vip:
                vpInvite.setCurrentItem(1);
                tvWillBeVip.setTextColor(getResources().getColor(R.color.color_333));
                tvWillBeVip.setTextSize(16);
                tvWillBeVip.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case R.id.tv_vip:
                vpInvite.setCurrentItem(2);
                tvVip.setTextColor(getResources().getColor(R.color.color_333));
                tvVip.setTextSize(16);
                tvVip.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        tvNormalUser.setTextColor(getResources().getColor(R.color.color_999999));
        tvWillBeVip.setTextColor(getResources().getColor(R.color.color_999999));
        tvVip.setTextColor(getResources().getColor(R.color.color_999999));
        tvNormalUser.setTextSize(12);
        tvWillBeVip.setTextSize(12);
        tvVip.setTextSize(12);
        tvNormalUser.setTypeface(Typeface.DEFAULT);
        tvWillBeVip.setTypeface(Typeface.DEFAULT);
        tvVip.setTypeface(Typeface.DEFAULT);
        switch (position){
            case 0:
                tvNormalUser.setTextColor(getResources().getColor(R.color.color_333));
                tvNormalUser.setTextSize(16);
                tvNormalUser.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case 1:
                tvWillBeVip.setTextColor(getResources().getColor(R.color.color_333));
                tvWillBeVip.setTextSize(16);
                tvWillBeVip.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case 2:
                tvVip.setTextColor(getResources().getColor(R.color.color_333));
                tvVip.setTextSize(16);
                tvVip.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
