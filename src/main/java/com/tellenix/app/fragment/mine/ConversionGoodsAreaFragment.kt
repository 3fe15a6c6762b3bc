/*
 * Shows a two-column grid of exchangeable goods for the groupId and categoryId arguments, and
 * loads it page by page into one list that the adapter displays. init builds the grid and requests
 * the first page at once. Each load-more then advances pageNum and calls initData again. pages
 * comes from the last code-200 response and caps load-more. A failed or rejected page request
 * steps pageNum back, so the same page is requested next time.
 */
package com.tellenix.app.fragment.mine

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellenix.app.R
import com.tellenix.app.activity.red.RedGoodsDetailActivity
import com.tellenix.app.adapter.mine.ConversionGoodsListAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.mine.ConversionGoodsLIstBean
import com.tellenix.app.bean.mine.IntegralCouponItemBean
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.view.Divider
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConversionGoodsAreaFragment : BaseLazyLoadFragment() {
    private var conversionGoodsSrl: SmartRefreshLayout? = null
    private var conversionGoodsRv:RecyclerView? = null
    /**
     * The 1-based page that initData requests. It moves forward before a load-more request and
     * back after that request fails.
     */
    private var pageNum = 1
    /**
     * The total page count from the server. It stays 0 until the first code-200 response, so a
     * load-more before then only shows the toast.
     */
    private var pages = 0
    private val pageSize = 10
    private var conversionGoodsListAdapter: ConversionGoodsListAdapter? = null
    /**
     * This list is handed to the adapter in initCourseListData and is only appended to, so each
     * new page lands after the earlier ones.
     */
    private val conversionGoodsList = ArrayList<IntegralCouponItemBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_conversion_goods_area_layout
    }

    override fun init(view: View) {
        conversionGoodsSrl = findViewById(R.id.conversionGoodsSrl)
        conversionGoodsRv =  findViewById(R.id.conversionGoodsRv)
        conversionGoodsSrl?.setEnableRefresh(false)
        conversionGoodsSrl?.setEnableLoadMore(true)
        initCourseListData()
        initData()
        // Example: with pages = 3 and pageNum = 2, this moves to page 3 and fetches it. With
        // pageNum = 3, no request is sent.
        conversionGoodsSrl?.setOnLoadMoreListener {
            if (pageNum < pages) {
                pageNum++;
                initData()
            } else {
                ToastUtil.showToast("没有更多数据了....")
            }
            // Ends the load-more indicator at once, without waiting for the enqueued request to
            // answer.
            conversionGoodsSrl?.finishLoadMore()
        }
    }

    private fun initCourseListData() {
        conversionGoodsRv?.layoutManager = GridLayoutManager(mContext, 2)
        conversionGoodsListAdapter = ConversionGoodsListAdapter()
        conversionGoodsListAdapter?.openLoadAnimation()
        conversionGoodsListAdapter?.setNewData(conversionGoodsList)
        conversionGoodsRv?.addItemDecoration(Divider.builder().color(0).height(DensityUtil.dp2px(10f)).width(DensityUtil.dp2px(10f)).build())
        // Both boolean arguments are true only when the tapped item's exchangeType is red_packet.
        conversionGoodsListAdapter?.setOnItemClickListener { adapter, view, position ->
            RedGoodsDetailActivity.startAction(mContext as BaseActivity,
                conversionGoodsList[position].id, TextUtils.equals(conversionGoodsList[position].exchangeType,"red_packet")
                ,TextUtils.equals(conversionGoodsList[position].exchangeType,"red_packet"))
        }
        conversionGoodsRv?.adapter = conversionGoodsListAdapter
        conversionGoodsListAdapter?.emptyView = getEmptyView()
    }

    private fun getEmptyView(): View {
        return layoutInflater.inflate(R.layout.tabs_empty_view,conversionGoodsRv,false)
    }

    private fun initData() {
        // categoryId is read as a string and parsed with toInt, so it must hold a decimal integer.
        // Otherwise a NumberFormatException is thrown before the call is made.
        RetrofitClient.getService(ApiType.API).getIntegralGoodsList(AppPrefs.getToken(mContext),
            getIntBundle("groupId"),getStringBundle("categoryId")
                .toInt(),pageNum,pageSize
        ).enqueue(object : Callback<ConversionGoodsLIstBean> {
            override fun onResponse(
                call: Call<ConversionGoodsLIstBean>,
                response: Response<ConversionGoodsLIstBean>
            ) {
                val body = response.body()
                // A null body also counts as not 200 here, so it also undoes the page step. Page 1
                // is never stepped below.
                if (body?.code != 200 && pageNum > 1) pageNum--
                if(body != null){
                    // Only code 200 updates pages and the list. Code 403 shows the server message,
                    // and any other code shows nothing.
                    if(body.code == 200){
                        pages = body.data.pages
                        conversionGoodsList.addAll(body.data.list)
                        conversionGoodsListAdapter?.notifyDataSetChanged()
                    }else if(body.code == 403){
                        ToastUtil.showToast(body.message)
                    }
                }
            }

            override fun onFailure(call: Call<ConversionGoodsLIstBean>, t: Throwable) {
                if (pageNum > 1) pageNum--
                ToastUtil.showToast(R.string.net_error)
            }
        })
    }


    /**
     * Left empty because the first page is requested from init instead.
     */
    override fun initLazyLoadData() {

    }
}
