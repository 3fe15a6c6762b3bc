/*
 * Shows the course categories for the model id passed in the intent, with one paged fragment for
 * each category. init sets up the status bar and the title bar, then initData fetches the category
 * list asynchronously. A successful non-empty list goes to initTabs, which builds one
 * KnowSanXiFragment per category, feeds them to a ViewPager and ties a MagicIndicator tab strip to
 * it. An empty list instead places a single fragment directly in the container, so no tabs are
 * shown. TabNavigatorAdapter keeps a reference to the activity so it can read colours and switch
 * the ViewPager's page.
 */
package com.tellenix.app.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.tellenix.app.R
import com.tellenix.app.adapter.mine.KnowSanXiViewPageAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.mine.KnowSanXCategoryBean
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import com.tellenix.app.fragment.mine.KnowSanXiFragment
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtils
import com.tellenix.app.util.SkipFragmentFactory
import com.tellenix.app.util.UiUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.TitleBarBuilder
import kotlinx.android.synthetic.main.activity_course_grade_list.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CourseGradeListActivity : BaseActivity() {

    /**
     * Filled by initTabs in the same order as the category list, so fragment i belongs to tab i.
     * The shown code only ever appends to it.
     */
    private val fragmentList = ArrayList<BaseLazyLoadFragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_course_grade_list
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init()
        TitleBarBuilder(this)
            .setTitle("了解三喜")
            .setLeftIcon(R.mipmap.black_back_icon)
            .setLeftOnClickListener(object : TitleBarBuilder.LeftOnClickListener {
                override fun onClick(v: View) {
                    ActivityStackManager.getInstance().finishTopActivity()
                }
            })
        initData()
    }

    private fun initData() {
        // The model id is part of the URL path. If the intent carries no "modelId" extra, the
        // request is made with -1.
        RetrofitClient.getService(ApiType.API).getCourseCategoryList("v1_1_4/markting/course/category/list/${intent.getIntExtra("modelId",-1)}")
            .enqueue(object : Callback<KnowSanXCategoryBean> {
                override fun onFailure(call: Call<KnowSanXCategoryBean?>, t: Throwable) {

                }

                override fun onResponse(
                    call: Call<KnowSanXCategoryBean>,
                    response: Response<KnowSanXCategoryBean>
                ) {
                    // Only a non-null body with non-null data and code 200 changes the screen. Any
                    // other response leaves the layout as inflated.
                    if (response.body() != null && response.body()!!.data != null && response.body()!!.code === 200) {
                        val knowSanXCategoryList = response.body()!!.data.list
                        // With no categories, one fragment is shown without a categoryId, and the
                        // early return skips initTabs. The ViewPager then never gets an adapter.
                        if (CheckUtils.isEmpty(knowSanXCategoryList)) {
                            val fragment = KnowSanXiFragment()
                            // The activity's bundle is attached here as-is, not copied as initTabs
                            // does.
                            fragment.arguments = bundle
                            UiUtil.addFragment(supportFragmentManager, R.id.courseGradeContainerFl, fragment)
                            return
                        }
                        initTabs(knowSanXCategoryList)
                    }
                }

            })
    }

    private fun initTabs(knowSanXCategoryList: List<KnowSanXCategoryItemBean>) {
        val skipFragmentFactory = SkipFragmentFactory()
        for (knowSanXCategoryItemBean in knowSanXCategoryList) {
            val fragment = KnowSanXiFragment()
            // The bundle is shared and overwritten on each pass. Copying it on the next line
            // freezes this category's id into the fragment. For example, ids "a" then "b" give
            // fragment 0 "a" and fragment 1 "b". Without the copy, every fragment would hold the
            // same object and end up with "b".
            bundle.putString("categoryId", knowSanXCategoryItemBean.id)
            fragment.arguments = Bundle(bundle)
            fragmentList.add(fragment)
        }
        // The fragment list and the category list are passed together and must match in length and
        // order, which the loop above guarantees.
        val knowSanXiAdapter = KnowSanXiViewPageAdapter(
            supportFragmentManager, fragmentList, knowSanXCategoryList
        )
        courseGradeContainerVp.adapter = knowSanXiAdapter

        val commonNavigator = CommonNavigator(mContext)
        // The scroll pivot of 0.35 places the selected title at about 35% of the strip's width
        // when the strip scrolls. The right padding leaves 20dp after the last title.
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.rightPadding = DensityUtils.dip2px(mContext, 20f)
        commonNavigator.adapter = TabNavigatorAdapter(knowSanXCategoryList, this)

        courseGradeIndicator.navigator = commonNavigator
        // Binding makes the ViewPager's page changes move the tab selection and the indicator.
        ViewPagerHelper.bind(courseGradeIndicator, courseGradeContainerVp)
    }

    /**
     * Builds one title per category plus a single shared indicator. The activity reference is
     * needed for resources and for the ViewPager.
     */
    private class TabNavigatorAdapter(private val list: List<KnowSanXCategoryItemBean>,private val activity: CourseGradeListActivity) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            // Equal to the number of fragments created in initTabs, so the tab count and the page
            // count agree.
            return list.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = SimplePagerTitleView(context)
            simplePagerTitleView.normalColor = activity.resources.getColor(R.color.color_666)
            simplePagerTitleView.selectedColor = Color.WHITE
            simplePagerTitleView.text = list[index].name
            // A tap only changes the ViewPager page. The tab highlight then follows through the
            // binding made in initTabs.
            simplePagerTitleView.setOnClickListener {
                activity.courseGradeContainerVp.currentItem = index
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            // Draws a filled shape behind the selected title, reaching 10dp past the text on each
            // side and 4dp above and below it.
            val wrapPagerIndicator = WrapPagerIndicator(context)
            wrapPagerIndicator.fillColor = activity.resources.getColor(R.color.color_ff5245)
            wrapPagerIndicator.horizontalPadding = DensityUtils.dip2px(context, 10f)
            wrapPagerIndicator.verticalPadding = DensityUtils.dip2px(context, 4f)
            return wrapPagerIndicator
        }

    }

    companion object {
        /**
         * The modelId given here is what initData later puts in the request path.
         */
        fun start(activity: BaseActivity,modelId : Int) {
            val intent = Intent(activity, CourseGradeListActivity::class.java)
            intent.putExtra("modelId",modelId)
            activity.startActivityByLeft(intent)
        }
        fun startAction(activity: BaseActivity, modelId: Int) = start(activity, modelId)
    }
}
