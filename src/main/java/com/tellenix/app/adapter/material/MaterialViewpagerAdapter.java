/*
 * Pages a ViewPager through a prepared list of fragments, with titles taken from a parallel list
 * of category beans at the same index. instantiateItem adds a fragment to the FragmentManager on
 * first use and puts its view into the container. destroyItem only detaches that view, so the
 * fragment stays added and its view is reused later. The page key is the fragment's view, which
 * isViewFromObject compares by identity.
 */
package com.tellenix.app.adapter.material;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.tellenix.app.bean.material.SecCategoryBean;
import com.tellenix.app.fragment.MaterialContainsFragment;
import com.tellenix.app.util.CheckUtils;

import java.util.List;

public class MaterialViewpagerAdapter extends PagerAdapter {

    /**
     * The fragments list and secCategoryBeans are read by the same position. secCategoryBeans must
     * have at least as many entries as there are pages, or getPageTitle fails.
     */
    private List<MaterialContainsFragment> fragments = null;
    private FragmentManager mFm;
    private List<SecCategoryBean> secCategoryBeans;

    public MaterialViewpagerAdapter(FragmentManager fm, List<MaterialContainsFragment> fragments, List<SecCategoryBean> secCategoryBeans) {
        this.mFm = fm;
        this.fragments = fragments;
        this.secCategoryBeans = secCategoryBeans;
    }

    @Override
    public int getCount() {
        return CheckUtils.isEmpty(this.fragments) ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Only the view leaves the container, and the fragment stays in the manager. Any
            // exception here, such as a bad index, is swallowed.
            container.removeView(this.fragments.get(position).getView());
        } catch (Exception e) {
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return secCategoryBeans.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MaterialContainsFragment fragment = null;
        try {
            fragment = this.fragments.get(position);
            // The fragment is added by tag only, with no container id, so the pager places its
            // view itself below. executePendingTransactions runs the add at once, so the view
            // exists before the next statement reads it.
            if (!fragment.isAdded()) {
                FragmentTransaction ft = mFm.beginTransaction();
                ft.add(fragment, String.format("koltab_%s", position));
                ft.commit();
                mFm.executePendingTransactions();
            }
            // Skips adding when the view already has a parent, because ViewGroup.addView rejects a
            // child that is attached elsewhere.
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
