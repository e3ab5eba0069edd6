package com.selrania.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.zzwm.whatsmonitor.R;

/**
 * Settings below Android O: the notification preferences NotificationPreferences reads, with an
 * OwnRingtonePreference for the online and the offline ringtone.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
