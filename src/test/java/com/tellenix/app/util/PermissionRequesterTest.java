/*
 * Drives PermissionRequester's camera, call and location flows in a plain FragmentActivity under
 * Robolectric. The camera test goes through the explanation dialog, answers the permission request
 * as granted and checks the image selector launch. The call test dials twice with the permission
 * already held. The location test feeds a fix with an error code through ShadowAMapLocationClient.
 * Prompted flags and the saved location are reset in finally blocks so they are cleared even when
 * an assertion fails.
 */
package com.tellenix.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.tellenix.app.R;
import com.tellenix.app.testing.ShadowAMapLocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's camera permission flow asks through the XXPermissions stand-in, then opens the ImageSelector one. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    @Test
    public void grantingCameraFromTheExplanationDialogOpensTheImageSelector() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new PermissionRequester().requestCameraPermission(activity, activity.getSupportFragmentManager());
        // The dialog arrives through a fragment transaction, so findFragmentByTag below finds it
        // only after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomPermissionsDialog");
        dialog.getView().findViewById(R.id.btn_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records the permission request instead of showing system UI; the test
        // answers it with the recorded request code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // Granting in the shadow application as well makes a later checkSelfPermission agree with
        // the granted result passed in.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The selector must be started for result with request code 2 and a selection limit of one
        // image.
        ShadowActivity.IntentForResult selector = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());
        assertEquals(2, selector.requestCode);
        assertEquals(1, selector.intent.getIntExtra(ImageSelectorActivity.KEY_MAX_SELECT_COUNT, 0));
    }

    @Test
    public void aSecondCallWithThePermissionGrantedStillDialsTheNumber() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The permission is held beforehand, so both calls are expected to start the dial intent
        // without any request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        try {
            new PermissionRequester().requestCallPermission(activity, activity.getSupportFragmentManager(), "4000000001");
            assertEquals("tel:4000000001", shadowOf(activity).getNextStartedActivity().getDataString());

            // Any prompted flag the first call stores must not stop this second call from dialing;
            // the finally block clears that flag.
            new PermissionRequester().requestCallPermission(activity, activity.getSupportFragmentManager(), "4000000002");
            Intent dial = shadowOf(activity).getNextStartedActivity();
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:4000000002", dial.getDataString());
        } finally {
            StatusBarUtils.AppPrefs.Companion.setCallPrompted(activity, false);
        }
    }

    @Test
    @Config(shadows = ShadowAMapLocationClient.class)
    public void aFixWithAnErrorCodeIsAFailureAndKeepsTheSavedPlace() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Location is granted up front so the flow goes straight to the location client.
        shadowOf(activity.getApplication()).grantPermissions(PermissionConstants.LOCATION);
        String saved = "{\"latitude\":30.27,\"longitude\":120.15}";
        StatusBarUtils.AppPrefs.Companion.saveLocation(activity, saved);
        // A fix at 0,0 with a nonzero error code: an object does arrive, but it must count as a
        // failure.
        AMapLocation noSignal = ShadowAMapLocationClient.at(0, 0);
        noSignal.setErrorCode(12);
        // The shadow's startLocation posts this fix to the main looper, so the listener hears of
        // it only when the looper is idled below.
        ShadowAMapLocationClient.fix = noSignal;
        List<String> told = new ArrayList<>();
        try {
            new PermissionRequester().requestLocationPermission(activity, activity.getSupportFragmentManager(), "", new PermissionRequester.LocationResultListener() {
                @Override
                public void onLocated(AMapLocation aMapLocation) {
                    told.add("located");
                }

                @Override
                public void onFailure() {
                    told.add("failed");
                }
            });
            shadowOf(Looper.getMainLooper()).idle();

            // Exactly one callback is expected, onFailure, and onLocated must not fire.
            assertEquals(Arrays.asList("failed"), told);
            // The failed fix must leave the earlier saved place untouched.
            assertEquals(saved, StatusBarUtils.AppPrefs.Companion.getLocationJson(activity));
        } finally {
            StatusBarUtils.AppPrefs.Companion.setLocationPrompted(activity, false);
            StatusBarUtils.AppPrefs.Companion.saveLocation(activity, "");
        }
    }
}
