package com.tellenix.app.testing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The location SDK's client gives no fix under Robolectric. Put this in @Config(shadows = ...) and
 * set {@link #fix}: a started client hands it to its listener on the main looper, as the SDK does.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    /** The fix every started client reports; null reports nothing. */
    public static AMapLocation fix;

    private AMapLocationListener listener;
    private boolean started;

    /** A fix at these coordinates, as the SDK reports one. */
    public static AMapLocation at(double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    @Implementation
    protected static void updatePrivacyAgree(Context context, boolean agree) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        started = true;
        AMapLocation location = fix;
        if (location != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            });
        }
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected void onDestroy() {
        started = false;
    }

    @Resetter
    public static void reset() {
        fix = null;
    }
}
