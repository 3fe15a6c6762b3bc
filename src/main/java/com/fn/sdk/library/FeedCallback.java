/*
 * Callbacks a feed channel makes: the request, the loaded list of FnFlowData, and each ad's
 * exposure, click and dislike, all with the channel's AdConfig.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.List;

/**
 * Events of a feed channel.
 */
public interface FeedCallback {

    void onRequest(AdConfig adConfig);

    void onLoaded(List<FnFlowData> flowDataList, AdConfig adConfig);

    void onExposure(FnFlowData flowData, AdConfig adConfig);

    void onClick(FnFlowData flowData, AdConfig adConfig);

    void onDislike(FnFlowData flowData, AdConfig adConfig);
}
