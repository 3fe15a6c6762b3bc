/*
 * Shows a paged, pull-to-refresh list of daily question items fetched with getKnowSanXiList, using
 * the categoryId and modelId strings from the fragment's arguments. init finds the views, sets up
 * the adapter through initCPSList, installs the refresh and load-more listeners and then calls
 * autoRefresh, which leads to the first initData request. pageNum, pages and isRefresh are shared
 * between the listeners and the async response handler: a refresh resets to page 1 and marks the
 * next successful response to replace knowSanXiLists, while load-more asks for the next page and
 * appends it. Tapping a row opens the question details for a logged-in user and the login screen
 * otherwise.
 */
package com.tellenix.app.fragment.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellenix.app.R
import com.tellenix.app.activity.login.LoginActivity
import com.tellenix.app.activity.mine.DailyQuestionDetailsActivity
import com.tellenix.app.adapter.mine.QuestionDescribeAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.mine.KnowSanXiBean
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.UserManager
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.Divider
import com.tellenix.app.view.progress.ProgressLinearLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DailyQuestionFragment : BaseLazyLoadFragment() {
    var knowSanXiPll: ProgressLinearLayout? = null
    var knowSanXiListRV: RecyclerView? = null
    var markCourseAdapter: QuestionDescribeAdapter? = null
    private val knowSanXiLists = ArrayList<KnowSanXiItemBean>()
    /**
     * Total page count taken from the last non-empty response; it stays 0 until one arrives, so a
     * load-more before that only shows the toast.
     */
    private var pages = 0
    /**
     * One-based page number sent with the next request.
     */
    private var pageNum = 1
    private var pageSize = 10
    /**
     * Read by the response handler to decide between replacing and appending the list.
     */
    private var isRefresh = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_know_san_xi_layout
    }

    /**
     * Left empty; the first load comes from autoRefresh at the end of init.
     */
    override fun initLazyLoadData() {
    }

    override fun init(view: View) {
        val knowSanXiSRL: SmartRefreshLayout = findViewById(R.id.knowSanXiSRL)
        knowSanXiPll = findViewById(R.id.knowSanXiPll)
        knowSanXiListRV = findViewById(R.id.knowSanXiListRV)
        // Must run after knowSanXiListRV is assigned, because initCPSList attaches the layout
        // manager and adapter to it through safe calls that would do nothing on null.
        initCPSList()
        knowSanXiSRL.setEnableRefresh(true)
        knowSanXiSRL.setEnableLoadMore(true)
        knowSanXiSRL.setOnRefreshListener {

            pageNum = 1
            isRefresh = true
            initData()
            knowSanXiSRL.finishRefresh()

        }
        // Example: with pages = 3 and pageNum = 2, pageNum becomes 3 and page 3 is requested; the
        // next load-more finds 3 < 3 false and only shows the toast.
        knowSanXiSRL.setOnLoadMoreListener {
            isRefresh = false
            knowSanXiSRL.finishLoadMore()
            if (pageNum < pages) {
                pageNum += 1
                initData()
            } else {
                ToastUtil.show("没有更多数据了...")
            }
        }
        // Starts a refresh, which runs the refresh listener above and so makes the first request.
        knowSanXiSRL.autoRefresh()
    }

    /**
     * Requests the current pageNum and pageSize asynchronously; the result is applied only inside
     * onResponse.
     */
    private fun initData() {
        RetrofitClient.getService(ApiType.API)
            .getKnowSanXiList(getStringBundle("categoryId"), getStringBundle("modelId"), pageNum, pageSize)
            .enqueue(object : Callback<KnowSanXiBean> {
                override fun onResponse(
                    call: Call<KnowSanXiBean>,
                    response: Response<KnowSanXiBean>
                ) {
                    // The body must be non-null, carry data and report code 200; any other
                    // response leaves the list and pages unchanged.
                    if (response.body() != null && response.body()?.getData() != null && response.body()!!
                            .getCode() == 200
                    ) {
                        val empty = CheckUtils.isNullOrEmpty(
                            response
                                .body()?.getData()?.list
                        )
                        // An empty page puts the progress layout into its empty state and keeps
                        // the current items and page count.
                        if (empty) {
                            showEmpty(knowSanXiPll, "空空如也")
                            return
                        } else {
                            // Refreshed on every non-empty page so the load-more check compares
                            // against the latest total.
                            pages = response.body()!!.getData().getPages()
                            if (isRefresh) {
                                knowSanXiLists.clear()
                            }
                            // Clearing only on refresh means a refresh replaces the items and a
                            // load-more appends after them.
                            knowSanXiLists.addAll(response.body()?.getData()?.list!!)
                            markCourseAdapter?.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFailure(call: Call<KnowSanXiBean>, t: Throwable) {}
            })
    }
    /**
     * Builds a vertical list with 10dp spacers between rows and hands knowSanXiLists to the
     * adapter.
     */
    private fun initCPSList() {
        markCourseAdapter = QuestionDescribeAdapter(mContext)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        knowSanXiListRV?.setLayoutManager(linearLayoutManager)
        markCourseAdapter?.openLoadAnimation()
        // Color 0 with a height converted from 10dp to pixels.
        val commodityDivider = Divider.builder()
            .color(0)
            .height(DensityUtil.dp2px(10f))
            .build()
        knowSanXiListRV?.addItemDecoration(commodityDivider)
        markCourseAdapter?.setNewData(knowSanXiLists)
        knowSanXiListRV?.setAdapter(markCourseAdapter)
        // position indexes knowSanXiLists directly, so it relies on the adapter showing that list
        // in the same order.
        markCourseAdapter?.setOnItemClickListener { adapter, view, position ->
            if (UserManager.getInstance().isLogin(mContext)) {
                DailyQuestionDetailsActivity.startByDetailsId(
                    mContext as BaseActivity,
                    knowSanXiLists[position].id
                )
            } else {
                LoginActivity.startAction(mContext as BaseActivity?)
            }

        }
    }
}
