/*
 * Shows a web page inside the app with a title bar that has both a back and a close control. init
 * sets the title from the launch extra and installs two clients: one hands non-web links to other
 * apps, the other copies the page title into the bar. It then loads the URL. goBack, shared by the
 * bar and the hardware back key, steps back through the page history before closing.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jaeger.library.StatusBarUtil
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity
import com.tellenix.app.myapp.ActivityStackManager
import com.tellenix.app.view.CustomWebView
import com.tellenix.app.view.TitleBarBuilder

/**
 * The xm_platform page of the home and skip routes: the platform's H5 page ("url", the route's
 * id) under the route's name ("title"), which gives way to the page's own title once loaded.
 * Back goes back in the page first; close leaves at once. Links outside http(s), such as
 * weixin:// or alipays://, go to the app that handles them.
 */
class XiaoManActivity : BaseActivity() {

    /**
     * Nullable so the title callback can guard on it; it is set in init before any page loads.
     */
    private var titleBuilder: TitleBarBuilder? = null
    private lateinit var webView: CustomWebView

    override fun init() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_fff), 0)
        webView = findViewById(R.id.xiaoManWebView)!!
        titleBuilder = TitleBarBuilder(this)
            .setTitle(intent.getStringExtra("title") ?: "")
            .setLeftIcon(R.mipmap.icon_back)
            .setLeftClickListener { goBack() }
            .setCloseIcon(R.mipmap.black_close_icon)
            .setCloseClickListener { ActivityStackManager.getInstance().finishTopActivity() }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Both http and https links start with http and stay in the WebView; returning
                // false lets it load them.
                if (url.startsWith("http")) {
                    return false
                }
                try {
                    // Any other scheme goes to the system; when no app handles it, the exception
                    // is caught and the link is dropped.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // An empty page title keeps the name passed at launch.
                if (!title.isNullOrEmpty()) {
                    titleBuilder?.setTitle(title)
                }
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    private fun goBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            ActivityStackManager.getInstance().finishTopActivity()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            // Consumed here so the default back handling does not finish the activity directly.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    override fun getLayoutId() = R.layout.activity_xiao_man

    companion object {
        fun startAction(activity: BaseActivity, url: String?, title: String?) {
            val intent = Intent(activity, XiaoManActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            activity.startActivityByLeft(intent)
        }
    }
}
