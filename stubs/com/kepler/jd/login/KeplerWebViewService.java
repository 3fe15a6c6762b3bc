package com.kepler.jd.login;

import android.content.Context;
import android.content.Intent;

import com.kepler.jd.Listener;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * Stand-in for JD Kepler's page opener (JD partner SDK, not served by any registry). It opens
 * the JD app when it is installed and reports status 0; without it, it reports status 3 so the
 * caller can show the page in its own web view.
 */
public class KeplerWebViewService {

    private static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static final int STATUS_OPENED = 0;
    private static final int STATUS_NO_JD_APP = 3;

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter,
                                   Listener.OpenAppAction action) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(JD_PACKAGE);
        if (launch == null) {
            action.onStatus(STATUS_NO_JD_APP, "JD app not installed");
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        action.onStatus(STATUS_OPENED, "JD app opened");
    }
}
