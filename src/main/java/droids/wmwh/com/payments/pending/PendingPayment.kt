/*
 * Carries an order's id, numeric user id and product id for display.
 */
package droids.wmwh.com.payments.pending

data class PendingPayment(
                     val orderId: String,
                     val userNumberId: Long,
                     val productId: String)
