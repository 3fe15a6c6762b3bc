/*
 * Pages through a caller-supplied fragment list with FragmentPagerAdapter, and only the current
 * page reaches the resumed state. The list reference is kept as given. After the caller edits it
 * and notifies the pager, instantiateItem, getItemPosition and destroyItem compare the
 * FragmentManager's fragments with the list to drop stale pages and attach new ones.
 */
package com.tellenix.app.adapter.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.tellenix.app.bean.home.HomeResourceChildItem;

import java.util.List;

public class HelpFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<HomeResourceChildItem> secCategoryBeans;

    private FragmentManager mFm;

    private List<Fragment> fragments = null;

    private FragmentTransaction mCurTransaction;

    public HelpFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<HomeResourceChildItem> secCategoryBeans) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFm = fm;
        this.fragments = fragments;
        this.secCategoryBeans = secCategoryBeans;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns the fragment the FragmentManager already holds for this position,
        // or calls getItem. If that is not the list's current entry, the requested fragment is
        // added straight into the container and committed at once.
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);

        final Fragment requestFragment = fragments.get(position);

        if (fragment == requestFragment) {
            return fragment;
        }

        mFm.beginTransaction().add(container.getId(), requestFragment).commitNowAllowingStateLoss();
        return requestFragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragments that are not added, or are no longer in the list, report POSITION_NONE so the
        // pager destroys them. Every other fragment reports its current index.
        if ((object instanceof Fragment)
                && (!((Fragment) object).isAdded() || !fragments.contains(object))) {
            return POSITION_NONE;
        }
        return fragments.indexOf(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Fragments still in the list are detached by the base class and can be reattached later.
        // Fragments removed from the list are taken out of the FragmentManager completely.
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, object);
        } else {
            mFm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }


    }

}
