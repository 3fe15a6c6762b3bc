/*
 * Checks under Robolectric that FnAdSDK.initFnSDK keeps the exact config it was given in the
 * static FnAdSDK.fnConfig and fills FnConfig.deviceInfo from the application, and that a null
 * config returns without throwing.
 */
package com.fn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.fn.sdk.config.FnConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FnAdSDKTest {

    @Test
    public void initFnSDKKeepsTheConfigAndLoadsTheDeviceFacts() {
        Application app = RuntimeEnvironment.getApplication();
        FnConfig config = new FnConfig.Builder().appId("app-1").test(true).debug(true).build();

        FnAdSDK.initFnSDK(app, config);

        assertSame(config, FnAdSDK.fnConfig);
        assertEquals(app.getPackageName(), FnConfig.deviceInfo.getAppPackage());
    }

    @Test
    public void initFnSDKWithNoConfigLogsTheErrorAndReturns() {
        // The test passes as long as no exception escapes the call; it asserts nothing else.
        FnAdSDK.initFnSDK(RuntimeEnvironment.getApplication(), null);
    }
}
