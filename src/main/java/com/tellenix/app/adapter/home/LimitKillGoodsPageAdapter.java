/*
 * Serves a ViewPager whose pages are the views of pre-built fragments, with tab titles taken from
 * a parallel list of time items at the same index. instantiateItem adds a fragment to the
 * FragmentManager without a container and runs the transaction at once so the fragment's view
 * exists, then attaches that view to the pager. destroyItem only detaches the view, so the
 * fragment stays added and is reused on the next visit.
 */
package com.tellenix.app.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.tellenix.app.bean.home.SecondKillTimeItemBean;
import com.tellenix.app.fragment.home.LimitKillGoodsFragment;
import com.tellenix.app.util.CheckUtils;

import java.util.List;

public class LimitKillGoodsPageAdapter extends PagerAdapter {
    private List<LimitKillGoodsFragment> fragments = null;
    private List<SecondKillTimeItemBean> secCategoryBeans;
    private FragmentManager mFm;

    public LimitKillGoodsPageAdapter(FragmentManager fm, List<LimitKillGoodsFragment> fragments, List<SecondKillTimeItemBean> list) {
        this.mFm = fm;
        this.fragments = fragments;
        this.secCategoryBeans = list;
    }

    @Override
    public int getCount() {
        return CheckUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Errors while detaching are swallowed, so a missing fragment or view leaves the pager
        // unchanged.
        try {
            container.removeView(fragments.get(position).getView());
        } catch (Exception e) {
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list.
        return secCategoryBeans.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LimitKillGoodsFragment fragment = null;
        try {
            fragment = fragments.get(position);
            // The tag is koltab_ plus the position, for example koltab_2. commitAllowingStateLoss
            // lets the add proceed even after state is saved, and executePendingTransactions runs
            // it synchronously so that getView below returns the created view.
            if (!fragment.isAdded()) {
                FragmentTransaction ft = mFm.beginTransaction();
                ft.add(fragment, String.format("koltab_%s", position));
                ft.commitAllowingStateLoss();
                mFm.executePendingTransactions();
            }

            // A view still attached from an earlier call is not added a second time.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }

        } catch (Exception e) {
        }
        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


}
