package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fn.sdk.FnAdSDK;
import com.fn.sdk.config.FnConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ContentAllianceActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("fn.api.base.url");
        server.shutdown();
    }

    @Test
    public void opensLoadsThroughTheSdkAndStaysUsableWithNoAd() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":\"s-1\",\"adsList\":[{\"channelId\":\"6\",\"channelName\":\"kuaishou\",\"appId\":\"ks-app\",\"adId\":\"90001\"}]}"));
        server.start();
        System.setProperty("fn.api.base.url", "http://" + server.getHostName() + ":" + server.getPort());
        FnAdSDK.initFnSDK(RuntimeEnvironment.getApplication(), new FnConfig.Builder().appId("app-1").build());

        ContentAllianceActivity activity = Robolectric.buildActivity(ContentAllianceActivity.class).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("YOUR_CONTENT_ALLIANCE_AD_ID", request.getRequestUrl().queryParameter("adsId"));
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(activity.container);
        assertNull(activity.fnContentAllianceData);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
