/*
 * Keeps link navigation inside the same WebView. It loads the requested URL itself and returns
 * true so the default handling is skipped.
 */
package com.tellenix.app.activity.mine

import android.webkit.WebView
import android.webkit.WebViewClient

internal class DetailsWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        //返回false意味着请求过程里，不管有多少次的跳转请求（即新的请求地址），均交给webView自己处理，这也是此方法的默认处理
        //返回true表示自己处理
        view.loadUrl(url)//加载新的url
        return true//返回true表示拦截该url地址的加载，false表示不拦截
    }
}
