package droids.wmwh.com.payments.services

/**
 * A payment client that also answers whether a product is already bought.
 */
interface PurchaseChecker : PaymentClient {
    fun isPurchased(productId: String): Boolean
}
