/*
 * Builds a support dialog for an activity without showing it. The positive button composes an
 * e-mail and opens a chooser. The body comes from the email_text resource, filled with the user's
 * e-mail and notification preferences plus one line per stored AppSettings. The recipient comes
 * from AppConfig or the support_email fallback, and the subject carries two random numbers and the
 * user id. The negative button opens FaqActivity.
 */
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

import io.realm.Realm;

import java.util.List;

public class SupportDialog {
    private final Activity activity;

    public SupportDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * user is read only when the positive button is tapped, so it has to be non-null by then.
     */
    public androidx.appcompat.app.AlertDialog showSupportDialog(UserProfile user) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.contact_support_desc));
        builder.setPositiveButton(activity.getString(R.string.contact_support), (dialogInterface, i) -> {
            String body = activity.getString(R.string.email_text,
                    user.getEmail(),
                    "4.130",
                    NotificationPreferences.isNotificationEnabled(activity),
                    NotificationPreferences.getRingtone(activity),
                    NotificationPreferences.getOfflineRingtone(activity),
                    NotificationPreferences.shouldVibrate(activity),
                    NotificationPreferences.getColor(activity));

            // Everything needed from Realm is read into strings before realm.close(), because
            // managed objects cannot be read after their instance closes.
            Realm realm = Realm.getDefaultInstance();
            List<AppSettings> appSettingsList = realm.where(AppSettings.class).findAll();

            if (appSettingsList != null) {
                for (AppSettings appSettings : appSettingsList) {
                    if (appSettings != null) {
                        body += appSettings.getName() + ": " +
                                "ON: " + appSettings.isEnabled() +
                                " OFF: " + appSettings.isActive() + "\n";
                    }
                }
            }

            AppConfig appConfig = realm.where(AppConfig.class).findFirst();
            String defaultEmail = activity.getString(R.string.support_email);
            // A missing AppConfig or an empty support e-mail falls back to the string resource.
            String email = appConfig == null || TextUtils.isEmpty(appConfig.getSupportEmail()) ? defaultEmail : appConfig.getSupportEmail();
            realm.close();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/plain");
            // ACTION_SENDTO with a mailto: data URI limits the chooser to e-mail apps.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // Math.random() is below 1, so after the int cast each number falls between 100 and
            // 998 inclusive. For example, 0.5 gives 549.
            int id = (int) (Math.random() * (999 - 100) + 100);
            int msgId = (int) (Math.random() * (999 - 100) + 100);
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    activity.getString(R.string.email_subject,
                            id,
                            user.getId(),
                            msgId));
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.email_dialog_title)));
        });
        builder.setNegativeButton(activity.getString(R.string.read_faq_again), (dialogInterface, i) -> {
            Intent intent = new Intent(activity, FaqActivity.class);
            activity.startActivity(intent);
        });
        return builder.create();
    }
}
