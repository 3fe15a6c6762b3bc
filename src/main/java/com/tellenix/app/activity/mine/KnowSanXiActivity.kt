/*
 * Lists the categories of one content model, chosen by the "modelId" extra, and shows a fragment
 * for them. When there are zero or one categories, or categoryFlag is false, a single fragment
 * goes into knowSanFl. Otherwise initTabs builds one fragment per category in knowSanContainerVp,
 * with a tab bar driven by CategoryNavigatorAdapter. modelId alone decides which fragment class is
 * used.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.adapter.mine.KnowSanXiViewPageAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.mine.KnowSanXCategoryBean
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import com.tellenix.app.fragment.mine.CourseGradeListFragment
import com.tellenix.app.fragment.mine.DailyQuestionFragment
import com.tellenix.app.fragment.mine.KnowSanXiFragment
import com.tellenix.app.fragment.mine.MaterialStoreFragment
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtils
import com.tellenix.app.util.FormatUtils
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.TitleBarBuilder
import kotlinx.android.synthetic.main.activity_know_san_xi.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KnowSanXiActivity : BaseActivity() {

    var titleBuilder: TitleBarBuilder? = null
    /**
     * Holds the pager fragments in the same order as categoryItemList, so tab i shows page i.
     * initTabs only appends to it, so it is built once per response.
     */
    private var fragmentList = ArrayList<BaseLazyLoadFragment>()

    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        titleBuilder = TitleBarBuilder(this)
                .setTitleText("了解三喜")
                .setLeftIcon(R.mipmap.black_back_icon)
                .setLeftIconListener { ActivityStackManager.getInstance().finishTopActivity() }
        initData()
    }

    private fun initData() {
        RetrofitClient.getService(ApiType.API)
                .getCategoryList("v1_1_4/markting/course/category/list/${intent.getIntExtra("modelId", -1)}")
                .enqueue(object : Callback<KnowSanXCategoryBean> {
                    override fun onResponse(call: Call<KnowSanXCategoryBean>, response: Response<KnowSanXCategoryBean>) {
                        if (response.body() != null && response.body()?.data != null && response.body()!!.code == 200) {
                            val answerList = response.body()!!.data
                            titleBuilder?.setTitleText(answerList.title)
                            val categoryItemList = answerList.list
                            // Worked cases: an empty list or a list of 1 goes to the single
                            // fragment. A list of 3 with categoryFlag false also goes to the
                            // single fragment, using only the first category. A list of 3 with
                            // categoryFlag true builds three tabs.
                            if (CheckUtils.isNullOrEmpty(categoryItemList) || categoryItemList.size == 1 || !answerList.categoryFlag) {
                                knowSanFl.visibility = View.VISIBLE
                                knowSanIndicator.visibility = View.GONE
                                knowSanContainerVp.visibility = View.GONE
                                val differentiateFragment = differentiateFragment()
                                if (!CheckUtils.isNullOrEmpty(categoryItemList)) {
                                    // The single fragment gets the first category's id. With an
                                    // empty list, bundle is passed on without a categoryId.
                                    bundle.putString("categoryId", categoryItemList[0].id)
                                }
                                // Here the bundle object itself is set as the arguments, while
                                // initTabs gives each tab its own copy.
                                differentiateFragment.arguments = bundle
                                FormatUtils.addFragment(supportFragmentManager, R.id.knowSanFl, differentiateFragment)

                            } else {
                                knowSanFl.visibility = View.GONE
                                knowSanIndicator.visibility = View.VISIBLE
                                knowSanContainerVp.visibility = View.VISIBLE
                                initTabs(categoryItemList)
                            }


                        }
                    }

                    // A failure is ignored. The title stays "了解三喜" and the content area shows
                    // nothing.
                    override fun onFailure(call: Call<KnowSanXCategoryBean>, t: Throwable) {
                    }
                })
    }

    private fun initTabs(categoryItemList: MutableList<KnowSanXCategoryItemBean>) {
        for (itemBean in categoryItemList) {
            val differentiateFragment = differentiateFragment()
            // Copying the bundle gives each fragment its own categoryId. Writing into the shared
            // bundle would leave every tab holding the last category's id. modelId is added as a
            // String, "-1" when the extra is missing.
            differentiateFragment.arguments=Bundle(bundle).also {
                it.putString("categoryId",itemBean.id)
                it.putString("modelId",intent.getIntExtra("modelId", -1).toString())
            }
            fragmentList.add(differentiateFragment)
        }
        // The adapter receives the same fragment list and category list, in matching order.
        val adapter = KnowSanXiViewPageAdapter(supportFragmentManager, fragmentList,categoryItemList)
        knowSanContainerVp.adapter = adapter
        val commonNavigator = CommonNavigator(mContext).apply {
            scrollPivotX = 0.35f
            rightPadding = DensityUtils.dp2px(this@KnowSanXiActivity.mContext, 20f)
            // The navigator adapter gets the same list and this activity, so tapping tab i sets
            // the pager's current item to i.
            this.adapter = CategoryNavigatorAdapter(categoryItemList,this@KnowSanXiActivity)

        }

        knowSanIndicator.navigator = commonNavigator
        // Binding links pager swipes to the tab bar, so swiping and tapping always show the same
        // position.
        ViewPagerHelper.bind(knowSanIndicator,knowSanContainerVp)


    }

    private fun differentiateFragment(): BaseLazyLoadFragment {
        // modelId 1 gives MaterialStoreFragment, 2 gives DailyQuestionFragment and 3 gives
        // KnowSanXiFragment. Any other value, including the -1 default, gives
        // CourseGradeListFragment.
        return when (intent.getIntExtra("modelId", -1)) {
            1 -> MaterialStoreFragment()
            2 -> DailyQuestionFragment()
            3 -> KnowSanXiFragment()
            else -> CourseGradeListFragment()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_know_san_xi
    }

    companion object {

        fun startByModelId(activity: BaseActivity,modelId: Int){
            val intent = Intent(activity, KnowSanXiActivity::class.java)
            intent.putExtra("modelId", modelId)
            activity.startActivityByLeft(intent)
        }
        /**
         * Alias for startByModelId with the same arguments.
         */
        fun startAction(activity: BaseActivity, modelId: Int) = startByModelId(activity, modelId)

    }
}
