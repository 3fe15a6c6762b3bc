package com.fn.sdk.api.contentalliance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A loaded content page: the fragment that shows it.
 */
public class FnContentAllianceData {

    private final Fragment item;

    public FnContentAllianceData(Fragment item) {
        this.item = item;
    }

    public Fragment getItem() {
        return item;
    }

    /**
     * A back press goes to the page first: it steps back within its own pages if it has any.
     *
     * @return true when the page took the press
     */
    public boolean viewOnKeyBackDown() {
        if (item.isAdded()) {
            FragmentManager fragmentManager = item.getChildFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                return true;
            }
        }
        return false;
    }

    /**
     * An item of the page.
     */
    public static class ContentItem {
        /**
         * 1 content, 2 ad
         */
        public int materialType;
    }
}
