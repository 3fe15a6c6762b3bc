/*
 * Shows a paged, pull-to-refresh list of one user's group-buy orders filtered by a status, and
 * opens a detail screen chosen by each order's status when it is tapped. The status travels in the
 * fragment arguments and is sent with every page request. init registers a local refresh
 * broadcast, builds the adapter over one shared list, and wires the refresh and load-more
 * listeners before starting the first refresh. initData fetches a page; the response replaces or
 * extends that shared list depending on isRefresh, and records the total page count that load-more
 * checks against.
 */
package com.tellenix.app.fragment.spellGroup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellenix.app.R
import com.tellenix.app.activity.shop.Go2PayDetailActivity2
import com.tellenix.app.activity.shop.OrderCancleDetailActivity2
import com.tellenix.app.activity.shop.OrderCompleteDetailActivity2
import com.tellenix.app.activity.shop.RefundingDetailActivity
import com.tellenix.app.adapter.spellGroup.SpellGroupOrderListAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.QueryOrderBean
import com.tellenix.app.enums.SpellOrderStatusEnum
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.LoginHelper
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.view.Divider
import com.tellenix.app.view.progress.ProgressLinearLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MySpellGroupOrderListFragment(status: String) : BaseLazyLoadFragment() {

    init {
        // The status is kept in the arguments, so a fragment the system re-creates asks for it too.
        arguments = Bundle().apply { putString("status", status) }
    }

    /**
     * The framework re-creates fragments through a no-argument constructor, and the saved
     * arguments then supply the status.
     */
    constructor() : this("")

    private var spellGroupOrderListSrl: SmartRefreshLayout? = null
    private var spellGroupOrderListPll: ProgressLinearLayout? = null
    private var spellGroupOrderListRv: RecyclerView? = null
    /**
     * True for a pull-to-refresh and false for a load-more; it decides whether a successful
     * response replaces the list or is appended to it.
     */
    private var isRefresh = false
    private var markCourseAdapter: SpellGroupOrderListAdapter? = null
    /**
     * pageNum counts from 1. pages holds the server's total page count and stays 0 until a
     * non-empty page arrives, so load-more before that only shows the toast.
     */
    private var pageNum = 1
    private var pageSize = 10
    private var pages = 0
    /**
     * The one list the adapter shows and the click listener indexes. Refresh and load-more change
     * it in place and then notify the adapter, so it is never replaced.
     */
    private val knowSanXiLists = arrayListOf<QueryOrderBean.DataBean.ListBean>()

    /**
     * Order matters: initCPSList must attach the adapter before autoRefresh, which runs the
     * refresh listener and so the first initData.
     */
    override fun init(view: View) {
        // The receiver property is already set here, since init runs after construction. onDestroy
        // undoes this registration.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "fresh_spell_group_order", receiver);
        spellGroupOrderListSrl =
            findViewById(R.id.spellGroupOrderListSrl) as SmartRefreshLayout
        spellGroupOrderListPll =
            findViewById(R.id.spellGroupOrderListPll) as ProgressLinearLayout
        spellGroupOrderListRv =
            findViewById(R.id.spellGroupOrderListRv) as RecyclerView
        initCPSList()
        spellGroupOrderListSrl?.setEnableRefresh(true)
        spellGroupOrderListSrl?.setEnableLoadMore(true)
        spellGroupOrderListSrl?.setOnRefreshListener {
            // A refresh always starts over from the first page.
            pageNum = 1
            isRefresh = true
            initData()
            spellGroupOrderListSrl?.finishRefresh()
        }

        spellGroupOrderListSrl?.setOnLoadMoreListener {
            isRefresh = false
            spellGroupOrderListSrl?.finishLoadMore()
            // Example: with pages = 3, load-more from pageNum 2 asks for page 3, and a further
            // load-more at pageNum 3 only shows the toast.
            if (pageNum < pages) {
                ++pageNum
                initData()
            } else {
                ToastUtil.showToast("没有更多数据了...")
            }
        }
        spellGroupOrderListSrl?.autoRefresh()
    }


    private fun initData() {
        // The page number is captured at call time because pageNum may change before the callback
        // runs. For example, a pull-to-refresh can reset it to 1 while a load-more is still in
        // flight.
        val requestedPage = pageNum
        RetrofitClient.getService(ApiType.API)
            .getPintuanOrderList(AppPrefs.getToken(mContext), arguments?.getString("status"), "sanxi", pageNum, pageSize)
            .enqueue(object : Callback<QueryOrderBean> {
                override fun onResponse(
                    call: Call<QueryOrderBean>,
                    response: Response<QueryOrderBean>
                ) {
                    // A null body or null data leaves the list unchanged. A 403 reaches the login
                    // step only when data is present, and any code other than 200 and 403 is
                    // ignored.
                    if (response.body() != null) {
                        if (response.body()?.data != null) {
                            if (response.body()!!.code == 200) {
                                val isEmpty =
                                    CheckUtils.isEmpty(response.body()?.data?.list)
                                // An empty page shows the empty state and returns without touching
                                // pages. On a refresh it also empties the list, as no orders are left
                                // in this status.
                                if (isEmpty) {
                                    if (isRefresh) {
                                        knowSanXiLists.clear()
                                        markCourseAdapter?.notifyDataSetChanged()
                                    }
                                    showEmpty(
                                        spellGroupOrderListPll,
                                        "空空如也"
                                    )
                                    return
                                }
                                // pages is taken only from a non-empty page, so an empty reply
                                // keeps the last known total.
                                pages = response.body()!!.data.pages
                                if (isRefresh) {
                                    knowSanXiLists.clear()
                                }
                                // Example: a refresh that returns 10 orders leaves 10 rows, and a
                                // following load-more of page 2 with 10 more leaves 20.
                                knowSanXiLists.addAll(response.body()?.data?.list!!)
                                markCourseAdapter?.notifyDataSetChanged()
                            } else if (response.body()!!.code == 403) {
                                LoginHelper.getInstance().toLogin(mContext)
                            }
                        }

                    }
                }

                // A failure shows the network error and keeps the current list. A failed load-more
                // steps pageNum back, so the next load-more asks for that page again.
                override fun onFailure(call: Call<QueryOrderBean>, t: Throwable) {
                    ToastUtil.showToast(R.string.net_error)
                    // Example: a load-more for page 3 that fails with pageNum still 3 sets it back
                    // to 2. If a refresh has meanwhile reset pageNum to 1, it is left alone, and a
                    // failed first page never changes it.
                    if (requestedPage > 1 && pageNum == requestedPage) {
                        pageNum--
                    }
                }
            })
    }

    /**
     * Builds the adapter, layout manager, item spacing and click handling only on the first call;
     * later calls just redraw the current list.
     */
    private fun initCPSList() {
        if (markCourseAdapter == null) {
            markCourseAdapter = SpellGroupOrderListAdapter(childFragmentManager, false)
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = RecyclerView.VERTICAL
            spellGroupOrderListRv?.layoutManager = layoutManager
            markCourseAdapter?.openLoadAnimation()
            // The spacing between rows comes from a divider whose width is 10dp converted to
            // pixels and whose height is 0.
            spellGroupOrderListRv?.addItemDecoration(
                Divider.builder().height(0)
                    .width(DensityUtil.dp2px(10f)).build()
            )
            // The adapter gets knowSanXiLists itself, which is why later changes only need
            // notifyDataSetChanged.
            markCourseAdapter?.setNewData(knowSanXiLists)
            spellGroupOrderListRv?.adapter = markCourseAdapter
            // Each tap opens a screen chosen by the order's status. Unpaid opens the pay detail.
            // Shipping, grouping, to-receive, completed, canceled and closed open the complete
            // detail. Refunding opens the refunding detail, and refunded opens the cancel detail.
            // Any other status does nothing, and each launch happens only on API 23 or higher.
            markCourseAdapter?.setOnItemClickListener { adapter, view, position ->
                val listBean = knowSanXiLists[position]
                //付款倒计时
                if (TextUtils.equals(listBean.status, SpellOrderStatusEnum.unPaid.value)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Go2PayDetailActivity2.startAction(
                            mContext as BaseActivity,
                            1,
                            listBean.orderId
                        )
                    }
                } else if (TextUtils.equals(
                        listBean.status,
                        SpellOrderStatusEnum.inShip.value
                    ) || TextUtils.equals(
                        listBean.status,
                        SpellOrderStatusEnum.spellGrouping.value
                    ) || TextUtils.equals(
                        listBean.status,
                        SpellOrderStatusEnum.toReceive.value
                    ) || TextUtils.equals(
                        listBean.status,
                        SpellOrderStatusEnum.completed.value
                    ) || TextUtils.equals(
                        listBean.status,
                        SpellOrderStatusEnum.canceled.value
                    ) || TextUtils.equals(
                        listBean.status,
                        SpellOrderStatusEnum.closed.value
                    )
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        OrderCompleteDetailActivity2.startAction(
                            mContext as BaseActivity,
                            1,
                            listBean.orderId,
                            "",
                            listBean.statusCn,
                            R.mipmap.icon_clock
                        )
                    }
                } else if (TextUtils.equals(
                        listBean.status,
                        SpellOrderStatusEnum.refunding.value
                    )
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        RefundingDetailActivity.startAction(
                            mContext as BaseActivity,
                            1,
                            listBean.orderId,
                            "退款申请中"
                        )
                    }
                } else if (TextUtils.equals(
                        listBean.status,
                        SpellOrderStatusEnum.refunded.value
                    )
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        OrderCancleDetailActivity2.startAction(
                            mContext as BaseActivity,
                            1,
                            listBean.orderId,
                            listBean.statusCn,
                        )
                    }
                }
            }
        } else {
            markCourseAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Other screens can send this local broadcast to make the list reload from page 1.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(intent.action, "fresh_spell_group_order")) {
                // autoRefresh goes through the refresh listener, so it resets pageNum and sets
                // isRefresh just like a manual pull.
                spellGroupOrderListSrl?.autoRefresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver added in init so it no longer triggers refreshes once the
        // fragment is destroyed.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_spell_group_order_list_layout
    }

    /**
     * Left empty because loading starts from autoRefresh at the end of init.
     */
    override fun initLazyLoadData() {

    }

}
