/*
 * Checks that AddressLocator, given a GPS fix delivered through the main looper, asks the Geocoder
 * for the address on another thread. A shadow Geocoder records the calling thread. The test grants
 * fine location, enables GPS, starts a request and simulates a fix. It then drains the main looper
 * until the lookup happens or five seconds pass.
 */
package com.tellenix.app.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.tellenix.app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.List;

/** The device's own locating: a GPS fix is turned into an address through the Geocoder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressLocatorTest.ShadowLookupGeocoder.class)
public class AddressLocatorTest {

    /** A Geocoder that tells on which thread it was asked; it finds no address. */
    @Implements(Geocoder.class)
    public static class ShadowLookupGeocoder {
        /**
         * Volatile, because the lookup thread writes it while the test thread reads it in the
         * idleUntil loop.
         */
        static volatile Thread askedOn;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedOn = Thread.currentThread();
            // An empty list ends the lookup with no address; only the calling thread matters here.
            return Collections.emptyList();
        }

        @Resetter
        public static void reset() {
            // Cleared between tests so that a thread recorded by an earlier test cannot satisfy
            // the wait.
            askedOn = null;
        }
    }

    @Test
    public void aFixComingOnTheUiThreadIsLookedUpOffIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // no fix known yet: GPS updates are asked for on the UI thread's looper
        new AddressLocator(app).requestLocation(app);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);

        // The shadow LocationManager hands the fix to the listeners registered with it for GPS.
        shadowOf(manager).simulateLocation(fix);
        // idleUntil gives up silently after five seconds, so the assertNotNull below is what
        // reports a lookup that never happened.
        Screens.idleUntil(() -> ShadowLookupGeocoder.askedOn != null);

        assertNotNull(ShadowLookupGeocoder.askedOn);
        assertNotEquals(Looper.getMainLooper().getThread(), ShadowLookupGeocoder.askedOn);
    }
}
