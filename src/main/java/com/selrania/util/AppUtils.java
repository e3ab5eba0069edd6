/*
 * Static helpers used across the app: ordering tracked numbers, listing allowed time zones,
 * checking e-mail syntax, formatting dates as year-month-day strings, ending a session, and
 * opening URLs or raw resources. The session path runs from handleAuthError through
 * logoutWithToast to clearSessionAndRestart, which wipes the user's Realm data, cancels
 * notifications and restarts at SplashActivity. The helpers keep no state of their own.
 */
package com.selrania.util;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.TimestampedRecord;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;
import com.selrania.splash.SplashActivity;
import com.zzwm.whatsmonitor.R;

import retrofit2.HttpException;

import io.realm.Realm;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Sorts in place, ascending by getSortOrder. Collections.sort is stable, so numbers with equal
     * sort order keep their relative order.
     */
    public static void sortByRank(List<TrackedNumber> trackedNumbers) {
        Collections.sort(trackedNumbers, new Comparator<TrackedNumber>() {
            public int compare(TrackedNumber o1, TrackedNumber o2) {
                return compareByRank(o1, o2);
            }
            public int compareByRank(TrackedNumber number1, TrackedNumber number2) {
                if (number1.getSortOrder() < number2.getSortOrder()) {
                    return -1;
                } else if (number1.getSortOrder() == number2.getSortOrder()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Returns the RestrictedCodes.restrictedZones ids ordered by raw UTC offset. They are bare ids
     * when isForServer is true, and carry an offset label for display otherwise. Offsets are
     * collected from every available zone, deduplicated and sorted; then each offset's zones are
     * filtered against the restricted list.
     */
    public static String[] getTimeZoneIds(boolean isForServer) {
        String[] ids = TimeZone.getAvailableIDs();
        int[] offsets = new int[ids.length];
        // get all of the zones and corresponding offsets
        for (int idx = 0, jdx = 0; idx < ids.length; idx++, jdx++) {
            offsets[jdx] = TimeZone.getTimeZone(ids[idx]).getRawOffset();
        }
        // get rid of duplicate offsets
        offsets = uniqueValues(offsets);
        // sort from least to most
        Arrays.sort(offsets);

        // collect the restricted zones of each offset
        String[] timeZoneRet = new String[RestrictedCodes.restrictedZones.length];
        for (int idx = 0, jdx = 0; idx < offsets.length; idx++) {
            // Raw offsets are in milliseconds. For example, 19800000 gives rawtime 19800, hour 5
            // and min 30, shown as (+5:30). Likewise, -12600000 gives hour -3 and, through the
            // absolute value, min 30, shown as (-3:30).
            int rawtime = offsets[idx] / 1000;
            int hour = rawtime / 3600;
            int min = (Math.abs(rawtime) % 3600) / 60;
            String[] zoneIds = TimeZone.getAvailableIDs(offsets[idx]);

            for (String aZone : zoneIds) {
                if (Arrays.asList(RestrictedCodes.restrictedZones).contains(aZone)) {
                    if (isForServer) {
                        timeZoneRet[jdx++] = aZone;
                    } else {
                        timeZoneRet[jdx++] = String.format("%s  - (%+d:%02d) GMT", aZone, hour, min);
                    }
                }
            }
        }

        // The array is sized to the restricted list, so slots that were never filled stay null and
        // are dropped here before returning.
        List<String> list = new ArrayList<>(Arrays.asList(timeZoneRet));
        list.removeAll(Collections.singleton(null));
        timeZoneRet = list.toArray(new String[list.size()]);

        return timeZoneRet;
    }

    /**
     * True when target occurs nowhere in base.
     */
    private static boolean lacksValue(int[] base, int target) {
        for (int number : base) {
            if (number == target) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the first occurrence of each value in input order. temp starts filled with -1 and is
     * trimmed to the number of values kept. Example: {3, 5, 3} gives {3, 5}.
     */
    private static int[] uniqueValues(int[] base) {
        int[] temp = new int[base.length];
        for (int count = 0; count < temp.length; count++) temp[count] = -1;
        int idx = 0;
        for (int number : base)
            if (lacksValue(temp, number)) temp[idx++] = number;

        int[] uniques = new int[idx];
        System.arraycopy(temp, 0, uniques, 0, uniques.length);
        return uniques;
    }

    /**
     * Returns true when the address fails the pattern. A valid address has a local part of word
     * characters, dots or hyphens, an @, one or more dot-terminated labels, and a final label of 2
     * to 4 letters, ignoring case. An address with no dot after the @ is reported invalid.
     */
    public static boolean isInvalidEmail(String email) {
        Pattern pattern = Pattern
                .compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        return !pattern.matcher(email).matches();
    }

    /**
     * month is zero-based as in Calendar, so it is shifted by one. Month and day are padded to two
     * digits using US symbols. Example: year, 0, 5 gives year-01-05.
     */
    public static StringBuilder formatDate(int year, int month, int day) {
        DecimalFormat twoDigit = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));
        return new StringBuilder()
                .append(year).append("-")
                .append(twoDigit.format(month + 1)).append("-")
                .append(twoDigit.format(day));
    }

    /**
     * Today's date as seen in timeZone, padded the same way as formatDate.
     */
    public static StringBuilder formatDateInZone(TimeZone timeZone) {
        DecimalFormat twoDigit = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(timeZone);
        return new StringBuilder()
                .append(cal.get(Calendar.YEAR)).append("-")
                .append(twoDigit.format(cal.get(Calendar.MONTH) + 1)).append("-")
                .append(twoDigit.format(cal.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Same as formatDateInZone but without padding, so a one-digit month or day stays one digit.
     */
    public static StringBuilder formatDateInZoneUnpadded(TimeZone timeZone) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(timeZone);
        return new StringBuilder()
                .append(cal.get(Calendar.YEAR)).append("-")
                .append(cal.get(Calendar.MONTH) + 1).append("-")
                .append(cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The date in the device's default time zone, unpadded.
     */
    public static String formatDateValue(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Unpadded counterpart of formatDate; month is still zero-based.
     */
    public static String formatDateUnpadded(int year, int month, int day) {
        return year + "-" + (month + 1) + "-" + day;
    }

    /**
     * Today in the default time zone, unpadded.
     */
    public static String formatToday() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Opens its own Realm instance with Realm.getDefaultInstance(), hands it to clearSessionAndRestart
     * and closes it afterwards.
     */
    public static void logoutWithToast(Context c) {
        Toast.makeText(c, c.getString(R.string.realm_error_on_get_user), Toast.LENGTH_LONG).show();
        Realm realm = Realm.getDefaultInstance();
        clearSessionAndRestart(realm, c);
        realm.close();
    }

    /**
     * Logs out only for an HttpException whose code() is 401. Every other throwable is ignored.
     */
    public static void handleAuthError(Throwable throwable, Context c) {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            logoutWithToast(c);
        }
    }

    /**
     * When isClosed() reports true, a fresh Realm.getDefaultInstance() instance is used and closed again afterwards. An
     * instance passed in otherwise is left open for its owner.
     */
    public static void clearSessionAndRestart(Realm realm, Context context) {
        boolean isRealmClosed = realm.isClosed();
        if (isRealmClosed) {
            // If realm is closed, refresh the realm instance
            realm = Realm.getDefaultInstance();
        }
        // All four model types are deleted inside one transaction and committed together.
        realm.beginTransaction();
        realm.delete(UserProfile.class);
        realm.delete(TrackedNumber.class);
        realm.delete(NumberStatus.class);
        realm.delete(TimestampedRecord.class);
        realm.commitTransaction();

        if (isRealmClosed) {
            realm.close();
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted.
        manager.cancelAll();

        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK lets this start from a non-Activity context, and CLEAR_TOP removes any
        // activities above an existing SplashActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        // A null or empty url is ignored. When no app can view the URL, the exception is only
        // printed.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A value containing :// is parsed as a URI as it is. Any other value is looked up as a raw
     * resource name and turned into an android.resource URI with its numeric id; getIdentifier
     * yields 0 for an unknown name, so the URI then ends in 0.
     */
    public static Uri parseRawResourceUri(Context context, String resourceName) {
        if (resourceName == null || !resourceName.contains("://")) {
            int notificationResourceId = context.getResources()
                    .getIdentifier(resourceName, "raw", context.getPackageName());

            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + context.getPackageName() + "/" + notificationResourceId);
        }
        return Uri.parse(resourceName);
    }
}
