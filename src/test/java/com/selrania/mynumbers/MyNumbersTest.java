package com.selrania.mynumbers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSupport.waitFor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.database_and_network.model.AppConfig;
import com.example.database_and_network.model.AppSettings;
import com.example.database_and_network.model.TrackedNumber;
import com.lamudi.phonefield.PhoneInputLayout;
import com.selrania.AddNumberActivity;
import com.selrania.drawer.ScreenTest;
import com.selrania.results.ResultActivity;
import com.selrania.util.RestrictedCodes;
import com.zzwm.whatsmonitor.R;

import io.realm.Realm;

import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My numbers (list, row actions, add control) and add number, against the backend stand-in. */
public class MyNumbersTest extends ScreenTest {
    /**
     * Package of the payment app; it is used to build the expected store listing URI and to
     * register a fake launcher activity.
     */
    private static final String PAY_APP = "droids.wmwl.com.wmpay";
    private String email;
    private Activity activity;

    /**
     * Adds the numbers to the backend before the screen opens. It then waits until the adapter's
     * count equals the backend's number count, which is how the asynchronous load is known to have
     * finished.
     */
    private void open(Intent intent, String... numbers) {
        for (String number : numbers) {
            backend.addNumber(email, number);
        }
        activity = Robolectric.buildActivity(MyNumbersActivity.class, intent).setup().get();
        waitFor(() -> list().getAdapter().getItemCount() == backend.numbers(email).size());
    }

