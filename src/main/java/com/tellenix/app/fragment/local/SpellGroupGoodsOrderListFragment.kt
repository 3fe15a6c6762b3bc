/*
 * Builds the spell-group goods order screen: six status tabs over a ViewPager, where each page is
 * a MySpellGroupOrderListFragment given a single status value. Unlike LocalSpellOrderListFragment
 * it needs no location, so init builds the tabs at once. Titles and pages are created in the same
 * loop and share the same index. SpellGroupOrderTabAdapter uses the public pager field to switch
 * pages when a title is clicked.
 */
package com.tellenix.app.fragment.local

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

class SpellGroupGoodsOrderListFragment : BaseLazyLoadFragment() {
    private var spellGroupOrderIndicator: MagicIndicator?=null
    /**
     * Public so the click handler in SpellGroupOrderTabAdapter can set the current page.
     */
    var spellGroupOrderContainerVp: ViewPager?=null
    override fun getLayoutId(): Int {
        return R.layout.spell_group_goods_order_list_layout
    }

    override fun init(view: View?) {
        initTabs()
    }
    private fun initTabs(){
        spellGroupOrderIndicator=findViewById(R.id.spell_group_order_indicator)
        spellGroupOrderContainerVp=findViewById(R.id.spell_group_order_container_vp)
        val tabList=ArrayList<KnowSanXCategoryItemBean>()
        val fragmentList=ArrayList<MySpellGroupOrderListFragment?>()
        // Index 0 gets a literal title and an empty status. Indexes 1 to 5 take both title and
        // value from SpellOrderStatusEnum, in the order unPaid, spellGrouping, inShip, toReceive,
        // completed.
        for(i in 0..5){
            val categoryBean= KnowSanXCategoryItemBean()
            var fr:MySpellGroupOrderListFragment?=null
            when(i){
                0->{
                    categoryBean.name="全部"
                    fr=MySpellGroupOrderListFragment("")
                }
                1->{
                    categoryBean.name=SpellOrderStatusEnum.unPaid.text
                    fr=MySpellGroupOrderListFragment(SpellOrderStatusEnum.unPaid.value)
                }
                2->{
                    categoryBean.name=SpellOrderStatusEnum.spellGrouping.text
                    fr=MySpellGroupOrderListFragment(SpellOrderStatusEnum.spellGrouping.value)
                }
                3->{
                    categoryBean.name=SpellOrderStatusEnum.inShip.text
                    fr=MySpellGroupOrderListFragment(SpellOrderStatusEnum.inShip.value)
                }

                4->{
                    categoryBean.name=SpellOrderStatusEnum.toReceive.text
                    fr=MySpellGroupOrderListFragment(SpellOrderStatusEnum.toReceive.value)
                }
                5->{
                    categoryBean.name=SpellOrderStatusEnum.completed.text
                    fr=MySpellGroupOrderListFragment(SpellOrderStatusEnum.completed.value)
                }
            }
            tabList.add(categoryBean)
            fragmentList.add(fr)
        }
        // The list type allows nulls, but every index from 0 to 5 is matched above, so each of the
        // six slots gets a fragment.
        val adapter=KnowSanXiViewPageAdapter(childFragmentManager,fragmentList,tabList)
        spellGroupOrderContainerVp?.adapter=adapter

        val commonNavigator=CommonNavigator(mContext)
        // Unlike the four-tab local screen, adjust mode is not turned on here; 0.5f centers the
        // selected title when the strip scrolls.
        commonNavigator.scrollPivotX=0.5f
        val pagerAdapter= SpellGroupOrderTabAdapter(tabList,this)
        commonNavigator.adapter=pagerAdapter
        spellGroupOrderIndicator?.navigator=commonNavigator
        // Binding keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(spellGroupOrderIndicator,spellGroupOrderContainerVp)
    }
    override fun initLazyLoadData() {

    }
}
