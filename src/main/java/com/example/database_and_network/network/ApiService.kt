/*
 * Declares the backend REST endpoints for Retrofit. Each one returns an RxJava 1 Observable of a
 * Gson-decoded model: number policy, user numbers, messages, transaction creation and initial
 * configuration.
 */
package com.example.database_and_network.network

import com.example.database_and_network.model.AppConfig
import com.example.database_and_network.model.NumberPolicy
import com.example.database_and_network.model.RealmOrder
import com.example.database_and_network.model.TrackedNumber
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

	@GET("api/v1/can_add_new_numbers")
	fun getCanAddNewNumbers(): rx.Observable<NumberPolicy>

	@GET("api/v1/user_numbers")
	fun getUserNumbers(
		@Header("Authorization") authorization: String
	): rx.Observable<List<TrackedNumber>>

	/**
	 * A Kotlin caller that omits module sends module=false; the query parameter is always sent.
	 */
	@GET("api/v1/messages")
	fun getMessages(
		@Query("module") module: Boolean = false
	): rx.Observable<List<com.example.database_and_network.model.MessageEntry>>

	/**
	 * Form-encoded POST with its fields nested under transaction[...]. Retrofit skips null field
	 * values, so a null productId or transactionToken is left out of the body.
	 */
	@POST("api/v1/transactions")
	@retrofit2.http.FormUrlEncoded
	fun createTransaction(
		@retrofit2.http.Field("transaction[user_number_id]") userNumberId: Long,
		@retrofit2.http.Field("transaction[product_id]") productId: String?,
		@retrofit2.http.Field("transaction[transaction_token]") transactionToken: String?,
		@retrofit2.http.Field("transaction[order_id]") orderId: String
	): rx.Observable<RealmOrder>

	@GET("api/v1/initial_configuration")
	fun getInitialConfiguration(): rx.Observable<AppConfig>
}
