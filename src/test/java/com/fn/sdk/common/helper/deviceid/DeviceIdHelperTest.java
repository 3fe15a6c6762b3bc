/*
 * Checks that after initFnSDK under Robolectric, FnConfig.deviceInfo holds a device id of exactly
 * 32 lowercase hexadecimal characters.
 */
package com.fn.sdk.common.helper.deviceid;

import static org.junit.Assert.assertTrue;

import com.fn.sdk.FnAdSDK;
import com.fn.sdk.config.FnConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {

    @Test
    public void withNoOaidOnTheDeviceTheSdkSetUpUsesAGeneratedId() {
        FnAdSDK.initFnSDK(RuntimeEnvironment.getApplication(), new FnConfig.Builder().appId("app-1").build());

        String deviceId = FnConfig.deviceInfo.getDeviceId();
        // The id is also the failure message, so a mismatch prints the value it got.
        assertTrue(deviceId, deviceId.matches("[0-9a-f]{32}"));
    }
}
