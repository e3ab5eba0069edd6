package com.selrania.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared date formats. timeFormat reads and writes HH:mm:ss in UTC, so a Date counted from the
 * epoch, such as a duration of Date(330000), prints as "00:05:30". Use it on the main thread only.
 */
public class DateFormats {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
