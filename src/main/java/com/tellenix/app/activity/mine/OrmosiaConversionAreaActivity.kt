/*
 * Shows the exchange area where users spend bean points and red packet balance: a balance header,
 * a short coupon list and tabbed goods pages. init wires every click target and starts three
 * requests in parallel: user balances, the coupon list and the goods categories. The coupon list
 * is split between the full server result in dataList and the visible slice in integralCouponList,
 * which the adapter renders and the expand or collapse button swaps. The goods area rebuilds its
 * ViewPager and tab indicator each time a category list arrives for the chosen group type, -1 or
 * -2.
 */
package com.tellenix.app.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.activity.CouponWalletActivity
import com.tellenix.app.activity.red.RedBalanceActivity
import com.tellenix.app.activity.shop.NormalWebViewActivity
import com.tellenix.app.adapter.mine.IntegralCouponListAdapter
import com.tellenix.app.adapter.mine.IntegralGroupViewPageAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.UserInfoBean
import com.tellenix.app.bean.home.ActivityCommonBean
import com.tellenix.app.bean.home.RecommendCategoryItemBean
import com.tellenix.app.bean.home.RecommendCategoryListBean
import com.tellenix.app.bean.mine.IntegralCouponBean
import com.tellenix.app.bean.mine.IntegralCouponItemBean
import com.tellenix.app.dialog.ConversionCouponDialogFragment
import com.tellenix.app.dialog.XiDouConversionRuleDialogFragment
import com.tellenix.app.fragment.mine.ConversionGoodsAreaFragment
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.DensityUtils
import com.tellenix.app.util.FormatUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.LoginHelper
import com.tellenix.app.util.SkipHandler
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.TextViewUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.Divider

