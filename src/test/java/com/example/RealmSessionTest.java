/*
 * Fills the default Realm with a user profile, a tracked number, a status and a timestamped
 * record, then calls AppUtils.clearSessionAndRestart. The test then checks four things: that all
 * four tables are empty, that ConnectivityHelper no longer reports a logged-in user, and that the
 * Realm handed in is still open.
 */
package com.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.example.database_and_network.model.NumberStatus;
import com.example.database_and_network.model.TimestampedRecord;
import com.example.database_and_network.model.TrackedNumber;
import com.example.database_and_network.model.UserProfile;
import com.google.gson.Gson;
import com.selrania.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The session rule of the local store: logout leaves nothing of the session behind. */
@RunWith(RobolectricTestRunner.class)
public class RealmSessionTest {

    private static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** Writes as LoginActivity, ProfileActivity and PushTokenTask do with a server's reply. */
    private static void write(RealmModel object) {
        // Each write opens, commits and closes its own instance, so nothing from the setup is held
        // open when the logout runs.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insertOrUpdate(object);
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void logoutLeavesNoSessionBehind() {
        write(fromJson("{\"id\":8,\"email\":\"b@mail.example\",\"auth_token\":\"t\"}", UserProfile.class));
        write(fromJson("{\"id\":3,\"phone_number\":\"4915112345678\"}", TrackedNumber.class));
        // The status refers to tracked number 3 and the record gets id 3, so every row belongs to
        // the one number.
        write(fromJson("{\"id\":1,\"online\":true,\"tracked_number_id\":3}", NumberStatus.class));
        TimestampedRecord record = new TimestampedRecord();
        record.updateId(3);
        record.updateTimestamp(new Date());
        write(record);

        // This instance is passed to the logout and kept, so the test can check afterwards that
        // clearSessionAndRestart leaves the caller's Realm open.
        Realm realm = Realm.getDefaultInstance();
        AppUtils.clearSessionAndRestart(realm, RuntimeEnvironment.getApplication());

        assertNull(realm.where(UserProfile.class).findFirst());
        assertNull(realm.where(TrackedNumber.class).findFirst());
        assertNull(realm.where(NumberStatus.class).findFirst());
        assertNull(realm.where(TimestampedRecord.class).findFirst());
        assertFalse(ConnectivityHelper.INSTANCE.isUserLoggedIn());
        assertFalse(realm.isClosed());
    }
}
