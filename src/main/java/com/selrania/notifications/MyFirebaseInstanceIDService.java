package com.selrania.notifications;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.UserProfile;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.selrania.WhatsMonitorApplication;

import io.realm.Realm;

/**
 * The push token is the one of the "secondary" Firebase app that UpdateInitialConfigService creates
 * from the fetched AppConfig. When it is refreshed, it is sent to the server with the stored
 * profile's auth token.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    UserApi userApi;

    /**
     * Before the configuration has created the secondary app in this process, the default app's
     * instance id is used.
     */
    public static FirebaseInstanceId getSecondaryInstanceId() {
        try {
            return FirebaseInstanceId.getInstance(FirebaseApp.getInstance("secondary"));
        } catch (IllegalStateException noSecondaryApp) {
            return FirebaseInstanceId.getInstance();
        }
    }

    public static String getPushToken() {
        return getSecondaryInstanceId().getToken();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);
    }

    /**
     * With no stored profile nobody is logged in, so there is no auth token to send it with.
     */
    @Override
    public void onTokenRefresh() {
        Realm realm = Realm.getDefaultInstance();
        UserProfile profile = realm.where(UserProfile.class).findFirst();
        String authToken = profile == null ? null : profile.getAuthToken();
        realm.close();
        if (authToken == null) {
            return;
        }
        userApi.updateFireBasePushToken(authToken, getPushToken(), new ApiCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile response) {
            }

            @Override
            public void onError(Throwable t, int status) {
            }
        });
    }
}
