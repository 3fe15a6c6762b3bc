/*
 * Drives a WebView for an ad slot: it sets up settings and clients, then loads a page or launches
 * a target according to config.loadMode. The WebViewClient catches links that UrlValidator
 * accepts, keeps the latest one in lastUrl and hands it to WebLauncher. Launch outcomes come back
 * through listener, which forwards them to target with the config's identifiers. The constructor
 * configures the view before load(), so the clients are in place before the first page request.
 */
package com.dormelor.sdk.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class WebViewHelper<T> {
    public WebView webView;
    public Activity activity;
    public WebLauncher launcher;
    public AdConfig config;
    public String lastUrl;
    /**
     * Forwards only when target is a ClickReporter or an ExtendedReporter, and the extended form
     * also passes config.extra. Any other target type receives nothing. The field target is read
     * when a callback runs, so it can be declared below.
     */
    public AppStateListener listener = new AppStateListener() {
        @Override
        public void onAppNotInstalled(String packName) {

            // Both onAppNotInstalled and onError report 50301. This one sends a fixed message,
            // while onError sends the package name as the message.
            if (target != null) {
                if (target instanceof ClickReporter) {
                    ((ClickReporter) target).reportError(config.appId, config.requestId, config.channelId, config.slotId, 50301, "un install app");
                } else if (target instanceof ExtendedReporter) {
                    ((ExtendedReporter) target).reportError(config.appId, config.requestId, config.channelId, config.slotId, 50301, "un install app", config.extra);
                }
            }

        }

        @Override
        public void onSuccess(String packName) {
            if (target != null) {
                if (target instanceof ClickReporter) {
                    ((ClickReporter) target).reportSuccess(config.appId, config.requestId, config.channelId, config.slotId);
                } else if (target instanceof ExtendedReporter) {
                    ((ExtendedReporter) target).reportSuccess(config.appId, config.requestId, config.channelId, config.slotId, config.extra);
                }
            }
        }

        @Override
        public void onError(String packName, String md5) {
            if (target != null) {
                if (target instanceof ClickReporter) {
                    ((ClickReporter) target).reportError(config.appId, config.requestId, config.channelId, config.slotId, 50301, packName);
                } else if (target instanceof ExtendedReporter) {
                    ((ExtendedReporter) target).reportError(config.appId, config.requestId, config.channelId, config.slotId, 50301, packName, config.extra);
                }
            }

        }
    };

    public T target;

    public WebViewHelper(WebView webView, Activity activity, AdConfig config, T target) {
        this.webView = webView;
        this.activity = activity;
        this.config = config;
        this.target = target;
        this.launcher = new WebLauncher();
        configureWebView();
        load();
    }

    /**
     * launcher.config is refreshed on each call, so a changed config takes effect. Nothing happens
     * if launcher or config is null.
     */
    public final synchronized void load() {
        if (launcher != null && config != null) {
            launcher.config = (config);
            if (config.loadMode == AdConfig.LoadMode.QUICK_APP) {
                // The first QUICK_APP load opens config.url. Once the view holds a page, a repeat
                // call launches the last intercepted link again instead of reloading.
                if (TextUtils.isEmpty(webView.getUrl())) {
                    webView.loadUrl(config.url);
                } else if (!TextUtils.isEmpty(lastUrl) && UrlValidator.isSupported(lastUrl)) {
                    launcher.launchUrl(activity, listener, lastUrl);
                }
            } else if (config.loadMode == AdConfig.LoadMode.DOWN_LOAD) {
                // DOWN_LOAD mode hands this helper to a DownloadTask posted on the UI thread.
                activity.runOnUiThread(new DownloadTask(this));
            } else {
                launcher.launch(activity, listener);
            }
        }
    }



    public final void configureWebView() {
        WebSettings settings = webView.getSettings();
        webView.requestFocusFromTouch();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // Cached resources are served even when stale, and the network is used only when nothing
        // is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page does not show.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Accepted links are handed to the launcher, but returning false still lets the
                // WebView load the same URL itself.
                if (UrlValidator.isSupported(url)) {
                    lastUrl = url;
                    launcher.launchUrl(activity, listener, request.getUrl().toString());
                }
                return false;
            }

            // The String overload serves older WebView versions and behaves the same as the
            // request-based one above.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (UrlValidator.isSupported(url)) {
                    lastUrl = url;
                    launcher.launchUrl(activity, listener, url);
                }
                return false;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                TextUtils.isEmpty(title);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every requested resource only to an origin that matches config.url's
                // scheme, host and port. Scheme and host are compared ignoring case. An origin
                // with an explicit port 443 is denied against a configured URL with no port,
                // because getPort returns 443 versus -1.
                if (isConfiguredOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                Log.d("", "onShowCustomView");
                super.onShowCustomView(view, callback);
                Log.i("json", "onShowCustomView");
                // When the full-screen view is a FrameLayout whose focused child is a VideoView,
                // its source is replaced with a fixed URI and playback starts.
                if (view instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) view;
                    if (frameLayout.getFocusedChild() instanceof VideoView) {
                        Log.i("json", "hello world");
                        VideoView videoView = (VideoView) frameLayout.getFocusedChild();
                        videoView.setVideoURI(Uri.parse("https://www.baidu.com"));
                        videoView.start();
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Passing null ends the chooser with no files, so the page gets no selection.
                // Returning true tells the WebView the request was handled.
                filePathCallback.onReceiveValue(null);
                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult){
                // The alert is confirmed at once without a dialog, so page scripts continue
                // immediately.
                jsResult.confirm();
                return true;
            }
            });
    }

    /**
     * Returns false for a null origin, a null config or an empty config.url, so permission
     * requests are denied until a URL is configured.
     */
    private boolean isConfiguredOrigin(Uri origin) {
        if (origin == null || config == null || TextUtils.isEmpty(config.url)) {
            return false;
        }
        Uri expected = Uri.parse(config.url);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(expected.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(expected.getHost())
                && origin.getPort() == expected.getPort();
    }

}
