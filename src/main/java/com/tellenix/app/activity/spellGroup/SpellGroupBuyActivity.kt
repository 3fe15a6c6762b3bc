/*
 * Shows a group-buy landing screen with a banner, a horizontally scrolling daily list paged in
 * threes, and category tabs that each hold a goods-list fragment inside a ViewPager. init builds
 * the title bar and pull-to-refresh and wires the daily list adapter. It then starts four
 * asynchronous Retrofit requests, and each callback fills its views only when the body carries
 * code 200. The daily list is one ArrayList that is handed to the adapter once and refilled in
 * place by its response callback. A pull refresh reloads the banner and daily list and tells the
 * goods-list fragments to reload through a local broadcast, while categories are fetched only
 * once, from init.
 */
package com.tellenix.app.activity.spellGroup

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.activity.shop.GoodsDetailActivity
import com.tellenix.app.adapter.mine.KnowSanXiViewPageAdapter
import com.tellenix.app.adapter.spellGroup.SpellGroupMustBuyAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.base.BaseLazyLoadFragment
import com.tellenix.app.bean.home.ActivityCommonBean
import com.tellenix.app.bean.mine.KnowSanXCategoryItemBean
import com.tellenix.app.bean.spellGroup.ShareConfigBean
import com.tellenix.app.bean.spellGroup.SpellCategoryBean
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean
import com.tellenix.app.bean.spellGroup.TodaySpellMustBuyBean
import com.tellenix.app.bean.spellGroup.TodaySpellMustBuyItem
import com.tellenix.app.fragment.spellGroup.SpellGroupGoodsListFragment
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.DensityUtils
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.SkipHandler
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.WxShareHelper
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.Divider
import com.tellenix.app.view.TitleBarBuilder
import com.tellenix.app.view.banner.BannerLoader
import com.youth.banner.indicator.RectangleIndicator

import java.net.URLEncoder

