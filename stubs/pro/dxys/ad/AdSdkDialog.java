package pro.dxys.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import pro.dxys.ad.listener.OnAdSdkDialogListener;

/**
 * Stand-in for the pro.dxys ad SDK's dialog ad (ad SDK, not served by any registry). There is no
 * ad network here: every load is answered on the main thread with onAdLoadFailed, no ad
 * available, so no dialog is ever shown.
 */
public class AdSdkDialog {

    private final Activity activity;
    private final OnAdSdkDialogListener listener;

    public AdSdkDialog(Activity activity, OnAdSdkDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed("no ad available");
                }
            }
        });
    }

    public void show() {
    }
}
