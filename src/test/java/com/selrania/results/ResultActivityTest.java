/*
 * Tests the results screen for one tracked number, with online and offline statuses placed on the
 * backend at chosen times on a day in New York time. The date picker selects a day; the list then
 * shows one row per online period with start, end and duration, newest first. A day already loaded
 * comes from the local cache until the refresh button fetches it again, and a refresh that fails
 * while the backend is offline shows the error view.
 */
package com.selrania.results;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSupport.waitFor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStandIn;
import com.example.database_and_network.model.TrackedNumber;
import com.zzwm.whatsmonitor.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * A backend of its own, because this class does not extend ScreenTest.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.start();
    }

    @Test
    public void aPastDayShowsItsPeriodsNewestFirstAndComesFromTheCacheAgain() {
        String zone = "America/New_York";
        TrackedNumber number = ResultsDataLoaderTest.signUpWithNumber(backend,
                "results" + System.nanoTime() + "@example.com", zone, "+34600333444");
        // Three days back in the number's own timezone, so the statuses fall on a past day there.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(zone));
        day.add(Calendar.DATE, -3);
        // Two on/off pairs give the periods 09:00 to 09:30 (30 minutes) and 15:00 to 15:10 (10
        // minutes).
        addStatus(number, day, 9, 0, true);
        addStatus(number, day, 9, 30, false);
        addStatus(number, day, 15, 0, true);
        addStatus(number, day, 15, 10, false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("intent_number", "34600333444").putExtra("position", 0);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.results_list);
        final View empty = activity.findViewById(R.id.results_empty);
        // The screen first opens on a day with no statuses, so the empty view appears.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        pickDay(activity, day);
        waitFor(() -> list.getCount() == 2);
        // Newest first: 15:00:00 to 15:10:00 lasts 00:10:00, then 09:00:00 to 09:30:00 lasts
        // 00:30:00.
        assertEquals("15:00:00 15:10:00 00:10:00", row(list, 0));
        assertEquals("09:00:00 09:30:00 00:30:00", row(list, 1));

        // This status is added after the day was loaded; leaving and reselecting the day still
        // shows 2 rows, because the day is served from the cache.
        addStatus(number, day, 20, 0, true);
        pickDay(activity, Calendar.getInstance(TimeZone.getTimeZone(zone)));
        waitFor(() -> list.getCount() == 0);
        pickDay(activity, day);
        assertEquals(2, list.getCount());

        activity.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> list.getCount() == 3);
        // The 20:00 period has no end yet, so its end and duration are blank.
        assertEquals("20:00:00  ", row(list, 0));

        // Offline is reset in finally so later tests reach the backend.
        backend.setOffline(true);
        try {
            activity.findViewById(R.id.refresh_button).performClick();
            waitFor(() -> activity.findViewById(R.id.results_error).getVisibility() == View.VISIBLE);
        } finally {
            backend.setOffline(false);
        }
    }

    private static void addStatus(TrackedNumber number, Calendar day, int hour, int minute, boolean online) {
        // A clone, so the caller's day is not changed; seconds and milliseconds are zeroed so the
        // times show as whole minutes.
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        backend.addStatus(number.getId(), at.getTime(), online);
    }

    private static void pickDay(ResultActivity activity, Calendar day) {
        activity.findViewById(R.id.date_button).performClick();
        // The latest dialog must be the date picker opened by the button; confirming it and idling
        // the looper runs the load for that day.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh row view and joins its start, end and duration texts with single spaces, so
     * blank fields leave double spaces.
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.result_from)).getText() + " "
                + ((TextView) row.findViewById(R.id.result_to)).getText() + " "
                + ((TextView) row.findViewById(R.id.result_duration)).getText();
    }
}
