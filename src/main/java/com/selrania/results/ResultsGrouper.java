package com.selrania.results;

import com.example.database_and_network.model.DateRange;
import com.example.database_and_network.model.NumberStatus;
import com.selrania.util.DateFormats;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Builds online periods from a list of statuses. Each online entry is paired with the first
 * offline entry after it.
 */
public class ResultsGrouper {

    private List<NumberStatus> items;

    public ResultsGrouper(List<NumberStatus> items) {
        this.items = items;
    }


    /**
     * Sorts the caller's list in place. Ranges are returned newest first, and an unclosed last
     * online entry becomes a range with only a start.
     */
    public List<DateRange> buildGroups() {
        List<DateRange> dateRanges = new ArrayList<>();

        Date startDate = null;
        Date endDate = null;
        Date lastDate = null;

        // These time-of-day values only seed the DateRange constructor. Every range added in the
        // loop then gets its start, end and duration overwritten.
        try {
            startDate = DateFormats.timeFormat.parse("00:00:00");
            endDate = DateFormats.timeFormat.parse("00:00:00");
            lastDate = DateFormats.timeFormat.parse("00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Null timestamps sort last here, the opposite of TimestampComparator.
        Collections.sort(items, new Comparator<NumberStatus>() {
            @Override
            public int compare(NumberStatus o1, NumberStatus o2) {
                return compareTimestamps(o1, o2);
            }

            public int compareTimestamps(NumberStatus item1, NumberStatus item2) {
                if (item1.getTimestamp() == null && item2.getTimestamp() == null) {
                    return 0;
                } else if (item1.getTimestamp() == null) {
                    return 1;
                } else if (item2.getTimestamp() == null) {
                    return -1;
                }
                return item1.getTimestamp().compareTo(item2.getTimestamp());
            }
        });
        int i = 0;
        for (int index = 0; index < items.size(); index++) {
            DateRange dateRange;
            if (items.get(index).getOnline()) {
                dateRange = new DateRange(startDate, endDate, lastDate);
                dateRange.setStartDate(items.get(index).getTimestamp());
                int next = index + 1;
                int start = index;
                // This value is always overwritten. It becomes the offline entry's position when
                // one is found, or start again when none is.
                index = 0;
                boolean found = false;
                while (!found && next < items.size()) {
                    if (!items.get(next).getOnline()) {
                        index = next;
                        found = true;
                    }
                    next++;
                }
                if (found) {
                    dateRange.setEndDate(items.get(index).getTimestamp());
                    // Stores the duration as a Date counted from the epoch. For example, online at
                    // 10:00:00 and offline at 10:05:30 gives Date(330000).
                    dateRange.setLastDate(new Date(items.get(index).getTimestamp().getTime() - items.get(start).getTimestamp().getTime()));
                    dateRanges.add(dateRange);
                    // Continue after the offline entry that closed this range
                } else {
                    index = start;
                }
            }
        }
        // A trailing online entry never finds an offline partner in the loop, so it is added only
        // here, without end or duration.
        if (items.size() > 0) {
            if (items.get(items.size() - 1).getOnline()) {
                dateRanges.add(new DateRange(items.get(items.size() - 1).getTimestamp(), null, null));
            }
        }
        // Reverses the order, so ranges A, B, C come out as C, B, A.
        List<DateRange> invertedDateRanges = new ArrayList<>(dateRanges.size());
        for (int index = dateRanges.size() - 1; index >= 0; index -= 1) {
            invertedDateRanges.add(i, dateRanges.get(index));
            i = i + 1;
        }
        return invertedDateRanges;
    }

}
