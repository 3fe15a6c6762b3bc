/*
 * Builds a four-tab screen of group-buy orders: all orders, grouping in progress, group succeeded
 * and group failed. initTabs fills two parallel lists, tab titles and
 * MySpellGroupOrderListFragment pages, and each page gets the status value it should show ("" for
 * the all tab). A ViewPager shows the pages and a MagicIndicator draws the titles through
 * SpellGroupOrderTabAdapter; ViewPagerHelper then keeps the two in step. The view fields are
 * public because the tab adapter reads the ViewPager to switch pages when a title is tapped.
 */
package com.tellenix.app.fragment.mine

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.tellenix.app.R
import com.tellenix.app.adapter.mine.KnowSanXiViewPageAdapter
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import com.tellenix.app.enums.SpellOrderStatusEnum
import com.tellenix.app.fragment.spellGroup.MySpellGroupOrderListFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 拼团订单列表
 */
class SpellGroupOrderListFragment : BaseLazyLoadFragment() {

    /**
     * Read by SpellGroupOrderTabAdapter to change page when a tab title is clicked.
     */
    var spellGroupOrderContainerVp: ViewPager? = null

    var spellGroupOrderIndicator: MagicIndicator? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_group_order_list_layout
    }

    override fun init(view: View) {
        spellGroupOrderContainerVp = findViewById(R.id.spellGroupOrderContainerVp)
        spellGroupOrderIndicator = findViewById(R.id.spellGroupOrderIndicator)

        initTabs()
    }

    private fun initTabs() {
        val categoryLists = ArrayList<KnowSanXCategoryItemBean>()

        val mySpellGroupOrderListFragmentLists: ArrayList<MySpellGroupOrderListFragment?> = ArrayList(5)
        // The inclusive range 0..3 runs four times, one per tab; the 5 passed to ArrayList is only
        // its starting capacity.
        for (i in 0..3) {
            val categoryItemBean = KnowSanXCategoryItemBean()
            var mySpellGroupOrderListFragment: MySpellGroupOrderListFragment? = null
            when (i) {
                0 -> {
                    categoryItemBean.name = "全部"
                    mySpellGroupOrderListFragment = MySpellGroupOrderListFragment("")
                }
                1 -> {
                    categoryItemBean.name = SpellOrderStatusEnum.spellGrouping.text
                    mySpellGroupOrderListFragment = MySpellGroupOrderListFragment(
                        SpellOrderStatusEnum.spellGrouping.value
                    )
                }
                2 -> {
                    categoryItemBean.name = SpellOrderStatusEnum.spellGroupSuccess.text
                    mySpellGroupOrderListFragment = MySpellGroupOrderListFragment(
                        SpellOrderStatusEnum.spellGroupSuccess.value
                    )
                }
                3 -> {
                    categoryItemBean.name = SpellOrderStatusEnum.spellGroupFail.text
                    mySpellGroupOrderListFragment = MySpellGroupOrderListFragment(
                        SpellOrderStatusEnum.spellGroupFail.value
                    )
                }
            }

            // Both lists grow in the same step, so index i of categoryLists titles the page at
            // index i of the fragment list.
            categoryLists.add(categoryItemBean)
            mySpellGroupOrderListFragmentLists.add(mySpellGroupOrderListFragment)
        }

        // Uses childFragmentManager so the tab pages are nested inside this fragment.
        val adapter = childFragmentManager.let {
            KnowSanXiViewPageAdapter(
                it,
                mySpellGroupOrderListFragmentLists, categoryLists
            )
        }
        spellGroupOrderContainerVp?.adapter = adapter
        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the four titles across the full width instead of scrolling them; the
        // 0.5 pivot centers the selected title when scrolling applies.
        commonNavigator.setAdjustMode(true)
        commonNavigator.scrollPivotX = 0.5f
        commonNavigator.adapter = SpellGroupOrderTabAdapter(categoryLists, this)
        spellGroupOrderIndicator?.navigator = commonNavigator

        // Connects ViewPager swipes to the indicator so the highlighted title follows the current
        // page.
        ViewPagerHelper.bind(spellGroupOrderIndicator, spellGroupOrderContainerVp)


    }

    /**
     * Nothing is loaded lazily; each tab page handles its own data.
     */
    override fun initLazyLoadData() {

    }
}
