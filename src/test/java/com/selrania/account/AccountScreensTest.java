/*
 * Runs the login, register, recovery, change-password and terms screens in Robolectric against the
 * shared backend. Click by click, the tests check the toast each invalid form shows, the screen
 * each success opens, and what ends up on the backend and in the default Realm. The helpers wrap
 * the common steps: start builds and sets up an activity, click presses a view and drains the main
 * looper, and waitToast and next poll until a toast or a started activity appears. Each test makes
 * its own user with newUser, so no two tests share a backend account.
 */
package com.selrania.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import backend.BackendStandIn;
import com.example.database_and_network.model.UserProfile;
import com.google.gson.Gson;
import com.selrania.*;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.splash.SplashActivity;
import com.zzwm.whatsmonitor.R;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-5: log in, register, recover, new password, terms, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private static BackendStandIn backend;
    /**
     * Appended after System.nanoTime, so two users made at the same nanosecond reading still get
     * different addresses.
     */
    private static int count;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.start();
    }

    private static String newUser() {
        String email = "acc" + System.nanoTime() + (count++) + "@mail.test";
        // Every user from newUser has password secret1 and zone Europe/Berlin; the login tests
        // rely on that password.
        backend.addUser(email, "secret1", "Europe/Berlin");
        return email;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and its onCreate work has begun.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks, then checks the toast the click shows at once. */
    private static void click(Activity a, int id, int toast) {
        a.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, so a toast shown by the click itself
        // is visible at once; toasts that wait for a server reply need waitToast.
        shadowOf(getMainLooper()).idle();
        // A toast id of 0 skips the check, for clicks that only start a screen or a request.
        if (toast != 0) assertEquals(a.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    private static void waitToast(Activity a, int toast) {
        waitFor(() -> a.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the activity has started something, then takes that intent off the queue, so a
     * later call sees only the next start.
     */
    private static Intent next(Activity a, Class<?> expected) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void offline(Activity a) {
        // A null active network makes the device report no connection.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static UserProfile stored() {
        // Returns the first profile in the default Realm, or null when none is stored; the
        // instance is left open.
        return Realm.getDefaultInstance().where(UserProfile.class).findFirst();
    }

    private static void store(String email) {
        Gson gson = new Gson();
        // Turns the backend's record of the user into a UserProfile through JSON, so the stored
        // profile holds what the backend holds.
        UserProfile profile = gson.fromJson(gson.toJson(backend.user(email)), UserProfile.class);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insertOrUpdate(profile);
        realm.commitTransaction();
    }

    private static void fillRegister(RegisterActivity a, String email) {
        type(a, R.id.email_field, email);
        type(a, R.id.password_field, "secret1");
        type(a, R.id.password_verification_field, "secret1");
        ((CheckBox) a.findViewById(R.id.terms_and_condition_checkbox)).setChecked(true);
    }

    /** Holds the push-token task, whose reply the task also stores, so the screen's own store is seen. */
    private static List<Runnable> holdPushTask() {
        List<Runnable> held = new ArrayList<>();
        // Queued AsyncTasks go into held instead of running, so the test decides when, or whether,
        // the push-token task runs.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    @Test
    public void loginChecksInOrderAndOpensRegisterAndRecovery() {
        LoginActivity a = start(LoginActivity.class, null);
        click(a, R.id.loginButton, R.string.no_email_entered);
        type(a, R.id.email_field, "someone");
        click(a, R.id.loginButton, R.string.no_password_entered);
        type(a, R.id.password_field, "secret1");
        click(a, R.id.loginButton, R.string.invalid_email);
        type(a, R.id.email_field, "someone@mail.test");
        // Going offline only once the form is valid makes the network check the one that fails.
        offline(a);
        click(a, R.id.loginButton, R.string.no_network);
        click(a, R.id.registerButton, 0);
        next(a, RegisterActivity.class);
        click(a, R.id.forgot_password_id, 0);
        next(a, AccountRecoveryActivity.class);
    }

    @Test
    public void loginStoresProfileSendsPushTokenAndOpensTermsOrMyNumbers() {
        String email = newUser();
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.email_field, email);
        type(a, R.id.password_field, "wrong1");
        // A wrong password is refused by the server, so its toast arrives later and no profile is
        // stored.
        click(a, R.id.loginButton, 0);
        waitToast(a, R.string.server_error_at_login);
        assertNull(stored());

        type(a, R.id.password_field, "secret1");
        List<Runnable> push = holdPushTask();
        click(a, R.id.loginButton, 0);
        // The backend has no agreed terms yet, so login opens the terms screen with the extra that
        // shows its buttons.
        assertTrue(next(a, TermsAndConditionsActivity.class).getBooleanExtra("terms_and_conditions_buttons", false));
        assertEquals(email, stored().getEmail());
        // Running the held task sends the push token, which shows up on the backend record once
        // the request completes.
        push.get(0).run();
        waitFor(() -> backend.user(email).get("push_token") != null);

        backend.setTermsAgreed(email, true);
        // With terms agreed on the backend, the same login goes to the numbers list instead.
        click(a, R.id.loginButton, 0);
        next(a, MyNumbersActivity.class);
    }

    @Test
    public void storedProfileGoesStraightToMyNumbersAndReportsVersion() {
        String email = newUser();
        // With a profile already in Realm, the login screen moves on without any input and reports
        // app version 130 to the backend.
        store(email);
        LoginActivity a = start(LoginActivity.class, null);
        next(a, MyNumbersActivity.class);
        waitFor(() -> Integer.valueOf(130).equals(backend.user(email).get("app_version")));
    }

    @Test
    public void registerChecksInOrderAndTermsTextOpensTermsWithoutDrawer() {
        RegisterActivity a = start(RegisterActivity.class, null);
        click(a, R.id.submitButton, R.string.no_email_entered);
        type(a, R.id.email_field, "someone");
        click(a, R.id.submitButton, R.string.no_password_entered);
        type(a, R.id.password_field, "secret1");
        click(a, R.id.submitButton, R.string.no_password_verification_entered);
        type(a, R.id.password_verification_field, "secret2");
        click(a, R.id.submitButton, R.string.invalid_email);
        type(a, R.id.email_field, "someone@mail.test");
        click(a, R.id.submitButton, R.string.passwords_not_match);
        type(a, R.id.password_verification_field, "secret1");
        click(a, R.id.submitButton, R.string.terms_and_condition_not_checked);

        click(a, R.id.terms_and_condition_textview, 0);
        Intent terms = next(a, TermsAndConditionsActivity.class);
        // Started with the intent register sent, the terms screen hides both its action bar and
        // its accept button.
        TermsAndConditionsActivity t = start(TermsAndConditionsActivity.class, terms);
        assertFalse(t.getSupportActionBar().isShowing());
        assertEquals(View.GONE, t.findViewById(R.id.terms_accepted_button).getVisibility());
    }

    @Test
    public void registerSendsDeviceZoneStoresProfileAndOpensMyNumbers() {
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            RegisterActivity a = start(RegisterActivity.class, null);
            Spinner zones = a.findViewById(R.id.timezone_spinner);
            // The zone set as default above is the preselected entry, shown as its id, two spaces
            // and its offset.
            assertTrue(zones.getSelectedItem().toString().startsWith("Europe/Berlin  - (+1:00) GMT"));
            String email = "reg" + System.nanoTime() + "@mail.test";
            fillRegister(a, email);
            // The held list is dropped, so the push task never runs in this test.
            holdPushTask();
            click(a, R.id.submitButton, 0);
            next(a, MyNumbersActivity.class);
            assertEquals("Europe/Berlin", backend.user(email).get("timezone"));
            assertEquals(email, stored().getEmail());

            // Submitting the same email again gets the server's taken-email answer as a later
            // toast.
            click(a, R.id.submitButton, 0);
            waitToast(a, R.string.email_ha_been_used);

            // A reply that arrives after the screen is closed is still stored.
            ActivityController<RegisterActivity> closed = Robolectric.buildActivity(RegisterActivity.class).setup();
            String later = "reg" + System.nanoTime() + "@mail.test";
            fillRegister(closed.get(), later);
            closed.get().findViewById(R.id.submitButton).performClick();
            closed.pause().stop().destroy();
            waitFor(() -> Realm.getDefaultInstance().where(UserProfile.class).equalTo("email", later).findFirst() != null);
        } finally {
            // Restores the JVM default zone so later tests run in the zone they started with.
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void recoverChecksEmailThenSendsResetAndOpensCodeScreen() {
        String email = newUser();
        AccountRecoveryActivity a = start(AccountRecoveryActivity.class, null);
        type(a, R.id.email_edittext_id, "someone");
        // The email format is checked locally, so its toast is immediate; an unknown but
        // well-formed address needs the server and gets a later toast.
        click(a, R.id.recover_button_id, R.string.email_not_valid_text);
        type(a, R.id.email_edittext_id, "nobody" + System.nanoTime() + "@mail.test");
        click(a, R.id.recover_button_id, 0);
        waitToast(a, R.string.email_not_valid);
        type(a, R.id.email_edittext_id, email);
        click(a, R.id.recover_button_id, 0);
        waitToast(a, R.string.email_sent_succesfully);
        // resetCodeOf returns the code the backend issued for this user's reset request.
        assertNotNull(backend.resetCodeOf(email));
        click(a, R.id.haveACodeButton, 0);
        next(a, ChangePasswordActivity.class);
    }

    @Test
    public void newPasswordFromLinkCodeThenLoginWorks() {
        String email = newUser();
        ChangePasswordActivity c = start(ChangePasswordActivity.class, null);
        // The change-password screen checks in this order: empty password, empty retype, passwords
        // that differ; after that, a bad code is refused by the server.
        click(c, R.id.set_new_pass_id, R.string.password_field_empty);
        type(c, R.id.password_edittext_id, "newpass1");
        click(c, R.id.set_new_pass_id, R.string.retype_password_fieled_empty);
        type(c, R.id.retype_edittext_id, "newpass2");
        click(c, R.id.set_new_pass_id, R.string.password_not_match);
        type(c, R.id.retype_edittext_id, "newpass1");
        type(c, R.id.email_verification_code_id, "badcode");
        click(c, R.id.set_new_pass_id, 0);
        waitToast(c, R.string.error_set_password);

        AccountRecoveryActivity r = start(AccountRecoveryActivity.class, null);
        type(r, R.id.email_edittext_id, email);
        click(r, R.id.recover_button_id, 0);
        waitToast(r, R.string.email_sent_succesfully);
        String code = backend.resetCodeOf(email);
        // The screen reads the code from the hash parameter of a VIEW intent's URI and puts it
        // into the code field.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/reset?hash=" + code));
        c = start(ChangePasswordActivity.class, link);
        assertEquals(code, ((EditText) c.findViewById(R.id.email_verification_code_id)).getText().toString());
        type(c, R.id.password_edittext_id, "newpass1");
        type(c, R.id.retype_edittext_id, "newpass1");
        click(c, R.id.set_new_pass_id, 0);
        // A successful change returns to the splash screen, and the login below proves the new
        // password works.
        next(c, SplashActivity.class);

        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.email_field, email);
        type(a, R.id.password_field, "newpass1");
        click(a, R.id.loginButton, 0);
        next(a, TermsAndConditionsActivity.class);
    }

    @Test
    public void termsButtonsOnlyWhenAskedAcceptAndDecline() {
        String email = newUser();
        store(email);
        TermsAndConditionsActivity plain = start(TermsAndConditionsActivity.class, null);
        // Without the terms_and_conditions_buttons extra, the decline button stays hidden.
        assertEquals(View.GONE, plain.findViewById(R.id.terms_not_accepted_button).getVisibility());

        Intent asked = new Intent().putExtra("terms_and_conditions_buttons", true);
        TermsAndConditionsActivity t = start(TermsAndConditionsActivity.class, asked);
        assertEquals(View.VISIBLE, t.findViewById(R.id.terms_not_accepted_button).getVisibility());
        click(t, R.id.terms_not_accepted_button, 0);
        next(t, LoginActivity.class);
        // Accepting records terms_agreed on the backend for the profile stored above and opens the
        // numbers list.
        click(t, R.id.terms_accepted_button, 0);
        next(t, MyNumbersActivity.class);
        assertEquals(true, backend.user(email).get("terms_agreed"));
    }
}
