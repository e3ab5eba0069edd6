package com.selrania.results;

import com.example.database_and_network.model.NumberStatus;

import java.util.Comparator;

/**
 * Orders statuses by ascending timestamp, with null timestamps first. This is the reverse null
 * order of the comparator in ResultsGrouper.
 */
public class TimestampComparator implements Comparator<NumberStatus> {

    @Override
    public int compare(NumberStatus o1, NumberStatus o2) {
        return compareTimestamps(o1, o2);
    }

    public int compareTimestamps(NumberStatus item1, NumberStatus item2) {
        if (item1.getTimestamp() == null && item2.getTimestamp() == null) {
            return 0;
        } else if (item1.getTimestamp() == null) {
            return -1;
        } else if (item2.getTimestamp() == null) {
            return 1;
        }
        return item1.getTimestamp().compareTo(item2.getTimestamp());
    }
}
