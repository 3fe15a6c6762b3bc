package com.tellenix.app.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.tellenix.app.testing.Backend;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.BackendStandIn;

/** What the fragment and dialog tests share on top of the Backend rule. */
public final class FragData {

    private FragData() {
    }

    /** Adds the fragment to a plain FragmentActivity, as a tab's pager would show it. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Clicks a view that ButterKnife wired. Its debouncer lets one click through and opens again
     * from the main looper; a test that ends before the looper runs leaves it shut for the tests
     * after it, so it is opened first and the looper runs after the click.
     */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or five seconds have passed. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The requests so far whose path (without the leading "/" and the query) is this one. */
    public static int count(Backend backend, String path) {
        int n = 0;
        for (BackendStandIn.Posted p : backend.requests()) {
            int query = p.path.indexOf('?');
            if ((query < 0 ? p.path : p.path.substring(0, query)).equals("/" + path)) {
                n++;
            }
        }
        return n;
    }

    /** The last request to this path (without the leading "/"), or null. */
    public static BackendStandIn.Posted last(Backend backend, String path) {
        BackendStandIn.Posted found = null;
        for (BackendStandIn.Posted p : backend.requests()) {
            int query = p.path.indexOf('?');
            if ((query < 0 ? p.path : p.path.substring(0, query)).equals("/" + path)) {
                found = p;
            }
        }
        return found;
    }
}
