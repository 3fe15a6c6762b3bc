/*
 * Gets a single fix from the AMap location SDK. startLocation reports privacy consent, creates a
 * client in high-accuracy mode and starts it. The listener passes the first delivered location to
 * the callback, then stops and destroys that client. Each startLocation call builds a new client,
 * so the helper can be reused for another fix.
 */
package com.tellenix.app.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {

    public AMapLocationClientOption clientOption = null;
    public AMapLocationClient locationClient;
    private LocationCallback callback;

    public interface LocationCallback {
        void onSuccessLocation(AMapLocation location);
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }


    /**
     * A null argument keeps the callback set earlier through setCallback.
     */
    public void startLocation(LocationCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
        // Privacy display and agreement are both reported as given before the client is created.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clientOption = new AMapLocationClientOption();
        locationClient.setLocationListener(locationListener);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Interval of 2000 ms between fixes, though the listener stops the client after the first
        // one.
        clientOption.setInterval(2000);
        clientOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    public void stopLocation() {
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (callback != null) {
                callback.onSuccessLocation(location);
            }
            // The location is handed over without checking its error code, and the first result
            // ends the session either way.
            stopLocation();
        }
    };


}
