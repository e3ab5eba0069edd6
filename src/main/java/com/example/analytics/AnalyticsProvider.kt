package com.example.analytics

import android.content.Context

/**
 * Провайдер аналитики, ответственный за создание трекеров
 */
class AnalyticsProvider(private val context: Context) {

    /**
     * Создать трекер аналитики
     * @return AnalyticsTracker готовый к использованию
     */
    fun createTracker(): AnalyticsTracker {
        // Each call builds a new FirebaseTracker, so callers should keep the instance.
        return FirebaseTracker(context)
    }
}
