/*
 * Checks that the app's generated R class resolves its own resources: activity_guide inflates with
 * no parent, and its vp_guide view is a ViewPager.
 */
package com.tellenix.app;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void inflatesAnOwnLayoutThroughR() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_guide, null);
        assertTrue(root.findViewById(R.id.vp_guide) instanceof ViewPager);
    }
}
