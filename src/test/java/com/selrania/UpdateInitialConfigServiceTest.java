/*
 * Puts four configuration values on the backend, starts UpdateInitialConfigService once, and
 * checks two results. The first is an AppConfig row in the default Realm that carries the served
 * support email; the second is a FirebaseApp named "secondary" whose options hold the served
 * sender id, application id and API key. The service finishes after startCommand returns, so the
 * test polls Realm for the row before asserting.
 */
package com.selrania;

import static org.junit.Assert.assertEquals;

import backend.BackendStandIn;
import com.example.database_and_network.model.AppConfig;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import io.realm.Realm;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testutil.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class UpdateInitialConfigServiceTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.start();
    }

    @Test
    public void storesFetchedConfigurationAndCreatesSecondaryApp() {
        backend.setConfiguration("support_email", "help@service.example");
        backend.setConfiguration("firebase_sender_id", "4711");
        backend.setConfiguration("firebase_application_id", "1:4711:android:feed");
        backend.setConfiguration("firebase_api_key", "api-key-1");

        // create runs first, then startCommand(0, 1) delivers one start with no flags and start id
        // 1.
        Robolectric.buildService(UpdateInitialConfigService.class).create().startCommand(0, 1);

        // Each poll opens and closes its own Realm instance, so no instance stays open between
        // polls.
        TestSupport.waitFor(() -> {
            Realm realm = Realm.getDefaultInstance();
            AppConfig stored = realm.where(AppConfig.class).findFirst();
            realm.close();
            return stored != null;
        });
        Realm realm = Realm.getDefaultInstance();
        assertEquals("help@service.example", realm.where(AppConfig.class).findFirst().getSupportEmail());
        realm.close();
        // FirebaseApp.getInstance throws when no app has that name, so this line also checks that
        // the service created it.
        FirebaseOptions options = FirebaseApp.getInstance("secondary").getOptions();
        assertEquals("4711", options.getGcmSenderId());
        assertEquals("1:4711:android:feed", options.getApplicationId());
        assertEquals("api-key-1", options.getApiKey());
    }
}
