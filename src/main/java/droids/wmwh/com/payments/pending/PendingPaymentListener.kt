/*
 * Receives the three actions that a pending-payment row's popup menu can trigger.
 */
package droids.wmwh.com.payments.pending

interface PendingPaymentListener {
    fun emailSupport(pendingPayment: PendingPayment)
    fun confirmDelete(pendingPayment: PendingPayment)
    fun resendPayment(pendingPayment: PendingPayment)
}
