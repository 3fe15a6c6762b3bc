/*
 * Shows one course article: a cover image, a publish-date and view-count line, the title, a tag,
 * and the HTML body rendered in a WebView. init makes the status bar transparent, then initData
 * wires the back and close buttons and fetches the details for the "detailsId" extra. A successful
 * response fills the views and passes the HTML to loadUrl. Both buttons send the
 * "refreshRecommendVideo" local broadcast before closing the screen.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.mine.QuestionDetailsBean
import com.tellenix.app.enums.DateFormatEnum
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.DateUtil
import com.tellenix.app.util.HtmlContentLoader
import com.tellenix.app.util.LocalBroadcastUtils
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.ImageLoader
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import kotlinx.android.synthetic.main.activity_course_text_details.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CourseTextDetailsActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_course_text_details
    }

    override fun init() {
        StatusBarUtil.setTransparent(this)
        initData()
    }

    private fun initData() {
        // Both buttons are handled by the same onClick below.
        backIv.setOnClickListener(this)
        closeIv.setOnClickListener(this)
        // The token saved under "token" (or an empty string) and the details id are both sent. A
        // missing extra becomes -1 in the path.
        RetrofitClient.getService(ApiType.API)
            .getCourseDetail(
                SpUtils.getValue(
                    mContext,
                    "token",
                    ""
                ) as String, "v1_1_4/markting/course/detail/${intent.getIntExtra("detailsId",-1)}"
            )
            .enqueue(object : Callback<QuestionDetailsBean> {
                override fun onFailure(call: Call<QuestionDetailsBean?>, t: Throwable) {

                }

                override fun onResponse(
                    call: Call<QuestionDetailsBean>,
                    response: Response<QuestionDetailsBean>
                ) {
                    // Only a non-null body with data and code 200 fills the screen. Otherwise the
                    // views stay as laid out.
                    if (response.body() != null && response.body()!!.data != null && response.body()!!.code === 200) {
                        val data = response.body()!!.data
                        ImageLoader.loadImage(
                            mContext,
                            courseTextBgIv,
                            data.coverImg
                        )
                        // The text reads "published on <date> / views <n>". data.hits must be an
                        // integer type for %d, or String.format throws.
                        courseTimeTv.text = String.format(
                            "发布于%s/阅读量%d",
                            DateUtil.formatDate(
                                DateFormatEnum.YYYY年MM月DD日.value, data.createTime
                            ), data.hits
                        )
                        introduceTv.text = data.title
                        courseTagTv.text = data.name
                        loadUrl(data.contentHtml)
                    }
                }

            })
    }

    /**
     * The parameter holds HTML markup, not an address. HtmlContentLoader renders it into
     * courseWeb.
     */
    private fun loadUrl(dictValue: String) {
        val webSettings = courseWeb.settings
        //支持缩放
        webSettings.setSupportZoom(true)
        // 设置支持js操作
        webSettings.javaScriptEnabled = true
        //设置富文本信息
        HtmlContentLoader().loadRichText(
            (dictValue),
            courseWeb
        )
        // Attached after the content load has started. From then on, link clicks inside the page
        // are routed through this client.
        courseWeb.webViewClient = UrlOverrideWebViewClient()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIv, R.id.closeIv -> {
                // Sent before the activity finishes, on both back and close, under the action
                // string "refreshRecommendVideo".
                LocalBroadcastUtils.sendLocalBroadcast(
                    mContext,
                    Intent("refreshRecommendVideo")
                )
                ActivityStackManager.getInstance().finishTopActivity()
            }
        }
    }

    class UrlOverrideWebViewClient : WebViewClient() {
        /**
         * Returning true after loading the URL in the same view keeps navigation inside this
         * WebView instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            //覆写shouldOverrideUrlLoading 方法
            view.loadUrl(url)
            return true
        }
    }

    companion object {
        /**
         * All three starters put the id under "detailsId", which initData reads back.
         */
        fun start(activity: BaseActivity,detailsId : Int){
            val intent = Intent(activity,CourseTextDetailsActivity::class.java)
            intent.putExtra("detailsId",detailsId)
            activity.startActivityByLeft(intent)
        }
        fun startAction(activity: BaseActivity, detailsId: Int) = start(activity, detailsId)
        fun startByDetailsId(activity: BaseActivity, detailsId: Int) = start(activity, detailsId)
    }
}
