/*
 * Checks that an RxBus subscriber tied to a resumed lifecycle owner receives only events of the
 * asked type, and that a sticky post reaches both an earlier subscriber and one that subscribes
 * after it.
 */
package com.tellenix.app.util;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {
    private LifecycleRegistry registry;

    @Test
    public void deliversPostedAndStickyEventsOfTheAskedType() {
        // The lambda reads the registry field only when it is called, so the owner can exist
        // before the registry it returns.
        LifecycleOwner owner = () -> registry;
        registry = new LifecycleRegistry(owner);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        RxBus bus = RxBus.getInstance();
        List<String> got = new ArrayList<>();
        bus.toObservable(owner, String.class).subscribe(got::add);
        bus.post(7);
        bus.post("paid");
        bus.postSticky("sticky");
        List<String> late = new ArrayList<>();
        bus.toObservableSticky(owner, String.class).subscribe(late::add);

        // The Integer 7 is dropped by the String filter, and "sticky" is posted after the first
        // subscription, so that subscriber gets it as well.
        assertEquals(Arrays.asList("paid", "sticky"), got);
        assertEquals(Arrays.asList("sticky"), late);
    }
}
