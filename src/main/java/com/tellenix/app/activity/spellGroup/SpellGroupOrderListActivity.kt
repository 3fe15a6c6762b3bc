/*
 * Shows the "我的拼团" order lists as four swipeable tabs: one labelled "全部" and one for each of three
 * SpellOrderStatusEnum entries. init reads the starting tab from the "position" extra, then
 * initTabs builds the tab titles and fragments as two parallel lists and hands both to the pager
 * adapter. A MagicIndicator CommonNavigator draws the tab row through the nested
 * TabNavigatorAdapter, which reads the same title list. Pager and tabs stay in step both ways:
 * ViewPagerHelper.bind moves the indicator when the pager changes, and a tap on a title sets the
 * pager's current item.
 */
package com.tellenix.app.activity.spellGroup

import android.content.Context
import android.content.Intent
import android.view.View
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.adapter.mine.KnowSanXiViewPageAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import com.tellenix.app.enums.SpellOrderStatusEnum
import com.tellenix.app.fragment.spellGroup.MySpellGroupOrderListFragment
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.view.TitleBarBuilder
import kotlinx.android.synthetic.main.activity_spell_group_order_list.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * @packageName:com.tellenix.app.activity.spellGroup
 * @Description:${我的拼团Activity}
 */
class SpellGroupOrderListActivity : BaseActivity() {

    companion object {

        /**
         * Puts the tab index under the "position" extra, which init reads back, and opens the
         * screen through BaseActivity's startActivityByLeft.
         */
        fun start(activity: BaseActivity, position: Int) {
            val intent = Intent(activity, SpellGroupOrderListActivity::class.java)
            intent.putExtra("position", position)
            activity.startActivityByLeft(intent)

        }
        /**
         * Alias that passes the same arguments to start.
         */
        fun startAction(activity: BaseActivity, position: Int) = start(activity, position)
    }

    /**
     * Index of the tab to show first; stays 0, the "全部" tab, when the extra is absent.
     */
    var position: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_spell_group_order_list
    }

    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_white), 0)
        TitleBarBuilder(this).setTitle("我的拼团").setLeftIcon(R.mipmap.icon_back).setLeftClickListener {
            ActivityStackManager.getInstance().finishTopActivity()
        }
        // Must be read before initTabs, which applies it to the pager as its last step.
        position = intent.getIntExtra("position", 0)
        initTabs()
    }

    private fun initTabs() {
        // list and fragmentList are filled in lockstep, so index i in both belongs to the same
        // tab; the pager adapter and the navigator both rely on that pairing.
        val list = ArrayList<KnowSanXCategoryItemBean>()
        val fragmentList = ArrayList<MySpellGroupOrderListFragment?>(5)
        // Each index 0..3 matches one when branch, so no null fragment is added. Index 0 passes an
        // empty string to the fragment, while 1 to 3 pass the matching enum entry's value and use
        // its text as the title.
        for (index in 0 until 4) {
            val sxListItemBean = KnowSanXCategoryItemBean()
            var fragment: MySpellGroupOrderListFragment? = null
            when (index) {
                0 -> {
                    sxListItemBean.name = "全部"
                    fragment = MySpellGroupOrderListFragment("")
                }
                1 -> {
                    sxListItemBean.name = SpellOrderStatusEnum.spellGrouping.text
                    fragment = MySpellGroupOrderListFragment(SpellOrderStatusEnum.spellGrouping.value)
                }
                2 -> {
                    sxListItemBean.name = SpellOrderStatusEnum.spellGroupSuccess.text
                    fragment = MySpellGroupOrderListFragment(SpellOrderStatusEnum.spellGroupSuccess.value)
                }
                3 -> {
                    sxListItemBean.name = SpellOrderStatusEnum.spellGroupFail.text
                    fragment = MySpellGroupOrderListFragment(SpellOrderStatusEnum.spellGroupFail.value)
                }
            }

            list.add(sxListItemBean)
            fragmentList.add(fragment)

        }
        // Fragments are created through supportFragmentManager, so the pager's pages belong to
        // this activity.
        val knowSanXiViewPageAdapter = KnowSanXiViewPageAdapter(supportFragmentManager, fragmentList, list)
        spellGroupOrderContainerVp.adapter = knowSanXiViewPageAdapter
        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the titles across the full width instead of letting them scroll, and
        // scrollPivotX 0.5 keeps the selected title centred.
        commonNavigator.isAdjustMode = true
        commonNavigator.scrollPivotX = 0.5f
        // Reuses the same title list, so the tab count always equals the pager's page count of 4.
        commonNavigator.adapter = TabNavigatorAdapter(list,this)
        spellGroupOrderIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(spellGroupOrderIndicator, spellGroupOrderContainerVp)
        // Set after the adapter so the pager has pages to select, and after the binding so the
        // indicator follows. ViewPager clamps values outside 0..3 to the nearest page.
        spellGroupOrderContainerVp.currentItem = position
    }

    /**
     * Keeps a reference to the activity to read colours and to reach its pager on a tap.
     */
    private class TabNavigatorAdapter(private val list: ArrayList<KnowSanXCategoryItemBean>, private val activity: SpellGroupOrderListActivity) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return list.size
        }

        /**
         * Called once per index; the title fades between color_333 and color_f64343 as the pager
         * scrolls toward or away from its page.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
            colorTransitionPagerTitleView.normalColor = activity.resources.getColor(R.color.color_333)
            colorTransitionPagerTitleView.selectedColor = activity.resources.getColor(R.color.color_f64343)
            colorTransitionPagerTitleView.text = list[index].name
            // A tap changes only the pager, and the indicator then follows through the
            // ViewPagerHelper binding.
            colorTransitionPagerTitleView.setOnClickListener { selectTab(activity ,index, it) }
            return colorTransitionPagerTitleView
        }

        private fun selectTab(spellActivity: SpellGroupOrderListActivity, index: Int, view: View) {
            spellActivity.spellGroupOrderContainerVp.currentItem = index
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
            val linePagerIndicator = LinePagerIndicator(context)
            linePagerIndicator.mode = 1
            // Uses the same colour as the selected title, so the line matches the active tab's
            // text.
            linePagerIndicator.setColors(activity.resources.getColor(R.color.color_f64343))
            return linePagerIndicator
        }
    }
}
