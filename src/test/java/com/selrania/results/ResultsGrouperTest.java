/*
 * Checks how ResultsGrouper turns online and offline NumberStatus events into DateRange entries,
 * newest first. Each range starts at an online time and ends at the next offline time, and its
 * last date holds the length in milliseconds. Statuses are built by setting private fields through
 * reflection, so no setters or database are involved.
 */
package com.selrania.results;

import static org.junit.Assert.assertEquals;

import com.example.database_and_network.model.DateRange;
import com.example.database_and_network.model.NumberStatus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ResultsGrouperTest {

    @Test
    public void pairsEachOnlineWithTheNextOfflineNewestFirstAndLeavesATrailingOnlineOpen() throws Exception {
        // Sorted ascending these are on 1000, off 6000, off 7000, on 10000, on 12000, off 15000,
        // on 20000. 1000 pairs with 6000 and the extra offline at 7000 is dropped. 10000 pairs
        // with 15000 and the second online at 12000 is absorbed. 20000 has no offline after it and
        // stays open.
        List<DateRange> ranges = group(status(false, 7000L), status(true, 20000L), status(true, 1000L),
                status(false, 15000L), status(false, 6000L), status(true, 12000L), status(true, 10000L));
        assertEquals(3, ranges.size());
        assertRange(ranges.get(0), 20000L, null, null);
        assertRange(ranges.get(1), 10000L, 15000L, 5000L);
        assertRange(ranges.get(2), 1000L, 6000L, 5000L);
    }

    @Test
    public void statusesWithoutTimeSortLast() throws Exception {
        // A null time sorts after 2000, so that online is the newest. With nothing after it, it
        // forms the open range at index 0.
        List<DateRange> ranges = group(status(true, null), status(false, 2000L), status(true, 1000L));
        assertEquals(2, ranges.size());
        assertRange(ranges.get(0), null, null, null);
        assertRange(ranges.get(1), 1000L, 2000L, 1000L);
        // Here the null-time offline lands after 2000, where no online is waiting for it, so only
        // the 1000 to 2000 range remains.
        assertEquals(1, group(status(false, null), status(false, 2000L), status(true, 1000L)).size());
    }

    private static List<DateRange> group(NumberStatus... statuses) {
        // Copied into an ArrayList so the grouper gets a resizable list rather than the fixed-size
        // view from Arrays.asList.
        return new ResultsGrouper(new ArrayList<>(Arrays.asList(statuses))).buildGroups();
    }

    private static void assertRange(DateRange range, Long start, Long end, Long duration) {
        assertEquals(start, time(range.getStartDate()));
        assertEquals(end, time(range.getEndDate()));
        // getLastDate carries a length, not a moment: a Date whose epoch milliseconds equal end
        // minus start, 5000 for 10000 to 15000.
        assertEquals(duration, time(range.getLastDate()));
    }

    private static Long time(Date date) {
        // Maps null to null so open ranges compare against expected null values.
        return date == null ? null : date.getTime();
    }

    private static NumberStatus status(boolean online, Long time) throws Exception {
        NumberStatus status = new NumberStatus();
        set(status, "online", online);
        set(status, "timestamp", time == null ? null : new Date(time));
        return status;
    }

    private static void set(NumberStatus status, String name, Object value) throws Exception {
        // Depends on the declared field names online and timestamp; renaming either makes
        // getDeclaredField throw NoSuchFieldException.
        Field field = NumberStatus.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(status, value);
    }
}
