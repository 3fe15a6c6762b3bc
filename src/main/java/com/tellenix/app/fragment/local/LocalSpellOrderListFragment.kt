/*
 * Shows the user's spell-group orders as four status-filtered pages in a ViewPager, with a tab
 * strip above it. init finds the two views and asks for location permission. Once permission is
 * granted, a LocationHelper runs until it reports a non-null fix. That fix is stored and passed to
 * every page fragment that initTabs builds. A local broadcast carrying the refresh action repeats
 * the permission-and-location step, which rebuilds all pages, and onDestroy stops the helper and
 * removes the receiver.
 */
package com.tellenix.app.fragment.local

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocation
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.tellenix.app.R
import com.tellenix.app.adapter.mine.KnowSanXiViewPageAdapter
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import com.tellenix.app.enums.LocalOrderStatusEnum
import com.tellenix.app.enums.SpellOrderStatusEnum
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.LocationHelper
import com.tellenix.app.util.PermissionConstants
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class LocalSpellOrderListFragment : BaseLazyLoadFragment() {

    private var localOrderIndicator: MagicIndicator?=null
    /**
     * Public so LocalSpellOrderTabAdapter can change the page when a tab title is clicked.
     */
    var localOrderVp:ViewPager?=null
    override fun getLayoutId(): Int {
        return R.layout.fragment_local_spell_order_list_layout
    }

    override fun init(view: View?) {
        localOrderVp=findViewById(R.id.local_order_vp)
        localOrderIndicator=findViewById(R.id.local_order_indicator)

        // The tabs are not built here; they wait for a location fix, so the pager stays empty
        // until permission is granted and a fix arrives.
        getLocationPermissions()
    }

    override fun initLazyLoadData() {

    }
    private fun initTabs(){
        // initTabs runs again after each refresh broadcast, and this flag keeps the receiver from
        // being registered a second time.
        if(!receiverRegistered){
            LocalBroadcastUtils.registerLocalReceiver(mContext,"fresh_spell_group_order",receiver)
            receiverRegistered=true
        }

        val tabList=ArrayList<KnowSanXCategoryItemBean>()
        val fragmentList=ArrayList<LocalSpellGroupOrderFragment?>()
        // Builds four tabs, indexes 0 to 3, each pairing a title with a page fragment that gets a
        // status filter and the current aMapLocation. Tab 0 passes an empty status, tab 2 takes
        // its value from SpellOrderStatusEnum, and tabs 1 and 3 use LocalOrderStatusEnum.
        for(i in 0..3){
            val categoryBean= KnowSanXCategoryItemBean()
            var fr:LocalSpellGroupOrderFragment?=null
            when(i){
                0->{
                    categoryBean.name="全部"
                    fr=LocalSpellGroupOrderFragment("",aMapLocation)
                }
                1->{
                    categoryBean.name=LocalOrderStatusEnum.UNPAID.valueCn
                    fr=LocalSpellGroupOrderFragment(LocalOrderStatusEnum.UNPAID.value,aMapLocation)
                }
                2->{
                    categoryBean.name="拼团中"
                    fr=LocalSpellGroupOrderFragment(SpellOrderStatusEnum.spellGrouping.value,aMapLocation)
                }
                3->{
                    categoryBean.name=LocalOrderStatusEnum.USED.valueCn
                    fr=LocalSpellGroupOrderFragment(LocalOrderStatusEnum.COMPLETED.value,aMapLocation)
                }
            }
            tabList.add(categoryBean)
            fragmentList.add(fr)
        }
        // A new adapter is made on every call, so a refresh replaces every page with fragments
        // built from the latest location.
        val adapter=KnowSanXiViewPageAdapter(childFragmentManager,fragmentList,tabList)
        localOrderVp?.adapter=adapter

        val commonNavigator=CommonNavigator(mContext)
        // 0.5f centers the selected title when the strip scrolls; adjust mode lets the four titles
        // share the strip's width.
        commonNavigator.scrollPivotX=0.5f
        commonNavigator.isAdjustMode=true//自适应
        val pagerAdapter= LocalSpellOrderTabAdapter(tabList,this)
        commonNavigator.adapter=pagerAdapter
        localOrderIndicator?.navigator=commonNavigator
        // Binding passes pager swipes and selection to the indicator; tab clicks go the other way
        // through LocalSpellOrderTabAdapter.
        ViewPagerHelper.bind(localOrderIndicator,localOrderVp)
    }
    /**
     * Null until the first non-null fix arrives; each page fragment receives whatever value is
     * held when initTabs runs.
     */
    private var aMapLocation:AMapLocation?=null
    private var receiverRegistered=false
    private var mLocationHelper:LocationHelper?=null
    private fun getLocationPermissions(){
        // Only the granted path continues. onDenied is empty, so no location is fetched and no
        // tabs are built.
        XXPermissions.with(this).permission(PermissionConstants.locationPermissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                getGaoDeInfo()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {

            }
        })
    }
    private fun getGaoDeInfo(){
        // A new helper is made on every call, and the field keeps the latest one so onDestroy can
        // stop it.
        val locationHelper= LocationHelper(mContext)
        mLocationHelper=locationHelper
        locationHelper.startLocation { aMapLocation ->
            if(aMapLocation==null){
                // A null fix is ignored and the helper keeps running, so the first non-null fix is
                // the one used.
                return@startLocation
            }
            // Stopping before anything else makes this a single-shot lookup, so initTabs runs once
            // per permission request.
            locationHelper.stopLocation()
            this.aMapLocation=aMapLocation
            initTabs()
        }
    }

    /**
     * Reacts only to the refresh action, and it repeats the whole permission and location sequence
     * rather than reloading the existing pages.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "fresh_spell_group_order" -> {
                    getLocationPermissions()
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops any running lookup and removes the receiver, so neither calls back into the
        // destroyed fragment.
        mLocationHelper?.stopLocation()
        LocalBroadcastUtils.unregisterLocalReceiver(mContext,receiver)
    }
}
