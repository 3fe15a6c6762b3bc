/*
 * Shows a vertically scrolling, paged list of material items that a Retrofit call fetches,
 * filtered by the categoryId and modelId strings from the fragment's arguments. init builds the
 * list and its adapter first, then wires pull-to-refresh and load-more, and then calls autoRefresh
 * so the first page loads through the refresh path. Pull-to-refresh resets pageNum to 1. Load-more
 * raises pageNum while it is below pages. Each response either replaces or extends knowSanXiLists,
 * the same list handed to the adapter, and then notifies the adapter. Tapping a row opens the
 * details screen with that item serialized to JSON.
 */
package com.tellenix.app.fragment.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellenix.app.R
import com.tellenix.app.activity.mine.MaterialStoreDetailsActivity
import com.tellenix.app.adapter.mine.MaterialStoreAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.mine.KnowSanXiBean
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.Divider
import com.tellenix.app.view.progress.ProgressLinearLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MaterialStoreFragment : BaseLazyLoadFragment() {
    /**
     * Total page count taken from the last successful non-empty response; it stays 0 until then,
     * so load-more shows the no-more-data toast until a page has arrived.
     */
    private var pages = 0
    var knowSanXiPll: ProgressLinearLayout? = null

    private var knowSanXiListRV: RecyclerView? = null

    var markCourseAdapter: MaterialStoreAdapter? = null
    /**
     * True only for requests started by the refresh listener, telling onResponse to clear the old
     * rows before adding new ones.
     */
    private var isRefresh = false
    private var pageNum = 1
    private var pageSize = 10

    /**
     * Backing list shared with the adapter through setNewData; rows are read from it by position
     * on click.
     */
    private val knowSanXiLists = ArrayList<KnowSanXiItemBean>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_know_san_xi_layout
    }

    override fun init(view: View) {
        val knowSanXiSRL: SmartRefreshLayout = findViewById(R.id.knowSanXiSRL)
        knowSanXiPll = findViewById(R.id.knowSanXiPll)
        knowSanXiListRV = findViewById(R.id.knowSanXiListRV)


        // Must run before the listeners and autoRefresh, because response handling notifies
        // markCourseAdapter and the click handler indexes knowSanXiLists.
        initCPSList()
        knowSanXiSRL.setEnableRefresh(true)
        knowSanXiSRL.setEnableLoadMore(true)
        knowSanXiSRL.setOnRefreshListener {
            pageNum = 1
            isRefresh = true
            initData()
            // The refresh indicator is closed right away, not when the response arrives.
            knowSanXiSRL.finishRefresh()
        }
        knowSanXiSRL.setOnLoadMoreListener {
            isRefresh = false
            knowSanXiSRL.finishLoadMore()
            // Example: with pages = 3 and pageNum = 3 the toast shows; with pageNum = 2 it moves
            // to 3 and requests that page.
            if (pageNum < pages) {
                pageNum++
                initData()
            } else {
                ToastUtil.show("没有更多数据了...")
            }
        }
        knowSanXiSRL.autoRefresh()
    }



    private fun initData() {
        // Captures the page this request asked for, so the callbacks can tell whether pageNum has
        // since been changed by a refresh.
        val requestedPage = pageNum
        RetrofitClient.getService(ApiType.API)
            .getMaterialStoreList(
                getStringBundle("categoryId"), getStringBundle("modelId"), pageNum, pageSize
            )
            .enqueue(object : Callback<KnowSanXiBean> {

                override fun onResponse(call: Call<KnowSanXiBean>, response: Response<KnowSanXiBean>) {
                    // Undoes a load-more step when the reply is not code 200 or has no body. For
                    // example, page 3 failing drops pageNum back to 2 so the next load-more asks
                    // for 3 again. Page 1 and pages overtaken by a refresh are left alone.
                    if (response.body()?.getCode() != 200 && requestedPage > 1 && pageNum == requestedPage) pageNum--
                    if (response?.body() != null) {
                        if (response.body()?.getData() != null) {
                            if (response.body()!!.getCode() != 200) {
                                return
                            }
                            val sanXiList: List<KnowSanXiItemBean>? = response.body()?.getData()?.list
                            // An empty or null list only shows the empty view; the current rows
                            // and pages stay as they were.
                            if (CheckUtils.isNullOrEmpty(sanXiList)) {
                                showEmpty(knowSanXiPll, "空空如也")
                            } else {
                                pages = response.body()!!.getData().getPages()
                                if (isRefresh) {
                                    knowSanXiLists.clear()
                                }
                                knowSanXiLists.addAll(sanXiList!!)
                                markCourseAdapter?.notifyDataSetChanged()
                            }

                        }
                    }
                }

                override fun onFailure(call: Call<KnowSanXiBean>, t: Throwable) {
                    if (requestedPage > 1 && pageNum == requestedPage) pageNum--
                }
            })
    }


    /**
     *
     * CPS商品
     */
    private fun initCPSList() {
        // Builds the vertical list with a 10dp spacer between rows and binds the shared list to
        // the adapter.
        markCourseAdapter = MaterialStoreAdapter(mContext, fragmentManager)
        val branchLayoutManager = LinearLayoutManager(mContext)
        branchLayoutManager.orientation = LinearLayoutManager.VERTICAL
        knowSanXiListRV?.setLayoutManager(branchLayoutManager)
        markCourseAdapter?.openLoadAnimation()
        knowSanXiListRV?.addItemDecoration(
            Divider.builder().color(0).height(DensityUtil.dp2px(10f)).build()
        )

        markCourseAdapter?.setNewData(knowSanXiLists)
        knowSanXiListRV?.setAdapter(markCourseAdapter)
        markCourseAdapter?.setOnItemClickListener { adapter, view, position ->
            MaterialStoreDetailsActivity.start(
                mContext as BaseActivity,
                JsonUtils.toStr(knowSanXiLists[position])
            )
        }
    }

    /**
     * Nothing is loaded lazily; loading starts from init through autoRefresh.
     */
    override fun initLazyLoadData() {

    }
}
