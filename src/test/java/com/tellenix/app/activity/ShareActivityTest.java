package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The invite share page asks for the invite posters; with none to show, sharing does nothing and
 * the page stays. (Posters are drawn with the sharer's picture from a fixed outside host, so a test
 * serves none.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class, qualifiers = "w360dp-h1200dp")
public class ShareActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void asksForTheInvitePostersAndSharesNothingWithoutOne() throws Exception {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                Screens.startedBy(caller -> ShareActivity.startAction(caller, "INV1", "", "share"))).setup().get();

        Screens.idleUntil(() -> backend.count("v1_1_4/poster/list/share") == 1);
        assertEquals(1, backend.count("v1_1_4/poster/list/share"));
        Clicks.click(activity.findViewById(R.id.rl_share_wx));
        assertFalse(activity.isFinishing());
    }
}
