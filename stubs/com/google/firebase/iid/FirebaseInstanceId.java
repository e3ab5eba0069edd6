// Stand-in for Firebase Instance ID (Firebase is not served here): each app's token is made on the
// device (a random UUID) when first asked for, kept until deleteInstanceId, and each new token is
// announced with the INSTANCE_ID_EVENT that starts the app's FirebaseInstanceIdService.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final Map<FirebaseApp, FirebaseInstanceId> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private String token;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseInstanceId getInstance(FirebaseApp app) {
        FirebaseInstanceId instanceId = INSTANCES.get(app);
        if (instanceId == null) {
            instanceId = new FirebaseInstanceId(app);
            INSTANCES.put(app, instanceId);
        }
        return instanceId;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
            Context context = app.getApplicationContext();
            context.startService(new Intent(FirebaseInstanceIdService.INSTANCE_ID_EVENT)
                    .setPackage(context.getPackageName()));
        }
        return token;
    }

    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
