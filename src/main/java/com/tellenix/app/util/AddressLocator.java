/*
 * Turns the device's position into an address in three steps: take a location fix, reverse geocode
 * it on the device with Geocoder, then send the first result's coordinates to the AMap web
 * service. That service first converts the GPS coordinates into its own system and then reverse
 * geocodes them into the bean passed to AddressCallback. requestLocation starts the chain from the
 * last known fix, or registers the listener for GPS updates when there is none. Each update then
 * feeds the same chain through the single-thread executor. Updates are removed once a Geocoder
 * lookup returns at least one address, and results are dropped if no callback is set.
 */
package com.tellenix.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.tellenix.app.R;
import com.tellenix.app.bean.DaoDeLocationInfoBean;
import com.tellenix.app.util.netUtil.ApiType;
import com.tellenix.app.util.netUtil.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressLocator {
    /**
     * Created in the constructor and recreated in requestProviderUpdates if null; removeUpdates in
     * stopUpdates only unregisters this same instance.
     */
    private LocationListener locationListener;
    private Context context;
    /**
     * Minimum time between GPS updates for startProviderUpdates; with a zero minimum distance,
     * updates are paced by time alone.
     */
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 0;
    /**
     * Runs the blocking Geocoder lookup off the UI thread, one at a time: a fix that comes while a
     * lookup runs is dropped, and the next fix retries.
     */
    private final ThreadPoolExecutor geocodeExecutor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
    /**
     * The context given here is replaced by the one passed to each requestLocation call, and
     * reverseGeocode and stopUpdates use whichever was stored last.
     */
    public AddressLocator(Context context) {
        this.context = context;
        locationListener = new GpsLocationListener();
    }


    public void setCallback(AddressCallback callback) {
        this.callback = callback;
    }

    /**
     * Read inside the second network callback; when it is null, a resolved address is discarded
     * without notice.
     */
    private AddressCallback callback;

    public interface AddressCallback {
        void onAddressResolved(DaoDeLocationInfoBean bean);
    }

    /**
     * With a cached fix, geocoding is queued right away and no updates are registered; without
     * one, GPS updates are requested and each fix goes through GpsLocationListener instead.
     */
    public void requestLocation(Context context) {
        this.context = context;
        Location lastKnownLocation = getBestLocation(this.context);
        if (lastKnownLocation == null) {
            // 没有最后已知位置时，改为请求 GPS 位置更新
            startProviderUpdates(this.context, LocationManager.GPS_PROVIDER);
        } else {
            // getBestLocation runs again on the executor thread, so the fix geocoded may be newer
            // than the one tested above.
            geocodeExecutor.execute(() -> reverseGeocode(getBestLocation(this.context)));
        }
    }

    /**
     * 获取网络定位的最后已知位置，需要定位权限
     */
    public Location getNetworkLocation(Context context) {
        LocationManager manager = getLocationManager(context);
        // Only coarse permission is checked; without it the method returns null rather than
        // letting getLastKnownLocation throw a SecurityException.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return null;
        }
        // A disabled network provider also yields null, as can an enabled one with no cached fix.
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?
                manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
    }

    /**
     * Asks LocationManager for the best enabled provider matching these criteria and returns its
     * cached fix, falling back to the network provider when none matches; the result is null
     * without permission or without a cached fix.
     */
    public Location getBestLocation(Context context) {
        // 获取最新的定位信息
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);

        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        LocationManager manager = getLocationManager(context);
        // enabledOnly is true, so a provider switched off in settings is never chosen.
        String provider = manager.getBestProvider(criteria, true);

        Location location;
        if (TextUtils.isEmpty(provider)) {
            location = getNetworkLocation(context);
        } else {
            // Either permission is enough; the method returns null only when both are denied.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return null;
            }
            location = manager.getLastKnownLocation(provider);
        }

        return location;
    }

    public void startProviderUpdates(Context context, final String provider) {
        requestProviderUpdates(context, provider, MIN_TIME_MS, MIN_DISTANCE_M);
    }

    /**
     * Without either permission this returns silently and no fixes ever arrive. Listener callbacks
     * are delivered on the calling thread's Looper, so the caller needs a thread that has one,
     * such as the main thread.
     */
    public void requestProviderUpdates(Context context, final String provider, final long minTimeMs,
                                       final float minDistanceM) {

        if (this.locationListener == null) {
            this.locationListener = new GpsLocationListener();
        }
        LocationManager manager = getLocationManager(context);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        manager.requestLocationUpdates(provider, minTimeMs, minDistanceM, this.locationListener);
    }

    /**
     * Called from reverseGeocode on the executor thread after a successful lookup; skipped when
     * both permissions are denied.
     */
    public void stopUpdates(Context context) {
        if (locationListener != null) {
            LocationManager manager = getLocationManager(context);

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            manager.removeUpdates(this.locationListener);
        }
    }

    private LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 反地址编码
     */
    private void reverseGeocode(Location location) {
        // Starts empty so an IOException below leaves no addresses and the method returns before
        // any network call.
        List<Address> addresses = new ArrayList<>();
        //初始化Geocoder
        Geocoder geocoder = new Geocoder(context);
        // Asks for up to 10 matches; only the first is used.
        try {
            //根据经纬度获取所对应的位置，有可能获取很多个位置 但一般获取第0个就是我们要的
            addresses = geocoder.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no address the GPS updates stay registered, so the next fix tries again.
        if (CheckUtils.isEmpty(addresses)) return;

        // The first address's own coordinates are sent on, not the raw fix.
        convertCoordinates(addresses.get(0));
        // Updates stop as soon as one address is found, while the two web requests are still in
        // flight.
        stopUpdates(context);
    }

    private void convertCoordinates(Address address) {
        // Longitude comes first: latitude 39.9 and longitude 116.4 give "116.4,39.9".
        String coordinate = String.format("%s,%s", String.valueOf(address.getLongitude()), String.valueOf(address.getLatitude()));
        //gps经纬度坐标系 转换  高德坐标系
        RetrofitClient.getService(ApiType.API).convertCoordinate(String.format("https://restapi.amap.com/v3/assistant/coordinate/convert?locations=%s&coordsys=gps&key=YOUR_AMAP_KEY", coordinate)).enqueue(new Callback<DaoDeLocationInfoBean>() {
            @Override
            public void onResponse(Call<DaoDeLocationInfoBean> call, Response<DaoDeLocationInfoBean> response) {
                // A null body, as Retrofit gives for a non-2xx response, ends the chain silently;
                // only transport failures show the toast.
                if (response.body() != null)
                    fetchAddress(response.body());
            }

            @Override
            public void onFailure(Call<DaoDeLocationInfoBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Second request: reverse geocodes the converted coordinate string from the first response,
     * and its body goes to the callback unchanged.
     */
    private void fetchAddress(DaoDeLocationInfoBean bean) {
        //高德经纬度 转换地址
        RetrofitClient.getService(ApiType.API).reverseGeocode(String.format("https://restapi.amap.com/v3/geocode/regeo?location=%s&key=YOUR_AMAP_KEY", bean.getLocations())).enqueue(new Callback<DaoDeLocationInfoBean>() {
            @Override
            public void onResponse(Call<DaoDeLocationInfoBean> call, Response<DaoDeLocationInfoBean> response) {
                if (callback != null && response.body() != null)
                    callback.onAddressResolved(response.body());
            }

            @Override
            public void onFailure(Call<DaoDeLocationInfoBean> call, Throwable t) {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Every fix starts a reverse geocode, unless one is still running, until stopUpdates removes
     * this listener.
     */
    private class GpsLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            geocodeExecutor.execute(() -> reverseGeocode(location));
        }

        /**
         * Status and provider changes are ignored; a disabled provider simply stops delivering
         * fixes.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }
}
