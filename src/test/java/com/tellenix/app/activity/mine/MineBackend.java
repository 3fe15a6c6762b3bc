package com.tellenix.app.activity.mine;

import android.util.SparseArray;

import com.tellenix.app.util.netUtil.RetrofitClient;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.lang.reflect.Field;

import server.BackendStandIn;

/**
 * The backend stand-in on the mine area's data (src/test/resources/backend/mine) for one test: the
 * app is pointed at it through api.base.url, and RetrofitClient, which keeps one client per ApiType
 * for the process, starts from none so its client is built on this address.
 */
public class MineBackend extends ExternalResource {

    public final BackendStandIn server = new BackendStandIn(new File("src/test/resources/backend/mine"));

    @Override
    protected void before() throws Throwable {
        System.setProperty("api.base.url", server.start());
        Field instances = RetrofitClient.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((SparseArray<?>) instances.get(null)).clear();
    }

    @Override
    protected void after() {
        System.clearProperty("api.base.url");
        try {
            server.stop();
        } catch (java.io.IOException ignored) {
        }
    }

    /**
     * Runs the main looper (the app's clock included) until what is looked for shows up, the
     * stand-in's answers having come in, or five seconds have passed; returns it or null.
     */
    public static <T> T await(java.util.function.Supplier<T> lookup) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        T found = lookup.get();
        while (found == null && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            found = lookup.get();
        }
        return found;
    }

    /**
     * The intent a screen's launcher builds, called from a screen that builds now (AboutUsActivity)
     * where the real caller doesn't build yet.
     */
    public static android.content.Intent startedBy(java.util.function.Consumer<AboutUsActivity> launch) {
        AboutUsActivity caller = org.robolectric.Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        launch.accept(caller);
        return org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity();
    }

    /** The first shown view under root that is a TextView with exactly this text, or null. */
    public static android.view.View withText(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The path (query included) of the first request whose path starts with the prefix, or null. */
    public String requested(String prefix) {
        for (BackendStandIn.Posted posted : server.requests()) {
            if (posted.path.startsWith(prefix)) {
                return posted.path;
            }
        }
        return null;
    }
}
