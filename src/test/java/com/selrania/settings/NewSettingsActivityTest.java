package com.selrania.settings;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.example.database_and_network.model.*;
import com.selrania.drawer.ScreenTest;
import com.zzwm.whatsmonitor.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class NewSettingsActivityTest extends ScreenTest {

    @Test
    public void clearCacheAsksThenDeletesRecordsAndStatuses() {
        signIn(0, "Europe/Berlin");
        store(new TimestampedRecord());
        store(new NumberStatus());
        NewSettingsActivity activity = Robolectric.buildActivity(NewSettingsActivity.class).setup().get();

        activity.findViewById(R.id.clear_local_cache_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count(TimestampedRecord.class) + count(NumberStatus.class));
        assertEquals(activity.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
    }
}
