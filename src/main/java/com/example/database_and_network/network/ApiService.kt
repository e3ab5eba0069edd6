package com.example.database_and_network.network

import com.example.database_and_network.model.AppConfig
import com.example.database_and_network.model.NumberPolicy
import com.example.database_and_network.model.RealmOrder
import com.example.database_and_network.model.TrackedNumber
import e.c.f
import e.c.i
import e.c.o
import e.c.t

interface ApiService {

	@f(a = "api/v1/can_add_new_numbers")
	fun getCanAddNewNumbers(): rx.e_2<NumberPolicy>

	/**
	 * Takes the header value as given. ApiServiceImpl prefixes the caller's token, so "abc" is
	 * sent as "Token token=abc".
	 */
	@f(a = "api/v1/user_numbers")
	fun getUserNumbers(
		@i(a = "Authorization") authorization: String
	): rx.e_2<List<TrackedNumber>>

	@f(a = "api/v1/messages")
	fun getMessages(
		@t(a = "module") module: Boolean = false
	): rx.e_2<List<com.example.database_and_network.model.MessageEntry>>

	/**
	 * Fields use nested names, e.g. transaction[order_id]=42 for orderId "42".
	 */
	@o(a = "api/v1/transactions")
	@e.c.e_2
	fun createTransaction(
		@e.c.c_2(a = "transaction[user_number_id]") userNumberId: Long,
		@e.c.c_2(a = "transaction[product_id]") productId: String?,
		@e.c.c_2(a = "transaction[transaction_token]") transactionToken: String?,
		@e.c.c_2(a = "transaction[order_id]") orderId: String
	): rx.e_2<RealmOrder>

	@f(a = "api/v1/initial_configuration")
	fun getInitialConfiguration(): rx.e_2<AppConfig>
}
