/*
 * Shows the invite-friends page for one group-buy order, whose order number arrives as the
 * "orderSn" extra set by startAction. init sets up the title bar and click targets, then sends two
 * independent Retrofit requests. One fills the goods name, avatar grid, status texts and countdown
 * from the share info; the other reveals an extra lottery count. The share-info result is kept in
 * spellGroupShareInfoBean, which the goods click and the share request later read, so they see
 * null until that response lands. A countdown drives the remaining-time display and, on expiry,
 * sets isTimeEnd, broadcasts an order-list refresh and closes the page.
 */
package com.tellenix.app.activity.group

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.tellenix.app.R
import com.tellenix.app.activity.CommonH5Activity
import com.tellenix.app.activity.local.UpdateLocalDetailsActivity
import com.tellenix.app.activity.login.LoginActivity
import com.tellenix.app.activity.shop.GoodsDetailActivity
import com.tellenix.app.activity.spellGroup.SpellGroupBuyActivity
import com.tellenix.app.activity.spellGroup.SpellGroupRecordListActivity
import com.tellenix.app.adapter.spellGroup.SpellHeadImgAdapter
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.LotteryActivityInfoBean
import com.tellenix.app.bean.UserInfoBean
import com.tellenix.app.bean.VipEquityBean
import com.tellenix.app.bean.spellGroup.ShareConfigBean
import com.tellenix.app.bean.spellGroup.SpellGroupShareBean
import com.tellenix.app.bean.spellGroup.SpellGroupShareInfoBean
import com.tellenix.app.bean.spellGroup.SpellHeadImgBean
import com.tellenix.app.dialog.SpellGroupInviteGoodsDialogFragment
import com.tellenix.app.enums.SpellGroupStatusEnum
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.CheckUtils
import com.tellenix.app.util.CountdownTimer
import com.tellenix.app.util.DensityUtil
import com.tellenix.app.util.FormatUtils
import com.tellenix.app.util.JsonUtils
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.ToastUtil
import com.tellenix.app.util.UserManager
import com.tellenix.app.util.WxShareHelper
import com.tellenix.app.util.StatusBarUtils.AppPrefs
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.util.netUtil.ApiService
import com.tellenix.app.view.Divider
import com.tellenix.app.view.TitleBarBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpellGroupInviteFriendsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the data part of the last successful share-info response; null until initData's
     * callback runs, so every reader must allow for null.
     */
    private var spellGroupShareInfoBean: SpellGroupShareInfoBean? = null

    companion object {
        /**
         * Passes the order number under the "orderSn" key, which both initData and spellGroupShare
         * read back from the intent; launching this activity another way leaves that extra null.
         */
        fun startAction(activity: BaseActivity, orderSn: String) {
            val intent = Intent(activity, SpellGroupInviteFriendsActivity::class.java)
            intent.putExtra("orderSn", orderSn)
            activity.startActivityByLeft(intent)
        }
    }

    /**
     * The two requests started at the end run in parallel, and their callbacks can arrive in
     * either order because each touches separate views.
     */
    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColor(R.color.color_white)
            .fitsSystemWindows(true).init()
        TitleBarBuilder(this)
            .setTitle("邀请好友")
            .setLeftIcon(R.mipmap.black_back_icon)
            .setLeftClickListener { v ->
                ActivityStackManager.getInstance().finishTopActivity()
                // The refresh broadcast goes out only once the countdown has finished; leaving
                // earlier just closes the page.
                if (isTimeEnd) {
                    //发送广播
                    LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("return_refresh_order_list"))
                }
            }
        findViewById<RelativeLayout>(R.id.spellInviteFriendRl).setOnClickListener(this)
        findViewById<TextView>(R.id.goingStrollTv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.goSpellHomeRl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.spellGoodsNameRl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mySpellOrderRl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.spellNeedKnowRl).setOnClickListener(this)

        initData()
        getLotteryActivityInfo()
    }

    /**
     * Shows the extra-draw row only when the lottery is enabled and the user has a positive
     * buyNum; otherwise the row keeps its layout visibility, and a network failure only shows a
     * toast.
     */
    private fun getLotteryActivityInfo() {
        var apiService: ApiService = RetrofitClient.getService(ApiType.API)
        var call: Call<LotteryActivityInfoBean> = apiService.getLotteryActivityInfo(AppPrefs.getToken(mContext))
        call.enqueue(object : Callback<LotteryActivityInfoBean> {
            override fun onResponse(call: Call<LotteryActivityInfoBean>, response: Response<LotteryActivityInfoBean>) {
                var bean: LotteryActivityInfoBean? = response.body();
                if (bean != null && bean.data != null && bean.code == 200) {
                    var lotteryActivityInfoData: LotteryActivityInfoBean = bean.data;
                    if (lotteryActivityInfoData.isEnabled && lotteryActivityInfoData.buyNum > 0) {
                        findViewById<LinearLayout>(R.id.lottery_num_ll).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.lottery_num_tv).setText(String.format("您已额外获得%d次", lotteryActivityInfoData.buyNum))
                    }
                }
            }

            override fun onFailure(call: Call<LotteryActivityInfoBean>, t: Throwable) {
                ToastUtil.showToast(R.string.net_error)
            }
        })
    }

    /**
     * Set only by the countdown's onFinish; it also stops a late share-info response from opening
     * the invite dialog.
     */
    private var isTimeEnd = false //是否剩余时间已结束
    /**
     * Runs once per tick with the seconds remaining, and once at the end, which broadcasts
     * "return_refresh_order_list" and closes the activity.
     */
    private val countdownExecutor = object : CountdownTimer<Long>() {
        override fun onTick(seconds: Long, value: Long?) {
            super.onTick(seconds, value)
            // The display update goes through FormatUtils.runOnUiThread, because toSurplusTime
            // writes to TextViews.
            FormatUtils.runOnUiThread { toSurplusTime(seconds) }
        }

        override fun onFinish(value: Long?) {
            super.onFinish(value)
            isTimeEnd = true
            LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("return_refresh_order_list"))
            finish()
        }
    }

    /**
     * Loads the share info for the intent's order number and builds the page from its status:
     * grouping shows a placeholder-padded avatar grid and starts the countdown, fail and success
     * hide the countdown and invite button and show a status line, and any other status leaves the
     * layout as it is.
     */
    private fun initData() {
        val apiService: ApiService = RetrofitClient.getService(ApiType.API)
        val call: Call<SpellGroupShareInfoBean> = apiService.getSpellGroupShareInfo(AppPrefs.getToken(mContext), intent.getStringExtra("orderSn"))
        call.enqueue(object : Callback<SpellGroupShareInfoBean> {
            override fun onResponse(call: Call<SpellGroupShareInfoBean>, response: Response<SpellGroupShareInfoBean>) {
                val bean: SpellGroupShareInfoBean? = response.body()
                if (bean != null && bean.data != null && bean.code == 200) {
                    spellGroupShareInfoBean = bean.data;
                    findViewById<TextView>(R.id.spellGoodsNameTv).text = spellGroupShareInfoBean!!.merchandiseName
                    // Copies the order number from the intent into the bean so the dialog receives
                    // it along with the server data.
                    spellGroupShareInfoBean?.orderSn = intent.getStringExtra("orderSn").toString()
                    // The isFinishing and isStateSaved checks keep the dialog from being shown
                    // after the activity is closing or has saved its state, where committing a
                    // fragment transaction would throw.
                    if (spellGroupShareInfoBean!!.remainNumber > 0 && !isTimeEnd && !isFinishing && !supportFragmentManager.isStateSaved) {
                        var spellGroupInviteGoodsDialog = SpellGroupInviteGoodsDialogFragment(mContext, spellGroupShareInfoBean);
                        spellGroupInviteGoodsDialog.show(supportFragmentManager, "spellGroupInviteGoodsDialog")
                    }
                    // An empty avatar list skips both grids entirely, so they keep their layout
                    // visibility.
                    if (!CheckUtils.isEmpty(spellGroupShareInfoBean?.headImgList)) {
                        if (TextUtils.equals(spellGroupShareInfoBean?.status, SpellGroupStatusEnum.spellGrouping.value) || TextUtils.equals(spellGroupShareInfoBean?.status, SpellGroupStatusEnum.spellFail.value)) {
                            findViewById<RecyclerView>(R.id.spellGroupUserRv).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.spellGroupSuccessRv).visibility = View.GONE
                            var headImgBeans = mutableListOf<SpellHeadImgBean>();
                            // Builds exactly number entries: real avatars first, then blank
                            // placeholders. For example, number 5 with 2 avatars gives 2 avatars
                            // plus 3 placeholders, while 7 avatars with number 5 keeps only the
                            // first 5. A number of 0 leaves the list empty.
                            if (spellGroupShareInfoBean!!.number > 0) {
                                var i = 0;
                                while (true) {
                                    if (i < spellGroupShareInfoBean!!.headImgList.size) {
                                        headImgBeans.add(spellGroupShareInfoBean!!.headImgList[i])
                                    } else {
                                        headImgBeans.add(SpellHeadImgBean(false, "", ""))
                                    }
                                    i++
                                    if (i >= spellGroupShareInfoBean!!.number) break
                                }
                            }
                            initHeadImgListData(findViewById<RecyclerView>(R.id.spellGroupUserRv), headImgBeans)
                        } else {
                            findViewById<RecyclerView>(R.id.spellGroupUserRv).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.spellGroupSuccessRv).visibility = View.VISIBLE
                            initHeadImgListData(findViewById<RecyclerView>(R.id.spellGroupSuccessRv), spellGroupShareInfoBean!!.headImgList)
                        }
                    }
                    if (TextUtils.equals(spellGroupShareInfoBean?.status, SpellGroupStatusEnum.spellGrouping.value)) {
                        // The count passed is the server's remaining seconds plus one; the
                        // countdown is started only for the grouping status.
                        countdownExecutor.setCount(spellGroupShareInfoBean!!.seconds + 1L)
                        countdownExecutor.start()
                        findViewById<TextView>(R.id.spellGroupLackNumTipTv).text = String.format("还差%d人，赶快邀请好友一起拼团吧！", spellGroupShareInfoBean?.remainNumber)
                    } else if (TextUtils.equals(spellGroupShareInfoBean?.status, SpellGroupStatusEnum.spellFail.value)) {
                        findViewById<LinearLayout>(R.id.spellDownTimeLl).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.spellInviteFriendRl).visibility = View.GONE
                        findViewById<TextView>(R.id.goingStrollTv).visibility = View.GONE
                        findViewById<TextView>(R.id.spellStatusTv).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.goSpellHomeRl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.spellStatusTv).text = "拼团失败"
                        findViewById<TextView>(R.id.spellGroupLackNumTipTv).text = "拼团已结束，很遗憾拼团失败了！"
                    } else if (TextUtils.equals(spellGroupShareInfoBean?.status, SpellGroupStatusEnum.spellSuccess.value)) {
                        findViewById<LinearLayout>(R.id.spellDownTimeLl).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.spellGroupUserRv).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.spellInviteFriendRl).visibility = View.GONE
                        findViewById<ImageView>(R.id.spellGroupSuccessIv).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.goSpellHomeRl).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.spellStatusTv).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.spellStatusTv).text = "拼团成功"
                        findViewById<TextView>(R.id.spellGroupLackNumTipTv).text = "拼团成功了，可以在看看其他商品！"
                        findViewById<TextView>(R.id.goingStrollTv).visibility = View.GONE
                    }
                }
            }

            override fun onFailure(call: Call<SpellGroupShareInfoBean>, t: Throwable) {
                ToastUtil.showToast(R.string.net_error)
            }
        })
    }

    /**
     * Sizes the grid to its avatar count and shows the given list through a new
     * SpellHeadImgAdapter.
     */
    private fun initHeadImgListData(spellGroupUserRv: RecyclerView, headImgBeans: List<SpellHeadImgBean>) {
        val layoutParams = spellGroupUserRv.layoutParams
        // Each avatar adds 50dp of width, from 2 avatars (100dp) to 5 avatars (250dp). More than 5
        // avatars use the screen width, and smaller sizes keep the width from the layout.
        if (headImgBeans.size == 2) {
            layoutParams.width = DensityUtil.dip2px(mContext, 100f)
        } else if (headImgBeans.size == 3) {
            layoutParams.width = DensityUtil.dip2px(mContext, 150f)
        } else if (headImgBeans.size == 4) {
            layoutParams.width = DensityUtil.dip2px(mContext, 200f)
        } else if (headImgBeans.size == 5) {
            layoutParams.width = DensityUtil.dip2px(mContext, 250f)
        } else if (headImgBeans.size > 5) {
            layoutParams.width = DensityUtil.getScreenWidth(mContext)
        }
        findViewById<RecyclerView>(R.id.spellGroupSuccessRv).layoutParams = layoutParams
        // The span count equals the item count up to 6, so 4 avatars give one row of 4 columns and
        // 9 avatars give 6 columns across two rows.
        spellGroupUserRv.layoutManager = GridLayoutManager(mContext, if (headImgBeans.size < 7) headImgBeans.size else 6)
        val spellHeadImgAdapter = SpellHeadImgAdapter()
        spellHeadImgAdapter.openLoadAnimation()
        spellHeadImgAdapter.setNewData(headImgBeans)
        // Adds a transparent divider that spaces the cells 10dp wide and 20dp tall.
        spellGroupUserRv.addItemDecoration(Divider.builder().color(0).width(DensityUtil.dp2px(10f)).height(DensityUtil.dp2px(20f)).build())
        spellGroupUserRv.adapter = spellHeadImgAdapter
    }

    /**
     * Splits the remaining seconds into hour, minute and second fields. Hours are not wrapped at
     * 24: for 3725 the fields read 01, 02, 05, and for 90061 the hour field reads 25 with 01 and
     * 01.
     */
    private fun toSurplusTime(second: Long) {
        // Zero or negative input leaves the last shown values in place.
        if (second <= 0) {
            return
        }
        //计算时间
        var day: Long = second / 24 / 60 / 60 //天
        var hour = second / 60 / 60 //小时
        var minute = second / 60 % 60 //分钟
        var sec = second % 60 //秒
        findViewById<TextView>(R.id.countDownHourTv).text = FormatUtils.padTwoDigits(hour)
        findViewById<TextView>(R.id.countDownMinuteTv).text = FormatUtils.padTwoDigits(minute)
        findViewById<TextView>(R.id.countDownSecondTv).text = FormatUtils.padTwoDigits(sec)
    }

    /**
     * Every target except the invite button first checks the login state and sends logged-out
     * users to LoginActivity instead.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The invite share itself needs no login check here; spellGroupShare returns without
            // sharing when no user info is stored.
            R.id.spellInviteFriendRl -> { //立即邀请好友
                spellGroupShare()
            }
            // Both the restart button and the browse button open the group-buy list.
            R.id.goSpellHomeRl,
            R.id.goingStrollTv,
            -> { //再次发起拼团
                if (UserManager.getInstance().isLogin(mContext)) {
                    SpellGroupBuyActivity.start(mContext as BaseActivity)
                } else {
                    LoginActivity.startAction(mContext as BaseActivity?)
                }
            }
            R.id.spellNeedKnowRl -> {
                if (UserManager.getInstance().isLogin(mContext)) {
                    CommonH5Activity.startAction(mContext as BaseActivity, "活动规则", "#activityRules")
                } else {
                    LoginActivity.startAction(mContext as BaseActivity?)
                }
            }
            R.id.spellGoodsNameRl -> { //商品详情
                if (UserManager.getInstance().isLogin(mContext)) {
                    // Before the share info arrives the goods click does nothing.
                    if (spellGroupShareInfoBean == null) return
                    // Goods typed "local" open the local-details page with the id as a string; all
                    // other goods open the goods detail page.
                    if (TextUtils.equals(spellGroupShareInfoBean!!.goodsType, "local")) {
                        UpdateLocalDetailsActivity.startAction(this, true,spellGroupShareInfoBean!!.merchandiseId.toString())
                    } else {
                        // On API levels below 23 the non-local branch opens nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            GoodsDetailActivity.startAction(mContext as BaseActivity, spellGroupShareInfoBean!!.merchandiseId)
                        }
                    }
                } else {
                    LoginActivity.startAction(mContext as BaseActivity?)
                }
            }
            R.id.mySpellOrderRl -> { //我的拼团订单
                if (UserManager.getInstance().isLogin(mContext)) {
                    SpellGroupRecordListActivity.startAction(mContext as BaseActivity, 0)
                } else {
                    LoginActivity.startAction(mContext as BaseActivity?)
                }
            }
        }
    }

    /**
     * 拼团分享
     */
    private fun spellGroupShare() {
        var apiService = RetrofitClient.getService(ApiType.API)
        // Requests the share title and image for this group, using the id from the loaded share
        // info, which is null before initData completes.
        var call = apiService.getShareConfig(AppPrefs.getToken(mContext), "v1_1_4/activity/pintuan/share/pintuan", null, null, spellGroupShareInfoBean?.id)
        call.enqueue(object : Callback<SpellGroupShareBean> {
            override fun onResponse(call: Call<SpellGroupShareBean>, response: Response<SpellGroupShareBean>) {
                var body = response.body()
                if (body != null && body.code == 200) {
                    val spellGroupShareBean = body.data
                    val bean = ShareConfigBean();
                    var userInfoBean: UserInfoBean.DataBean? = AppPrefs.getUserInfoBean(mContext)
                    // The path is built only when stored user info exists. Otherwise no share is
                    // started.
                    val path = userInfoBean?.let { String.format("/pages/groupBuy/groupWorth?orderSn=%s&inviteCode=%s&shareUserId=%d", intent.getStringExtra("orderSn"), AppPrefs.getInvitationCode(mContext), it.id) }
                    // The path puts the order number, the stored invitation code and the user id
                    // into the mini-program page's query string.
                    bean.path = path ?: return
                    // The cover image comes from the share response when it is non-empty;
                    // otherwise it is the first entry of the group's imgJson, and it stays unset
                    // if that list is empty.
                    if (TextUtils.isEmpty(spellGroupShareBean.imgUrl)) {
                        val coverimglists = JsonUtils.parseList(spellGroupShareInfoBean?.let { it.imgJson }, VipEquityBean::class.java)
                        if (!CheckUtils.isEmpty(coverimglists)) {
                            bean.coverImg = coverimglists[0].url
                        }
                    } else {
                        bean.coverImg = spellGroupShareBean.imgUrl
                    }
                    bean.title = spellGroupShareBean.title
                    val wxShareHelper = WxShareHelper(mContext, bean)
                    // WxShareHelper receives the finished config with path, cover and title and
                    // runs the mini-program share; a response with a non-200 code shows nothing.
                    wxShareHelper.loadCoverAndShareMiniProgram()
                }
            }

            override fun onFailure(call: Call<SpellGroupShareBean>, t: Throwable) {
                ToastUtil.showToast(R.string.net_error)
            }
        })
    }

    override fun onDestroy() {
        // Stopping the countdown first keeps its callbacks from finishing the activity or updating
        // views after it is destroyed.
        countdownExecutor.stop()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spell_group_invite_friends
    }
}
