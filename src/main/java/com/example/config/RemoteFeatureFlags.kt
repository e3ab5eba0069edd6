/*
 * Serves feature flags from Firebase Remote Config. Construction installs local defaults and
 * starts a fetch. The fetched values are activated only if that fetch succeeds. isLicensed reads
 * the "app_licensed_to_run" boolean.
 */
package com.example.config

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Реализация FeatureFlags, использующая Firebase Remote Config в качестве бэкэнда
 */
class RemoteFeatureFlags : FeatureFlags {

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        remoteConfig.setDefaults(ConfigResources.RemoteConfigDefaults.remote_config_defaults)

        remoteConfig.fetch()
                .addOnCompleteListener(object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        if (task.isSuccessful) {
                            remoteConfig.activateFetched()
                        }
                    }
                })
    }

    /**
     * The fetch and activation are asynchronous, so an early call returns the default for this
     * key, or false if no default is set.
     */
    override fun isLicensed(): Boolean {
        return remoteConfig.getBoolean("app_licensed_to_run")
    }
}
