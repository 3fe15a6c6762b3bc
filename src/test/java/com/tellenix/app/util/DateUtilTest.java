package com.tellenix.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class DateUtilTest {
    private TimeZone saved;

    @Before
    public void utc() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    /**
     * The adapters hand over millis as text (FenHongDetailAdapter: String.valueOf(createTime)), and
     * JDGoodsDetailsActivity gives the pattern first with the coupon time as text.
     */
    @Test
    public void formatsTimesGivenAsTextInEitherOrderAndLeavesOtherTextAsItIs() {
        assertEquals("01/01 12:00", DateUtil.formatDate("1609502400000", "MM/dd HH:mm"));
        assertEquals("01/01 12:00", DateUtil.formatDate("2021-01-01 12:00:00", "MM/dd HH:mm"));
        assertEquals("2021-01-01", DateUtil.formatDate("yyyy-MM-dd", "1609502400000"));
        assertEquals("顺丰已揽收", DateUtil.formatTime("顺丰已揽收"));
    }

    /** UpdateLocalDetailsFragment shows whole days above one day and runs the countdown below it. */
    @Test
    public void moreThanOneDayIsCountedInSeconds() {
        assertTrue(DateUtil.isMoreThanOneDay(200000));
        assertFalse(DateUtil.isMoreThanOneDay(24 * 60 * 60));
        assertFalse(DateUtil.isBeyondCountdownRange(90));
    }
}
