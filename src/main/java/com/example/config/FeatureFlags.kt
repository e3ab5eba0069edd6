package com.example.config

/**
 * Абстракция для feature flags, позволяющая взаимодействовать с конфигурацией приложения
 */
interface FeatureFlags {
    /**
     * Answers synchronously, so the result is whatever value the implementation holds at the time
     * of the call.
     */
    fun isLicensed(): Boolean
}
