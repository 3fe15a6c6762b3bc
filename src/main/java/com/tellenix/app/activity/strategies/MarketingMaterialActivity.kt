/*
 * Shows a single MaterialFragment placed in the materialHomeFl container of
 * activity_marteting_material. It sits under a title bar with a black background, a white back
 * icon and no title text. The back icon finishes the top activity on the ActivityStackManager
 * stack.
 */
package com.tellenix.app.activity.strategies

import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BasePermissionActivity
import com.tellenix.app.fragment.MaterialFragment
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.UiUtil
import com.tellenix.app.view.TitleBarBuilder
import android.content.Intent

/**
 * description： 营销素材
 */
class MarketingMaterialActivity : BasePermissionActivity() {
    companion object {

        /**
         * Builds an explicit intent with no extras and passes it to startActivityByLeft;
         * startAction simply delegates here.
         */
        fun start(activity: BaseActivity) {
            Intent(activity, MarketingMaterialActivity::class.java).apply {
                activity.startActivityByLeft(this)
            }
        }
        fun startAction(activity: BaseActivity) = start(activity)
    }

    override fun init() {
        TitleBarBuilder(this).setTitleColor(resources.getColor(R.color.color_333)).setLeftIcon(R.mipmap.icon_back_white).setBarBackgroundColor(resources.getColor(R.color.color_000)).setLeftClickListener { ActivityStackManager.getInstance().finishTopActivity() }
        //添加顶部的Fragment
        val materialFragment = MaterialFragment()
        UiUtil.addFragmentToActivity(this, R.id.materialHomeFl, materialFragment)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_marteting_material
    }

}
