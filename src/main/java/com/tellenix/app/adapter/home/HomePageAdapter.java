/*
 * Hosts fragment views in a ViewPager without using FragmentPagerAdapter. Each fragment is added
 * to the FragmentManager with no container, under the tag koltab_<position>, and its view is then
 * placed into the pager by hand. The page objects are the fragment views themselves, and
 * isViewFromObject compares them by identity. destroyItem only removes views, so fragments stay
 * added until clear removes them by tag, and titles come from secCategoryBeans at the same index,
 * so both lists must line up.
 */
package com.tellenix.app.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.util.CheckUtils;

import java.util.List;

public class HomePageAdapter extends PagerAdapter {

    private FragmentManager mFm;

    private List<Fragment> fragments = null;

    private List<HomeResourceChildItem> secCategoryBeans;

    private FragmentTransaction mCurTransaction;

    public HomePageAdapter(FragmentManager fm, List<Fragment> fragments, List<HomeResourceChildItem> secCategoryBeans) {
        this.mFm = fm;
        this.fragments = fragments;
        this.secCategoryBeans = secCategoryBeans;
    }

    @Override
    public int getCount() {
        return CheckUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Only the view leaves the container, and the fragment stays added. Any exception,
            // such as one from a null view, is swallowed.
            container.removeView(fragments.get(position).getView());
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return secCategoryBeans.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment fragment = null;
        try {
            fragment = fragments.get(position);
            // A fragment is added only once, and its tag follows the position so that clear can
            // find it later.
            if (!fragment.isAdded()) { // 如果fragment还没有added
                mCurTransaction = mFm.beginTransaction();
                mCurTransaction.add(fragment, String.format("koltab_%s", position));

                mCurTransaction.commitAllowingStateLoss();
                mCurTransaction = null;
                /**
                 * 调用这个方法使上面的事务执行完毕。
                 */
                mFm.executePendingTransactions();
            }

            // A view already placed in the container by an earlier call is not added again,
            // because addView throws for a child that already has a parent.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView()); // 为viewpager增加布局
            }
        } catch (Exception ex) {
        }

        // The returned view is the page key that isViewFromObject matches against.
        return fragment.getView();
    }

    public void clear(ViewGroup container) {

        // A pending transaction is reused if there is one; otherwise a new one is started.
        if (mCurTransaction == null) {
            mCurTransaction = mFm.beginTransaction();
        }

        // Looks up koltab_0 through koltab_<size-1>, matching the tags from instantiateItem. All
        // matches are removed in one transaction that commits immediately.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = mFm.findFragmentByTag(String.format("koltab_%s", i));
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

}
