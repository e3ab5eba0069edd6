/*
 * Checks that the tracker from the analytics ProviderFactory logs exactly one event, splash_error,
 * when logError is called. The size is taken before the call, and the same list is read after it,
 * so events logged earlier in the run do not disturb the count.
 */
package com.example.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void trackerLogsSplashErrorEvent() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> events = FirebaseAnalytics.getInstance(context).getLoggedEvents();
        int before = events.size();

        new ProviderFactory(new AnalyticsProvider(context)).provide().logError();

        assertEquals(before + 1, events.size());
        assertEquals("splash_error", events.get(before));
    }
}
