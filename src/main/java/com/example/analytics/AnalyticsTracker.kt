package com.example.analytics

/**
 * Абстракция для отслеживания аналитики
 */
interface AnalyticsTracker {
    /**
     * Reports a failure with no details attached; the implementation picks how it is recorded.
     */
    fun logError()
}
