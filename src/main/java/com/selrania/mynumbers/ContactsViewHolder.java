package com.selrania.mynumbers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zzwm.whatsmonitor.R;

/**
 * The views of one contact_list_row that MyNumbersAdapter fills and listens to.
 */
public class ContactsViewHolder extends RecyclerView.ViewHolder {
    View numberCard;
    TextView phoneNumberTextView;
    TextView statusTextView;
    TextView validatingTextView;
    SwitchCompat notificationStatusButton;
    SwitchCompat offlineNotificationStatusButton;
    Button moveUpButton;
    Button deleteButton;
    Button trackingButton;

    public ContactsViewHolder(View itemView) {
        super(itemView);
        numberCard = itemView.findViewById(R.id.number_card);
        phoneNumberTextView = itemView.findViewById(R.id.phone_number_text);
        statusTextView = itemView.findViewById(R.id.status_text);
        validatingTextView = itemView.findViewById(R.id.validating_text);
        notificationStatusButton = itemView.findViewById(R.id.notification_status_button);
        offlineNotificationStatusButton = itemView.findViewById(R.id.offline_notification_status_button);
        moveUpButton = itemView.findViewById(R.id.move_up_button);
        deleteButton = itemView.findViewById(R.id.delete_button);
        trackingButton = itemView.findViewById(R.id.tracking_button);
    }
}
