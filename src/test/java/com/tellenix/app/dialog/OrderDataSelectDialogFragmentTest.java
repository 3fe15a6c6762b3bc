/*
 * Tests the order filter dialog's start time. Each test shows the fragment on a fresh activity and
 * captures the CommissionTypeItem passed to the select listener. It then makes a choice and
 * confirms: either the time picker's default day or the "今天" list entry. The result must equal
 * midnightToday() as epoch milliseconds in text. The second test moves the default time zone to
 * one whose calendar date differs from UTC, and restores it in finally.
 */
package com.tellenix.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tellenix.app.R;
import com.tellenix.app.bean.mine.CommissionTypeItem;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

/** The order filter picks its start day with the Android-PickerView stand-in's time picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderDataSelectDialogFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void confirmingThePickedDayFillsTheStartTime() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderDataSelectDialogFragment fragment = new OrderDataSelectDialogFragment(activity);
        final CommissionTypeItem[] selected = new CommissionTypeItem[1];
        fragment.setOnSelectDataListener(item -> selected[0] = item);
        fragment.show(activity.getSupportFragmentManager(), "select");
        // Idling the main looper runs the pending show, so the view and dialog exist for the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, fragment.getDialog().getWindow().getAttributes().height);

        fragment.getView().findViewById(R.id.select_start_time_tv).performClick();
        // The click on the start time field opens the time picker as the most recently shown
        // dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the picker's initial day, which the assertion expects
        // to be today.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        // ButterKnife's click listener takes the next click only after the looper ran.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(R.id.true_select_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Start time is compared as text of epoch milliseconds.
        assertEquals(midnightToday(), selected[0].getStartTime());
    }

    /** The start of today in the default time zone, in milliseconds as text. */
    private static String midnightToday() {
        Calendar today = Calendar.getInstance();
        // This keeps today's date and zeroes hour, minute and second. The six-argument set leaves
        // milliseconds untouched, so they are cleared on the next line: 14:05:30.250 becomes
        // 00:00:00.000 on the same day.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        return String.valueOf(today.getTimeInMillis());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches, or
     * null. Callers click the result directly, so a missing text fails with a
     * NullPointerException.
     */
    private static View findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled or spanned text
        // still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void todayStartsAtTheLocalMidnight() {
        TimeZone before = TimeZone.getDefault();
        // a zone whose date differs from the UTC date right now
        TimeZone.setDefault(TimeZone.getTimeZone(Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) < 12 ? "Etc/GMT+12" : "Etc/GMT-14"));
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            OrderDataSelectDialogFragment fragment = new OrderDataSelectDialogFragment(activity);
            final CommissionTypeItem[] selected = new CommissionTypeItem[1];
            fragment.setOnSelectDataListener(item -> selected[0] = item);
            fragment.show(activity.getSupportFragmentManager(), "select");
            shadowOf(Looper.getMainLooper()).idle();

            findText(fragment.getView().findViewById(R.id.date_list_lv), "今天").performClick();
            fragment.getView().findViewById(R.id.true_select_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // midnightToday() reads the changed default zone, so this fails if the dialog works
            // out "today" from the UTC date.
            assertEquals(midnightToday(), selected[0].getStartTime());
        } finally {
            // Restores the zone even if the test fails, so later tests keep the original default.
            TimeZone.setDefault(before);
        }
    }
}
