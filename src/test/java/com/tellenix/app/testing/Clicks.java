package com.tellenix.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Clicks a view the way a user's tap reaches it. ButterKnife's click listeners take one click per
 * main-loop turn through a static flag that a posted runnable sets again; a test that ends before
 * that runnable runs leaves the flag down for every later test in the same sandbox, and their
 * ButterKnife clicks do nothing. The flag is raised first, and the main looper runs after the click.
 */
public final class Clicks {
    private Clicks() {
    }

    public static void click(View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
