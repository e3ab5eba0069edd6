package droids.wmwh.com.payments

/**
 * What a numbers list asks of its host screen: whether the network is up, a reload after the
 * list changed, and the tracking/payment action for one number (its id, row and active state).
 */
interface PaymentListener {
    fun isNetworkAvailable(): Boolean
    fun onNumbersChanged()
    fun onTrackingClicked(userNumberId: Int, position: Int, isActive: Boolean)
}
