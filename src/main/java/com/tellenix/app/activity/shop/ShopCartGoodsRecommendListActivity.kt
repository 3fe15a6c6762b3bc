/*
 * Shows a paged two-column grid of recommended goods loaded from the API, with pull-to-refresh and
 * load-more. init builds the adapter over the shared listBeans list, wires the refresh and
 * load-more handlers and starts an automatic refresh. Each handler sets pageNum and isRefresh
 * before calling initData. initData requests that page with the stored token, then replaces or
 * extends the list and records the total page count in pages, which decides whether load-more may
 * go on.
 */
package com.tellenix.app.activity.shop

import android.content.Intent
import android.os.Build

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.adapter.shop.ClassiListAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.GoodsListBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.Divider
import com.tellenix.app.view.TitleBarBuilder

import kotlinx.android.synthetic.main.activity_shop_cart_goods_recommend_list.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopCartGoodsRecommendListActivity : BaseActivity() {

    private var forYouRecommendAdapter: ClassiListAdapter? = null
    /**
     * When true, the next successful response clears listBeans before adding items, so refresh
     * replaces the content; load-more sets it false so pages are appended.
     */
    private var isRefresh = false
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Total page count from the last non-empty successful response; it starts at 0, so a load-more
     * before any data arrives shows the no-more toast.
     */
    private var pages = 0
    /**
     * This same list instance is passed to the adapter through setNewData, so mutating it and
     * calling notifyDataSetChanged updates the grid; reassigning it would disconnect the adapter.
     */
    private var listBeans: MutableList<GoodsListBean.DataBean.ListBean> = mutableListOf()

    companion object {
        fun startAction(activity: BaseActivity) {
            activity.startActivityByLeft(Intent(activity, ShopCartGoodsRecommendListActivity::class.java))
        }
        fun start(activity: BaseActivity) = startAction(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_cart_goods_recommend_list
    }

    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        TitleBarBuilder(this)
                .setTitleText("猜你喜欢")
                .setLeftImage(R.mipmap.black_back_icon)
                .setLeftOnClickListener { ActivityStackManager.getInstance().finishTopActivity() }
        initCPSList()
        shopCartRecommendListSrl.setEnableRefresh(true)
        shopCartRecommendListSrl.setEnableLoadMore(true)
        shopCartRecommendListSrl.setOnRefreshListener {
            pageNum = 1
            isRefresh = true
            initData()
            // Runs right after the request is enqueued, so the spinner stops before the response
            // arrives.
            shopCartRecommendListSrl.finishRefresh()
        }
        shopCartRecommendListSrl.setOnLoadMoreListener {
            isRefresh= false
            shopCartRecommendListSrl.finishLoadMore()
            // Example: with pageNum 2 and pages 3, page 3 is requested; with pageNum 3 of 3, only
            // the toast is shown.
            if (pageNum<pages){
                pageNum+=1
                initData()
            }else{
                ToastUtil.showToast("没有更多数据了...")
            }
        }
        shopCartRecommendListSrl.autoRefresh()
    }

    private fun initData() {
        // Captures the page of this call so onFailure can tell whether pageNum has changed since.
        val requestedPage = pageNum
        RetrofitClient.getService(ApiType.API).getRecommendGoodsList(SpUtils.getValue(mContext, "token", "") as String, pageNum, pageSize).enqueue(object : Callback<GoodsListBean> {
            override fun onResponse(call: Call<GoodsListBean>, response: Response<GoodsListBean>) {
                when {
                    response.body() != null -> {
                        when {
                            response.body()?.data != null -> {
                                when {
                                    // Only a 200 code with data updates the screen; a null body,
                                    // null data or any other code leaves the list and pages
                                    // untouched without feedback.
                                    response.body()!!.code == 200 -> {
                                        val list = response.body()?.data?.list
                                        when {
                                            // An empty list shows the empty view even when it
                                            // comes from a load-more page, and pages keeps its
                                            // previous value.
                                            CheckUtils.isNullOrEmpty(list) -> {
                                                showEmpty(shopCartRecommendListPll,"空空如也")
                                            }
                                            else -> {
                                                pages = response.body()!!.data.pages
                                                if (isRefresh){
                                                    listBeans.clear()
                                                }
                                                listBeans.addAll(list!!)
                                                forYouRecommendAdapter?.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GoodsListBean>, t: Throwable) {
                // Example: load-more raised pageNum from 2 to 3 and page 3 failed, so pageNum
                // returns to 2 and the next load-more asks for 3 again. A failed page 1 is not
                // rolled back, and neither is a page that a newer request has already replaced.
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1
                }
            }
        })
    }

    private fun initCPSList() {
        when {
            // The grid, divider and click listener are set up only once; later calls just redraw
            // the existing adapter.
            forYouRecommendAdapter == null -> {
                val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                forYouRecommendAdapter = ClassiListAdapter()
                shopCartRecommendListRv?.layoutManager = gridLayoutManager
                forYouRecommendAdapter?.openLoadAnimation()
                shopCartRecommendListRv?.addItemDecoration(
                        Divider
                                .builder()
                                .setColor(0)
                                .setWidth(DensityUtil.dp2px(10f))
                                .setHeight(DensityUtil.dp2px(10f))
                                .build()
                )
                forYouRecommendAdapter?.setNewData(listBeans)
                shopCartRecommendListRv?.adapter = forYouRecommendAdapter
                forYouRecommendAdapter?.setOnItemClickListener { adapter, view, position ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Opens the tapped item's detail only on API level 23 or higher; on older
                        // devices the tap does nothing.
                        GoodsDetailActivity.startAction(mContext as BaseActivity, listBeans[position].id)

                    }
                }
            }
            else -> {
                forYouRecommendAdapter!!.notifyDataSetChanged()
            }
        }
    }
}