    /**
     * Signs in a fresh role 0 user and opens the list with no start intent.
     */
    private void open(String... numbers) {
        email = signIn(0, "Europe/Berlin");
        open(null, numbers);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.numbers_list);
    }

    /**
     * Robolectric does not lay out views on its own, so the list is measured and laid out at
     * 1000x9000 pixels. Without this, findViewHolderForAdapterPosition returns null for rows that
     * were never bound.
     */
    private ContactsViewHolder row(int position) {
        shadowOf(getMainLooper()).idle();
        list().measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list().layout(0, 0, 1000, 9000);
        return (ContactsViewHolder) list().findViewHolderForAdapterPosition(position);
    }

    /**
     * Returns the local AppSettings whose name equals the stored number, or null if there is none.
     */
    private static AppSettings settings(String number) {
        return Realm.getDefaultInstance().where(AppSettings.class).equalTo("name", number).findFirst();
    }

    /**
     * Consumes the next started intent, so a second call sees the following start.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void listShowsNumbersWithCountries() {
        open("4915123456789", "447911123456");
        // Numbers are stored without a plus sign; each row shows the country code, a space and the
        // number with a plus sign.
        assertEquals("DE +4915123456789", row(0).phoneNumberTextView.getText().toString());
        assertEquals("GB +447911123456", row(1).phoneNumberTextView.getText().toString());
        assertEquals("Never monitored", row(1).statusTextView.getText().toString());
        assertEquals(2, count(TrackedNumber.class));
        // The drawer marks its first item as the current screen.
        assertEquals(0, ((ListView) activity.findViewById(R.id.left_drawer)).getCheckedItemPosition());
    }

    @Test
    public void statusFollowsTrackingAndCardOpensResults() {
        email = signIn(0, "Europe/Berlin");
        // One day ahead, so the first two numbers have a current end date; the third uses the
        // epoch, which is already past.
        Date later = new Date(System.currentTimeMillis() + 86_400_000L);
        backend.setNumberState(backend.addNumber(email, "4915123456789"), true, false, later);
        backend.setNumberState(backend.addNumber(email, "447911123456"), false, false, later);
        backend.setNumberState(backend.addNumber(email, "34600111222"), false, false, new Date(0));
        open((Intent) null);
        // The two flag pairs on the backend decide the label. (true, false) with a future date
        // reads "Trial until", (false, false) with a future date reads "Paid until", and a past
        // date reads "Monitoring not active".
        assertTrue(row(0).statusTextView.getText().toString().startsWith("Trial until "));
        assertEquals("Extend", row(0).trackingButton.getText().toString());
        assertTrue(row(1).statusTextView.getText().toString().startsWith("Paid until "));
        assertEquals("Monitoring not active", row(2).statusTextView.getText().toString());
        assertEquals("Monitor", row(2).trackingButton.getText().toString());

        row(1).numberCard.performClick();
        // Tapping a card opens the results screen, passing the row index as position and a number
        // string as intent_number.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("47911123456", results.getStringExtra("intent_number"));
        assertEquals(1, results.getIntExtra("position", -1));
    }

    @Test
    public void moveUpSwapsWithRowAbove() {
        open("4915123456789", "447911123456");
        // Moving the second row up reorders the numbers on the server first; the list is then
        // expected to redraw in the new order.
        row(1).moveUpButton.performClick();
        waitFor(() -> "447911123456".equals(backend.numbers(email).get(0).get("phone_number")));
        waitFor(() -> row(0).phoneNumberTextView.getText().toString().endsWith("447911123456"));
    }

    @Test
    public void deleteAsksThenRemoves() {
        open("4915123456789", "447911123456");
        row(0).deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.numbers(email).size() == 1 && list().getAdapter().getItemCount() == 1);
        assertEquals("GB +447911123456", row(0).phoneNumberTextView.getText().toString());
    }

    @Test
    public void switchesFlipAndKeepTheirFlags() {
        open("4915123456789");
        // A new number's local settings start enabled and inactive; each switch click flips one
        // flag and leaves the other alone.
        assertTrue(settings("4915123456789").isEnabled());
        assertFalse(settings("4915123456789").isActive());
        row(0).notificationStatusButton.performClick();
        row(0).offlineNotificationStatusButton.performClick();
        assertFalse(settings("4915123456789").isEnabled());
        assertTrue(settings("4915123456789").isActive());
        assertFalse(row(0).notificationStatusButton.isChecked());
        assertTrue(row(0).offlineNotificationStatusButton.isChecked());
    }

    @Test
    public void trackingOpensPaymentLinkWithStoredToken() {
        open("4915123456789");
        // With payment method "web", the tracking button opens the configured link with the user's
        // backend token appended as auth_token.
        store(fromJson(Map.of("module_payment_method", "web", "module_payment_link", "https://pay.example/p"), AppConfig.class));
        row(0).trackingButton.performClick();
        assertEquals("https://pay.example/p?auth_token=" + backend.tokenOf(email), nextStarted());
    }

    @Test
    public void trackingOpensPaymentAppOrItsListing() {
        open("4915123456789");
        // When no activity in the payment package is installed, tapping the status text opens its
        // store listing.
        row(0).statusTextView.performClick();
        assertEquals("market://details?id=" + PAY_APP, nextStarted());

        ComponentName app = new ComponentName(PAY_APP, PAY_APP + ".Main");
        // Registering a launcher activity for the package makes it count as installed, so the
        // button launches it directly with the number id and the token as extras.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
        row(0).trackingButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(app, started.getComponent());
        assertEquals(backend.numbers(email).get(0).get("id"), started.getIntExtra("user_number_id", -1));
        assertEquals(backend.tokenOf(email), started.getStringExtra("auth_token"));
    }

    @Test
    public void addControlFollowsServerAnswer() {
        open("4915123456789");
        // The backend is reset in finally because it is shared by the whole class; a failed wait
        // would otherwise leave later tests unable to add numbers.
        backend.setCanAddNewNumbers(false, "Limit reached");
        try {
            activity.findViewById(R.id.add_number_button).performClick();
            // The toast shows the server's own message text.
            waitFor(() -> "Limit reached".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            backend.setCanAddNewNumbers(true, null);
        }
        activity.findViewById(R.id.add_number_button).performClick();
        // The permission check is asynchronous, so peek waits for the start without consuming it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AddNumberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Signs in a fresh user and opens the add-number screen, returning its phone input.
     */
    private PhoneInputLayout addScreen() {
        email = signIn(0, "Europe/Berlin");
        activity = Robolectric.buildActivity(AddNumberActivity.class).setup().get();
        return activity.findViewById(R.id.phone_input_layout);
    }

    private void save(PhoneInputLayout input, String text) {
        ((EditText) input.getChildAt(1)).setText(text);
        activity.findViewById(R.id.save_button).performClick();
    }

    @Test
    public void pickerShowsDialCodeAndInvalidNumberIsRefused() {
        PhoneInputLayout input = addScreen();
        save(input, "+49");
        // A dial code alone is enough for the picker to show +49, but the number is refused, with
        // both a toast and a field error.
        waitFor(() -> "+49".equals(((TextView) activity.findViewById(R.id.dial_code_id)).getText().toString()));
        assertEquals("The phone number is not valid", ShadowToast.getTextOfLatestToast());
        assertNotNull(((EditText) input.getChildAt(1)).getError());
    }

    @Test
    public void restrictedCountryIsRefusedWithItsName() {
        int[] codes = RestrictedCodes.countryCodes;
        // The restricted list is a static field, so it is replaced for this test and restored in
        // finally to keep other tests unaffected.
        RestrictedCodes.countryCodes = new int[]{49};
        try {
            PhoneInputLayout input = addScreen();
            ((EditText) input.getChildAt(1)).setText("+49");
            save(input, "+49 30 123456");
            assertEquals("Numbers from Germany cannot be monitored", ShadowToast.getTextOfLatestToast());
            // The refused number never reaches the backend.
            assertTrue(backend.numbers(email).isEmpty());
        } finally {
            RestrictedCodes.countryCodes = codes;
        }
    }

    @Test
    public void validNumberIsSentAndListed() {
        save(addScreen(), "+49 30 123456");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The add screen passes the new backend id on as number_added; reopening the list with
        // that intent shows the number with its spaces removed.
        assertEquals(backend.numbers(email).get(0).get("id"), next.getIntExtra("number_added", -1));
        open(next);
        assertEquals("DE +4930123456", row(0).phoneNumberTextView.getText().toString());
    }
}
