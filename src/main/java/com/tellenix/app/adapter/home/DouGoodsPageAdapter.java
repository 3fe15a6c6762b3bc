/*
 * Pages a ViewPager through a fixed list of fragments, using each fragment's root view as the page
 * object. instantiateItem adds the fragment to the FragmentManager without a container, under tag
 * koltab_ plus its position, runs the transaction at once and then puts its view into the pager.
 * destroyItem only removes the view, so the fragment stays added and is reused. Titles come from
 * secCategoryBeans at the same index, so that list needs at least as many entries as there are
 * fragments.
 */
package com.tellenix.app.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.tellenix.app.bean.home.RecommendCategoryItemBean;
import com.tellenix.app.fragment.home.DouGoodsRecommendListFragment;
import com.tellenix.app.util.CheckUtils;

import java.util.List;

public class DouGoodsPageAdapter extends PagerAdapter {

    private FragmentManager mFm;
    private List<DouGoodsRecommendListFragment> fragments = null;
    private List<RecommendCategoryItemBean> secCategoryBeans;

    public DouGoodsPageAdapter(FragmentManager fm, List<DouGoodsRecommendListFragment> fragments, List<RecommendCategoryItemBean> secCategoryBeans) {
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
        return secCategoryBeans.get(position).getName();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        DouGoodsRecommendListFragment fragment = null;
        try {
            fragment = fragments.get(position);
            if (!fragment.isAdded()) {
                FragmentTransaction ft = mFm.beginTransaction();
                ft.add(fragment, "koltab_" + position);
                // executePendingTransactions runs the add now so the fragment's view exists for
                // the lines below. commitAllowingStateLoss lets this run even after state has been
                // saved.
                ft.commitAllowingStateLoss();
                mFm.executePendingTransactions();
            }
            // Skips views that already have a parent, since adding them again would throw.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }
        } catch (Exception e) {

        }
        return fragment.getView();
    }
}
