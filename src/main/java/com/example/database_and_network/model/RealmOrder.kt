package com.example.database_and_network.model

import io.realm.aq
import io.realm.RealmObject
import java.util.Date

open class RealmOrder : RealmObject(), aq {
	private var userNumberId: Long = 0
	@JvmField
	var orderId: String? = null
	private var productId: String? = null
	private var transactionToken: String? = null
	private var purchaseDate: Date? = null

	/**
	 * Public getters read through the proxy accessors d(), e() and f() rather than the fields
	 * directly.
	 */
	fun getUserNumberId(): Long {
		return d()
	}

	fun getOrderId(): String {
		// Throws like Order.getOrderId when orderId is null.
		return e() ?: throw UninitializedPropertyAccessException("lateinit property orderId has not been initialized")
	}

	fun getProductId(): String? {
		return f()
	}

	// Accessors required by the Realm proxy interface
	override fun d(): Long {
		return userNumberId
	}

	override fun e(): String? {
		return orderId
	}

	override fun f(): String? {
		return productId
	}

	/**
	 * transactionToken and purchaseDate have no public getter; only g() and h() expose them.
	 */
	override fun g(): String? {
		return transactionToken
	}

	override fun h(): Date? {
		return purchaseDate
	}
}