import kotlinx.android.synthetic.main.activity_spell_group_buy.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpellGroupBuyActivity : BaseActivity() {
    /**
     * Backing list for the daily carousel. initSpellGroupTodayMustBuy hands it to the adapter, and
     * the data callback later clears and refills it, so the item click handler indexes whatever
     * the latest response delivered.
     */
    var todaySpellMustBuyItems = ArrayList<TodaySpellMustBuyItem>()
    /**
     * Holds one fragment per category tab in tab order, with the featured tab first. initTabs
     * appends to it and passes it to the pager adapter.
     */
    var fragmentList: ArrayList<BaseLazyLoadFragment> = ArrayList()
    var spellGroupMustBuyAdapter = SpellGroupMustBuyAdapter()
    override fun getLayoutId(): Int {
        return R.layout.activity_spell_group_buy
    }

    /**
     * The wiring comes before the requests because each callback writes into views and into the
     * adapter set up here. initSpellGroupTodayMustBuy must run before its data call so the adapter
     * is already attached when the list gets refilled.
     */
    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        TitleBarBuilder(this)
            .setTitle("拼团购")
            .setLeftIcon(R.mipmap.black_back_icon)
            .setLeftClickListener { view: View? -> ActivityStackManager.getInstance().finishTopActivity() }
            .setRightIcon(R.mipmap.icon_share)
            .setRightClickListener { spellGroupShare() }

        spellGroupBuySrl.setEnableRefresh(true)
        // A pull re-requests the banner and daily list and asks the goods-list fragments to reload
        // via the local broadcast. finishRefresh runs at once, before any response arrives, so the
        // spinner never waits for the network.
        spellGroupBuySrl.setOnRefreshListener {
            initSpellGroupBanner()
            initSpellGroupTodayMustBuyData()
            LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("refresh_spell_goods_list"))
            spellGroupBuySrl.finishRefresh()
        }
        goSpellGroupOrderIv.setOnClickListener { SpellGroupRecordListActivity.startAction(mContext as BaseActivity, 0) }
        initSpellGroupBanner()
        initSpellGroupTodayMustBuy()
        initSpellGroupTodayMustBuyData()
        initSpellGroupCategoryListData()
    }

    /**
     * Fetches a share title and cover image from the server and shares a mini-program page. The
     * page path is built locally, and only the cover and title come from the response.
     */
    private fun spellGroupShare() {
        val spellGroupShareResponse = RetrofitClient.getService(ApiType.API).getSpecialShareByUrl(
            AppPrefs.getToken(mContext),
            "v1_1_4/activity/pintuan/share/special",
            null,
            null,
            null
        )
        spellGroupShareResponse.enqueue(object : Callback<SpellGroupShareBean?> {
            override fun onResponse(
                call: Call<SpellGroupShareBean?>,
                response: Response<SpellGroupShareBean?>
            ) {
                // Only a non-null body with code 200 leads to sharing. Other codes do nothing, and
                // only a transport failure shows the network error toast.
                if (response.body() != null) {
                    if (response.body()?.code == 200) {
                        val spellGroupShareBean = response.body()!!.data
                        val weixinShareBean = ShareConfigBean()
                        // The web route is URL-encoded so it survives as a single query value, for
                        // example "/#/groupBuy" becomes "%2F%23%2FgroupBuy". The invitation code
                        // is inserted exactly as AppPrefs returns it.
                        val webViewPath = URLEncoder.encode("/#/groupBuy", "UTF-8")
                        val path = String.format(
                            "/pages/openWebLink/index?linkPath=%s&inviteCode=%s",
                            webViewPath,
                            AppPrefs.getInvitationCode(mContext)
                        )
                        weixinShareBean.path = path
                        weixinShareBean.coverImg = spellGroupShareBean.imgUrl
                        weixinShareBean.title = spellGroupShareBean.title
                        WxShareHelper(mContext, weixinShareBean).loadCoverAndShareMiniProgram()
                    }
                }
            }

            override fun onFailure(call: Call<SpellGroupShareBean?>, t: Throwable) {
                ToastUtil.showToast(R.string.net_error)
            }
        })
    }

    //拼团购banner
    private fun initSpellGroupBanner() {
        // Requests the banner entries by URL without passing a token, unlike the list and category
        // calls.
        val activityCommonResponse = RetrofitClient.getService(ApiType.API).getActivityCommonByUrl(
            "v1_1_4/common/resource/position/pintuan_banner"
        )
        activityCommonResponse.enqueue(object : Callback<ActivityCommonBean?> {
            override fun onResponse(
                call: Call<ActivityCommonBean?>,
                response: Response<ActivityCommonBean?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.code == 200) {
                        // When CheckUtils reports the data empty, the banner is left untouched, so
                        // a refresh that returns nothing keeps the images already shown.
                        if (!CheckUtils.isEmpty(response.body()!!.data)) {
                            val imagePaths = ArrayList<String?>()
                            val activityCommonList = response.body()!!.data
                            spellGroupBanner.setIndicator(
                                RectangleIndicator(
                                    mContext
                                )
                            )
                            // Image URLs are copied in list order, so the position reported by the
                            // click listener indexes activityCommonList directly.
                            for (activityCommonItem in activityCommonList) {
                                imagePaths.add(activityCommonItem.imgUrl)
                            }
                            // Each successful load builds a new banner setup over the same view,
                            // and a refresh replaces the previous images and click listener.
                            val bannerLoader = BannerLoader.create()
                                .setupImageBanner(
                                    spellGroupBanner,
                                    imagePaths,
                                    true,
                                    5000
                                )
                            // The tapped entry's redirect type and parameter JSON go to
                            // SkipHandler, which decides where to navigate.
                            bannerLoader.setListener { position: Int ->
                                val nativeActivityBean = activityCommonList[position]
                                SkipHandler(mContext as BaseActivity?)
                                    .handleSkip(
                                        nativeActivityBean?.redirectType,
                                        nativeActivityBean?.redirectParamJson
                                    )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ActivityCommonBean?>, t: Throwable) {
                ToastUtil.showToast(R.string.net_error)
            }
        })
    }

    //初始化每日必拼
    private fun initSpellGroupTodayMustBuy() {
        // The counter starts at 1 before any data arrives. The adapter then reports positions as
        // the list scrolls, and the listener below turns each position into a page number.
        currentPageNumTv.text = "1"
        spellGroupMustBuyAdapter.setIOnPageNumListener(object :
            SpellGroupMustBuyAdapter.OnPageNumListener {
            override fun onPosition(position: Int) {
                // three items make one page
                val spellNum = position / 3 + 1
                // Positions 0 to 2 show "1", and position 4 gives 4 / 3 + 1 = 2.
                currentPageNumTv.text =
                    if (spellNum == 0) "1" else spellNum.toString()
            }
        })
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        todayMustSpellRv.layoutManager = layoutManager
        // A 9 dp white divider spaces the cards along the horizontal list.
        todayMustSpellRv.addItemDecoration(
            Divider.builder()
                .color(resources.getColor(R.color.color_white))
                .width(DensityUtil.dip2px(9f))
                .build()
        )
        spellGroupMustBuyAdapter.openLoadAnimation()
        // The click position indexes todaySpellMustBuyItems. This matches what the adapter shows
        // because both use the list that is filled in place.
        spellGroupMustBuyAdapter.onItemClickListener = OnItemClickListener { adapter, view, position ->
            val todaySpellMustBuyItem =
                todaySpellMustBuyItems!![position]
            // The detail screen opens only on API 23 and above, so on older versions a tap does
            // nothing. It receives the merchandise, activity and SKU ids, with an empty string as
            // the last argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                GoodsDetailActivity.startAction(
                    mContext as BaseActivity,
                    todaySpellMustBuyItem.merchandiseId,
                    todaySpellMustBuyItem.activityId,
                    todaySpellMustBuyItem.skuId,
                    ""
                )
            }
        }
        // The field's own list instance is given to the adapter here and is still empty at this
        // point.
        spellGroupMustBuyAdapter.setNewData(todaySpellMustBuyItems)
        todayMustSpellRv.adapter = spellGroupMustBuyAdapter
    }

    //请求每日必拼列表数据
    private fun initSpellGroupTodayMustBuyData() {
        // The token is read from SpUtils under "token" with an empty default. The cast to String
        // throws if the stored value has another type.
        val todaySpellMustBuyResponse = RetrofitClient.getService(ApiType.API).getTodaySpellMustBuyList(
            SpUtils.getValue(mContext, "token", "") as String
        )
        todaySpellMustBuyResponse.enqueue(object : Callback<TodaySpellMustBuyBean?> {
            override fun onResponse(
                call: Call<TodaySpellMustBuyBean?>,
                response: Response<TodaySpellMustBuyBean?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.code == 200) {
                        // An empty response leaves the previous items and page total in place.
                        if (!CheckUtils.isEmpty(response.body()!!.data)) {
                            val data =
                                response.body()!!.data
                            // A partial last page counts as a page, so 7 items show "/3" and 2
                            // items show "/1".
                            val totalPageNum = (data.size + 2) / 3
                            allPageNumTv.text = String.format("/%s", totalPageNum.toString())
                            // Clearing and refilling the same instance and then notifying keeps
                            // the adapter in step. That instance is the one passed to setNewData,
                            // so assigning a new list to the field would not reach the adapter.
                            todaySpellMustBuyItems!!.clear()
                            todaySpellMustBuyItems!!.addAll(data)
                            spellGroupMustBuyAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<TodaySpellMustBuyBean?>, t: Throwable) {
                ToastUtil.showToast(R.string.net_error)
            }
        })
    }

    //请求拼团分类
    private fun initSpellGroupCategoryListData() {
        // Categories are requested only from init. A pull refresh does not rebuild the tabs.
        val spellCategoryResponse = RetrofitClient.getService(ApiType.API).getSpellCategoryList(
            SpUtils.getValue(mContext, "token", "") as String
        )
        spellCategoryResponse.enqueue(object : Callback<SpellCategoryBean?> {
            override fun onResponse(
                call: Call<SpellCategoryBean?>,
                response: Response<SpellCategoryBean?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.code == 200) {
                        // There is no emptiness check here, so initTabs runs with whatever list
                        // the body holds.
                        val spellCategoryBeans = response.body()!!.data
                        initTabs(spellCategoryBeans)
                    }
                }
            }

            override fun onFailure(call: Call<SpellCategoryBean?>, t: Throwable) {
                ToastUtil.showToast(R.string.net_error)
            }
        })
    }

    //初始化分类tab
    private fun initTabs(spellCategoryBeans: List<KnowSanXCategoryItemBean>) {
        // A locally made featured tab is put first. Its id is whatever a fresh
        // KnowSanXCategoryItemBean holds, and it is passed to its fragment like any server id.
        val kingKongBean = KnowSanXCategoryItemBean()
        kingKongBean.name = "精选"
        val realCategoryList = ArrayList<KnowSanXCategoryItemBean>()
        realCategoryList.add(kingKongBean)
        realCategoryList.addAll(spellCategoryBeans)
        // Fragments are created in the order of realCategoryList, so tab i, fragment i and page i
        // line up. With three server categories there are four tabs and four fragments.
        for (knowSanXCategoryItemBean in realCategoryList) {
            val groupId = knowSanXCategoryItemBean.id
            val listFragment = SpellGroupGoodsListFragment(groupId)
            fragmentList.add(listFragment)
        }
        val categoryPagerAdapter =
            KnowSanXiViewPageAdapter(supportFragmentManager, fragmentList, realCategoryList)
        // Keeps one neighbouring page on each side alive, so switching to an adjacent tab does not
        // recreate its fragment.
        spellRecommendContainerVp.offscreenPageLimit = 1
        spellRecommendContainerVp.adapter = categoryPagerAdapter
        val commonNavigator = CommonNavigator(mContext)
        // When the title bar scrolls, it keeps the selected title about 35% across its width
        // instead of centred.
        commonNavigator.scrollPivotX = 0.35f
        val categoryNavAdapter = CategoryNavAdapter(realCategoryList, this)
        commonNavigator.adapter = categoryNavAdapter
        spellRecommendIndicator.navigator = commonNavigator
        // This binding forwards ViewPager page changes to the navigator, which then calls
        // onSelected and onDeselected on the title listeners.
        ViewPagerHelper.bind(spellRecommendIndicator, spellRecommendContainerVp)
    }

    companion object {
        /**
         * Opens the screen with startActivityByLeft. startAction simply delegates here.
         */
        fun start(activity: BaseActivity) {
            activity.startActivityByLeft(Intent(activity, SpellGroupBuyActivity::class.java))
        }
        fun startAction(activity: BaseActivity) = start(activity)
    }

    /**
     * Builds the tab titles from realCategoryList. There is no indicator bar, so a selection is
     * shown only by restyling the title text and icon.
     */
    class CategoryNavAdapter(
        private val realCategoryList: ArrayList<KnowSanXCategoryItemBean>,
        private val activity: SpellGroupBuyActivity
    ) :
        CommonNavigatorAdapter() {
        override fun getIndicator(context: Context): IPagerIndicator?
                {
            // Returning null means no sliding indicator is drawn under the titles.
            return null
        }

        override fun getCount(): Int {
            return realCategoryList.size
        }

        @SuppressLint("ResourceAsColor")
        override fun getTitleView(context: Context, i: Int): IPagerTitleView? {
            val commonPagerTitleView = CommonPagerTitleView(context)
            val customView =
                LayoutInflater.from(context).inflate(R.layout.spell_group_tag_title_layout, null)
            val iconIv = customView.findViewById<View>(R.id.spell_group_tag_img_iv) as ImageView
            val titleTv = customView.findViewById<View>(R.id.spell_group_title_tv) as TextView
            val bean = realCategoryList[i]
            titleTv.text = bean.name
            // Tab 0 is the featured tab and uses the bundled heart icon. Every other tab loads
            // notSelectedIcon from its URL through ImageLoader.
            if (i == 0) {
                iconIv.setImageResource(R.mipmap.spell_def_heart_icon)
            } else {
                ImageLoader.display(
                    activity.mContext,
                    iconIv,
                    bean.notSelectedIcon
                )
            }
            commonPagerTitleView.setContentView(customView)
            // Each title gets its own listener holding that tab's text view, icon and bean, so a
            // selection change restyles only that tab.
            commonPagerTitleView.onPagerTitleChangeListener = CategoryTitleChangeListener(
                titleTv,
                activity,
                iconIv,
                bean
            )
            // Tapping a title moves the pager to the same index. ViewPagerHelper then reports the
            // change back to the navigator, which updates the title styles.
            commonPagerTitleView.setOnClickListener { view ->
                scrollToPage(
                    activity,
                    i,
                    view
                )
            }
            return commonPagerTitleView
        }

        /**
         * Looks the pager up by id in the activity on every tap instead of keeping a reference to
         * it.
         */
        private fun scrollToPage(activity: SpellGroupBuyActivity, pagerNum: Int, view: View) {
            activity.findViewById<ViewPager>(R.id.spellRecommendContainerVp)
                .currentItem = pagerNum
        }

        /**
         * Restyles a single tab title when the navigator reports it selected or deselected. Enter
         * and leave progress are ignored, so the style switches at once instead of blending during
         * a swipe.
         */
        class CategoryTitleChangeListener(
            private val titleTv: TextView,
            private val activity: SpellGroupBuyActivity,
            private val iconIv: ImageView,
            private val bean: KnowSanXCategoryItemBean
        ) :
            CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
            @SuppressLint("ResourceAsColor")
            override fun onSelected(index: Int, totalCount: Int) {
                // The selected look is white text on second_kill_title_bg_shape, padded 9 dp left
                // and right and 4 dp top and bottom. dp2px converts these values to pixels for the
                // screen density.
                titleTv.setTextColor(Color.WHITE)
                titleTv.setBackgroundResource(R.drawable.second_kill_title_bg_shape)
                titleTv.setPadding(
                    DensityUtils.dp2px(activity.mContext, 9f),
                    DensityUtils.dp2px(activity.mContext, 4f),
                    DensityUtils.dp2px(activity.mContext, 9f),
                    DensityUtils.dp2px(activity.mContext, 4f)
                )
                // The index equals the tab position, so 0 again means the featured tab, which
                // switches to the red heart.
                if (index == 0) {
                    iconIv.setImageResource(R.mipmap.spell_red_heart_icon)
                } else {
                    ImageLoader.display(
                        activity.mContext,
                        iconIv,
                        bean.selectedIcon
                    )
                }
            }

            @SuppressLint("ResourceAsColor")
            override fun onDeselected(index: Int, totalCount: Int) {
                // The deselected look returns to 555555 text on a white background, and the icon
                // goes back to the default heart or notSelectedIcon.
                titleTv.setTextColor(activity.resources.getColor(R.color.color_555555))
                titleTv.setBackgroundColor(Color.WHITE)
                if (index == 0) {
                    iconIv.setImageResource(R.mipmap.spell_def_heart_icon)
                } else {
                    ImageLoader.display(
                        activity.mContext,
                        iconIv,
                        bean.notSelectedIcon
                    )
                }
            }
        }

    }
}
