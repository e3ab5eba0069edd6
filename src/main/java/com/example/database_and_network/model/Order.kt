/*
 * Plain order record. orderId is a public field, the other values have getter/setter pairs, and
 * userNumberId starts at 0.
 */
package com.example.database_and_network.model

import java.util.Date

class Order {

	@JvmField
	var orderId: String? = null

	private var productId: String? = null
	private var transactionToken: String? = null
	private var purchaseDate: Date? = null
	private var userNumberId: Long = 0

	fun getOrderId(): String {
		// Throws UninitializedPropertyAccessException instead of returning null while orderId is
		// unset, so assign the field before calling this.
		return orderId ?: throw UninitializedPropertyAccessException("lateinit property orderId has not been initialized")
	}

	fun setProductId(productId: String?) {
		this.productId = productId
	}

	fun getProductId(): String? = productId

	fun setTransactionToken(transactionToken: String?) {
		this.transactionToken = transactionToken
	}

	fun getTransactionToken(): String? = transactionToken

	fun setPurchaseDate(purchaseDate: Date?) {
		this.purchaseDate = purchaseDate
	}

	fun getPurchaseDate(): Date? = purchaseDate

	fun setUserNumberId(userNumberId: Long) {
		this.userNumberId = userNumberId
	}

	fun getUserNumberId(): Long {
		return userNumberId
	}
}
