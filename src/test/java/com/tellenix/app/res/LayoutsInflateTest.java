/*
 * Inflates every layout from the app's own res/layout folder in a themed context. Failures are
 * collected instead of stopping at the first, so one run lists every broken layout. The fields of
 * R.layout are read by reflection, and a field with no matching XML under src/main/res/layout is
 * skipped.
 */
package com.tellenix.app.res;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tellenix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /** Every layout of the app inflates in the app theme: each view class it names exists and takes its XML. */
    @Test
    public void everyAppLayoutInflates() throws Exception {
        // AppTheme supplies the theme attributes that layouts resolving ?attr references need at
        // inflation time.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            // The path is relative to the working directory, so the test expects to run from the
            // module folder.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue; // a library's layout
            }
            count++;
            try {
                // The FrameLayout parent lets the root's layout params be resolved; passing false
                // keeps the view unattached.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                // Inflation wraps errors such as a missing view class, so the deepest cause is
                // reported.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        // If the working directory were wrong, every file check would fail and the loop would pass
        // with nothing tested; this guards that case.
        assertTrue("no app layouts found", count > 0);
        assertTrue(failures.size() + " of " + count + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

}
