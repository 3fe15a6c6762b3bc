/*
 * Shows a paged, pull-to-refresh list of group-buy goods for one category, or a recommended list
 * when no category is given. init wires the views, registers a local broadcast receiver and starts
 * an automatic refresh, which is what loads the first page. Both pull-to-refresh and the broadcast
 * reset pageNum to 1, set isRefresh and call initData. The two Retrofit callbacks fill the shared
 * spellGroupMerchandiseItems list, clearing it first on a refresh, and notify the adapter. The
 * receiver registered in init is unregistered in onDestroy.
 */
package com.tellenix.app.fragment.spellGroup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellenix.app.R
import com.tellenix.app.activity.shop.GoodsDetailActivity
import com.tellenix.app.adapter.spellGroup.SpellGroupMerchandiseAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.GoodsListBean
import com.tellenix.app.bean.spellGroup.SpellGoodsRecommendBean
import com.tellenix.app.bean.spellGroup.SpellGroupMerchandiseBean
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.Divider
import com.tellenix.app.view.progress.ProgressLinearLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpellGroupGoodsListFragment : BaseLazyLoadFragment {

	var spellGroupGoodsSrl: SmartRefreshLayout? = null
	private var spellGroupGoodsPll: ProgressLinearLayout? = null
	private var spellGroupGoodsListRv: RecyclerView? = null
	private var spellGroupMerchandiseAdapter: SpellGroupMerchandiseAdapter? = null
	/**
	 * pageNum is 1-based and pages is the total page count from the last category response, so
	 * load-more stops once pageNum reaches pages.
	 */
	private var pageNum = 1
	private var pageSize = 10
	private var pages = 0
	/**
	 * When true, the next successful response replaces the list; when false, it is appended.
	 */
	private var isRefresh = false
	/**
	 * An empty categoryId selects the recommended list in initData.
	 */
	private var categoryId = ""
	private val spellGroupMerchandiseItems = arrayListOf<GoodsListBean.DataBean.ListBean>()

	constructor()

	constructor(categoryId: String) : this() {
		this.categoryId = categoryId
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_spell_group_goods_list_layout
	}

	override fun init(view: View) {
		spellGroupGoodsSrl = findViewById(R.id.spellGroupGoodsSrl)
		spellGroupGoodsPll = findViewById(R.id.spellGroupGoodsPll)
		spellGroupGoodsListRv = findViewById(R.id.spellGroupGoodsListRv)
		// Lets other screens trigger the same reload as pull-to-refresh; it is unregistered in
		// onDestroy.
		LocalBroadcastUtils.registerLocalReceiver(mContext, "refresh_spell_goods_list", receiver)
		initSpellGroupMerchandiseList()
		spellGroupGoodsSrl?.setEnableRefresh(true)
		spellGroupGoodsSrl?.setEnableLoadMore(true)
		spellGroupGoodsSrl?.setOnRefreshListener {
			pageNum = 1
			isRefresh = true
			initData()
			// The refresh indicator is closed right away, before the enqueued request has
			// answered.
			spellGroupGoodsSrl?.finishRefresh()
		}
		spellGroupGoodsSrl?.setOnLoadMoreListener {
			isRefresh = false
			spellGroupGoodsSrl?.finishLoadMore()
			// Example: with pageNum 2 and pages 3, page 3 is requested; with pageNum 3 the toast
			// is shown and nothing is fetched.
			if (pageNum < pages) {
				pageNum++
				initData()
			} else {
				ToastUtil.showToast("没有更多数据了...")
			}
		}
		// Fires the refresh listener above, so the first page loads here and not in
		// initLazyLoadData.
		spellGroupGoodsSrl?.autoRefresh()
	}

	override fun initLazyLoadData() {

	}

	//无分类时加载推荐拼购商品，否则按分类加载拼购商品列表
	private fun initData() {
		if (TextUtils.isEmpty(categoryId)) {
			initBestGoodsList()
		} else {
			initSpellGroupMerchandiseListData(categoryId)
		}
	}

	/**
	 * stringBundle is appended to the request path as the category segment, and pageNum and
	 * pageSize are sent along with it.
	 */
	private fun initSpellGroupMerchandiseListData(stringBundle: String) {
		RetrofitClient.getService(ApiType.API).getSpellGroupMerchandiseByUrl(
			SpUtils.getValue(mContext, "token", ""),
			"v1_1_4/activity/pintuan/merchandise/$stringBundle",
			pageNum, pageSize
		).enqueue(object : retrofit2.Callback<SpellGroupMerchandiseBean> {
			override fun onResponse(
				call: Call<SpellGroupMerchandiseBean>,
				response: Response<SpellGroupMerchandiseBean>
			) {
				// A result is used only if the body and its data are present and code is 200;
				// otherwise nothing changes.
				if (response.body() != null && response.body()?.data != null) {
					if (response.body()!!.code == 200) {
						val items =
							response.body()?.data?.list
						// An empty page shows the empty state and returns before pages or the list
						// are touched.
						if (CheckUtils.isEmpty(items)) {
							showEmpty(spellGroupGoodsPll, "空空如也")
							return
						}
						pages = response.body()!!.data.pages
						if (isRefresh) {
							spellGroupMerchandiseItems?.clear()
						}
						spellGroupMerchandiseItems?.addAll(items!!)
						spellGroupMerchandiseAdapter?.notifyDataSetChanged()
					}
				}
			}

			override fun onFailure(call: Call<SpellGroupMerchandiseBean>, t: Throwable) {

			}
		})
	}

	/**
	 * This request sends no paging arguments, its data is the item list itself, and it leaves
	 * pages unchanged.
	 */
	private fun initBestGoodsList() {
		RetrofitClient.getService(ApiType.API)
			.getSpellGoodsRecommendList(
				SpUtils.getValue(mContext, "token", "") as String
			).enqueue(object :
			Callback<SpellGoodsRecommendBean> {
			override fun onResponse(
				call: Call<SpellGoodsRecommendBean>,
				response: Response<SpellGoodsRecommendBean>
			) {
				if (response.body() != null && response.body()?.data != null) {
					if (response.body()!!.code == 200) {
						val items =
							response.body()?.data
						if (CheckUtils.isEmpty(items)) {
							showEmpty(spellGroupGoodsPll, "空空如也")
							return
						}
						if (isRefresh) {
							spellGroupMerchandiseItems?.clear()
						}
						spellGroupMerchandiseItems?.addAll(items!!)
						spellGroupMerchandiseAdapter?.notifyDataSetChanged()
					}
				}
			}

			override fun onFailure(call: Call<SpellGoodsRecommendBean>, t: Throwable) {

			}
		})
	}

	private fun initSpellGroupMerchandiseList() {
		spellGroupMerchandiseAdapter = SpellGroupMerchandiseAdapter()
		val linearLayoutManager = LinearLayoutManager(mContext)
		linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
		spellGroupGoodsListRv?.layoutManager = linearLayoutManager
		spellGroupMerchandiseAdapter?.openLoadAnimation()
		spellGroupGoodsListRv?.addItemDecoration(
			Divider.builder().color(Color.TRANSPARENT).height(DensityUtil.dip2px(10f)).build()
		)
		// Click handling below indexes spellGroupMerchandiseItems by the adapter position.
		spellGroupMerchandiseAdapter?.setNewData(spellGroupMerchandiseItems)
		spellGroupGoodsListRv?.adapter = spellGroupMerchandiseAdapter
		spellGroupMerchandiseAdapter?.setOnItemClickListener { _, _, position ->
			val bean =
				spellGroupMerchandiseItems[position]
			// The detail screen opens only on API 23 and above, and activityId is converted to Int
			// for it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				GoodsDetailActivity.startAction(
					mContext as BaseActivity,
					bean.merchandiseId,
					bean.activityId.toInt(),
					bean.skuId,
					""
				)
			}
		}
	}

	/**
	 * Reacts only to the "refresh_spell_goods_list" action, reloading page 1 like a
	 * pull-to-refresh but without the refresh animation.
	 */
	private val receiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			if (TextUtils.equals(intent.action, "refresh_spell_goods_list")) {
				pageNum = 1
				isRefresh = true
				initData()
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver)
	}
}
