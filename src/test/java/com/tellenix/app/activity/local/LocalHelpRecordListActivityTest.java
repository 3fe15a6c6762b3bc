/*
 * Opens the help records screen, waits for the first tab's two records, recreates the activity and
 * checks that the restored first-tab fragment loads the records again. It then checks that every
 * list request the run sent carried a status parameter, the restored fragments' requests included.
 */
package com.tellenix.app.activity.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellenix.app.R;
import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.testing.ShadowRetrofitPlatform;
import com.tellenix.app.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The help records, opened as the local pages open them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class LocalHelpRecordListActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void loggedIn() {
        // The records request needs a logged-in user, so a token is stored first.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "token", "t-9");
    }

    @Test
    public void theRecordsComeBackWithTheirStatusWhenTheScreenIsRecreated() throws Exception {
        // Two records, so the checks can tell a filled list from a partly filled one.
        backend.reply("/v1_1_4/activity/boost/initiate/list", "{\"code\":200,\"data\":{\"pages\":1,\"list\":["
                + "{\"id\":1,\"goodsName\":\"A\",\"status\":\"success\",\"successTime\":\"2026-01-02 10:00:00\"},"
                + "{\"id\":2,\"goodsName\":\"B\",\"status\":\"success\",\"successTime\":\"2026-01-02 10:00:00\"}]}}");
        // The controller is kept because the test recreates the activity through it.
        ActivityController<LocalHelpRecordListActivity> screen = Robolectric.buildActivity(LocalHelpRecordListActivity.class,
                Screens.startedBy(LocalHelpRecordListActivity::startAction)).setup();
        // Text "B" only appears once the second record has been bound.
        Screens.await(() -> Screens.withText(screen.get().getWindow().getDecorView(), "B"));

        // Recreating destroys the activity and builds a new one, and the fragment manager puts the
        // tab fragments back from saved state.
        screen.recreate();
        // The tag is the form "android:switcher:<pager id>:<position>" that FragmentPagerAdapter
        // gives its pages, so position 0 finds the first tab's fragment.
        Fragment all = screen.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.help_record_vp + ":0");
        RecyclerView list = all.getView().findViewById(R.id.local_help_rv);
        // The restored fragment has to load its records again, so the wait is for two items in its
        // adapter.
        Screens.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // every list, the restored ones too, asks with its tab's status
        Backend.settle();
        // allMatch would also hold on an empty stream, but the waits above already needed list
        // replies, so at least one request exists to check.
        assertTrue(backend.requests().stream().filter(r -> r.path.startsWith("/v1_1_4/activity/boost/initiate/list"))
                .allMatch(r -> r.path.contains("status=")));
    }
}
