/*
 * Shows one daily question: its publish date and read count, tag, title and an HTML body in a
 * WebView. init colours the status bar and sets the back icon, then initData fetches the course
 * detail for the "detailsId" extra. On a 200 response with data, it fills the text views and
 * passes contentHtml to loadUrl. loadUrl renders the HTML through HtmlContentLoader and keeps link
 * taps inside the same WebView.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.bean.mine.QuestionDetailsBean
import com.tellenix.app.enums.DateFormatEnum
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.util.DateUtil
import com.tellenix.app.util.HtmlContentLoader
import com.tellenix.app.util.SpUtils
import com.tellenix.app.util.netUtil.ApiType
import com.tellenix.app.util.netUtil.RetrofitClient
import com.tellenix.app.view.TitleBarBuilder
import kotlinx.android.synthetic.main.activity_daily_question_details.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DailyQuestionDetailsActivity : BaseActivity() {


    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        TitleBarBuilder(this)
                .setLeftIcon(R.mipmap.black_back_icon)
                .setLeftIconListener {
                    ActivityStackManager.getInstance().finishTopActivity()
                }
        initData()
    }

    private fun initData() {
        // This uses the same detail endpoint as CourseVideoDetailsActivity. The id is -1 when the
        // extra is missing.
        RetrofitClient.getService(ApiType.API)
                .getCourseDetail(SpUtils.getValue(mContext,"token","") as String,"v1_1_4/markting/course/detail/${intent.getIntExtra("detailsId", -1)}")
                .enqueue(object : Callback<QuestionDetailsBean> {
                    override fun onResponse(call: Call<QuestionDetailsBean>, response: Response<QuestionDetailsBean>) {
                        // A missing body, missing data or any code other than 200 leaves every
                        // view empty. Network failures are ignored too.
                        if (response.body() != null && response.body()?.data!=null){
                            if (response.body()!!.code==200){
                                response.body()?.data?.run {
                                    // createTime is formatted with the YYYY年MM月DD日 pattern and
                                    // hits goes into %d, for example "发布于<date>/阅读量12". %d needs
                                    // hits to be an integer type, otherwise String.format throws.
                                    questionTimeTv.text=String.format("发布于%s/阅读量%d", DateUtil.format(DateFormatEnum.YYYY年MM月DD日.value,createTime),hits)
                                    questionTagTv.text=name
                                    questionDescribeTv.text=title
                                    loadUrl(contentHtml)
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<QuestionDetailsBean>, t: Throwable) {
                    }
                })
    }

    private fun loadUrl(dictValue: String) {
        val settings = questionWeb.settings
        settings.setSupportZoom(true)
        // JavaScript is turned on before the rich text is loaded, so scripts inside the HTML body
        // can run.
        settings.javaScriptEnabled = true
        // DetailsWebViewClient is attached right after loading starts. It handles links the user
        // taps in the rendered content.
        HtmlContentLoader().loadRichText(dictValue, questionWeb)
        //监听超链接
        questionWeb.webViewClient = DetailsWebViewClient()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_question_details
    }


    companion object {

        fun startByDetailsId(activity: BaseActivity, detailsId: Int) {
            val intent = Intent(activity, DailyQuestionDetailsActivity::class.java)
            intent.putExtra("detailsId", detailsId)
            activity.startActivityByLeft(intent)
        }
    }
}
