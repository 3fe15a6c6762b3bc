/*
 * Runs the splash with consent stored, then builds the mine tab in a host and follows the 看视频
 * entry to the content alliance page. A MockWebServer answers the ad SDK's request, reached
 * through the fn.api.base.url system property, with a single channel. HeardErrors replaces the
 * page listener's onError so each error code is recorded. tearDown clears the property, the SDK
 * config, the server and the static codes, which would otherwise carry over into the next test.
 */
package com.tellenix.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fn.sdk.FnAdSDK;
import com.tellenix.app.activity.SplashActivity;
import com.tellenix.app.fragment.MineFragment;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * After a launch with the consent stored, the mine tab's last game entry (看视频) opens the content
 * alliance page, which loads through the ad SDK that the splash set up; the channel has no page,
 * the error reaches the page's listener and the page stays usable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = {ShadowRetrofitPlatform.class, ContentAllianceActivityTest.HeardErrors.class},
        qualifiers = "w360dp-h4000dp")
public class ContentAllianceActivityTest {

    /** Records what reaches the page's AllianceListener.onError, which does nothing itself. */
    @Implements(className = "com.tellenix.app.activity.mine.ContentAllianceActivity$1", isInAndroidSdk = false)
    public static class HeardErrors {
        /**
         * Static because Robolectric creates shadow instances itself; the test reads the list
         * through the class, and tearDown empties it.
         */
        static final List<Integer> codes = new ArrayList<>();

        /**
         * Replaces onError on the class named ContentAllianceActivity$1, so no real handling runs.
         */
        @Implementation
        protected void onError(int errorCode, String message, String msg) {
            // Only the code is kept, one entry per onError call.
            codes.add(errorCode);
        }
    }

    @Rule
    public final Backend backend = new Backend("mine");

    // Started only after the page's intent is captured and shut down in tearDown.
    private final MockWebServer adServer = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // The property decides where the SDK sends its request; clearing it keeps the next test
        // from reaching this server.
        System.clearProperty("fn.api.base.url");
        // fnConfig is a static field of the SDK; resetting it keeps one test's setup from reaching
        // the next.
        FnAdSDK.fnConfig = null;
        adServer.shutdown();
        HeardErrors.codes.clear();
    }

    @Test
    public void theMineTabsVideoEntryOpensThePageWhichStaysUsableWithNoAd() throws Exception {
        // Cleared first, so the splash performs the SDK setup itself rather than finding an
        // earlier config.
        FnAdSDK.fnConfig = null;
        // Consent must be stored before the splash is built, since the splash reads it during
        // setup.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isAgree", true);
        // Only setup matters here; the splash activity itself is not inspected.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Replies set before the tab is built, so its first requests receive them.
        backend.reply("/v1_1_4/index/appMarketCheckingFlag", "{\"code\":200,\"message\":\"success\",\"data\":true}");
        backend.reply("/v1_1_4/user/center/resource", "{\"code\":200,\"message\":\"success\",\"data\":{\"playing\":["
                + "{\"title\":\"小游戏\",\"imgUrl\":\"\",\"redirectType\":\"h5\",\"redirectParamJson\":\"{}\"}]}}");
        // Login and token are stored before the tab is built, so the tab treats the user as logged
        // in.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "login", true);
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
        // The phone-state permission is granted up front, so code that checks it finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The entry appears only after the resource reply is bound, so the test polls for it.
        View videoEntry = Screens.await(() -> Screens.withText(mine.getView(), "看视频"));
        assertNotNull(videoEntry);
        // Discards any activity started while the tab loaded, so the next call returns the entry's
        // intent.
        shadowOf(host).getNextStartedActivity();

        Screens.row(videoEntry).performClick();
        Intent toAlliance = shadowOf(host).getNextStartedActivity();
        assertEquals(ContentAllianceActivity.class.getName(), toAlliance.getComponent().getClassName());

        // The reply lists one channel; the page's listener still receives an error, which is the
        // case this test covers.
        adServer.enqueue(new MockResponse().setBody("{\"id\":\"s-1\",\"adsList\":[{\"channelId\":\"6\",\"channelName\":\"kuaishou\",\"appId\":\"ks-app\",\"adId\":\"90001\"}]}"));
        adServer.start();
        // Set before the page is built, so the SDK's request goes to the local server.
        System.setProperty("fn.api.base.url", "http://" + adServer.getHostName() + ":" + adServer.getPort());
        ContentAllianceActivity activity = Robolectric.buildActivity(ContentAllianceActivity.class, toAlliance).setup().get();

        // Waits up to five seconds for the SDK's request; null would mean none was sent.
        RecordedRequest request = adServer.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        // The page passes its configured ad id and app id as the adsId and appId query parameters.
        assertEquals("YOUR_CONTENT_ALLIANCE_AD_ID", request.getRequestUrl().queryParameter("adsId"));
        assertEquals("YOUR_FN_APP_ID", request.getRequestUrl().queryParameter("appId"));
        // The error is delivered asynchronously, so the looper runs until the shadow has recorded
        // a code.
        Screens.idleUntil(() -> !HeardErrors.codes.isEmpty());
        assertEquals(1, HeardErrors.codes.size());
        // fnContentAllianceData stays null because no content was delivered.
        assertNull(activity.fnContentAllianceData);
        assertFalse(activity.isFinishing());
        // Back must still finish the page after the failed load.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
