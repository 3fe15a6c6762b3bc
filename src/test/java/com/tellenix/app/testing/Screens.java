package com.tellenix.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.activity.mine.AboutUsActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** What the screen tests share on top of the Backend rule: waiting for the stand-in's answers, hosts and lookups. */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper (the app's clock included) until what is looked for shows up, the
     * stand-in's answers having come in, or five seconds have passed; returns it or null.
     */
    public static <T> T await(Supplier<T> lookup) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        T found = lookup.get();
        while (found == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            found = lookup.get();
        }
        return found;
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

    /** Adds the fragment to a plain FragmentActivity, as a tab's pager would show it. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * The intent a screen's launcher builds, called from a screen that builds (AboutUsActivity)
     * where the launcher only needs an activity.
     */
    public static Intent startedBy(Consumer<AboutUsActivity> launch) {
        AboutUsActivity caller = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        launch.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    /** The first shown view under root that is a TextView with exactly this text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows the dialog in the host as its callers do and runs the pending transaction. */
    public static <T extends DialogFragment> T showDialog(FragmentActivity host, T dialog, String tag) {
        dialog.show(host.getSupportFragmentManager(), tag);
        host.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    /** Whether the dialog shown under this tag has gone from the host. */
    public static boolean closed(FragmentActivity host, String tag) {
        return host.getSupportFragmentManager().findFragmentByTag(tag) == null;
    }

    /** Lays the list out on a phone-sized screen and returns the row at this position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list row that holds this view. */
    public static View row(View inside) {
        View row = inside;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
