/*
 * Holds a public key string that only this object can reassign.
 */
package droids.wmwh.com.payments

object PublicKeyHolder {
    var publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
        private set

    init {
        publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
    }
}
