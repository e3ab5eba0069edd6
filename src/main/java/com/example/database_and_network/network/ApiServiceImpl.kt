package com.example.database_and_network.network

import c.j
import c.x
import com.example.database_and_network.model.AppConfig
import com.example.database_and_network.model.MessageEntry
import com.example.database_and_network.model.NumberPolicy
import com.example.database_and_network.model.RealmOrder
import com.example.database_and_network.model.TrackedNumber
import e.n
import e.a.a.i
import java.util.concurrent.TimeUnit

/**
 * Реализация ApiService, обеспечивающая взаимодействие с сетью
 */
class ApiServiceImpl : ApiService {

    /**
     * Each ApiServiceImpl builds its own client, so creating many instances also creates many
     * clients.
     */
    private val httpClient = x.a_2()
        .a(5L, TimeUnit.SECONDS)
        .a(true)
        .b(5L, TimeUnit.SECONDS)
        .a(j(0, 5, TimeUnit.SECONDS))
        .a()

    /**
     * Endpoint paths such as api/v1/messages are relative, so this base URL must keep its trailing
     * slash.
     */
    private val retrofit = n.a_2()
        .a("https://www.backend.example/")
        .a(i.a())
        .a(e.b.a.a_2.a())
        .a(httpClient)
        .a()

    /**
     * A generated client for this same interface. The overrides forward to it, and only
     * getUserNumbers changes an argument.
     */
    private val api = retrofit.a(ApiService::class.java)

    override fun getCanAddNewNumbers(): rx.e_2<NumberPolicy> {
        return api.getCanAddNewNumbers()
    }

    override fun getUserNumbers(authorization: String): rx.e_2<List<TrackedNumber>> {
        // Callers pass the bare token; the prefix is added here only, so passing an already
        // prefixed value doubles it.
        return api.getUserNumbers("Token token=$authorization")
    }

    override fun getMessages(module: Boolean): rx.e_2<List<MessageEntry>> {
        return api.getMessages(module)
    }

    override fun createTransaction(
        userNumberId: Long,
        productId: String?,
        transactionToken: String?,
        orderId: String
    ): rx.e_2<RealmOrder> {
        return api.createTransaction(userNumberId, productId, transactionToken, orderId)
    }

    override fun getInitialConfiguration(): rx.e_2<AppConfig> {
        return api.getInitialConfiguration()
    }
}
