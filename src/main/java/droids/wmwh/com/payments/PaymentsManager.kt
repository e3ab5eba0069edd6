/*
 * Holds one process-wide instance that schedules AddSubscriptionWorker jobs. When the instance is
 * created, a coroutine loads every stored order and enqueues a job for each, so saved orders are
 * sent again. createOrder enqueues one job that needs a connected network. deleteOrder removes a
 * stored order off the calling thread.
 */
package droids.wmwh.com.payments

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.example.database_and_network.DatabaseHolder
import com.example.database_and_network.model.Order
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaymentsManager() {

    /**
     * Filled only by refreshOrders and read only by the startup loop.
     */
    private val orders = mutableListOf<Order>()

    private val dao = DatabaseHolder.getDatabase()?.getDao()


    init {
        GlobalScope.launch {
            refreshOrders()
            for (order: Order in orders) {
                createOrder(order.getOrderId(), order.getProductId())
            }
        }
    }

    companion object {

        /**
         * Built when the companion is first used, which also starts the startup coroutine.
         */
        private val INSTANCE : PaymentsManager = PaymentsManager()
        fun getInstance(): PaymentsManager {
            return INSTANCE
        }

    }

    fun deleteOrder(orderId: String) {
        GlobalScope.launch {
            val order = dao?.findOrder(orderId)
            if(order!= null) {
                dao?.deleteOrder(order)
            }
        }

    }
    private fun refreshOrders() {
        orders.clear()
        // With no database the list stays empty and nothing is enqueued.
        orders.addAll(dao?.getAllOrders() ?: mutableListOf())
    }

    fun createOrder(orderId: String, productId: String?) {

        val data = Data.Builder()
            .putString("orderId", orderId)
            .putString("productId", productId)
            .build()

        val subscriptionRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(AddSubscriptionWorker::class.java)
            .setInputData(data)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        WorkManager.getInstance().enqueue(subscriptionRequest)
    }

}
