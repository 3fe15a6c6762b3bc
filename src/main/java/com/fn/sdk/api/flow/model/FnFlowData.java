package com.fn.sdk.api.flow.model;

import android.view.View;

/**
 * One feed ad as handed to the app: the view the channel rendered for it.
 */
public class FnFlowData {

    /**
     * How the channel delivered the ad; 2 is a ready-made view.
     */
    private int type;
    private View views;

    public FnFlowData(int type) {
        this.type = type;
    }

    public void setViews(View views) {
        this.views = views;
    }
}
