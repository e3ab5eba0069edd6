/*
 * Renders a tracked number's monitoring state into a status label, a validating label and an
 * action button. bind picks one of three states in order: never monitored (trial flag and expire
 * date both null), active (expire date present and not yet passed), or not active. The isTrial,
 * isActive and isNeverMonitored predicates make each decision. Any of the three views may be null
 * and is then skipped.
 */
package com.selrania;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.database_and_network.model.TrackedNumber;
import com.zzwm.whatsmonitor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TrackingStatusDisplay {

    private final TextView statusView;
    private final TextView validatingView;
    private final Button actionButton;
    private final Context context;
    /**
     * The US locale keeps month names in English whatever the device language is.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.US);

    public TrackingStatusDisplay(TextView statusView, TextView validatingView, Button actionButton, Context context) {
        this.statusView = statusView;
        this.validatingView = validatingView;
        this.actionButton = actionButton;
        this.context = context;
    }

    public void bind(TrackedNumber trackedNumber) {

        // Checked first. A number with both trial flag and expire date null counts as never
        // monitored, although isActive would also report false for it.
        if (isNeverMonitored(trackedNumber)) {
            if (null != statusView) {
                statusView.setText(R.string.tracking_status_never_monitored);
                statusView.setTextColor(ContextCompat.getColor(context, R.color.red_lava));
            }

        } else if (isActive(trackedNumber)) {
            // Reached only when isActive held, so getExpireDate() is non-null here.
            String expireDateStr = dateFormat.format(trackedNumber.getExpireDate());

            if (null != statusView) {
                // An active number with a trial flag of true shows an orange trial-until text. A
                // false or null flag shows the green paid-until text.
                if (isTrial(trackedNumber)) {
                    statusView.setText(context.getString(R.string.trial_until_string, expireDateStr));
                    statusView.setTextColor(ContextCompat.getColor(context, R.color.orange));

                } else {
                    statusView.setText(context.getString(R.string.paid_until_string, expireDateStr));
                    statusView.setTextColor(ContextCompat.getColor(context, R.color.high_green));
                }

            }

            // Only the active branch makes this label visible. The other branches leave its
            // visibility as it was before bind.
            if (null != validatingView) {
                validatingView.setVisibility(View.VISIBLE);
                if (trackedNumber.getValidating()) {
                    validatingView.setText(R.string.validating);
                } else {
                    validatingView.setText(R.string.not_validating);
                }
            }

        } else {
            // Covers expired numbers and numbers with a trial flag but no expire date, since
            // neither earlier condition matches them.
            if (null != statusView) {
                statusView.setText(R.string.tracking_status_not_active);
                statusView.setTextColor(ContextCompat.getColor(context, R.color.red_lava));
            }
        }

        // The button is disabled only for an active paid number. It stays enabled for active
        // trials, expired numbers and never-monitored ones.
        if (null != actionButton) {
            if (isActive(trackedNumber)) {
                if (isTrial(trackedNumber)) {
                    actionButton.setEnabled(true);
                } else {
                    actionButton.setEnabled(false);
                }

            } else {
                actionButton.setEnabled(true);
            }
        }

    }

    public boolean isTrial(TrackedNumber trackedNumber) {
        // A null trial flag counts as not trial, avoiding unboxing a null Boolean.
        return (trackedNumber.getTrial() != null && trackedNumber.getTrial());
    }

    public boolean isActive(TrackedNumber trackedNumber) {
        // Compares against the current time on each call. The expiry instant itself still counts
        // as active because of the <= test.
        Date now = Calendar.getInstance().getTime();

        return (trackedNumber.getExpireDate() != null &&
                now.getTime() <= trackedNumber.getExpireDate().getTime());
    }

    public boolean isNeverMonitored(TrackedNumber trackedNumber) {
        // Both fields must be null. A number with only one of them set is handled by the active or
        // not-active paths.
        return (trackedNumber.getTrial() == null && trackedNumber.getExpireDate() == null);
    }
}
