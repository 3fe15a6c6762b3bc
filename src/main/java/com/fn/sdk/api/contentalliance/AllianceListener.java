package com.fn.sdk.api.contentalliance;

/**
 * Events of a content-alliance page, delivered on the UI thread.
 */
public interface AllianceListener {

    /**
     * No page: the backend gave no strategy, or no channel delivered one.
     *
     * @param message what went wrong
     * @param msg     the request or strategy it concerns
     */
    void onError(int errorCode, String message, String msg);

    void onTimeOut(String errorCode, int code, String msg);

    void onPageEnter(FnContentAllianceData.ContentItem contentItem);

    void onPageResume(FnContentAllianceData.ContentItem contentItem);

    void onPagePause(FnContentAllianceData.ContentItem contentItem);

    void onPageLeave(FnContentAllianceData.ContentItem contentItem);

    void onVideoPlayStart(FnContentAllianceData.ContentItem contentItem);

    void onVideoPlayPaused(FnContentAllianceData.ContentItem contentItem);

    void onVideoPlayResume(FnContentAllianceData.ContentItem contentItem);

    void onVideoPlayCompleted(FnContentAllianceData.ContentItem contentItem);

    void onVideoPlayError(FnContentAllianceData.ContentItem contentItem);

    /**
     * The page is ready; its fragment is the data's item.
     */
    void onLoadView(FnContentAllianceData fnContentAllianceData);
}
