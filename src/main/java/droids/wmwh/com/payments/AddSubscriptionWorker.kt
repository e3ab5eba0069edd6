/*
 * Runs a background job that completes one stored order. It reads orderId and productId from its
 * input data, loads that order from the local database, starts a purchase for the product, then
 * sends the order's fields to the API as a transaction. The API call is subscribed to in blocking
 * form, so doWork waits for it. A shared BooleanRef records whether it emitted. Missing input or
 * an unknown order fails the job, and an API error asks WorkManager to retry.
 */
package droids.wmwh.com.payments

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.example.analytics.AnalyticsProvider
import com.example.database_and_network.DatabaseHolder
import com.example.database_and_network.remote.NetworkModule
import com.example.database_and_network.network.ApiService
import com.example.database_and_network.network.ApiServiceFactory
import droids.wmwh.com.payments.billing.BillingManager
import droids.wmwh.com.payments.services.PaymentClient
import droids.wmwh.com.payments.services.ServiceComponent
import kotlin.jvm.internal.Ref
import rx.functions.Action1

class AddSubscriptionWorker(
        val context: Context,
        private val params: WorkerParameters
) : Worker(context, params) {

    lateinit var apiService: ApiService
    /**
     * Null when DatabaseHolder has no database, and doWork then fails at the order lookup.
     */
    private val dao = DatabaseHolder.getDatabase()?.getDao()
    private var paymentClient : PaymentClient? = null

    init{
        // Injection assigns apiService. It must run before doWork reads that lateinit
        // field.
        ServiceComponent.builder()
                .apiServiceFactory(ApiServiceFactory())
                .networkModule(NetworkModule(context))
                .analyticsProvider(AnalyticsProvider(context))
                .build()
                .inject(this)

        paymentClient = BillingManager(context, null)
    }
    override fun doWork(): Result {
        // These keys match the ones PaymentsManager.createOrder puts in the input data, and a
        // missing one is a permanent failure rather than a retry.
        val orderId = params.inputData.getString("orderId")?: return Result.failure()
        val productId = params.inputData.getString("productId")?: return Result.failure()

        val order = dao?.findOrder(orderId)?: return Result.failure()

        val paymentsClient = paymentClient?: return Result.retry()

        paymentsClient.startPurchase(productId)

        val subscription = apiService.createTransaction(
                order.getUserNumberId(),
                order.getProductId(),
                order.getTransactionToken(),
                order.getOrderId())
        // The flag starts false, so a transaction that completes without emitting also leads to
        // retry.
        val success = Ref.BooleanRef()
        // The flag is read right after subscribing to decide between success and retry
        subscription.toBlocking()
                .subscribe({
                    // Runs once per emitted item, sending a broadcast before the flag is set.
                    val stop = Intent("com.mycompany.myapp.SOME_MESSAGE")
                    context.sendBroadcast(stop)
                    success.element = true
                }, RetryErrorHandler(success))

        return if (success.element) {
            // Deletion runs asynchronously in PaymentsManager, so the order may still exist when
            // success is returned.
            PaymentsManager.getInstance().deleteOrder(orderId)
            Result.success()
        } else {
            Result.retry()
        }
    }
    /**
     * Because the error is handled here, the blocking subscribe does not throw, and doWork reaches
     * its retry branch.
     */
    private class RetryErrorHandler(val success: Ref.BooleanRef ) : Action1<Throwable> {
        override fun call(error: Throwable) {
            Log.d("RETRYER", error.localizedMessage ?: error.toString())
            success.element = false
        }
    }
}
