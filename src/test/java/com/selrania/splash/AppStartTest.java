/*
 * Boots the app from its manifest under Robolectric and checks the launcher path: the application
 * class, a config resource, the launch activity and the error text on the splash screen.
 */
package com.selrania.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.config.ConfigResources;
import com.selrania.WhatsMonitorApplication;
import com.zzwm.whatsmonitor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest, and the refused licence shows the app-disabled message. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsAppDisabledMessageWithSupportEmail() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WhatsMonitorApplication);
        // Resolving the resource id back to its entry name shows that the config defaults resource
        // is merged into the app's resources.
        assertEquals("remote_config_defaults", app.getResources()
                .getResourceEntryName(ConfigResources.RemoteConfigDefaults.remote_config_defaults));
        // The launch intent comes from the manifest's launcher entry, and the test expects it to
        // name SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // Built with that launch intent so the activity receives what Android would pass at start.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        TextView error = splash.findViewById(R.id.error_message);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.error_slate).getVisibility());
        assertEquals(app.getString(R.string.app_disabled_error, app.getString(R.string.support_email)),
                error.getText().toString());
        // Checks the support address text itself, so a changed support_email string fails here
        // even when the format check above passes.
        assertTrue(error.getText().toString().contains("support@service.example"));
    }
}
