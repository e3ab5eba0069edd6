/*
 * Starts a payment flow for a user number, either by opening a web payment link or by launching a
 * separate payment app. It reads the first stored UserProfile and AppConfig from the default Realm
 * instance to pick the route.
 */
package com.selrania.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.example.database_and_network.model.AppConfig
import com.example.database_and_network.model.UserProfile
import com.example.store.AppLauncher
import io.realm.Realm

class PaymentLauncher(private val context: Context) {

    fun launchPayment(userNumberId: Int, phoneNumber: String, authToken: String) {
        val realm = Realm.getDefaultInstance()
        val user = realm.where(UserProfile::class.java).findFirst()
        val settings = realm.where(AppConfig::class.java).findFirst()

        if (isWebPaymentAvailable(settings, user)) {
            // The web link carries the stored profile's token, not the authToken passed in.
            AppLauncher.openLink(context, "${settings?.getModulePaymentLink()}?auth_token=${user?.authToken}")
        } else {
            val bundle = Bundle()
            bundle.putInt("user_number_id", userNumberId)
            bundle.putString("phone_number", phoneNumber)
            bundle.putString("auth_token", authToken)

            // The fallback hands the number id, phone number and token to the other app as extras
            // and starts it in a new, cleared task.
            AppLauncher.launchApp(context, bundle, "droids.wmwl.com.wmpay", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    /**
     * Web payment needs both records present, a payment method other than "google" and a non-empty
     * link; for example, a null AppConfig sends the call down the app route.
     */
    private fun isWebPaymentAvailable(settings: AppConfig?, user: UserProfile?): Boolean {
        return settings != null && user != null
                && "google" != settings.getModulePaymentMethod()
                && !TextUtils.isEmpty(settings.getModulePaymentLink())
    }
}
