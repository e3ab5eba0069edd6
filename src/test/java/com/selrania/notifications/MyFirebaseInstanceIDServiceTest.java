/*
 * Checks that a push token reaches the server both at login and after the token is refreshed. A
 * user is logged in through the real login form. The test then waits until the backend's stored
 * push_token equals the app's current token. Deleting the secondary instance id and starting the
 * service with the refresh action then produces a new token, which must also reach the server.
 */
package com.selrania.notifications;

import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.EditText;
import backend.BackendStandIn;
import com.selrania.LoginActivity;
import com.zzwm.whatsmonitor.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testutil.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {
    /**
     * A backend of its own, because this class does not extend ScreenTest.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.start();
    }

    /**
     * Compares the app's current token with the one the backend stores for the user.
     */
    private static boolean serverHoldsToken(String email) {
        return MyFirebaseInstanceIDService.getPushToken().equals(backend.user(email).get("push_token"));
    }

    @Test
    public void loginAndTokenRefreshSendThePushToken() throws Exception {
        String email = "push" + System.nanoTime() + "@mail.test";
        backend.addUser(email, "secret12", "Europe/Berlin");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_field)).setText(email);
        ((EditText) login.findViewById(R.id.password_field)).setText("secret12");
        // Login is asynchronous; the token is known to be sent only when the backend holds it.
        login.findViewById(R.id.loginButton).performClick();
        TestSupport.waitFor(() -> serverHoldsToken(email));

        String sentAtLogin = MyFirebaseInstanceIDService.getPushToken();
        // Deleting the instance id forces a different token, which the service started next is
        // expected to send.
        MyFirebaseInstanceIDService.getSecondaryInstanceId().deleteInstanceId();
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        TestSupport.waitFor(() -> serverHoldsToken(email));
        // Checks that the second wait was met by a new token, not the one already stored at login.
        assertNotEquals(sentAtLogin, MyFirebaseInstanceIDService.getPushToken());
    }
}
