// Stand-in for Firebase Remote Config (Firebase is not served here), acting as the licence server
// that always refuses: a fetch always delivers app_licensed_to_run = false. Defaults come from the
// <entry><key>/<value> pairs of the XML resource given, read through the default app's context.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers Remote Config reads from memory. setDefaults loads entry key/value pairs, and fetch
 * stages only app_licensed_to_run = false without any network call. activateFetched must follow
 * before getBoolean sees that value ahead of the defaults.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    public synchronized void setDefaults(int resourceId) {
        try {
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null) {
                        defaults.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
            parser.close();
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            // Unreadable defaults leave the ones there are.
        }
    }

    /** The licence server answers every fetch with its refusal. */
    public synchronized Task<Void> fetch() {
        fetched = new HashMap<>();
        fetched.put("app_licensed_to_run", "false");
        return Tasks.forResult(null);
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        // Only "true", in any letter case, reads as true here, whereas Firebase also accepts
        // values such as "1" or "yes".
        return Boolean.parseBoolean(value);
    }
}
