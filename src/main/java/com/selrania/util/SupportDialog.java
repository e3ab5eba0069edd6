package com.selrania.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.example.database_and_network.model.AppConfig;
import com.example.database_and_network.model.AppSettings;
import com.example.database_and_network.model.UserProfile;
import com.selrania.FaqActivity;
import com.selrania.settings.NotificationPreferences;
import com.zzwm.whatsmonitor.R;

import io.realm.q;

import java.util.List;

public class SupportDialog {
    private final Activity activity;

    public SupportDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * user must be non-null: its email and id go into the message body and subject.
     */
    public androidx.appcompat.app.d_2 showSupportDialog(UserProfile user) {
        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(activity);
        builder.b(activity.getString(R.string.contact_support_desc));
        builder.a(activity.getString(R.string.contact_support), (dialogInterface, i) -> {
            String body = activity.getString(R.string.email_text,
                    user.getEmail(),
                    "4.130",
                    NotificationPreferences.isNotificationEnabled(activity),
                    NotificationPreferences.getRingtone(activity),
                    NotificationPreferences.getOfflineRingtone(activity),
                    NotificationPreferences.shouldVibrate(activity),
                    NotificationPreferences.getColor(activity));

            q realm = q.n();
            List<AppSettings> appSettingsList = realm.a(AppSettings.class).a();

            // Each settings row adds one line "name: ON: x OFF: y".
            if (appSettingsList != null) {
                for (AppSettings appSettings : appSettingsList) {
                    if (appSettings != null) {
                        body += appSettings.getName() + ": " +
                                "ON: " + appSettings.getEnabled() +
                                " OFF: " + appSettings.getActive() + "\n";
                    }
                }
            }

            AppConfig appConfig = realm.a(AppConfig.class).c();
            String defaultEmail = activity.getString(R.string.support_email);
            // The resource address is used when there is no AppConfig or its support email is
            // blank.
            String email = appConfig == null || TextUtils.isEmpty(appConfig.getSupportEmail()) ? defaultEmail : appConfig.getSupportEmail();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/plain");
            // setData clears the type set just before, so the intent carries only the mailto:
            // data, which ACTION_SENDTO needs to match email apps.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // Range 100 to 998: 0.5 gives 0.5 * 899 + 100 = 549.5, truncated to 549.
            int id = (int) (Math.random() * (999 - 100) + 100);
            int msgId = (int) (Math.random() * (999 - 100) + 100);
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    activity.getString(R.string.email_subject,
                            id,
                            user.getId(),
                            msgId));
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.email_dialog_title)));
        });
        builder.b(activity.getString(R.string.read_faq_again), (dialogInterface, i) -> {
            Intent intent = new Intent(activity, FaqActivity.class);
            activity.startActivity(intent);
        });
        builder.b();
        return builder.b();
    }
}
