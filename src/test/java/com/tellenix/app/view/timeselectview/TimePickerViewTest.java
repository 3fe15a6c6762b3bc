/*
 * Checks that a TimePickerView confirmed without turning any wheel hands its listener the time it
 * was set to. The YEAR_MONTH_DAY case is compared to the day and the ALL case to the minute. Each
 * test hosts the picker in a bare Robolectric Activity, sets the time and non-cyclic wheels,
 * registers the listener, and clicks the submit button.
 */
package com.tellenix.app.view.timeselectview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.tellenix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The birthday picker of PersonalInfoActivity (which doesn't build yet): confirming without turning
 * a wheel hands back the day it was opened on, read back from TimePickerHelper's wheels.
 */
@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

    /**
     * Written by the select listener; it stays null unless the submit click delivers a date.
     */
    private Date picked;

    @Test
    public void confirmHandsBackTheDayTheWheelsShow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY, "person", "jinrong");
        picker.setTime(day.parse("2020-02-15"));
        picker.setCyclic(false);
        picker.setOnTimeSelectListener(date -> picked = date);

        // performClick runs the click handler on the calling thread, so the listener has already
        // run when the assertions are reached.
        picker.findViewById(R.id.btnSubmit).performClick();

        assertNotNull(picked);
        assertEquals("2020-02-15", day.format(picked));
    }

    @Test
    public void confirmHandsBackTheMinuteTheLiveStartWasSetTo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // Built from the current year plus one, so the start always falls in a later year than the
        // one in which the test runs.
        String start = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-03-10 14:30";
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.ALL, "live", "yuyue");
        picker.setTime(time.parse(start));
        picker.setCyclic(false);
        picker.setOnTimeSelectListener(date -> picked = date);

        picker.findViewById(R.id.btnSubmit).performClick();

        // The pattern stops at minutes, so seconds in the returned date are not compared.
        assertEquals(start, time.format(picked));
    }
}
