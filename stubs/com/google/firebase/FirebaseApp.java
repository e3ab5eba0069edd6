// Stand-in for Firebase's FirebaseApp (Firebase is not served here): a registry, kept for the
// process, of the apps initialised by name with their options and application context.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp {
    private static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final Context applicationContext;
    private final FirebaseOptions options;
    private final String name;

    private FirebaseApp(Context applicationContext, FirebaseOptions options, String name) {
        this.applicationContext = applicationContext;
        this.options = options;
        this.name = name;
    }

    /** The default app; initialising it again returns the one there is. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (APPS) {
            Context appContext = context.getApplicationContext();
            // Apps belong to one process: another Application object (a new process, as each
            // Robolectric test is) starts with none.
            APPS.values().removeIf(app -> app.applicationContext != appContext);
            FirebaseApp existing = APPS.get(DEFAULT_APP_NAME);
            return existing != null ? existing
                    : initializeApp(context, new FirebaseOptions.Builder().build(), DEFAULT_APP_NAME);
        }
    }

    /** A named app; a second one of the same name fails, as in Firebase. */
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        synchronized (APPS) {
            if (APPS.containsKey(name)) {
                throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            }
            FirebaseApp app = new FirebaseApp(context.getApplicationContext(), options, name);
            APPS.put(name, app);
            return app;
        }
    }

    public static FirebaseApp getInstance() {
        return getInstance(DEFAULT_APP_NAME);
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (APPS) {
            return new ArrayList<>(APPS.values());
        }
    }

    public String getName() {
        return name;
    }

    /** Removes the app from the registry, so its name can be initialised again. */
    public void delete() {
        synchronized (APPS) {
            APPS.remove(name, this);
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
