/*
 * Pages a ViewPager through a list of fragments whose root views serve as page objects.
 * instantiateItem adds a fragment to the FragmentManager without a container, under tag koltab_
 * plus its position, and then puts its view into the pager. destroyItem only removes that view.
 * Titles come from secCategoryBeans at the same index.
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

public class EpidemicViewPagerAdapter extends PagerAdapter {

    private FragmentManager mFm;
    private List<Fragment> fragments = null;
    private List<HomeResourceChildItem> secCategoryBeans;

    public EpidemicViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<HomeResourceChildItem> secCategoryBeans) {
        this.mFm = fm;
        this.fragments = fragments;
        this.secCategoryBeans = secCategoryBeans;
    }


    @Override
    public int getCount() {
        return CheckUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView((fragments.get(position)).getView());
        } catch (Exception e) {
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return secCategoryBeans.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Fragment fragment = null;
        try {
            fragment = fragments.get(position);
            if (!fragment.isAdded()) {
                FragmentTransaction ft = mFm.beginTransaction();
                ft.add(fragment, "koltab_" + position);
                // Plain commit throws IllegalStateException once the manager's state has been
                // saved, and the catch below swallows any exception from this block.
                ft.commit();
                mFm.executePendingTransactions();
            }
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }
        } catch (Exception e) {

        }
        // The returned view is the page key that isViewFromObject compares by identity.
        return fragment.getView();
    }
}
