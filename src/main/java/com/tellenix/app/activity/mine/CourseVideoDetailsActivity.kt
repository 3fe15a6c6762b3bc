/*
 * Plays one course video with ExoPlayer and can be opened in two ways. With a "videoUrl" extra it
 * plays that address at once. With a "detailsId" extra it first fetches the course detail to get
 * the title and video path. Both ways end in initExoPlayer, which builds the player, attaches it
 * to courseVideoJvp and starts playback. onPause pauses the player and onDestroy releases it. A
 * path without "http" in it gets a media host put in front.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.gyf.immersionbar.ImmersionBar
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.mine.QuestionDetailsBean
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.TitleBarBuilder
import com.tellenix.app.view.player.JCVideoPlayer
import kotlinx.android.synthetic.main.activity_course_video_details.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CourseVideoDetailsActivity : BaseActivity() {

    var titleBuilder: TitleBarBuilder? = null
    /**
     * Stays null until initExoPlayer runs, for example while the detail request is pending or
     * after it fails. That is why the lifecycle callbacks use safe calls.
     */
    var player: SimpleExoPlayer? = null

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_white).fitsSystemWindows(true).init()
        val videoUrl = intent.getStringExtra("videoUrl")
        titleBuilder = TitleBarBuilder(this)
                .setLeftIcon(R.mipmap.black_back_icon)
                .setLeftIconListener {
                    // Only the detailsId entry, which has no videoUrl, sends the
                    // "refreshRecommendVideo" local broadcast when the back icon closes the
                    // screen.
                    if (TextUtils.isEmpty(videoUrl)) {
                        LocalBroadcastUtils.sendLocalBroadcast(mContext, Intent("refreshRecommendVideo"))
                    }
                    ActivityStackManager.getInstance().finishTopActivity()
                }
        if (TextUtils.isEmpty(videoUrl)) {
            initData()
        } else {
            var myVideoUrl = videoUrl ?: ""
            if (!myVideoUrl.contains("http")) {
                myVideoUrl = "https://media.example/$myVideoUrl"
            }
            initExoPlayer(myVideoUrl)
        }
    }

    private fun initData() {
        // The detail path contains the detailsId extra, which is -1 when the extra is missing. The
        // token is read from SpUtils with "" as its default.
        RetrofitClient.getService(ApiType.API)
                .getCourseDetail(
                        SpUtils.getValue(mContext, "token", "") as String,
                        "v1_1_4/markting/course/detail/${intent.getIntExtra("detailsId", -1)}"
                )
                .enqueue(object : Callback<QuestionDetailsBean> {

                    override fun onResponse(call: Call<QuestionDetailsBean>, response: Response<QuestionDetailsBean>) {
                        // A missing body, missing data or any code other than 200 does nothing.
                        // The title stays empty and no player is built.
                        if (response.body() != null && response.body()?.data != null && response.body()!!.code == 200) {
                            response.body()?.data?.let {
                                titleBuilder?.setTitleText(it.title)
                                // If the detail has no video, the let block returns after setting
                                // the title, so the screen shows a title and no playback.
                                var videoUrl = it.video ?: return@let
                                videoUrl = if (videoUrl.contains("http")) {
                                    videoUrl
                                } else {
                                    "https://media.example/$videoUrl"
                                }
                                initExoPlayer(videoUrl)
                            }
                        }
                    }

                    // A network failure is ignored and leaves the screen without a title or
                    // player.
                    override fun onFailure(call: Call<QuestionDetailsBean>, t: Throwable) {
                    }
                })

    }

    private fun initExoPlayer(videoUrl: String) {
        // Each call builds a new player and overwrites the field. Each entry path calls it at most
        // once.
        player = SimpleExoPlayer.Builder(this).build()
        courseVideoJvp.player = player
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "sanxi"))
        val videoSource: MediaSource = ProgressiveMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl))

        // prepare loads the progressive source. playWhenReady = true then starts playback as soon
        // as enough data is buffered.
        player?.prepare(videoSource)
        player?.playWhenReady = true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_video_details
    }


    /**
     * Only a back-key press is handled here; every other key and action goes to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //如果处于全屏则变为正常模式,不关闭页面
                return if (JCVideoPlayer.backPress()) {
                    false
                } else {
                    finish()
                    true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // This pauses playback but keeps the player and its position. Nothing here sets
        // playWhenReady back to true when the screen resumes.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's decoders and network resources. The safe call covers the case where
        // no player was ever built.
        player?.release()
    }

    companion object {

        fun startByDetailsId(activity: BaseActivity, detailsId: Int) {
            val intent = Intent(activity, CourseVideoDetailsActivity::class.java)
            intent.putExtra("detailsId", detailsId)
            activity.startActivityByLeft(intent)
        }

        fun startByVideoUrl(activity: BaseActivity, videoUrl: String) {
            val intent = Intent(activity, CourseVideoDetailsActivity::class.java)
            intent.putExtra("videoUrl", videoUrl)
            activity.startActivityByLeft(intent)
        }
        /**
         * These overloads are picked by argument type: Int goes to the detailsId launcher and
         * String to the videoUrl launcher.
         */
        fun startAction(activity: BaseActivity, detailsId: Int) = startByDetailsId(activity, detailsId)
        fun startAction(activity: BaseActivity, videoUrl: String) = startByVideoUrl(activity, videoUrl)
    }


}
