/*
 * Builds NewUserActivity and checks that its bound fields are the views of its layout, that
 * ActivityStackManager's singleton puts the newest built activity on top, that startAction opens
 * the screen with the slide_in_right enter transition, and that the close view finishes only the
 * top activity.
 */
package com.tellenix.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tellenix.app.R;
import com.tellenix.app.myapp.ActivityStackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * NewUserActivity is a small BaseActivity: its layout, ButterKnife fields and the activity stack
 * come from the base class.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserActivityTest {

    @Test
    public void startsWithItsLayoutBoundAndOnTopOfTheStack() {
        NewUserActivity activity = Robolectric.buildActivity(NewUserActivity.class).setup().get();

        assertNotNull(activity.ivClose);
        // The bound field must be the same view object the layout gives for that id.
        assertSame(activity.findViewById(R.id.bt_get), activity.btGet);
        assertSame(activity, ActivityStackManager.getInstance().getTopActivity());

        // The activity itself is the caller, so the started intent and transition are recorded on
        // its shadow.
        NewUserActivity.startAction(activity);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.anim.slide_in_right, shadow.getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void closeFinishesTheTopActivityThroughTheStack() {
        // Two instances; top is built second and so becomes the stack's top.
        NewUserActivity below = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        NewUserActivity top = Robolectric.buildActivity(NewUserActivity.class).setup().get();

        // Only top's close view is clicked.
        top.ivClose.performClick();

        assertTrue(top.isFinishing());
        assertFalse(below.isFinishing());
        // After the finish the stack's top falls back to the one built first.
        assertNotEquals(top, ActivityStackManager.getInstance().getTopActivity());
        assertSame(below, ActivityStackManager.getInstance().getTopActivity());
    }
}
