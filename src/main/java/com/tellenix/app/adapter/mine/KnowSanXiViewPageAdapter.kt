/*
 * Pager whose page objects are the fragments' root views. On first use a fragment is added to the
 * FragmentManager and run at once, and its view is then attached to the container. destroyItem
 * only detaches the view and leaves the fragment added. Titles come from secCategoryBeans at the
 * same index, so it needs at least as many entries as there are pages.
 */
package com.tellenix.app.adapter.mine

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import com.tellenix.app.util.CheckUtils

class KnowSanXiViewPageAdapter(
    private val mFm: FragmentManager,
    private val fragments: List<Fragment?>,
    private var secCategoryBeans: List<KnowSanXCategoryItemBean>
) : PagerAdapter() {

    override fun getCount(): Int {
        return if (CheckUtils.isNullOrEmpty(fragments)) 0 else fragments.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because instantiateItem returns the fragment's own view as the
        // page object.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            // The fragment stays added to the manager, so a later instantiateItem skips the add
            // and only reattaches its view.
            val fragment = fragments[position]
            container.removeView(fragment?.view)
        } catch (e: Exception) {

        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return secCategoryBeans[position].name
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var fragment: Fragment? = null
        try {
            fragment = fragments[position]
            if (!fragment!!.isAdded) {
                val transaction = mFm.beginTransaction()
                // The tag "koltab_<position>" ties each added fragment to its page index.
                transaction.add(fragment, String.format("koltab_%s", position))
                transaction.commit()
                // This runs the add immediately rather than later, so the view checks below see
                // the state after the add.
                mFm.executePendingTransactions()
            }
            // The view is added only when it has no parent, since adding a view that already has a
            // parent makes addView throw.
            if (fragment.view!!.parent == null) {
                container.addView(fragment.view)
            }
        } catch (e: Exception) {

        }
        // Exceptions above are swallowed, and the return still dereferences the fragment and its
        // view.
        return fragment!!.view!!
    }
}
