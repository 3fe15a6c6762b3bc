package com.tellenix.app.activity.shop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.fragment.TabHostActivity;
import com.tellenix.app.testing.Screens;
import com.tellenix.app.util.HomeSkipRouter;
import com.tellenix.app.util.SkipHandler;

/** What the shop list screen tests share: opening a screen by a home skip, and tapping a list row by its text. */
final class ShopLists {

    private ShopLists() {
    }

    /** The intent HomeSkipRouter starts for this skip type and parameter, once the stand-in has answered. */
    static Intent routed(String type, String param) throws Exception {
        TabHostActivity home = TabHostActivity.open();
        new HomeSkipRouter(home).skip(type, param);
        Intent next = Screens.await(() -> shadowOf(home).getNextStartedActivity());
        assertNotNull(type, next);
        return next;
    }

    /** The intent SkipHandler starts for this redirect type and parameter. */
    static Intent handled(String type, String param) throws Exception {
        TabHostActivity home = TabHostActivity.open();
        new SkipHandler(home).handleSkip(type, param);
        Intent next = Screens.await(() -> shadowOf(home).getNextStartedActivity());
        assertNotNull(type, next);
        return next;
    }

    /**
     * Taps the row (or grid cell) of a list that shows this text, once it shows, and returns the
     * intent the tap started, or null.
     */
    static Intent tap(Activity screen, String text) throws Exception {
        View view = Screens.await(() -> Screens.withText(screen.getWindow().getDecorView(), text));
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }
}
