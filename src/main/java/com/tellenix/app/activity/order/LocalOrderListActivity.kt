/*
 * Shows the local orders screen as six status tabs over a ViewPager, but only once a location fix
 * exists. init asks for location permission; when it is granted, getGaoDeInfo starts a
 * LocationHelper. The first non-null fix stops location, is kept in aMapLocation and triggers
 * initTabs, which hands that fix to every fragment. If permission is denied, location never starts
 * and no tabs are built. Separately, every onResume looks for a pending "inviteFriendData" record
 * in SPUtils, queries its pay status through PayStatusCallback, then deletes the record.
 */
package com.tellenix.app.activity.order

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tellenix.app.R
import com.tellenix.app.adapter.mine.KnowSanXiViewPageAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.CommonBean
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import com.tellenix.app.enums.LocalOrderStatusEnum
import com.tellenix.app.fragment.order.LocalOrderAllListFragment
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.LocationHelper
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.PermissionConstants
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.TitleBarBuilder
import kotlinx.android.synthetic.main.activity_local_order_list.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 本地订单列表
 */
class LocalOrderListActivity : BaseActivity() {
    companion object {
        /**
         * Opens this screen through BaseActivity.startActivityByLeft; startAction below only
         * forwards here.
         */
        fun start(activity: BaseActivity) {
            activity.startActivityByLeft(
                Intent(
                    activity,
                    LocalOrderListActivity::class.java
                )
            )
        }
        fun startAction(activity: BaseActivity) = start(activity)
    }

    
    /**
     * Stays null until the first non-null fix; initTabs passes this one value into all six
     * fragments.
     */
    private var aMapLocation: AMapLocation? = null
    private var prepayId: String? = null
    /**
     * Kept as a field so onDestroy can stop location when the screen closes before any fix
     * arrives.
     */
    private var mLocationHelper: LocationHelper? = null
    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init()
        TitleBarBuilder(this).setTitle("本地订单").setLeftIcon(R.mipmap.icon_back).setLeftClickListener { ActivityStackManager.getInstance().finishTopActivity() }
        // Tabs are not built here: they wait for granted permission and then a location fix.
        getLocationPermissions()
    }



    /**
     * Builds the titles in datas and the fragments in fragmentArr side by side, so index i of each
     * list is the same tab; the pager adapter and TabNavigatorAdapter both rely on that pairing.
     * For example, i = 2 gives the title "待使用" and a fragment filtered by
     * LocalOrderStatusEnum.PAID.value.
     */
    private fun initTabs() {
        val datas = ArrayList<KnowSanXCategoryItemBean>()
        val fragmentArr :ArrayList<LocalOrderAllListFragment?> = ArrayList(5)
        for ( i in 0 until  6){
            val clildBean = KnowSanXCategoryItemBean()
            var mFragment :LocalOrderAllListFragment? = null
             // i only runs from 0 to 5 and every value has a branch, so every mFragment is
             // non-null when it is added.
             when(i)
             {
                 0->{
                     clildBean.name = "全部"
                     // The "全部" tab passes an empty status string instead of an enum value.
                     mFragment =  LocalOrderAllListFragment("normal","",aMapLocation)
                 }
                 1->{
                     clildBean.name = LocalOrderStatusEnum.UNPAID.valueCn
                     mFragment =  LocalOrderAllListFragment("normal",LocalOrderStatusEnum.UNPAID.value,aMapLocation)
                 }
                 2->{
                     clildBean.name = "待使用"
                     mFragment = LocalOrderAllListFragment("normal",LocalOrderStatusEnum.PAID.value,aMapLocation)
                 }
                 3->{
                     clildBean.name = LocalOrderStatusEnum.COMPLETED.valueCn
                     mFragment =  LocalOrderAllListFragment("normal",LocalOrderStatusEnum.COMPLETED.value,aMapLocation)
                 }
                 4->{
                     clildBean.name = LocalOrderStatusEnum.REFUNDING.valueCn
                     mFragment =  LocalOrderAllListFragment("normal",LocalOrderStatusEnum.REFUNDING.value,aMapLocation)
                 }
                 5->{
                     clildBean.name = LocalOrderStatusEnum.CANCELED.valueCn
                     mFragment =  LocalOrderAllListFragment("normal",LocalOrderStatusEnum.CANCELED.value,aMapLocation)
                 }

             }
            datas.add(clildBean)
            fragmentArr.add(mFragment)
        }
        // The cast succeeds at runtime because generic types are erased; both lists hold six
        // entries in the same order.
        val mViewPageAdapter = KnowSanXiViewPageAdapter(supportFragmentManager, fragmentArr as ArrayList<Fragment?>, datas)
        localOrderVp.adapter = mViewPageAdapter
        val commonNavigator = CommonNavigator(mContext)

        // A pivot of 0.5 scrolls the title strip so that the selected title sits toward the
        // middle.
        commonNavigator.scrollPivotX = 0.5f
        commonNavigator.adapter= TabNavigatorAdapter(datas, this)
        localOrderIndicator.navigator = commonNavigator
        // Binding keeps the indicator in step with pager swipes, while title clicks move the pager
        // through TabNavigatorAdapter.
        ViewPagerHelper.bind(localOrderIndicator,localOrderVp)

    }

    override fun onResume() {
        super.onResume()

        // The record is read again on every resume, so a record stored while another screen was on
        // top is handled on return.
        if(!TextUtils.isEmpty(SPUtils.getInstance().getString("inviteFriendData") as CharSequence?)){
            val cmboBean = JsonUtils.parseObject(SPUtils.getInstance().getString("inviteFriendData"), CommonBean::class.java)
            requestCommonOrderPayStatus(cmboBean)
            // Removing the record right after the request is queued means each stored record
            // triggers only one status query.
            SPUtils.getInstance().remove("inviteFriendData")
        }
    }
    /**
     * 查询普通订单状态
     */
    private fun requestCommonOrderPayStatus(commonBean: CommonBean){

        val service = RetrofitClient.getService(ApiType.API)
        // The call is asynchronous; PayStatusCallback gets the same bean and this activity to act
        // on the result.
        service.getCommonOrderPayStatus(AppPrefs.getToken(mContext), commonBean.prepayId).enqueue(PayStatusCallback(commonBean,this))
    }

    private fun getLocationPermissions() {
        XXPermissions.with(this)
            .permission(PermissionConstants.LOCATION)
            .request(object : OnPermissionCallback {
                // Location starts whenever this fires, whether or not all requested permissions
                // were granted.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    getGaoDeInfo()
                }

                // On denial nothing runs, so the screen stays without tabs.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                }
            })
    }

    /**
     * 高德定位
     */


    private fun getGaoDeInfo() {
        // 初始化定位服务
        val locationHelper = LocationHelper(mContext)
        mLocationHelper = locationHelper

        // 启动定位，并设置定位结果回调
        locationHelper.startLocation { location ->
            if (location == null)return@startLocation
            // Stopping on the first usable fix makes initTabs run once for this helper; null
            // results are skipped, and location keeps running until a fix arrives.
            locationHelper.stopLocation()
            this@LocalOrderListActivity.aMapLocation = location
            initTabs()
        }
    }

    override fun onDestroy() {
        // Stops a helper that is still running if no fix ever arrived; after a fix it has already
        // been stopped.
        mLocationHelper?.stopLocation()
        mLocationHelper = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_local_order_list
    }

}
