/*
 * Drives UserApi through ApiCallback, and ApiService through a blocking Observable, against the
 * backend that BackendStandIn.start runs. The tests check how replies reach the caller: parsed
 * bodies go to onSuccess, HTTP error statuses go to onError with the server's text, a call that
 * gets no answer gives status 0 with an IOException, and the auth token goes out with its prefix
 * once. Each test makes its own address with newEmail, so tests sharing the one backend do not
 * collide on accounts.
 */
package com.example.database_and_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendStandIn;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;
import com.example.database_and_network.network.ApiService;
import com.example.database_and_network.network.ApiServiceFactory;
import com.example.database_and_network.network.ProvideFactory;
import com.example.database_and_network.remote.NetworkModule;
import com.example.database_and_network.remote.NetworkModuleProvideFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.TestSupport;

/** UserApi and ApiService, built as the app's factories build them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {

    /**
     * Started once for the class and shared by every test; no test here stops it.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.start();
    }

    /**
     * Collects one callback's outcome. done is volatile, so a write made by whichever thread runs
     * the callback is seen by the polling in await.
     */
    static final class Answer<T> implements ApiCallback<T> {
        volatile boolean done;
        T body;
        Throwable error;
        /**
         * A value of -1 means onError has not run; the tests compare it with HTTP codes and with
         * 0.
         */
        int status = -1;

        @Override
        public void onSuccess(T response) {
            // body is written before the volatile done, so a reader that sees done true also sees
            // the body.
            body = response;
            done = true;
        }

        @Override
        public void onError(Throwable t, int status) {
            error = t;
            this.status = status;
            done = true;
        }

        /**
         * Polls until either callback has set done, then returns itself so an assertion can chain
         * straight onto the result.
         */
        Answer<T> await() {
            TestSupport.waitFor(() -> done);
            return this;
        }
    }

    /**
     * Builds a fresh UserApi per call from the app's NetworkModule factory, so each request goes
     * through the same wiring the app uses.
     */
    private static UserApi userApi() {
        return NetworkModuleProvideFactory.create(new NetworkModule(RuntimeEnvironment.getApplication())).get();
    }

    /**
     * System.nanoTime keeps each address unique within a run, so sign-up only meets an existing
     * user when a test adds one on purpose.
     */
    private static String newEmail() {
        return "calls" + System.nanoTime() + "@example.com";
    }

    @Test
    public void successReachesOnSuccessWithParsedBody() {
        String email = newEmail();
        Answer<UserProfile> signUp = new Answer<>();
        // The 130 sent as the app version comes back in the parsed profile and is asserted below.
        userApi().signUpUser(email, "secret1", "Europe/Berlin", 130, signUp);
        assertEquals(email, signUp.await().body.getEmail());
        assertEquals(backend.tokenOf(email), signUp.body.getAuthToken());
        assertEquals(130, signUp.body.getAppVersion());

        String token = signUp.body.getAuthToken();
        int id = backend.addNumber(email, "4915112345678");
        // 86_400_000 ms is one day, so the expiry lies a day in the future and must round-trip
        // exactly through parsing.
        Date expiry = new Date(System.currentTimeMillis() + 86_400_000L);
        backend.setNumberState(id, true, false, expiry);
        Answer<List<TrackedNumber>> numbers = new Answer<>();
        userApi().getUserNumbers(token, numbers);
        TrackedNumber number = numbers.await().body.get(0);
        assertEquals(id, number.getId());
        assertEquals("4915112345678", number.getPhoneNumber());
        assertEquals(expiry, number.getExpireDate());
        assertTrue(number.getTrial());

        Date seen = new Date();
        backend.addStatus(id, seen, true);
        // The day is written in Europe/Berlin, the zone given at sign-up, so near midnight UTC it
        // can differ from the UTC date; for example, 23:30 UTC is already the next day in Berlin.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        Answer<List<NumberStatus>> results = new Answer<>();
        userApi().getUserNumbersResult(token, Integer.toString(id), day.format(seen), results);
        assertEquals(1, results.await().body.size());
        assertEquals(seen, results.body.get(0).getTimestamp());
        assertTrue(results.body.get(0).getOnline());
    }

    @Test
    public void errorStatusReachesOnErrorWithServerText() {
        String email = newEmail();
        backend.addUser(email, "secret1", "UTC");
        Answer<UserProfile> taken = new Answer<>();
        userApi().signUpUser(email, "other12", "UTC", 130, taken);
        // The taken email comes back as status 422, and the exception's message is the server's
        // error text, not a generic HTTP message.
        assertEquals(422, taken.await().status);
        assertEquals("Email has already been taken", taken.error.getMessage());

        Answer<UserProfile> wrong = new Answer<>();
        userApi().loginUser(email, "wrong", 130, wrong);
        assertEquals(401, wrong.await().status);
        assertEquals("Invalid email or password", wrong.error.getMessage());
    }

    @Test
    public void noAnswerGivesStatusZero() {
        // setOffline makes the backend give no answer; the finally restores it because the other
        // tests share this backend.
        backend.setOffline(true);
        try {
            Answer<UserProfile> login = new Answer<>();
            userApi().loginUser(newEmail(), "secret1", 130, login);
            // Status 0 marks a call that got no HTTP response at all, which sets it apart from
            // every server error code.
            assertEquals(0, login.await().status);
            assertTrue(login.error instanceof IOException);
        } finally {
            backend.setOffline(false);
        }
    }

    @Test
    public void bareTokenGoesOutWithThePrefixOnce() {
        String email = newEmail();
        String token = backend.addUser(email, "secret1", "UTC");
        Answer<UserProfile> push = new Answer<>();
        userApi().updateFireBasePushToken(token, "push-1", push);
        assertEquals(email, push.await().body.getEmail());
        assertEquals("push-1", backend.user(email).get("push_token"));
        assertEquals("Token token=" + token, backend.lastRequest().getHeader("Authorization"));

        backend.addNumber(email, "15550001");
        ApiService service = ProvideFactory.create(new ApiServiceFactory()).get();
        // toBlocking().single() waits for the Observable's one emission, so the reply can be
        // asserted like a plain return value.
        List<TrackedNumber> numbers = service.getUserNumbers(token).toBlocking().single();
        assertEquals("15550001", numbers.get(0).getPhoneNumber());
        assertEquals("Token token=" + token, backend.lastRequest().getHeader("Authorization"));
    }
}
