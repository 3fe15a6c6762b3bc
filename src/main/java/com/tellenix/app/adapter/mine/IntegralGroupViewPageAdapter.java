/*
 * Pages a ViewPager through a list of fragments, with each tab title read by index from a parallel
 * list of category beans. instantiateItem adds a fragment to the FragmentManager the first time it
 * is needed and attaches its view. destroyItem only removes that view, leaving the fragment added
 * for reuse. The returned view is the page key, and isViewFromObject matches it by identity.
 */
package com.tellenix.app.adapter.mine;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.tellenix.app.bean.home.RecommendCategoryItemBean;
import com.tellenix.app.fragment.mine.ConversionGoodsAreaFragment;
import com.tellenix.app.util.CheckUtils;

import java.util.List;

public class IntegralGroupViewPageAdapter extends PagerAdapter {

    private List<ConversionGoodsAreaFragment> fragments = null;
    private FragmentManager mFm;
    private List<RecommendCategoryItemBean> secCategoryBeans;

    public IntegralGroupViewPageAdapter(FragmentManager fm, List<ConversionGoodsAreaFragment> fragments, List<RecommendCategoryItemBean> secCategoryBeans) {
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
            // Removes only the fragment's view and keeps the fragment itself. Exceptions are
            // swallowed.
            container.removeView(this.fragments.get(position).getView());
        } catch (Exception e) {
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // secCategoryBeans must be at least as long as fragments, or a title lookup goes out of
        // range.
        return secCategoryBeans.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ConversionGoodsAreaFragment fragment = null;
        try {
            fragment = fragments.get(position);
            // Adding by tag only attaches no container. executePendingTransactions runs the add
            // right away, so getView is ready on the next line.
            if (!fragment.isAdded()) {
                FragmentTransaction ft = mFm.beginTransaction();
                ft.add(fragment, String.format("koltab_%s", position));
                ft.commit();
                mFm.executePendingTransactions();
            }

            // Re-adding a view that already has a parent would throw, so the view is added only
            // while it has none.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }
        } catch (Exception e) {
        }
        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
