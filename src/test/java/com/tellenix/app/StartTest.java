/*
 * Drives the app's start-up end to end under Robolectric, with network answers served by the
 * Backend rule. The first test runs StartExample on the sample data folder and checks its printed
 * report: the report must open with the splash activity's heading, and the part after the "--
 * dialog" marker must hold the policy text. The second test hands every sample file to the
 * backend, launches the app, agrees to the consent dialog and follows through the guide to the
 * main screen, where it checks the four tabs and the home tab strip. It then finishes that screen
 * and launches again, expecting the advert screen, whose skip button leads back to the main
 * screen.
 */
package com.tellenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellenix.app.activity.GuideActivity;
import com.tellenix.app.activity.login.LaunchAdvertActivity;
import com.tellenix.app.fragment.MineFragment;
import com.tellenix.app.fragment.home.HomeFragment;
import com.tellenix.app.myapp.SubBaseApplication;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class StartTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void startCommandPrintsThePrivacyConsentDialog() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush and the UTF-8 charset match the decoding below, so every printed line is in
        // the buffer and reads back unchanged.
        StartExample.run(new File(StartExample.SAMPLE_DATA), new PrintStream(out, true, "UTF-8"));

        String printed = out.toString("UTF-8");
        assertTrue(printed, printed.startsWith("== " + "com.tellenix.app.activity.SplashActivity"));
        // If the marker were missing, indexOf would give -1 and substring(-1) would throw, so a
        // report with no dialog section fails here, before the assertion.
        String dialog = printed.substring(printed.indexOf("-- dialog\n"));
        assertTrue(printed, dialog.contains(RuntimeEnvironment.getApplication().getString(R.string.policy_detail)));
    }

    @Test
    public void consentLeadsThroughTheGuideToTheFourTabsAndALaterRunThroughTheAdvert() throws Exception {
        for (File reply : new File(StartExample.SAMPLE_DATA).listFiles()) {
            // A file such as x.json becomes the reply for the key x, and its bytes are decoded as
            // UTF-8 so the Chinese titles survive.
            backend.reply(reply.getName().replace(".json", ""), new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8));
        }

        StartExample.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof SubBaseApplication);
        // On the first launch the most recently shown dialog is expected to be the consent dialog,
        // which carries the agree button.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.bt_agree).performClick();
        Activity guide = StartExample.follow();
        assertEquals(GuideActivity.class, guide.getClass());

        guide.findViewById(R.id.tv_jump).performClick();
        // The guide's jump is expected to start the main screen, and follow hands back the
        // activity that was started.
        MainActivity main = (MainActivity) StartExample.follow();
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) main.vp.getAdapter();
        // Index 0 must be the home tab and index 3 the mine tab, which out of four tabs is the
        // last one.
        assertEquals(4, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof HomeFragment);
        assertTrue(tabs.getItem(3) instanceof MineFragment);
        assertNotNull(tabs.getItem(3).getView());
        // The titles come from the home tab strip, in left-to-right order.
        assertEquals("[热门畅销, 精选好物, 视频推荐]", topTabTitles(main).toString());

        // The main screen is finished before the second launch, and consent was given earlier in
        // this same test; this later run must open the advert screen instead of the consent
        // dialog.
        main.finish();
        Activity advert = StartExample.launch();
        assertEquals(LaunchAdvertActivity.class, advert.getClass());
        // The advert screen receives the image path as a string extra keyed by its own class name.
        assertTrue(advert.getIntent().getStringExtra("LaunchAdvertActivity").contains("img/start_advert_new_year.png"));
        advert.findViewById(R.id.skip_activity_tv).performClick();
        assertEquals(MainActivity.class, StartExample.follow().getClass());
    }

    /** The titles in HomeFragment's tab strip, as the stand-in's tab data built them. */
    private static List<String> topTabTitles(Activity main) {
        // Reads each child of the navigator's title container in order. The casts assume a
        // CommonNavigator whose title children are all TextViews.
        MagicIndicator indicator = main.findViewById(R.id.home_indicator);
        ViewGroup titles = ((CommonNavigator) indicator.getNavigator()).getTitleContainer();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            shown.add(((TextView) titles.getChildAt(i)).getText().toString());
        }
        return shown;
    }
}
