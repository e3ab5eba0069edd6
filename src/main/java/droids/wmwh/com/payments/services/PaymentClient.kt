package droids.wmwh.com.payments.services

/**
 * Starts the store's purchase of a product.
 */
interface PaymentClient {
    fun startPurchase(productId: String)
}
