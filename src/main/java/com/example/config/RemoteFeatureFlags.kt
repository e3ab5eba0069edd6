package com.example.config

import com.google.android.gms.f.c_2
import com.google.android.gms.f.h
import com.google.firebase.remoteconfig.a_2

/**
 * Реализация FeatureFlags, использующая Firebase Remote Config в качестве бэкэнда
 */
class RemoteFeatureFlags : FeatureFlags {

    private val remoteConfig: a_2 = a_2.a()

    /**
     * Runs for every new instance. The listener's follow-up call runs only when the task reports
     * success.
     */
    init {
        remoteConfig.a(ConfigResources.RemoteConfigDefaults.remote_config_defaults)

        remoteConfig.c()
                .a(object : c_2<Void> {
                    override fun a(task: h<Void>) {
                        if (task.b()) {
                            remoteConfig.b()
                        }
                    }
                })
    }

    /**
     * Reads "app_licensed_to_run" on each call rather than caching it, so the result can change
     * after the listener runs.
     */
    override fun isLicensed(): Boolean {
        return remoteConfig.a("app_licensed_to_run")
    }
}
