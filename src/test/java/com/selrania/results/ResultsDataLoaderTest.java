/*
 * Drives ResultsDataLoader against the BackendStandIn server and checks, for each requested day,
 * whether the listener was told the data came from the server. The test seeds a user, a number and
 * two statuses two days back. It then loads today, that past day and a day two days ahead, and
 * each load waits on the main looper until one more callback has been recorded. The listener fills
 * loads and fromServer in the same callback, so index i of both lists belongs to the i-th
 * completed load.
 */
package com.selrania.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.TestSupport.waitFor;

import backend.BackendStandIn;
import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;
import com.example.database_and_network.remote.RetrofitUserApi;
import com.google.gson.Gson;
import com.selrania.util.AppUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultsDataLoaderTest {
    /**
     * Shared by every test of the class. start hands back the server already running in this class
     * loader, so seeded users and numbers outlive a single test.
     */
    private static BackendStandIn backend;
    private final List<List<NumberStatus>> loads = new ArrayList<>();
    private final List<Boolean> fromServer = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.start();
    }

    @Test
    public void todayFromServerPastDayFromCacheOnceMarkedFutureDayEmpty() {
        TimeZone zone = TimeZone.getTimeZone("Asia/Tokyo");
        // The nanosecond suffix keeps the email unique, because the shared server rejects a second
        // user with the same email (case ignored) with IllegalStateException.
        String email = "loader" + System.nanoTime() + "@example.com";
        TrackedNumber number = signUpWithNumber(backend, email, zone.getID(), "+34600111222");
        // The day must be counted in the Tokyo calendar because the server cuts a day's results at
        // midnight in the user's time zone, and signUpWithNumber sets that zone to this same one.
        Calendar day = Calendar.getInstance(zone);
        day.add(Calendar.DATE, -2);
        // Example: two days back at 09:mm Tokyo time, then an offline status 30 minutes later at
        // no more than 10:29. Both stay on one Tokyo date, so that date's results hold exactly two
        // entries.
        day.set(Calendar.HOUR_OF_DAY, 9);
        backend.addStatus(number.getId(), day.getTime(), true);
        day.add(Calendar.MINUTE, 30);
        backend.addStatus(number.getId(), day.getTime(), false);
        String past = AppUtils.formatDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).toString();
        // Two days back plus four days gives the day after tomorrow, a date with no statuses.
        day.add(Calendar.DATE, 4);
        String future = AppUtils.formatDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).toString();

        ResultsDataLoader loader = new ResultsDataLoader(number, Realm.getDefaultInstance(),
                new RetrofitUserApi(RuntimeEnvironment.getApplication()));
        loader.setListener(new ResultsLoadListener() {
            @Override
            public void onResultsLoaded(List<NumberStatus> data, boolean refresh) {
                loads.add(data);
                fromServer.add(refresh);
            }

            @Override
            public void onLoadFailed() {
                throw new AssertionError("load failed");
            }
        });

        String today = AppUtils.formatDateInZone(zone).toString();
        load(loader, today);
        load(loader, today);
        // Today is expected from the server on both calls, the repeated one included.
        assertTrue(fromServer.get(0) && fromServer.get(1));

        load(loader, past);
        assertTrue(fromServer.get(2));
        // The second request for the past day is expected to come from the local copy and still
        // carry both statuses.
        load(loader, past);
        assertFalse(fromServer.get(3));
        assertEquals(2, loads.get(3).size());

        load(loader, future);
        assertFalse(fromServer.get(4));
        assertTrue(loads.get(4).isEmpty());
    }

    private void load(ResultsDataLoader loader, String date) {
        // The indexes the test reads assume each refresh adds exactly one callback. A refresh that
        // answered twice would shift every later index.
        final int before = loads.size();
        loader.refresh(date, false);
        // waitFor idles the main looper until the count grows and fails after ten seconds, so a
        // load that never answers fails here instead of hanging.
        waitFor(() -> loads.size() > before);
    }

    /** A user known to the backend, stored as the profile, with one number as the server lists it. */
    static TrackedNumber signUpWithNumber(BackendStandIn backend, String email, String zone, String phone) {
        // The token the server issues goes into the stored profile below, so the local profile and
        // the server agree on who is signed in.
        String token = backend.addUser(email, "secret1", zone);
        backend.addNumber(email, phone);
        Gson gson = new Gson();
        String profile = "{\"id\":1,\"email\":\"" + email + "\",\"auth_token\":\"" + token + "\",\"timezone\":\"" + zone + "\"}";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insert(gson.fromJson(profile, UserProfile.class));
        realm.commitTransaction();
        // The server's map, with snake_case keys and Date values, is written to JSON and read back
        // with the same plain Gson, so dates leave and return in one format. get(0) is the only
        // number of this fresh user.
        return gson.fromJson(gson.toJson(backend.numbers(email).get(0)), TrackedNumber.class);
    }
}
