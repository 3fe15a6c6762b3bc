/*
 * Business college home screen: init styles the status bar and title bar, registers a local
 * receiver for "refreshRecommendVideo", and starts an asynchronous home-data request. A successful
 * response goes to fillData, which fills the top image banner, the vertical dynamic banner, the
 * course list, the horizontal green-hands list and the recommended-video list from one
 * BusinessCollegeHomeBean. Each matching broadcast repeats the request and refills every section,
 * so the list builders must tolerate being called again. Item taps open either a video or a text
 * details screen, and the receiver is unregistered in onDestroy.
 */
package com.tellenix.app.activity.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.activity.login.LoginActivity
import com.tellenix.app.adapter.mine.CollegeDynamicContentAdapter
import com.tellenix.app.adapter.mine.CourseListAdapter
import com.tellenix.app.adapter.mine.GreenHandsListAdapter
import com.tellenix.app.adapter.mine.RecommendVideoAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.BusinessCollegeHomeBean
import com.tellenix.app.bean.CollegeModel
import com.tellenix.app.bean.mine.KnowSanXiItemBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.DataCacheUtils
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.SkipHandler
import com.tellenix.app.util.UserManager
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.Divider
import com.tellenix.app.view.TitleBarBuilder
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.transformer.ZoomOutPageTransformer
import com.tellenix.app.view.banner.BannerLoader
import kotlinx.android.synthetic.main.activity_business_college.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 商学院
 */
class BusinessCollegeActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Opens the screen through startActivityByLeft; startAction just delegates here.
         */
        fun start(activity: BaseActivity) {
            val intent = Intent(activity, BusinessCollegeActivity::class.java)
            activity.startActivityByLeft(intent)
        }
        fun startAction(activity: BaseActivity) = start(activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_business_college
    }

    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        TitleBarBuilder(this)
            .setTitle("商学院")
            .setLeftIcon(R.mipmap.black_back_icon)
            .setLeftClickListener { ActivityStackManager.getInstance().finishTopActivity() }
            .setRightIcon(R.mipmap.black_search_icon)
            .setRightClickListener { BusinessCollegeSearchActivity.startAction(mContext as BaseActivity) }
        // Every broadcast with this action reruns initData, so the registration must stay paired
        // with the unregister in onDestroy.
        LocalBroadcastUtils.registerLocalReceiver(mContext, "refreshRecommendVideo", receiver)
        recommendMoreVideoTv.setOnClickListener(this)
        greenHandsMoreTv.setOnClickListener(this)
        // One SkipHandler is passed down through fillData, so every section of a load shares it.
        initData(SkipHandler(mContext as BaseActivity))
    }

    /**
     * Only a non-null body whose code is 200 reaches fillData. A null body, any other code, or a
     * failed call leaves the screen as it was.
     */
    private fun initData(skipHandler: SkipHandler) {
        RetrofitClient.getService(ApiType.API).businessCollegeHome
            .enqueue(object : Callback<BusinessCollegeHomeBean> {
                override fun onResponse(
                    call: Call<BusinessCollegeHomeBean>,
                    response: Response<BusinessCollegeHomeBean>
                ) {
                    if (response.body() == null) return
                    if (response.body()!!.code == 200) {
                        val bean = response.body()?.data
                        fillData(bean, skipHandler)
                    }
                }

                // Failures are swallowed with no retry and no message.
                override fun onFailure(call: Call<BusinessCollegeHomeBean>, t: Throwable) {

                }

            })
    }

    /**
     * Builds a fresh 4-column grid adapter on every call, so a refresh replaces the old adapter.
     */
    private fun initCourseListData(businessSchoolBean: BusinessCollegeHomeBean?) {
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(mContext, 4)
        schoolCourseListRv.layoutManager = layoutManager
        val adapter = CourseListAdapter(mContext)
        adapter.openLoadAnimation()
        adapter.setNewData(businessSchoolBean?.modelList)
        // Adding the 20dp spacer only when no decoration exists keeps repeated loads from stacking
        // spacing.
        if (schoolCourseListRv.itemDecorationCount == 0) schoolCourseListRv.addItemDecoration(
            Divider.builder().setColor(0).setHeight(DensityUtil.dp2px(20F)).build()
        )
        // position indexes the same modelList handed to the adapter, and the `!!` requires that
        // list to be present.
        adapter.setOnItemClickListener { _, _, position ->
            val model: CollegeModel = businessSchoolBean?.modelList?.get(position)!!
            KnowSanXiActivity.startByModelId(mContext as BaseActivity, model.id)
        }
        schoolCourseListRv.setAdapter(adapter)
    }

    /**
     * Stays null until the first green-hands load; its state decides whether the list is built or
     * only refreshed.
     */
    var greenHandsListAdapter: GreenHandsListAdapter? = null
    /**
     * Holds the bean from the latest load, so the click listener, which is created only once,
     * reads current data after a refresh.
     */
    private var greenHandsBean: BusinessCollegeHomeBean? = null
    private fun initGreenHandsListData(bean: BusinessCollegeHomeBean?, skipHandler: SkipHandler) {
        // The adapter, layout manager and divider are set up only on the first load. Later loads
        // only hand the new list to the adapter.
        greenHandsBean = bean
        if (greenHandsListAdapter == null) {
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            greenHandsListRv.layoutManager = layoutManager
            greenHandsListAdapter = GreenHandsListAdapter(mContext)
            greenHandsListRv.addItemDecoration(
                Divider.builder().setColor(0).setWidth(DensityUtil.dp2px(10F)).build()
            )
            greenHandsListAdapter?.openLoadAnimation()
            greenHandsListAdapter?.setOnItemClickListener { _, _, position ->
                val bean = greenHandsBean
                val data = bean?.marktingIndexList
                var itemBean: KnowSanXiItemBean? = null
                if (bean != null && data != null) {
                    itemBean = data.get(position)
                }
                // An item is treated as video when type equals "video" or the video field is
                // non-empty. Otherwise the text screen opens, and itemBean must exist there for
                // `!!` to pass.
                if (TextUtils.equals(itemBean?.type, "video") || !TextUtils.isEmpty(itemBean?.video)) {
                    CourseVideoDetailsActivity.startByDetailsId(
                        mContext as BaseActivity,
                        itemBean!!.id
                    )
                } else {
                    CourseTextDetailsActivity.start(mContext as BaseActivity, itemBean!!.id)
                }
            }
            greenHandsListAdapter?.setNewData(bean?.marktingIndexList)
            greenHandsListRv.setAdapter(greenHandsListAdapter)
        } else {
            greenHandsListAdapter?.setNewData(bean?.marktingIndexList)
        }

    }

    /**
     * resourcePositionModels must be non-null, because `!!` throws otherwise. URLs are collected
     * in list order, so a banner position maps straight back to the model at that index.
     */
    private fun fillData(bean: BusinessCollegeHomeBean?, skipHandler: SkipHandler) {
        val list = ArrayList<String?>()
        for (bean1 in bean?.resourcePositionModels!!) {
            list.add(bean1.imgUrl)
        }
        businessCollegeBanner.setIndicator(RectangleIndicator(mContext))
        BannerLoader.create()
            .setupImageBanner(businessCollegeBanner, list, true, 5000)
            .setListener { position ->
                val itemBean: KnowSanXiItemBean? = bean.resourcePositionModels.get(position)
                // The tapped model's redirectType and redirectParamJson decide the destination
                // through the shared SkipHandler.
                skipHandler.handleSkip(itemBean?.redirectType, itemBean?.redirectParamJson)
            }

        // The cast gives the banner its generic types so setAdapter accepts this adapter. Pages
        // scroll vertically with a zoom-out transition.
        val adapter = CollegeDynamicContentAdapter(bean.list)
        (collegeDynamicBanner as Banner<KnowSanXiItemBean, CollegeDynamicContentAdapter>).setAdapter(adapter)
        collegeDynamicBanner.setOrientation(Banner.VERTICAL)
        collegeDynamicBanner.setPageTransformer(ZoomOutPageTransformer())
        // The listener ignores the data argument and looks the item up in bean.list by position.
        // It then applies the same video-or-text rule as the lists.
        collegeDynamicBanner.setOnBannerListener { data, position ->
            val list = bean?.list
            var itemBean: KnowSanXiItemBean? = null
            if (bean != null && list != null) {
                itemBean = list.get(position)
            }
            if (TextUtils.equals(itemBean?.type, "video") || !TextUtils.isEmpty(itemBean?.video)) {
                CourseVideoDetailsActivity.startByDetailsId(
                    mContext as BaseActivity,
                    itemBean!!.id
                )
            } else {
                CourseTextDetailsActivity.start(mContext as BaseActivity, itemBean!!.id)
            }
        }

        // More than 8 models shows schoolCourseListTfl, filled by DataCacheUtils, and hides the
        // grid. For example, 9 models use schoolCourseListTfl, while exactly 8 use the grid as two
        // rows of 4.
        if (bean.modelList.size > 8) {
            schoolCourseListTfl.visibility = View.VISIBLE
            schoolCourseListRv.visibility = View.GONE
            DataCacheUtils(mContext, schoolCourseListTfl, bean).load()
        } else {
            schoolCourseListTfl.visibility = View.GONE
            schoolCourseListRv.visibility = View.VISIBLE
            initCourseListData(bean)
        }

        // These two run last on every load. The green-hands list reuses its adapter, while the
        // recommended videos get a new one.
        initGreenHandsListData(bean, skipHandler)
        initRecommendVideoListData(bean, skipHandler)
    }

    /**
     * Sets up a vertical list with a fresh adapter on each load. The 0.5dp separator is added only
     * once, because of the decoration-count check.
     */
    private fun initRecommendVideoListData(bean: BusinessCollegeHomeBean?, skipHandler: SkipHandler) {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        recommendVideoListRv.layoutManager = layoutManager
        val adapter = RecommendVideoAdapter(mContext)
        if (recommendVideoListRv.itemDecorationCount == 0) recommendVideoListRv.addItemDecoration(
            Divider.builder().setColor(resources.getColor(R.color.color_e8e8e8))
                .setHeight(DensityUtil.dp2px(0.5F)).build()
        )
        adapter.openLoadAnimation()
        // The listener captures this load's bean, which is safe because each load replaces the
        // adapter and its listener.
        adapter.setOnItemClickListener { _, _, position ->
            val data = bean?.videoList
            var itemBean: KnowSanXiItemBean? = null
            if (data != null) {
                itemBean = data.get(position)
            }
            if (TextUtils.equals(itemBean?.type, "video") || !TextUtils.isEmpty(itemBean?.video)) {
                CourseVideoDetailsActivity.startByDetailsId(
                    mContext as BaseActivity,
                    itemBean!!.id
                )
            } else {
                CourseTextDetailsActivity.start(mContext as BaseActivity, itemBean!!.id)
            }
        }
        adapter.setNewData(bean?.videoList)
        recommendVideoListRv.setAdapter(adapter)
    }

    /**
     * "More videos" requires a logged-in user and sends anyone else to LoginActivity. "More green
     * hands" opens KnowSanXiActivity with model id 4 and no login check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.recommendMoreVideoTv -> {
                if (UserManager.getInstance().isLogin(mContext)) {
                    CourseRecommendVideoActivity.start(mContext as BaseActivity)
                } else {
                    LoginActivity.startAction(mContext as BaseActivity)
                }
            }
            R.id.greenHandsMoreTv -> {
                KnowSanXiActivity.startByModelId(mContext as BaseActivity, 4)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps the destroyed activity from receiving refresh broadcasts and
        // reloading its views.
        LocalBroadcastUtils.unregisterLocalReceiver(mContext, receiver)
    }

    /**
     * Created when the activity is constructed, so the same instance is both registered and
     * unregistered.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Rechecks the action, then rebuilds every section through a new request with a new
            // SkipHandler.
            if (TextUtils.equals(intent.action, "refreshRecommendVideo")) {
                initData(SkipHandler(mContext as BaseActivity))
            }
        }
    }
}
