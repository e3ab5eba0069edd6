/*
 * Answers two yes/no questions: whether the active network is present and connected, and whether
 * the default Realm holds a first user profile with both an email and an auth token.
 */
package com.example

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.example.database_and_network.model.UserProfile
import io.realm.Realm

object ConnectivityHelper {

    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo

        return networkInfo != null && networkInfo.isConnected;
    }

    fun isUserLoggedIn(): Boolean {
        val realm = Realm.getDefaultInstance()
        val userProfile: UserProfile? = realm.where(UserProfile::class.java)
                .findFirst()

        val available = userProfile?.getEmail() != null &&
                userProfile.getAuthToken() != null
        // The profile is read from this open instance, so the Realm is closed only after the
        // answer is computed.
        realm.close()
        return available
    }
}
