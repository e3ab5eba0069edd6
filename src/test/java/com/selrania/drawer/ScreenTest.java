package com.selrania.drawer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backend.BackendStandIn;
import com.example.database_and_network.model.UserProfile;
import com.google.gson.Gson;
import io.realm.Realm;
import io.realm.RealmModel;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the drawer screens' tests: backend stand-in, signed-in user, Realm objects. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Static, and started once per class, so every test in a subclass shares its users and
     * settings.
     */
    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.start();
    }

    /** Signs a user up and stores its profile as login does. */
    protected static String signIn(int role, String timezone) {
        // nanoTime makes each address unique, so repeated sign-ins on the shared backend never
        // collide.
        String email = "drawer" + System.nanoTime() + "@mail.example";
        backend.addUser(email, "secret1", timezone);
        backend.setRole(email, role);
        store(fromJson(backend.user(email), UserProfile.class));
        return email;
    }

    /**
     * Round-trips through JSON, so map keys or backend fields are bound to model fields by Gson's
     * field names.
     */
    protected static <T> T fromJson(Object map, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), type);
    }

    protected static void store(RealmModel object) {
        // insertOrUpdate replaces an object that has the same primary key instead of failing on a
        // duplicate.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(object));
    }

    protected static void idle() {
        // Runs every task queued on the main looper, such as dialog callbacks, before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int count(Class<? extends RealmModel> type) {
        return Realm.getDefaultInstance().where(type).findAll().size();
    }
}
