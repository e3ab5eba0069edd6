/*
 * Reports errors to Firebase Analytics: each logError call sends a "splash_error" event with no
 * parameters.
 */
package com.example.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Реализация AnalyticsTracker для Firebase Analytics
 */
class FirebaseTracker(private val context: Context) : AnalyticsTracker {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logError() {
        analytics.logEvent("splash_error", null)
    }
}
