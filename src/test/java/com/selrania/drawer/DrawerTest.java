package com.selrania.drawer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import com.example.database_and_network.model.*;
import com.selrania.*;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.news.SystemStatusActivity;
import com.selrania.results.ResultActivity;
import com.selrania.settings.NewSettingsActivity;
import com.selrania.splash.SplashActivity;
import com.zzwm.whatsmonitor.R;
import java.util.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import testutil.TestSupport;

public class DrawerTest extends ScreenTest {

    /**
     * Any drawer screen will do as a host; FaqActivity is built through create, start and resume
     * so its drawer list is filled.
     */
    private static FaqActivity open() {
        return Robolectric.buildActivity(FaqActivity.class).setup().get();
    }

    /**
     * Copies the adapter's items in position order, so the result can be compared directly with a
     * sublist of DrawerItem.values().
     */
    private static List<DrawerItem> items(BaseDrawerActivity activity) {
        ListAdapter list = ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
        List<DrawerItem> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) items.add((DrawerItem) list.getItem(i));
        return items;
    }

    /**
     * The item must be in the drawer, because indexOf gives -1 otherwise. Returns null when the
     * click starts no activity, as with SUPPORT, which opens a dialog instead.
     */
    private static Intent click(BaseDrawerActivity activity, DrawerItem item) {
        ListView list = activity.findViewById(R.id.left_drawer);
        int position = items(activity).indexOf(item);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void itemsFollowRoleAndUpdateLinkAndOpenTheirScreens() {
        String email = signIn(0, "Europe/Berlin");
        ActivityController<FaqActivity> controller = Robolectric.buildActivity(FaqActivity.class).setup();
        FaqActivity activity = controller.get();
        List<DrawerItem> all = Arrays.asList(DrawerItem.values());
        // With role 0, every item except the first and the last is listed.
        assertEquals(all.subList(1, all.size() - 1), items(activity));

        // After the role is raised to 2 and the profile and update link are stored again, pause
        // and resume rebuild the drawer, which then lists every item.
        backend.setRole(email, 2);
        store(fromJson(backend.user(email), UserProfile.class));
        store(fromJson(Collections.singletonMap("update_link", "https://store.example/app"), AppConfig.class));
        controller.pause().resume();
        assertEquals(all, items(activity));
        assertEquals("https://store.example/app", click(activity, DrawerItem.UPDATE_APP).getDataString());
        // Indexed by ordinal and holds 11 entries; null marks an item that opens no screen of its
        // own, and such items are skipped below.
        Class<?>[] screens = {null, MyNumbersActivity.class, ResultActivity.class, NewSettingsActivity.class,
                ProfileActivity.class, SystemStatusActivity.class, FaqActivity.class, null,
                TermsAndConditionsActivity.class, null, AdministratorActivity.class};
        for (DrawerItem item : all) {
            if (screens[item.ordinal()] != null) assertEquals(screens[item.ordinal()].getName(), click(activity, item).getComponent().getClassName());
        }
    }

    @Test
    public void supportMailCarriesSettingsAndConfiguredAddress() {
        signIn(0, "Europe/Berlin");
        store(fromJson(Collections.singletonMap("support_email", "help@service.example"), AppConfig.class));
        AppSettings settings = new AppSettings();
        settings.setName("+4915112345678");
        store(settings);
        FaqActivity activity = open();
        click(activity, DrawerItem.SUPPORT);
        // The SUPPORT click opens an AlertDialog; its positive button leads to the mail, and its
        // negative button leads to the FAQ screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The started intent wraps the mail intent in EXTRA_INTENT, so the address and body are
        // read from the inner intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"help@service.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The body ends with the stored settings' name followed by its two switch states.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("+4915112345678: ON: true OFF: false\n"));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(FaqActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutOnlineSendsEmptyTokenFirstOfflineClearsAtOnce() {
        String email = signIn(0, "Europe/Berlin");
        FaqActivity activity = open();
        click(activity, DrawerItem.LOGOUT);
        // Online logout sends an empty push token before the local profile is deleted, so the wait
        // ends only after both steps.
        TestSupport.waitFor(() -> count(UserProfile.class) == 0);
        assertEquals("", backend.user(email).get("push_token"));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        email = signIn(0, "Europe/Berlin");
        activity = open();
        // With no active network, logout clears the profile at once and starts the splash screen
        // within the click, and the backend's push token is left unset.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(SplashActivity.class.getName(), click(activity, DrawerItem.LOGOUT).getComponent().getClassName());
        assertEquals(0, count(UserProfile.class));
        assertNull(backend.user(email).get("push_token"));
    }

    @Test
    public void administratorShowsConfigurationAndRefreshes() {
        signIn(2, "Europe/Berlin");
        backend.setCanAddNewNumbers(false, null);
        // The deprecated Date constructor counts years from 1900 and months from 0, so (124, 2, 5)
        // is 5 March 2024, shown as 05-03-2024.
        backend.setLastDeadDevicesCheck(new Date(124, 2, 5, 10, 0, 7));
        AdministratorActivity activity = Robolectric.buildActivity(AdministratorActivity.class).setup().get();
        TextView lastCheck = activity.findViewById(R.id.last_dead_check);
        TestSupport.waitFor(() -> "05-03-2024 10:00:07".contentEquals(lastCheck.getText()));
        // This backend change comes after the screen has loaded, so the switch still shows false
        // until the refresh below reloads the configuration.
        backend.setCanAddNewNumbers(true, null);
        assertFalse(((Switch) activity.findViewById(R.id.switch1)).isChecked());

        backend.setLastDeadDevicesCheck(new Date(124, 11, 31, 23, 59, 59));
        activity.findViewById(R.id.refresh_button).performClick();
        TestSupport.waitFor(() -> "31-12-2024 23:59:59".contentEquals(lastCheck.getText()));
        assertTrue(((Switch) activity.findViewById(R.id.switch1)).isChecked());
    }
}
