/*
 * Tests the good's share poster screen. On opening, it must post to the code endpoint with a scene
 * built from the good's id and the stored invitation code. Clicking the WeChat share button before
 * a poster is built must not finish the screen.
 */
package com.tellenix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tellenix.app.R;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Clicks;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A good's share poster asks for the good's code with the sharer's invitation code in its scene. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowRetrofitPlatform.class)
public class GoodsDetailsSharePosterActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void asksForTheGoodsCodeWithTheInvitationCode() throws Exception {
        // The invitation code is stored before the screen is built, because the request goes out
        // during setup.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "invitationCode", "INV1");
        Robolectric.buildActivity(GoodsDetailsSharePosterActivity.class,
                Screens.startedBy(caller -> GoodsDetailsSharePosterActivity.startAction(caller, "{\"id\":501,\"name\":\"毛巾\"}"))).setup();

        String body = Screens.await(() -> backend.posted("v1_1_4/code/get"));
        // The expected scene is the id 501, then 0, then INV1, each followed by a comma.
        assertEquals("{\"scene\":\"501,0,INV1,\"}", body);
    }

    @Test
    public void sharingBeforeAnyPosterIsBuiltKeepsTheScreen() throws Exception {
        GoodsDetailsSharePosterActivity activity = Robolectric.buildActivity(GoodsDetailsSharePosterActivity.class,
                Screens.startedBy(caller -> GoodsDetailsSharePosterActivity.startAction(caller, "{\"id\":501,\"name\":\"毛巾\"}"))).setup().get();
        // The test waits until the code request has been made, so the click comes after loading
        // has started.
        Screens.idleUntil(() -> backend.count("v1_1_4/code/get") > 0);

        Clicks.click(activity.findViewById(R.id.rl_share_wx));

        // isFinishing stays false only if the screen never called finish.
        assertFalse(activity.isFinishing());
    }
}
