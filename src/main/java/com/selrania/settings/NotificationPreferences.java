package com.selrania.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zzwm.whatsmonitor.R;

/**
 * Reads notification settings from the default SharedPreferences. Keys and fallback values come
 * from string resources, and vibration and notifications count as enabled when unset.
 */
public class NotificationPreferences {


    private static SharedPreferences getPreferences(Context context){
        // Logs the package name on every settings read.
        Log.i("SaveSharedPreference", context.getPackageName());
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getRingtone(Context context) {
        return getPreferences(context).getString(context.getString(R.string.pref_notification_ringtone_key), context.getString(R.string.pref_extra_ringtones_values_default));
    }

    public static String getOfflineRingtone(Context context) {
        return getPreferences(context).getString(context.getString(R.string.pref_notification_ringtone_offline_key), context.getString(R.string.pref_extra_ringtones_offline_values_default));
    }

    public static String getColor(Context context) {
        return getPreferences(context).getString(context.getString(R.string.pref_notifications_color_key), context.getString(R.string.pref_color_values_default));
    }

    public static boolean shouldVibrate(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.pref_notifications_vibrate_key), true);
    }


    public static boolean isNotificationEnabled(Context context) {
        return getPreferences(context).getBoolean(context.getString(R.string.pref_notifications_enable_key), true);
    }
}
