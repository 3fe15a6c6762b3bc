/*
 * Shows a vertical list of courses for the categoryId and modelId arguments, with pull-to-refresh
 * and load-more paging. autoRefresh at the end of init fires the refresh listener, which resets to
 * page 1 and marks the request as a refresh, so the first page replaces the list. Load-more
 * requests append to it instead. Both paths go through initData, whose callback reads the shared
 * isRefresh flag to choose between clearing and appending. The callback also takes pages from the
 * response to cap further load-more.
 */
package com.tellenix.app.fragment.mine

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellenix.app.R
import com.tellenix.app.activity.mine.CourseTextDetailsActivity
import com.tellenix.app.activity.mine.CourseVideoDetailsActivity
import com.tellenix.app.adapter.mine.RecommendVideoAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.mine.KnowSanXiBean
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.view.Divider
import com.tellenix.app.view.progress.ProgressLinearLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 栏目相关信息
 */
class CourseGradeListFragment : BaseLazyLoadFragment() {

    var markCourseAdapter: RecommendVideoAdapter? = null
    /**
     * Set by whichever listener sent the latest request, and read in the callback to decide
     * whether the list is replaced or extended.
     */
    private var isRefresh = false
    private var pageNum = 1
    private var pageSize = 10
    /**
     * Stays 0 until the first successful response, so a load-more before then only shows the
     * toast.
     */
    private var pages = 0
    /**
     * This list is handed to the adapter in initCPSList and changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private val knowSanXiLists = ArrayList<KnowSanXiItemBean>()
    var knowSanXiPll: ProgressLinearLayout? = null
    var knowSanXiListRV: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_know_san_xi_layout;
    }

    override fun init(view: View) {
        val knowSanXiSRL: SmartRefreshLayout = findViewById(R.id.knowSanXiSRL)
        knowSanXiPll = findViewById(R.id.knowSanXiPll)
        knowSanXiListRV = findViewById(R.id.knowSanXiListRV)
        initCPSList()
        knowSanXiSRL.setEnableRefresh(true)
        knowSanXiSRL.setEnableLoadMore(true)
        knowSanXiSRL.setOnRefreshListener {
            pageNum = 1
            isRefresh = true
            initData()
           // Stops the refresh indicator right away. The response arrives later and updates the
           // list by itself.
           knowSanXiSRL.finishRefresh()
        }
        knowSanXiSRL.setOnLoadMoreListener {
            isRefresh = false
            knowSanXiSRL.finishLoadMore()
            // Example: with pageNum = 1 and pages = 3, this fetches page 2. With pageNum = 3 and
            // pages = 3, it only shows the toast.
            if(pageNum < pages){
                pageNum++
                initData()
            }else{
                ToastUtil.show("没有更多数据了...")
            }
        }
        // Fires the refresh listener above, which sends the first request.
        knowSanXiSRL.autoRefresh()
    }

    private fun initData() {
        RetrofitClient.getService(ApiType.API).getCourseListByCategory(getStringBundle("categoryId"),
            getStringBundle("modelId"), pageNum, pageSize)
            .enqueue(object : Callback<KnowSanXiBean> {
                override fun onResponse(
                    call: Call<KnowSanXiBean>,
                    response: Response<KnowSanXiBean>
                ) {
                    val knowSanXiBeanData = response.body()
                    val bean = knowSanXiBeanData?.data
                    if(knowSanXiBeanData != null && bean != null){
                        // Non-200 codes and responses without data leave the list, pages and
                        // pageNum as they are.
                        if(knowSanXiBeanData.code == 200){
                            val list = bean.list
                            // An empty or null list shows the empty view. On a refresh the old
                            // items are cleared and pages is updated first.
                            if(CheckUtils.isNullOrEmpty(list)){
                                if(isRefresh){
                                    pages = bean.pages
                                    knowSanXiLists.clear()
                                    markCourseAdapter?.notifyDataSetChanged()
                                }
                                showEmpty(knowSanXiPll,"空空如也")
                                return
                            }
                            pages = bean.pages
                            if(isRefresh){
                                knowSanXiLists.clear()
                            }
                            // list cannot be null here because the empty check above has already
                            // returned in that case.
                            knowSanXiLists.addAll(list!!)
                            markCourseAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                // Failures show a toast; a failed load-more steps the page back so it can be
                // requested again, and the current list stays as it is.
                override fun onFailure(call: Call<KnowSanXiBean>, t: Throwable) {
                    if(!isRefresh && pageNum > 1){
                        pageNum--
                    }
                    ToastUtil.show(R.string.net_error)
                }
            })
    }

    private fun initCPSList() {
        markCourseAdapter = RecommendVideoAdapter(mContext)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        knowSanXiListRV?.layoutManager = linearLayoutManager
        markCourseAdapter?.openLoadAnimation()
        knowSanXiListRV?.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10f)).build())
        markCourseAdapter?.setNewData(knowSanXiLists)
        knowSanXiListRV?.adapter = markCourseAdapter
        markCourseAdapter?.setOnItemClickListener { adapter, view, position ->
            val itemCPSBean = knowSanXiLists[position]
            // Only the exact type html opens the text screen. Any other value, null included,
            // opens the video screen.
            if(TextUtils.equals(itemCPSBean.type,"html")){
                CourseTextDetailsActivity.startByDetailsId(mContext as BaseActivity,itemCPSBean.id)
            }else{
                CourseVideoDetailsActivity.startByDetailsId(mContext as BaseActivity,itemCPSBean.id)
            }
        }
    }

    /**
     * Left empty because loading starts from autoRefresh in init.
     */
    override fun initLazyLoadData() {
    }
}
