package com.selrania.mynumbers;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.database_and_network.api.ApiCallback;
import com.example.database_and_network.api.UserApi;
import com.example.database_and_network.model.AppSettings;
import com.example.database_and_network.model.TrackedNumber;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.selrania.TrackingStatusDisplay;
import com.selrania.WhatsMonitorApplication;
import com.selrania.results.ResultActivity;
import com.selrania.util.AppUtils;
import com.zzwm.whatsmonitor.R;

import droids.wmwh.com.payments.PaymentListener;

import io.realm.Realm;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Lists tracked numbers with notification switches and move-up, delete and tracking controls.
 * setPaymentHandler must be called before any row is tapped, because those click paths use
 * paymentHandler without a null check.
 */
public class MyNumbersAdapter extends RecyclerView.Adapter<ContactsViewHolder> {
    private final String TAG = MyNumbersAdapter.class.getSimpleName();

    private List<TrackedNumber> contacts;
    private String authToken;
    private Context context;

    private final FirebaseAnalytics analytics;
    private PaymentListener paymentHandler;

    @Inject
    UserApi repository;

    /**
     * app must be a WhatsMonitorApplication or the cast throws ClassCastException. repository
     * stays null until the inject call at the end of this constructor.
     */
    MyNumbersAdapter(List<TrackedNumber> contacts, Application app, String authToken, Context context) {
        this.contacts = contacts;
        this.authToken = authToken;
        this.context = context;
        this.analytics = FirebaseAnalytics.getInstance(context);

        ((WhatsMonitorApplication) app).getAppComponent().inject(this);
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_row, parent, false);
        return new ContactsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, final int position) {

        // Every listener below captures this position at bind time, so the async callbacks recheck
        // contacts.size() before indexing with it.
        final TrackedNumber trackedNumber = contacts.get(position);
        final String id = Integer.toString(contacts.get(position).getId());

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        AppSettings settings = realm.where(AppSettings.class)
                .equalTo("name", trackedNumber.getPhoneNumber())
                .findFirst();
        // A number with no stored settings gets a row here, so the switches always have a value.
        // The mask clears only the sign bit, so 0x8000000000000005 becomes 5.
        if (settings == null) {
            // Random non-negative primary key
            settings = realm.createObject(AppSettings.class,
                    Long.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE));
            settings.setName(trackedNumber.getPhoneNumber());
        }
        boolean enableNotification = settings.isEnabled();
        boolean enableOfflineNotification = settings.isActive();
        realm.commitTransaction();
        realm.close();

        holder.phoneNumberTextView.setText(trackedNumber.getCountry() + " +" + trackedNumber.getPhoneNumber());

        holder.notificationStatusButton.setChecked(enableNotification);
        updateStatusButton(holder.notificationStatusButton, enableNotification, true);
        updateStatusButton(holder.offlineNotificationStatusButton, enableOfflineNotification, false);

        // The top row has nothing above it to swap with. The click handler also returns early for
        // position 0.
        if (position == 0)
            holder.moveUpButton.setVisibility(View.GONE);
        else
            holder.moveUpButton.setVisibility(View.VISIBLE);

        final TrackingStatusDisplay statusDisplay = new TrackingStatusDisplay(holder.statusTextView, holder.validatingTextView, holder.deleteButton, this.context);
        statusDisplay.bind(trackedNumber);

        holder.numberCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ResultActivity.class);
                // Reads the list at click time rather than the bound trackedNumber. substring(1)
                // drops the first character, and an empty number would throw
                // StringIndexOutOfBoundsException.
                intent.putExtra("intent_number", contacts.get(position).getPhoneNumber().substring(1));
                intent.putExtra("position", position);
                // Needed when context is not an Activity, since starting an activity from such a
                // context without this flag throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.moveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Bundle params = new Bundle();
                // Logged before the position and network checks, so this counts taps, not
                // completed moves.
                analytics.logEvent("move_up", params);
                if (position == 0)
                    return;
                if (paymentHandler.isNetworkAvailable()) {
                    repository.updateSortedOrder(authToken, id, new ApiCallback<List<TrackedNumber>>() {
                        @Override
                        public void onSuccess(List<TrackedNumber> trackedNumbers) {
                            Log.d(TAG, "Successfully updated the sort Order");

                            /*
                             * Swap the sort order of this number and the one above it
                             */
                            if (contacts.size() > position) {
                                // position - 1 is at least 0 because position 0 returned early.
                                // The size check covers the list shrinking while the request was
                                // in flight.
                                int tempSortOrder = contacts.get(position).getSortOrder();
                                contacts.get(position).updateSortOrder(contacts.get(position - 1).getSortOrder());
                                contacts.get(position - 1).updateSortOrder(tempSortOrder);
                            }

                            /*
                             * If the response from the server is identical to the view's contact list, just update the UI.
                             * else update both UI and the contactList
                             */
                            if (trackedNumbers.containsAll(contacts) && contacts.containsAll(trackedNumbers)) {
                                refreshContacts();
                            } else {
                                Log.d(TAG, "Response List received after UP request differs. Need to update the contactList and update the UI");
                                // Cleared and refilled in place, so the same List object stays
                                // shared with whoever supplied it. This branch calls no notify
                                // method itself.
                                contacts.clear();
                                contacts.addAll(trackedNumbers);

                                paymentHandler.onNumbersChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable error, int responseCode) {
                            Log.d(TAG, "Server error. Could not update the sorted_order");
                            Toast.makeText(v.getContext(), v.getContext().getString(R.string.server_error_at_updatedSortedOrder), Toast.LENGTH_LONG).show();
                        }
                    });
                } else
                    Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_LONG).show();
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(R.string.delete_number)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                if (paymentHandler.isNetworkAvailable()) {
                                    repository.deleteNumber(authToken, id, new ApiCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void response) {
                                            // Removal uses the index captured at bind time. It is
                                            // skipped if the list has since shrunk to that size or
                                            // below.
                                            if (contacts.size() > position) {
                                                Log.d(TAG, "The number was deleted from the server!");
                                                contacts.remove(position);

                                                notifyDataSetChanged();
                                                paymentHandler.onNumbersChanged();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable error, int responseCode) {
                                            Log.d(TAG, "Server error. Could not delete the selected number");
                                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.server_error_at_deleteNumber), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else
                                    Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_LONG).show();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                return;
                            }
                        });

                builder.show();
            }
        });

        holder.statusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status text and the tracking button both forward the same call with the
                // current active state.
                paymentHandler.onTrackingClicked(trackedNumber.getId(), position, statusDisplay.isActive(trackedNumber));
            }
        });
        holder.trackingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentHandler.onTrackingClicked(trackedNumber.getId(), position, statusDisplay.isActive(trackedNumber));
            }
        });

        // Setting the trackingButton text
        if (statusDisplay.isNeverMonitored(trackedNumber))
            holder.trackingButton.setText(R.string.pay_now);
        else if (statusDisplay.isTrial(trackedNumber) || statusDisplay.isActive(trackedNumber))
            holder.trackingButton.setText(R.string.extend);
        else
            holder.trackingButton.setText(R.string.monitor);

        holder.notificationStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNotification(trackedNumber.getPhoneNumber(), true);
            }
        });

        holder.offlineNotificationStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNotification(trackedNumber.getPhoneNumber(), false);
            }
        });
    }

    /**
     * Flips one stored flag for phoneNumber. true flips enabled, which is the instant switch, and
     * false flips active, which is the offline switch. It relies on onBindViewHolder having
     * created the settings row; with none, settings is null and this throws NullPointerException.
     */
    private void toggleNotification(String phoneNumber, boolean isInstantNotification) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        AppSettings settings = realm.where(AppSettings.class)
                .equalTo("name", phoneNumber)
                .findFirst();

        if (isInstantNotification)
            settings.updateEnabled(!settings.isEnabled());
        else
            settings.updateActive(!settings.isActive());

        realm.insertOrUpdate(settings);

        realm.commitTransaction();
        realm.close();

        // Switch states are read from stored settings during binding, so a full rebind is what
        // shows the new value.
        notifyDataSetChanged();
    }

    /**
     * isInstantNotification chooses between the instant and offline label sets. The color and icon
     * follow isEnabled only.
     */
    private void updateStatusButton(SwitchCompat notificationStatusButton, boolean isEnabled, boolean isInstantNotification) {
        notificationStatusButton.setChecked(isEnabled);
        if (isEnabled) {
            notificationStatusButton.setText(isInstantNotification ?
                    R.string.notifications_enabled : R.string.offline_notifications_enabled);
            notificationStatusButton.setTextColor(ContextCompat.getColor(context, R.color.high_green));
            notificationStatusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,
                    R.drawable.ic_notifications_active), null, null, null);
        } else {
            notificationStatusButton.setText(isInstantNotification ?
                    R.string.notifications_disabled : R.string.offline_notifications_disabled);
            notificationStatusButton.setTextColor(ContextCompat.getColor(context, R.color.red));
            notificationStatusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,
                    R.drawable.ic_notifications_off), null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return contacts != null ? contacts.size() : 0;
    }

    private void refreshContacts() {
        // Sorts in place, so the caller's list is reordered as well.
        AppUtils.sortByRank(contacts);
        notifyDataSetChanged();
    }

    /**
     * Stored numbers carry no leading plus, as the " +" in the row text shows, so it is added
     * before parsing. A number that throws NumberParseException keeps its previous country, and
     * the loop continues.
     */
    public void formatPhoneNumbers() {
        for (TrackedNumber trackedNumber : contacts) {
            try {

                String phoneNumber = "+" + trackedNumber.getPhoneNumber();
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

                String country = phoneUtil.getRegionCodeForCountryCode(phoneUtil.parse(phoneNumber, "").getCountryCode());
                // Line breaks are removed because the country is shown on one line in front of the
                // number.
                trackedNumber.updateCountry(country.trim().replace("\n", "").replace("\r", ""));
            } catch (NumberParseException exception) {
                exception.printStackTrace();
            }
        }

    }

    public void setPaymentHandler(PaymentListener paymentHandler) {
        this.paymentHandler = paymentHandler;
    }
}
