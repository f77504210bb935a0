/*
 * Checks DateUtil's parsing of year-month-day strings into a month number, two-digit day text and
 * weekday index, and its fallbacks for text it cannot parse.
 */
package com.drarivo.wallpaper.logic.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The date overlay of every wallpaper reads its month, day and weekday through DateUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void dateOverlayPartsOfAPubDate() {
        // 2024-03-03 was a Sunday.
        assertEquals(3, DateUtil.getMonth("2024-03-03"));
        // The day keeps its leading zero as text.
        assertEquals("03", DateUtil.getDayOfMonth("2024-03-03"));
        assertEquals("21", DateUtil.getDayOfMonth("2024-03-21"));
        // Indices run from 0 to 6 within one week: the date six days after the index-0 date gives
        // 6.
        assertEquals(0, DateUtil.getWeekdayIndex("2024-03-03"));
        assertEquals(6, DateUtil.getWeekdayIndex("2024-03-09"));
    }

    @Test
    public void unparsableDatesGiveNoDate() {
        // A different layout yields a null date and 0 seconds instead of an exception.
        assertNull(DateUtil.parseDate("03/03/2024"));
        assertEquals(0, DateUtil.dateToSeconds("not a date"));
    }
}
