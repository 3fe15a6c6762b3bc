/*
 * Provides a search screen that queries the API page by page and lists matching course items. The
 * user submits the query through the keyboard's search action or the search icon;
 * startSearchContent stores the query, resets paging and clears the list, and then initData
 * requests a page. Pull-to-refresh and load-more change pageNum and isRefresh before calling
 * initData. initData either replaces or appends results in knowSanXiLists, the same list object
 * the adapter displays.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.adapter.mine.RecommendVideoAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.mine.KnowSanXiBean
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.TextViewUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.Divider

import kotlinx.android.synthetic.main.activity_business_college_search.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList

class BusinessCollegeSearchActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Opens this screen through the base activity's startActivityByLeft.
         */
        fun startAction(activity: BaseActivity) {
            activity.startActivityByLeft(Intent(activity, BusinessCollegeSearchActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_business_college_search
    }

    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        // Shows the keyboard at once, so the user can start typing the query.
        TextViewUtils.showKeyboard(this, inputSearchEt)
        initSearch()
        returnIv.setOnClickListener(this)
        startSearchIv.setOnClickListener(this)
        clearSearchContentIv.setOnClickListener(this)
        initCPSList()
        businessSearchSRL.setEnableRefresh(true)
        businessSearchSRL.setEnableLoadMore(true)
        // Refresh goes back to page 1 and sets isRefresh, so initData replaces the list instead of
        // appending. finishRefresh runs right away and does not wait for the network reply.
        businessSearchSRL.setOnRefreshListener {
            pageNum = 1
            isRefresh = true
            initData()
            businessSearchSRL.finishRefresh()
        }
        // pages is only set by a successful, non-empty response. Example: with pages=3 and
        // pageNum=3, a toast is shown and no request is made. While pages is still 0, load-more
        // never sends a request.
        businessSearchSRL.setOnLoadMoreListener {
            isRefresh = false
            businessSearchSRL.finishLoadMore()
            if (pageNum < pages) {
                pageNum++
                initData()
            } else {
                ToastUtil.showLongToast("没有更多数据了...")
            }
        }
    }

    private fun initSearch() {
        // Only the IME search action is consumed, by returning true. Any other editor action
        // returns false and keeps its default behaviour.
        inputSearchEt.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearchContent()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun initData() {
        // Requests page pageNum, of pageSize items, for searchName. A response without a body,
        // without data, or with a code other than 200 is ignored and the screen is left unchanged.
        RetrofitClient.getService(ApiType.API).search(searchName, pageNum, pageSize).enqueue(object : Callback<KnowSanXiBean> {
            override fun onResponse(call: Call<KnowSanXiBean>, response: Response<KnowSanXiBean>) {
                if (response.body() != null && response.body()?.data != null && response.body()!!.code == 200) {
                    val data = response.body()?.data?.list
                    // An empty page swaps the list for the empty-result layout. The feedback link
                    // is wired only on this path.
                    if (CheckUtils.isEmpty(data)) {
                        searchEmptyRl.visibility = View.VISIBLE
                        businessSearchSRL.visibility = View.GONE
                        questionFeedbackTv.setOnClickListener { FunctionFeedbackActivity.startAction(mContext as BaseActivity) }
                    } else {
                        searchEmptyRl.visibility = View.GONE
                        businessSearchSRL.visibility = View.VISIBLE
                        pages = response.body()!!.data.pages
                        // isRefresh true replaces the current items with this page; false appends
                        // the page after them.
                        if (isRefresh) {
                            knowSanXiLists.clear()
                        }
                        knowSanXiLists.addAll(data!!)
                        markCourseAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(call: Call<KnowSanXiBean>, t: Throwable) {
                // Rolls back a failed load-more so the next attempt asks for the same page.
                // Example: pageNum 3 fails and becomes 2. Refreshes and page 1 are left unchanged.
                if (!isRefresh && pageNum > 1) {
                    pageNum--
                }
                ToastUtil.showToast(R.string.net_error)
            }
        })
    }

    private fun initCPSList() {
        // The adapter is given knowSanXiLists itself, so in-place clear/addAll followed by
        // notifyDataSetChanged updates the view without calling setNewData again.
        markCourseAdapter = RecommendVideoAdapter(mContext)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        businessSearchListRV?.layoutManager = manager
        markCourseAdapter?.openLoadAnimation()
        businessSearchListRV?.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10f)).build())
        markCourseAdapter?.setNewData(knowSanXiLists)
        businessSearchListRV?.adapter = markCourseAdapter
        // Items whose type is "html" open the text detail screen; all other items open the video
        // detail screen, both by item id.
        markCourseAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = knowSanXiLists[position]
            if (TextUtils.equals(item.type, "html")) {
                CourseTextDetailsActivity.start(mContext as BaseActivity, item.id)
            } else {
                CourseVideoDetailsActivity.startByDetailsId(mContext as BaseActivity, item.id)
            }
        }
    }

    /**
     * Backing list shared with the adapter; it is only changed in place, never reassigned.
     */
    private val knowSanXiLists = ArrayList<KnowSanXiItemBean>()
    private var searchName = ""
    private var pageNum = 1
    private var pageSize = 10
    private var pages = 0
    var markCourseAdapter: RecommendVideoAdapter? = null
    /**
     * Set true only by pull-to-refresh and false only by load-more; startSearchContent leaves it
     * as it is.
     */
    private var isRefresh = false
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.returnIv -> ActivityStackManager.getInstance().finishTopActivity()
            R.id.startSearchIv -> startSearchContent()
            // Empties only the input field; the results already shown stay on screen.
            R.id.clearSearchContentIv -> inputSearchEt.setText("")
        }
    }

    private fun startSearchContent() {
        // Rejects only a zero-length query; whitespace still starts a search.
        if (TextUtils.isEmpty(inputSearchEt.text.toString())) {
            ToastUtil.showToast("请输入搜索内容")
            return
        }
        searchName = inputSearchEt.text.toString()
        pageNum = 1
        // Old results are cleared before the request, so they disappear even if the request fails.
        knowSanXiLists.clear()
        markCourseAdapter?.notifyDataSetChanged()
        initData()
    }

}