import kotlinx.android.synthetic.main.activity_ormosia_conversion_area.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrmosiaConversionAreaActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in initInitIntegralCouponListView before the first coupon response can arrive, since
     * the response callback notifies it.
     */
    private var integralCouponListAdapter: IntegralCouponListAdapter? = null
    /**
     * The rows actually shown: at most three while collapsed, or all of dataList while expanded.
     * It is refilled in place, never reassigned, so the adapter keeps working on the same object
     * that setNewData received.
     */
    private val integralCouponList = arrayListOf<IntegralCouponItemBean>()
    /**
     * The complete coupon list from the last successful response; the collapse and expand logic
     * slices it into integralCouponList.
     */
    private var dataList = arrayListOf<IntegralCouponItemBean>()


    override fun init() {
        // Sizes and colours the placeholder status view first, then sets the status bar colour
        // through the library helper.
        statusBarColor(viewStatus)
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_000),0)

        backIv.setOnClickListener(this)
        ormosiaRuleTv.setOnClickListener(this)
        lookAllCouponTv.setOnClickListener(this)
        lookAllCouponTv.setOnClickListener(this)
        goSpellGroupTv.setOnClickListener(this)
        goSignTv.setOnClickListener(this)
        myCouponWalletTv.setOnClickListener(this)
        mineWalletTv.setOnClickListener(this)
        mineOrmosiaLL.setOnClickListener(this)
        redGoodsFl.setOnClickListener(this)
        xiDouGoodsFl.setOnClickListener(this)

        // finishRefresh runs right after the two requests are queued, so the spinner stops before
        // their responses arrive. The goods tabs are not reloaded on pull-to-refresh.
        homeRecommendSrl.setOnRefreshListener {
            initUserInfoData()
            initIntegralCouponListData()
            homeRecommendSrl.finishRefresh()
        }
        initUserInfoData()
        // The list view has to exist before initIntegralCouponListData, whose callback only
        // refreshes the adapter.
        initInitIntegralCouponListView()
        initIntegralCouponListData()
        // Starts on group type -1, the same type the red packet goods tab requests, matching that
        // tab as the default selection.
        initIntegralGroupListData(-1)
    }

    //初始化用户信息
    private fun initUserInfoData() {
        val service = RetrofitClient.getService(ApiType.API)
        service.getUserInfo(AppPrefs.getToken(mContext))
            .enqueue(object : Callback<UserInfoBean> {
                override fun onResponse(call: Call<UserInfoBean>, response: Response<UserInfoBean>) {
                    // Only code 200 updates the balances and 403 sends the user to login; any
                    // other code, an empty body or a network failure leaves the header unchanged
                    // without a message.
                    if (response.body() != null) {
                        if (response.body()!!.code == 200) {
                            val bean: UserInfoBean = response.body()!!
                            val personBean: UserInfoBean.DataBean = bean.data

                            mineOrmosiaTv.text = FormatUtils.formatDecimalFromLong(personBean.integralBalance)
                            // The red packet balance goes through a cents formatter, while the
                            // bean balance is formatted from a long.
                            mineWalletTv.text = FormatUtils.formatCentsValue(personBean.redPacketBalance)
                        } else if (response.body()!!.code == 403) {
                            LoginHelper.getInstance().startLogin(mContext)
                        }
                    }
                }

                override fun onFailure(call: Call<UserInfoBean>, t: Throwable) {
                }
            })
    }

    /**
     * 优惠券列表
     */
    private fun initInitIntegralCouponListView() {
        integralCouponListAdapter = IntegralCouponListAdapter()
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        myOrmosiaRv?.layoutManager = layoutManager
        integralCouponListAdapter?.openLoadAnimation()
        myOrmosiaRv?.addItemDecoration(
            Divider.builder()
                .color(0)
                .height(DensityUtil.dpToPx(10f))
                .build()
        )
        integralCouponListAdapter?.setNewData(integralCouponList)
        myOrmosiaRv?.adapter = integralCouponListAdapter
        // position indexes the visible list, which matches the rows on screen whether collapsed or
        // expanded. The item is passed to the dialog as a JSON string, and a successful exchange
        // reloads the coupons.
        integralCouponListAdapter?.setOnItemClickListener { adapter, view, position ->
            val integralCouponItem = integralCouponList[position]
            val fragment = ConversionCouponDialogFragment(
                mContext,
                JsonUtils.toJson(integralCouponItem)
            )
            fragment.setOnConversionSuccessListener { initIntegralCouponListData() }
            fragment.show(supportFragmentManager, "ConversionCouponDialog")
        }
    }

    /**
     * 优惠券列表
     */
    private fun initIntegralCouponListData() {
        val service = RetrofitClient.getService(ApiType.API)
        service.getIntegralCouponList(AppPrefs.getToken(mContext))
            .enqueue(object : Callback<IntegralCouponBean> {
                override fun onResponse(call: Call<IntegralCouponBean>, response: Response<IntegralCouponBean>) {
                    if (response.body() != null && response.body()!!.code == 200) {
                        // The new list replaces dataList on the next line; only integralCouponList
                        // must be emptied so the adapter's list can be refilled.
                        dataList.clear()
                        integralCouponList.clear()
                        dataList = response.body()!!.data as ArrayList<IntegralCouponItemBean>
                        // Example: 5 coupons show the first 3 and the button reads 查看全部（5）. With 3
                        // or fewer, all are shown and the button is hidden, so it cannot toggle.
                        if (dataList.size > 3) {
                            integralCouponList.addAll(dataList.subList(0, 3))
                            lookAllCouponTv.visibility = View.VISIBLE
                            lookAllCouponTv.text = String.format("查看全部（%d）", dataList.size)
                        } else {
                            integralCouponList.addAll(dataList)
                            lookAllCouponTv.visibility = View.GONE
                        }
                        integralCouponListAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailure(call: Call<IntegralCouponBean>, t: Throwable) {
                    // Only a network failure shows a toast; a non-200 code leaves the current list
                    // as it is.
                    ToastUtil.showResToast(R.string.net_error)
                }
            })
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * id is not found, which collapses the placeholder view.
     */
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun statusBarColor(statusView: View?) {
        val statusBarHeight = this.getStatusBarHeight(mContext)
        // Throws if the view is null. The new LinearLayout params replace whatever the layout set,
        // so the view is exactly one status bar high.
        statusView!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
        statusView.setBackgroundColor(resources.getColor(R.color.color_000))
        //内容延伸到状态栏下，状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // On API 21 and up the content is laid out under a transparent status bar, and the
            // black placeholder view fills that strip instead.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 获取兑换商品分类
     */
    private fun initIntegralGroupListData(groupType: Int) {
        val service = RetrofitClient.getService(ApiType.API)
        service.getIntegralGroupList(AppPrefs.getToken(mContext), groupType)
            .enqueue(object : Callback<RecommendCategoryListBean> {
                override fun onResponse(call: Call<RecommendCategoryListBean>, response: Response<RecommendCategoryListBean>) {
                    if (response.body() != null && response.body()!!.code == 200) {
                        val list = arrayListOf<RecommendCategoryItemBean>()
                        list.addAll(response.body()!!.data)
                        if (!CheckUtils.isEmpty(list)){
                            initTabs(list, groupType)
                        }
                    }
                }

                override fun onFailure(call: Call<RecommendCategoryListBean>, t: Throwable) {
                    ToastUtil.showToast(t.message)
                }
            })
    }

    /**
     * Builds one ConversionGoodsAreaFragment per category, in the same order as the titles, so
     * page i and title i always refer to the same category.
     */
    private fun initTabs(categoryItemBeans: List<RecommendCategoryItemBean>, type: Int) {
        val fragments = ArrayList<ConversionGoodsAreaFragment>(categoryItemBeans.size)
        for (i in categoryItemBeans.indices) {
            val boutiqueRecommendFragment = ConversionGoodsAreaFragment()
            val bundle = Bundle()
            bundle.putString("categoryId", categoryItemBeans[i].id)
            bundle.putInt("groupId", type)
            boutiqueRecommendFragment.arguments = bundle
            fragments.add(boutiqueRecommendFragment)
        }
        // A new adapter and navigator replace the old ones on every call, so switching between the
        // red packet and bean groups rebuilds the pages from scratch.
        val adapter = IntegralGroupViewPageAdapter(supportFragmentManager, fragments, categoryItemBeans)
        conversionGoodVp.adapter = adapter
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return categoryItemBeans.size
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.setNormalColor(this@OrmosiaConversionAreaActivity.resources.getColor(R.color.color_666))
                simplePagerTitleView.setSelectedColor(Color.WHITE)
                simplePagerTitleView.ellipsize = TextUtils.TruncateAt.END
                simplePagerTitleView.setText(categoryItemBeans[i].title)
                // Tapping a title moves the pager to that page; the reverse direction, swiping the
                // pager to highlight the title, comes from ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener { conversionGoodVp.currentItem = i }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                // Paddings are given in dp and converted to pixels, so the pill-shaped indicator
                // wraps each title with 10 dp sides and 4 dp top and bottom.
                indicator.setFillColor(this@OrmosiaConversionAreaActivity.resources.getColor(R.color.color_fb714b))
                indicator.horizontalPadding = DensityUtils.dpToPx(context, 10f)
                indicator.verticalPadding = DensityUtils.dpToPx(context, 4f)
                return indicator
            }
        }
        conversionGoodIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(conversionGoodIndicator, conversionGoodVp)
    }

    /**
     * 拼团返豆：获取资源位配置并跳转
     */
    private fun spellGroupShare() {
        RetrofitClient.getService(ApiType.API).getResourcePosition("v1_1_4/common/resource/position/pintuan_back_beans")
            .enqueue(object : Callback<ActivityCommonBean> {
                override fun onResponse(call: Call<ActivityCommonBean>, response: Response<ActivityCommonBean>) {
                    if (response.body() != null && response.body()!!.data != null && response.body()!!.code == 200) {
                        val activityCommonItems=response.body()!!.data
                        if (!CheckUtils.isEmpty(activityCommonItems)){
                            // The cast assumes mContext is this activity, which is a BaseActivity.
                            SkipHandler(mContext as BaseActivity?).handleSkip(
                                activityCommonItems[0].redirectType,
                                activityCommonItems[0].redirectParamJson
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<ActivityCommonBean>, t: Throwable) {
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closes whatever activity sits on top of the stack manager, expected to be this
            // screen.
            R.id.backIv -> ActivityStackManager.getInstance().finishTopActivity()

            //获取帮助说明
            R.id.ormosiaRuleTv -> XiDouConversionRuleDialogFragment().show(supportFragmentManager, " XiDouConversion")

            //去拼团
            R.id.goSpellGroupTv -> spellGroupShare()

            //优惠券查看全部
            R.id.lookAllCouponTv -> {
                // More than three visible rows can only mean the list is expanded, so this branch
                // collapses it to the first three and restores the count label and down arrow.
                // Otherwise it expands to all of dataList and shows 收起 with an up arrow.
                if (integralCouponList.size > 3) {
                    lookAllCouponTv.text = String.format("查看全部（%d）", dataList.size)
                    TextViewUtils.setDrawable(mContext,lookAllCouponTv,R.mipmap.coupon_arrow_down)
                    integralCouponList.clear()
                    integralCouponList.addAll(dataList.subList(0, 3))
                } else {
                    lookAllCouponTv.text = "收起"
                    TextViewUtils.setDrawable(mContext,lookAllCouponTv,R.mipmap.coupon_arrow_up)
                    integralCouponList.clear()
                    integralCouponList.addAll(dataList)
                }
                integralCouponListAdapter?.notifyDataSetChanged()
            }

            //签到页面
            R.id.goSignTv -> NormalWebViewActivity.startAction(
                mContext as BaseActivity,
                "https://h5.example/#/signIn"
            )

            //展示兑换券
            R.id.myCouponWalletTv -> CouponWalletActivity.startAction(mContext as BaseActivity)

            //红包钱包明细
            R.id.mineWalletTv -> RedBalanceActivity.startAction(mContext as BaseActivity?)

            //余额明细页，传入true
            R.id.mineOrmosiaLL -> RedBalanceActivity.startAction(mContext as BaseActivity?, true)

            //切换红包商品列表
            R.id.redGoodsFl -> {
                redGoodsView.visibility = View.VISIBLE
                xiDouGoodsView.visibility = View.GONE
                initIntegralGroupListData(-1)
            }

            //切换到希豆商品列表
            R.id.xiDouGoodsFl -> {
                redGoodsView.visibility = View.GONE
                xiDouGoodsView.visibility = View.VISIBLE
                initIntegralGroupListData(-2)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_ormosia_conversion_area
    }

    companion object {
        /**
         * Entry point for other screens; it builds an explicit intent for this activity and starts
         * it through BaseActivity.startActivityByLeft.
         */
        fun startAction(activity: BaseActivity) {
            activity.startActivityByLeft(Intent(activity, OrmosiaConversionAreaActivity::class.java))
        }
    }

}
