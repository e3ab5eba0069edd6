/*
 * Checks two settings behaviours under Robolectric. The first is clearing the local cache after
 * the confirmation dialog. The second is picking a notification sound in OwnRingtonePreference,
 * where only the OK button stores the choice. Helpers such as signIn, store, count and idle come
 * from ScreenTest.
 */
package com.selrania.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.example.database_and_network.model.*;
import com.selrania.drawer.ScreenTest;
import com.zzwm.whatsmonitor.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

public class NewSettingsActivityTest extends ScreenTest {

    @Test
    public void clearCacheAsksThenDeletesRecordsAndStatuses() {
        signIn(0, "Europe/Berlin");
        store(new TimestampedRecord());
        store(new NumberStatus());
        NewSettingsActivity activity = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();

        // The confirmation that follows is an androidx AlertDialog, unlike the framework dialog
        // the ringtone preference shows in choose.
        activity.findViewById(R.id.clear_local_cache_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The two counts are summed, so a leftover of either kind fails the check.
        assertEquals(0, count(TimestampedRecord.class) + count(NumberStatus.class));
        assertEquals(activity.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the ringtone dialog, picks a row, then closes it with the given button. */
    private static void choose(OwnRingtonePreference preference, int row, int button) {
        // onClick is invoked by reflection rather than through a public call, and it opens the
        // preference's dialog.
        ReflectionHelpers.callInstanceMethod(preference, "onClick");
        // Cast to the framework android.app.AlertDialog; casting to the androidx class here would
        // throw ClassCastException.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The row index is passed both as the clicked position and as its id.
        dialog.getListView().performItemClick(null, row, row);
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void ringtoneBelowOreoKeepsOnlyWhatOkSavesAndSkipsAPreviewThatCantLoad() {
        // A player used in a state the device refuses fails here too.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        // SettingsFragment is added through the framework FragmentManager, and commitNow runs the
        // transaction at once so its preferences exist on the next line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        OwnRingtonePreference preference = (OwnRingtonePreference) fragment.findPreference(
                activity.getString(R.string.pref_notification_ringtone_key));
        String defaultSound = activity.getString(R.string.default_ringtone);
        String silent = activity.getString(R.string.silent);
        assertEquals(defaultSound, preference.getSummary().toString());

        // Row 1 is the silent entry. Cancelling after picking it leaves the summary on the default
        // sound, and confirming switches it to silent.
        choose(preference, 1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(defaultSound, preference.getSummary().toString());
        choose(preference, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(silent, preference.getSummary().toString());
        // The default sound has no media here, so its preview can't be prepared.
        choose(preference, 0, DialogInterface.BUTTON_POSITIVE);
        // Confirming row 0 restores the default summary even though its preview fails, so a failed
        // preview is expected not to block saving.
        assertEquals(defaultSound, preference.getSummary().toString());
    }
}
