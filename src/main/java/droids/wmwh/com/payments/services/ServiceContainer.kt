/*
 * Holds optional references to the user API, the network service and the analytics tracker; each
 * stays null until assigned.
 */
package droids.wmwh.com.payments.services

import com.example.analytics.AnalyticsTracker
import com.example.database_and_network.api.UserApi
import com.example.database_and_network.network.ApiService

class ServiceContainer {
    var userApi: UserApi? = null
    var network: ApiService? = null
    var analyticsTracker: AnalyticsTracker? = null
}
