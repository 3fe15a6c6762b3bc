/*
 * Loads an HTML fragment into one of three WebView types, after rewriting every "<img" tag to add
 * auto height and full width; the three overloads do the same steps.
 */
package com.tellenix.app.util;

import com.tellenix.app.view.CustomWebView;
import com.tellenix.app.view.NoScrollWebView;
import com.tellenix.app.view.widget.NestedScrollWebView;

public class HtmlContentLoader {

    //WebView加载富文本
    public void loadRichText(String content, NoScrollWebView webView) {
        // For example, "<img src=a>" becomes "<img height="auto"; width="100%" src=a>".
        String css = content.replace("<img", "<img height=\"auto\"; width=\"100%\"");
        // With a null base URL, the page has no origin of its own.
        webView.loadDataWithBaseURL(null, css, "text/html", "utf-8", null);
    }

    //WebView加载富文本
    public void loadRichText(String content, CustomWebView webView) {
        String css = content.replace("<img", "<img height=\"auto\"; width=\"100%\"");
        webView.loadDataWithBaseURL(null, css, "text/html", "utf-8", null);
    }

    //WebView加载富文本
    public void loadRichText(String content, NestedScrollWebView webView) {
        String css = content.replace("<img", "<img height=\"auto\"; width=\"100%\"");
        webView.loadDataWithBaseURL(null, css, "text/html", "utf-8", null);
    }
}
