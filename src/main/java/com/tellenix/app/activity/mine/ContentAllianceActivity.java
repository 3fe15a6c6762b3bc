/*
 * Loads content from the content alliance SDK and shows it inside this activity. onCreate sets the
 * layout and status bar, then starts the load. When the SDK calls onLoadView, the returned data is
 * stored and its fragment replaces whatever is in the container. The stored data is shared with
 * onBackPressed, which lets the SDK content handle the back key first. Page callbacks are logged
 * and passed to setFloatingPageStatus, while video callbacks are only logged.
 */
package com.tellenix.app.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fn.sdk.api.contentalliance.AllianceListener;
import com.fn.sdk.api.contentalliance.FnContentAllianceAd;
import com.fn.sdk.api.contentalliance.FnContentAllianceData;
import com.gyf.immersionbar.ImmersionBar;
import com.tellenix.app.R;

public class ContentAllianceActivity extends FragmentActivity {

    FrameLayout container;
    /**
     * Null until onLoadView runs; until then, back presses go straight to the default handling.
     */
    protected FnContentAllianceData fnContentAllianceData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the container lookup and before the load, since onLoadView
        // replaces into R.id.container.
        setContentView(R.layout.activity_content_alliance);
        container = findViewById(R.id.container);
        ImmersionBar.with(this).init();
        loadAd();
    }

    /**
     * 开启Alliance页面
     */
    public static void startAction(FragmentActivity activity) {
        // Uses plain startActivity, so any FragmentActivity can open it.
        Intent intent = new Intent(activity, ContentAllianceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (fnContentAllianceData != null) {
            // A true result means the SDK content consumed the back key, so the activity is not
            // closed.
            if (fnContentAllianceData.viewOnKeyBackDown()) {
                return;
            }
        }
        super.onBackPressed();
    }

    private void loadAd() {
        FnContentAllianceAd fnContentAllianceAd = new FnContentAllianceAd();
        fnContentAllianceAd.loadAd(this, "YOUR_CONTENT_ALLIANCE_AD_ID", new AllianceListener() {

            @Override
            public void onError(int errorCode, String message, String msg) {
            }

            @Override
            public void onTimeOut(String errorCode, int code, String msg) {
            }

            @Override
            public void onPageEnter(FnContentAllianceData.ContentItem contentItem) {
                Log.d("ContentPage", "页面Enter:" + contentItem);
                // Page lifecycle events are forwarded with a label naming the event; the video
                // events below are only logged.
                setFloatingPageStatus(contentItem, "Enter");

            }

            @Override
            public void onPageResume(FnContentAllianceData.ContentItem contentItem) {
                Log.d("ContentPage", "页面Resume:" + contentItem);
                setFloatingPageStatus(contentItem, "Resume");

            }

            @Override
            public void onPagePause(FnContentAllianceData.ContentItem contentItem) {
                Log.d("ContentPage", "页面Pause" + contentItem);
                setFloatingPageStatus(contentItem, "Pause");
            }

            @Override
            public void onPageLeave(FnContentAllianceData.ContentItem contentItem) {
                Log.d("ContentPage", "页面Leave: " + contentItem);
                setFloatingPageStatus(contentItem, "Leave");
            }

            @Override
            public void onVideoPlayStart(FnContentAllianceData.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayStart: " + contentItem);
            }

            @Override
            public void onVideoPlayPaused(FnContentAllianceData.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayPaused: " + contentItem);
            }

            @Override
            public void onVideoPlayResume(FnContentAllianceData.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayResume: " + contentItem);
            }

            @Override
            public void onVideoPlayCompleted(FnContentAllianceData.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
            }

            @Override
            public void onVideoPlayError(FnContentAllianceData.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayError: " + contentItem);
            }

            @Override
            public void onLoadView(FnContentAllianceData fnContentAllianceData) {
                ContentAllianceActivity.this.fnContentAllianceData = fnContentAllianceData;
                // commitAllowingStateLoss avoids the IllegalStateException that commit throws when
                // the callback arrives after the activity's state has been saved. The trade-off is
                // that this replacement may not be restored if the activity is recreated.
                ContentAllianceActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fnContentAllianceData.getItem()).commitAllowingStateLoss();
            }

        });
    }

    private void setFloatingPageStatus(FnContentAllianceData.ContentItem contentItem, String enter) {
        if (contentItem.materialType != 1 && contentItem.materialType != 2) {
            int materialType = contentItem.materialType;
        }
    }
}
