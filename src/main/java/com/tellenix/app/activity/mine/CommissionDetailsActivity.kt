/*
 * Shows commission details in two pager tabs. Each tab is a CommissionDetailsFragment built with
 * the current commissionTypeItem and an order-type string. The title bar's right icon opens a
 * selection dialog, and the choice rebuilds the fragments and tabs through initIndicator. The
 * search icon opens an order search for orderType. CommissionTabAdapter writes currentPosition and
 * orderType back into this activity when a tab is tapped.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.tellenix.app.R
import com.tellenix.app.adapter.home.HomePageAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.home.HomeResourceChildItem
import com.tellenix.app.bean.mine.CommissionTypeItem
import com.tellenix.app.dialog.OrderDataSelectDialogFragment
import com.tellenix.app.fragment.mine.CommissionDetailsFragment
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.DensityUtils
import com.tellenix.app.view.TitleBarBuilder

import kotlinx.android.synthetic.main.activity_commission_details.*

import java.util.ArrayList

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CommissionDetailsActivity : BaseActivity() {

    companion object {
        fun startAction(activity: BaseActivity) {
            activity.startActivityByLeft(Intent(activity, CommissionDetailsActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_commission_details
    }

    override fun init() {
        // Sets a white status bar with dark icons and fits the content below it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init()
         TitleBarBuilder(this)
                .setTitle("佣金明细")
                .setLeftIcon(R.mipmap.black_back_icon)
                .setRightIcon(R.mipmap.right_top_icon)
                .setSearchIcon(R.mipmap.black_search_icon)
                .setLeftClickListener(View.OnClickListener {
                    ActivityStackManager.getInstance().finishTopActivity()
                })
                .setRightClickListener(View.OnClickListener {
                    val orderDataSelectDialogFragment = OrderDataSelectDialogFragment(mContext)
                    orderDataSelectDialogFragment.setOnSelectDataListener(object : OrderDataSelectDialogFragment.OnSelectDataListener {
                        override fun onSelectDataListener(timeItem: CommissionTypeItem?) {
                            // fragmentList is cleared first because initIndicator appends two
                            // fragments on every call. Without the clear, one rebuild would leave
                            // four fragments for two titles.
                            commissionTypeItem=timeItem
                            fragmentList.clear()
                            initIndicator()
                        }
                    })
                    orderDataSelectDialogFragment.show(supportFragmentManager, "OrderDataSelectDialogFragment")
                })
                .setSearchClickListener(View.OnClickListener {
                    // Passes the orderType that the last tab tap set, or "purchase_order" if no
                    // tab has been tapped yet.
                    CommissionOrderSearchActivity.startAction(mContext as BaseActivity, orderType)
                })
        initIndicator()
    }

    /**
     * Updated by CommissionTabAdapter on tab taps and read back when the pager is rebuilt.
     */
    var currentPosition = 0
    private var fragmentList = ArrayList<Fragment>()
    /**
     * Stays null until the dialog returns a choice; each rebuild passes it to both fragments.
     */
    private var commissionTypeItem: CommissionTypeItem? = null
    var orderType ="purchase_order"
    /**
     * Builds two parallel lists in which the title at index i belongs to the fragment at index i.
     * Each call creates a new pager adapter and a new navigator.
     */
    private fun initIndicator() {
        val itemList = ArrayList<HomeResourceChildItem>()
        val item = HomeResourceChildItem()
        itemList.add(item)
        fragmentList.add(CommissionDetailsFragment(commissionTypeItem,"share_order"))
        // The title is set after the item was added; the list holds the same object, so the tab
        // still shows it.
        item.title = "分享订单"
        val item1 = HomeResourceChildItem()
        item1.title = "自购订单"
        itemList.add(item1)
        fragmentList.add(CommissionDetailsFragment(commissionTypeItem,"purchase_order"))
        val homePageAdapter = HomePageAdapter(supportFragmentManager, fragmentList, itemList)
        commissionDetailsVp.adapter = homePageAdapter;
        val mCommonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the tabs across the bar's width; scrollPivotX and the 20dp right
        // padding control where the navigator scrolls.
        mCommonNavigator.scrollPivotX = 0.35f
        mCommonNavigator.rightPadding = DensityUtils.dp2px(mContext, 20f)
        mCommonNavigator.isAdjustMode = true
        // Returns to the previously selected tab after a rebuild, for example after a dialog
        // choice.
        commissionDetailsVp.currentItem = currentPosition
        mCommonNavigator.adapter = CommissionTabAdapter(itemList, this)
        commissionDetailsIndicator.navigator = mCommonNavigator
        // Keeps the indicator in step with pager swipes and page changes.
        ViewPagerHelper.bind(commissionDetailsIndicator, commissionDetailsVp)
    }


}
