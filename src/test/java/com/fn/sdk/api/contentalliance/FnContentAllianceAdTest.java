/*
 * Drives FnContentAllianceAd.loadAd against three backends: none at all, a MockWebServer answering
 * an empty body, and one answering a strategy that lists a single channel. A test picks its
 * backend through the fn.api.base.url system property, which serve sets before loadAndWait starts
 * the load. loadAndWait then polls until the listener's onError has recorded a code. The errorCode
 * and errorMessage fields are the only state the listener writes, and every other callback does
 * nothing.
 */
package com.fn.sdk.api.contentalliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fn.sdk.FnAdSDK;
import com.fn.sdk.config.FnConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class FnContentAllianceAdTest {

    private MockWebServer server;
    private Activity activity;
    /**
     * An Integer rather than an int, so that null can mean no error has arrived yet, which the
     * loop in loadAndWait tests.
     */
    private Integer errorCode;
    private String errorMessage;

    @Before
    public void setUp() {
        FnAdSDK.initFnSDK(RuntimeEnvironment.getApplication(), new FnConfig.Builder().appId("app-1").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The property is global to the JVM, so clearing it keeps a later test, such as the
        // no-backend one, from reaching this test's server.
        System.clearProperty("fn.api.base.url");
        if (server != null) {
            server.shutdown();
        }
    }

    private void serve(MockResponse response) throws Exception {
        server = new MockWebServer();
        // The single response is queued before the server accepts requests, so the first request
        // the load makes gets it.
        server.enqueue(response);
        server.start();
        System.setProperty("fn.api.base.url", "http://" + server.getHostName() + ":" + server.getPort());
    }

    private void loadAndWait() throws InterruptedException {
        new FnContentAllianceAd().loadAd(activity, "pos-1", new AllianceListener() {
            @Override
            public void onError(int code, String message, String msg) {
                errorCode = code;
                errorMessage = message;
            }

            @Override
            public void onTimeOut(String errorCode, int code, String msg) {
            }

            @Override
            public void onPageEnter(FnContentAllianceData.ContentItem contentItem) {
            }

            @Override
            public void onPageResume(FnContentAllianceData.ContentItem contentItem) {
            }

            @Override
            public void onPagePause(FnContentAllianceData.ContentItem contentItem) {
            }

            @Override
            public void onPageLeave(FnContentAllianceData.ContentItem contentItem) {
            }

            @Override
            public void onVideoPlayStart(FnContentAllianceData.ContentItem contentItem) {
            }

            @Override
            public void onVideoPlayPaused(FnContentAllianceData.ContentItem contentItem) {
            }

            @Override
            public void onVideoPlayResume(FnContentAllianceData.ContentItem contentItem) {
            }

            @Override
            public void onVideoPlayCompleted(FnContentAllianceData.ContentItem contentItem) {
            }

            @Override
            public void onVideoPlayError(FnContentAllianceData.ContentItem contentItem) {
            }

            @Override
            public void onLoadView(FnContentAllianceData fnContentAllianceData) {
            }
        });
        // Polls for at most 10 seconds of wall time: each pass runs what is queued on the paused
        // main looper, then sleeps 20 ms so the request's own thread can progress. If no error
        // comes in time, errorCode stays null and the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (errorCode == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void withNoBackendSetTheListenerGetsAnError() throws Exception {
        loadAndWait();

        // With fn.api.base.url unset, the load ends in error code -1.
        assertEquals(Integer.valueOf(-1), errorCode);
    }

    @Test
    public void anEmptyAnswerFromTheBackendIsAnError() throws Exception {
        serve(new MockResponse().setBody(""));

        loadAndWait();

        assertEquals(Integer.valueOf(-1), errorCode);
        RecordedRequest request = server.takeRequest();
        // The query carries appId from the config, adsId from the position and test=0, since the
        // config built in setUp never calls test(true).
        assertEquals("/strategy?appId=app-1&adsId=pos-1&test=0", request.getPath());
        // The App-Package header holds the host application's package name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), request.getHeader("App-Package"));
    }

    @Test
    public void aChannelWithoutAnAdEndsTheStrategyInOneError() throws Exception {
        // The strategy lists one channel, with channelName kuaishou and channelId 6.
        serve(new MockResponse().setBody("{\"id\":\"s-1\",\"adsList\":[{\"channelId\":\"6\",\"channelName\":\"kuaishou\",\"appId\":\"ks-app\",\"adId\":\"90001\"}]}"));

        loadAndWait();

        assertEquals(Integer.valueOf(110), errorCode);
        assertNotNull(errorMessage);
        // The message is prefixed with the failing channel as "[channelName:channelId] ", here
        // "[kuaishou:6] ".
        assertTrue(errorMessage, errorMessage.startsWith("[kuaishou:6] "));
    }
}
