/*
 * Implements ApiService by handing each call to a Retrofit proxy of the same interface, built once
 * per instance over its own OkHttp client. Only getUserNumbers changes its argument before passing
 * it on.
 */
package com.example.database_and_network.network

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import com.example.database_and_network.model.AppConfig
import com.example.database_and_network.model.MessageEntry
import com.example.database_and_network.model.NumberPolicy
import com.example.database_and_network.model.RealmOrder
import com.example.database_and_network.model.TrackedNumber
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * Реализация ApiService, обеспечивающая взаимодействие с сетью
 */
class ApiServiceImpl : ApiService {

    /**
     * Five-second connect and read timeouts, with retry on connection failure. A pool with zero
     * idle connections keeps no connection for reuse once a request finishes.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(5L, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .readTimeout(5L, TimeUnit.SECONDS)
        .connectionPool(ConnectionPool(0, 5, TimeUnit.SECONDS))
        .build()

    /**
     * The base URL comes from the backend.url system property when it is set, otherwise from the
     * default. Retrofit requires the URL to end with a slash.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url", "https://www.backend.example/"))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        .client(httpClient)
        .build()

    private val api = retrofit.create(ApiService::class.java)

    override fun getCanAddNewNumbers(): rx.Observable<NumberPolicy> {
        return api.getCanAddNewNumbers()
    }

    override fun getUserNumbers(authorization: String): rx.Observable<List<TrackedNumber>> {
        // The bare token is wrapped as "Token token=<value>", so callers pass only the token
        // itself.
        return api.getUserNumbers("Token token=$authorization")
    }

    override fun getMessages(module: Boolean): rx.Observable<List<MessageEntry>> {
        return api.getMessages(module)
    }

    override fun createTransaction(
        userNumberId: Long,
        productId: String?,
        transactionToken: String?,
        orderId: String
    ): rx.Observable<RealmOrder> {
        return api.createTransaction(userNumberId, productId, transactionToken, orderId)
    }

    override fun getInitialConfiguration(): rx.Observable<AppConfig> {
        return api.getInitialConfiguration()
    }
}
