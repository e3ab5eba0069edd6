package com.selrania.profile;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import com.example.database_and_network.model.*;
import com.selrania.ProfileActivity;
import com.selrania.drawer.ScreenTest;
import com.selrania.util.AppUtils;
import com.zzwm.whatsmonitor.R;
import io.realm.Realm;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import testutil.TestSupport;

public class ProfileActivityTest extends ScreenTest {
    /**
     * The spinner's choices; the tests select entries by index, so at least three are needed.
     */
    private static final String[] ZONES = AppUtils.getTimeZoneIds(true);

    /**
     * Waits until the latest toast shows the given string resource.
     */
    private static void waitForToast(ProfileActivity activity, int text) {
        TestSupport.waitFor(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savingNewTimezoneUpdatesServerAndProfileAndClearsCache() {
        // Signing in with ZONES[1] makes the spinner start at position 1.
        String email = signIn(0, ZONES[1]);
        // One object of each cached type, so the save must remove both.
        store(new TimestampedRecord());
        store(new NumberStatus());
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity activity = screen.get();
        Spinner spinner = activity.findViewById(R.id.change_timezone_spinner);
        assertEquals(1, spinner.getSelectedItemPosition());

        spinner.setSelection(2);
        activity.findViewById(R.id.save_timezone_button).performClick();
        waitForToast(activity, R.string.cache_cleared);
        assertEquals(ZONES[2], backend.user(email).get("timezone"));
        assertEquals(ZONES[2], Realm.getDefaultInstance().where(UserProfile.class).findFirst().getTimezone());
        assertEquals(0, count(TimestampedRecord.class) + count(NumberStatus.class));

        spinner.setSelection(1);
        activity.findViewById(R.id.save_timezone_button).performClick();
        // Switching back needs only the profile to change; the cache was already empty.
        TestSupport.waitFor(() -> ZONES[1].equals(Realm.getDefaultInstance().where(UserProfile.class).findFirst().getTimezone()));

        // A reply that arrives after the screen is closed is still stored and still clears the cache.
        store(new NumberStatus());
        spinner.setSelection(2);
        activity.findViewById(R.id.save_timezone_button).performClick();
        // The screen is destroyed before the reply can arrive.
        screen.pause().stop().destroy();
        TestSupport.waitFor(() -> count(NumberStatus.class) == 0);
        assertEquals(ZONES[2], Realm.getDefaultInstance().where(UserProfile.class).findFirst().getTimezone());
    }

    @Test
    public void changePasswordChecksFieldsThenSendsNewAndOld() {
        String email = signIn(0, ZONES[0]);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText old = activity.findViewById(R.id.old_password_field);
        EditText fresh = activity.findViewById(R.id.new_password_field);
        EditText again = activity.findViewById(R.id.new_password_verification_field);
        View save = activity.findViewById(R.id.save_new_password_button);
        fresh.setText("newpass1");
        again.setText("newpass2");
        save.performClick();
        // Mismatched new passwords are refused locally with a toast at once, without a server
        // call.
        assertEquals(activity.getString(R.string.passwords_not_match), ShadowToast.getTextOfLatestToast());

        // Runs pending main-thread tasks so the earlier toast has settled before the next attempt.
        idle();
        again.setText("newpass1");
        old.setText("wrong1");
        save.performClick();
        // A wrong old password gets a server error toast, and the fields keep their text.
        waitForToast(activity, R.string.server_error_at_changePasswordFromProfile);
        assertEquals("newpass1", fresh.getText().toString());

        // "secret1" is the password ScreenTest.signIn registers.
        old.setText("secret1");
        save.performClick();
        waitForToast(activity, R.string.success_changePasswordFromProfile);
        // On success all three fields are emptied and the server stores the new password.
        assertEquals("", old.getText().toString() + fresh.getText() + again.getText());
        assertEquals("newpass1", backend.user(email).get("password"));
    }
}
