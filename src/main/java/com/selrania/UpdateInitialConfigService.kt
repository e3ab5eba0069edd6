/*
 * Background service that fetches the initial app configuration from ApiService and stores it as
 * the only AppConfig in Realm's default database. From the stored copy it then creates the
 * FirebaseApp named "secondary". onHandleIntent injects rxServerService and then subscribes. Each
 * emitted config goes to saveInitialConfig, which replaces the stored row and reads it back.
 * Firebase is set up only when that stored row has a sender id, an application id and an API key.
 */
package com.selrania

import android.app.IntentService
import android.content.Intent
import com.example.database_and_network.model.AppConfig
import com.example.database_and_network.network.ApiService
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.realm.Realm
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UpdateInitialConfigService: IntentService("UpdateInitialConfigService") {

    /**
     * Set by networkComponent at the start of onHandleIntent.
     */
    lateinit var rxServerService: ApiService

    override fun onHandleIntent(intent: Intent?) {
        (application as WhatsMonitorApplication).networkComponent.inject( this)
        updateInitialConfig()
    }

    private fun updateInitialConfig() {
        // The fetch runs on the computation scheduler, and onNext is delivered on the main thread.
        // So the Realm instance is opened and closed on that thread.
        rxServerService.getInitialConfiguration()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Subscriber<AppConfig>(){
                    override fun onNext(response: AppConfig) {
                        saveInitialConfig(response)
                    }

                    // Failures are ignored, which leaves the earlier stored configuration and
                    // Firebase app as they were.
                    override fun onError(e: Throwable) {

                    }

                    override fun onCompleted() {

                    }

                    private fun saveInitialConfig(initialConfig: AppConfig) {
                        val rlmInstance = Realm.getDefaultInstance()
                        // The delete and the insert run in one transaction, so other Realm readers
                        // see either the old row or the new one, never an empty table.
                        rlmInstance.executeTransaction(object: Realm.Transaction { // Config transaction
                            override fun execute(realm: Realm) {
                                realm.delete(AppConfig::class.java) // Delete previous time
                                realm.insert(initialConfig) // Add new object
                            }
                        })
                        // Read back the stored configuration
                        val newConfig = rlmInstance.where(AppConfig::class.java).findFirst()
                        // If any of the three values is null, no Firebase app is created or
                        // replaced, and an existing "secondary" stays in place.
                        if (newConfig?.getFirebaseSenderId() != null && newConfig.getFirebaseApplicationId() != null && newConfig.getFirebaseApiKey() != null) {
                            val options = FirebaseOptions.Builder()
                                    .setGcmSenderId(newConfig.getFirebaseSenderId()!!)
                                    .setApplicationId(newConfig.getFirebaseApplicationId()!!)
                                    .setApiKey(newConfig.getFirebaseApiKey()!!)
                                    .build()
                            // FirebaseApp names must be unique within a process, so an earlier
                            // "secondary" is deleted before the new configuration creates it again.
                            FirebaseApp.getApps(this@UpdateInitialConfigService).firstOrNull { it.name == "secondary" }?.delete()
                            FirebaseApp.initializeApp(this@UpdateInitialConfigService, options, "secondary")
                        }
                        // Closing here releases the default instance opened at the start of this
                        // method.
                        rlmInstance.close()
                    }
                })
    }

 }
