package droids.wmwh.com.payments.services

/**
 * Receives the billing client's outcome: an error code with its cause, or success.
 */
interface BillingListener {
    fun onError(errorCode: Int, error: Throwable?)
    fun onSuccess()
}
