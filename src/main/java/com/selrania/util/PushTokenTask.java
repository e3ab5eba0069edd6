/*
 * AsyncTask that reads the current push token off the main thread and sends it, with the user's
 * auth token, through UserApi.updateFireBasePushToken. A non-null UserProfile returned on success
 * is stored in Realm. A null token skips the call, and errors are ignored.
 */
package com.selrania.util;

import android.os.AsyncTask;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.UserProfile;
import com.selrania.notifications.MyFirebaseInstanceIDService;

import io.realm.Realm;
import io.realm.RealmModel;

public class PushTokenTask extends AsyncTask<Void, Void, Void> {
    private final UserApi apiClient;
    private final String authToken;

    public PushTokenTask(String authToken, UserApi client) {
        this.authToken = authToken;
        this.apiClient = client;
    }

    @Override
    protected Void doInBackground(Void... args) {
        String pushToken = MyFirebaseInstanceIDService.getPushToken();
        // A null token ends the task without calling the server.
        if (pushToken == null) {
            return null;
        }

        apiClient.updateFireBasePushToken(authToken, pushToken, new ApiCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile result) {
                if (result != null) {
                    saveToRealm(result);
                }
            }

            @Override
            public void onError(Throwable throwable, int serverStatus) {

            }
        });
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    /**
     * Opens its own Realm.getDefaultInstance() instance, writes data through it and closes it.
     */
    private <E extends RealmModel> void saveToRealm(E data) {
        // Realm instances are bound to the thread that opened them, which is why this does not
        // reuse an instance from elsewhere.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insertOrUpdate(data);
        realm.commitTransaction();
        realm.close();
    }
}
