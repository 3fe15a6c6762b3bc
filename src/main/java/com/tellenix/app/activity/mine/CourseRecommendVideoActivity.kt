/*
 * Shows a paged, pull-to-refresh list of recommended course items and opens the matching detail
 * screen when one is tapped. initCPSList first binds the adapter to knowSanXiLists, then the
 * refresh and load-more listeners drive initData. autoRefresh triggers the first load. The fields
 * pageNum, pages and isRefresh are shared by the listeners and the response callbacks: they decide
 * which page to request, whether the result replaces or extends the list, and whether more pages
 * exist.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tellenix.app.R
import com.tellenix.app.adapter.mine.RecommendVideoAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.mine.KnowSanXiBean
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.Divider
import com.tellenix.app.view.TitleBarBuilder
import kotlinx.android.synthetic.main.activity_course_recommend_video.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CourseRecommendVideoActivity : BaseActivity() {

    /**
     * True while the current request came from a pull-to-refresh, so its result replaces the list
     * instead of being appended.
     */
    private var isRefresh = false
    /**
     * The total page count reported by the last successful response. It stays 0 until the first
     * successful response.
     */
    private var pages = 0
    /**
     * The 1-based page currently requested or last loaded.
     */
    private var pageNum = 1
    private var pageSize = 10
    private val knowSanXiLists = ArrayList<KnowSanXiItemBean>()
    var markCourseAdapter: RecommendVideoAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_course_recommend_video
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init()
        TitleBarBuilder(this)
            .setTitle("视频推荐")
            .setLeftIcon(R.mipmap.black_back_icon)
            .setLeftOnClickListener(object : TitleBarBuilder.LeftOnClickListener {
                override fun onClick(v: View) {
                    ActivityStackManager.getInstance().finishTopActivity()
                }
            })
        initCPSList()
        // A refresh always restarts from page 1.
        courseRecommendXiSRL.setEnableRefresh(true)
        courseRecommendXiSRL.setEnableLoadMore(true)
        courseRecommendXiSRL.setOnRefreshListener {
            pageNum = 1
            isRefresh = true
            initData()
            // The spinner is stopped as soon as the request is queued, not when the data arrives.
            courseRecommendXiSRL.finishRefresh()
        }
        courseRecommendXiSRL.setOnLoadMoreListener {
            isRefresh = false
            courseRecommendXiSRL.finishLoadMore()
            // Example: with pages = 3 and pageNum = 2, page 3 is requested. With pageNum = 3, only
            // the toast appears.
            if (pageNum < pages) {
                pageNum++
                initData()
            } else {
                ToastUtil.showToast("没有更多数据了...")
            }
        }
        // Invokes the refresh listener above, which loads page 1. The adapter must already exist,
        // so initCPSList has to run before this.
        courseRecommendXiSRL.autoRefresh()
    }

    private fun initData() {
        RetrofitClient.getService(ApiType.API)
            .getRecommendVideoList(
                SpUtils.getValue(
                    mContext,
                    "token",
                    ""
                ) as String, pageNum, pageSize
            )
            .enqueue(object : Callback<KnowSanXiBean> {
                override fun onFailure(call: Call<KnowSanXiBean?>, t: Throwable) {
                    // Undoes the increment made by load-more, so the next attempt asks for the
                    // same page again. For example, pageNum goes from 3 back to 2.
                    if (!isRefresh && pageNum > 1) {
                        pageNum--
                    }

                }

                override fun onResponse(
                    call: Call<KnowSanXiBean>,
                    response: Response<KnowSanXiBean>
                ) {
                    if (response.body() != null && response.body()!!.data != null && response.body()!!.code === 200) {
                        val list = response.body()?.data?.list
                        // An empty page shows the empty view. On a refresh it also clears the
                        // current list and updates pages.
                        if (CheckUtils.isEmpty(list)) {
                            if (isRefresh) {
                                pages = response.body()!!.data.pages
                                knowSanXiLists.clear()
                                markCourseAdapter?.notifyDataSetChanged()
                            }
                            showEmpty(courseRecommendPll, "空空如也")
                            return
                        }
                        // Re-read on every page, so a change in the server's total affects the
                        // next load-more check.
                        pages = response.body()!!.data.pages
                        if (isRefresh) {
                            knowSanXiLists.clear()
                        }
                        // On refresh this lands in a list just cleared, and otherwise it is
                        // appended after the earlier pages.
                        knowSanXiLists.addAll(list!!)
                        markCourseAdapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun initCPSList() {
        // The adapter is created here, so every later call goes through a null-safe reference.
        markCourseAdapter = RecommendVideoAdapter(mContext)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        courseRecommendListRV?.layoutManager = layoutManager
        markCourseAdapter?.openLoadAnimation()
        courseRecommendListRV?.addItemDecoration(
            Divider.builder().color(0).size(DensityUtil.dip2px(10f)).build()
        )
        // Hands the adapter the same list that onResponse clears and extends, which is why
        // notifyDataSetChanged is called there instead of passing new data.
        markCourseAdapter?.setNewData(knowSanXiLists)
        courseRecommendListRV?.adapter = markCourseAdapter
        markCourseAdapter?.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The position indexes knowSanXiLists directly, which is the list the adapter
                // displays.
                val knowSanXiItemBean = knowSanXiLists[position]
                // Only a type of exactly "html" opens the text screen. Any other value, including
                // null, opens the video screen.
                if (TextUtils.equals(knowSanXiItemBean.type, "html")) {
                    CourseTextDetailsActivity.start(mContext as BaseActivity,knowSanXiItemBean.id)
                } else {
                    CourseVideoDetailsActivity.startByDetailsId(mContext as BaseActivity, knowSanXiItemBean.id)
                }
            }
        })
    }

    companion object {
        fun start(activity: BaseActivity) {
            val intent = Intent(activity, CourseRecommendVideoActivity::class.java)
            activity.startActivityByLeft(intent)
        }
        fun startAction(activity: BaseActivity) = start(activity)
    }
}
