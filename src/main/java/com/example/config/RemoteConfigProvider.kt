package com.example.config

/**
 * Провайдер Remote Config, ответственный за создание и настройку FeatureFlags
 */
class RemoteConfigProvider {

    /**
     * Создать FeatureFlags с настроенным Firebase Remote Config
     * @return FeatureFlags готовый к использованию
     */
    fun createFeatureFlags(): FeatureFlags {
        // Each call builds a new RemoteFeatureFlags, repeating its setup in init.
        return RemoteFeatureFlags()
    }
}
