package droids.wmwh.com.payments.billing

import android.content.Context
import com.b.a.a.a.c_2
import droids.wmwh.com.payments.PublicKeyHolder
import droids.wmwh.com.payments.services.BillingListener
import droids.wmwh.com.payments.services.PurchaseChecker

/**
 * Forwards the client's callbacks to the optional listener. With a null listener, errors and
 * success are dropped.
 */
class BillingManager(private val context: Context, private val listener: BillingListener?): c_2.b_2, PurchaseChecker {

    private val billingClient: c_2

    init {
        billingClient = c_2(context, PublicKeyHolder.getPublicKey(), this)
    }

    override fun a() {
        // Nothing to do for this callback.
    }

    override fun a(i:Int, e:Throwable?) {
        listener?.onError(i, e)
    }

    override fun b() {
        listener?.onSuccess()
    }

    override fun isPurchased(productId: String): Boolean {
        // The answer comes straight from the billing client on each call, with nothing cached
        // here.
        return billingClient.a(productId)
    }
}
