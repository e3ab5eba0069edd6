package com.example.database_and_network.model

import io.realm.com_example_database_and_network_model_RealmOrderRealmProxyInterface
import io.realm.RealmObject
import java.util.Date

open class RealmOrder : RealmObject(), com_example_database_and_network_model_RealmOrderRealmProxyInterface {
	private var userNumberId: Long = 0
	@JvmField
	var orderId: String? = null
	private var productId: String? = null
	private var transactionToken: String? = null
	private var purchaseDate: Date? = null

	/**
	 * Public getters read through the proxy accessors realmGet$userNumberId, realmGet$orderId and
	 * realmGet$productId rather than the fields directly.
	 */
	fun getUserNumberId(): Long {
		return `realmGet$userNumberId`()
	}

	fun getOrderId(): String {
		// Throws like Order.getOrderId when orderId is null.
		return `realmGet$orderId`() ?: throw UninitializedPropertyAccessException("lateinit property orderId has not been initialized")
	}

	fun getProductId(): String? {
		return `realmGet$productId`()
	}

	// Accessors required by the Realm proxy interface
	override fun `realmGet$userNumberId`(): Long {
		return userNumberId
	}

	override fun `realmGet$orderId`(): String? {
		return orderId
	}

	override fun `realmGet$productId`(): String? {
		return productId
	}

	/**
	 * transactionToken and purchaseDate have no public getter; only their realmGet$ accessors
	 * expose them.
	 */
	override fun `realmGet$transactionToken`(): String? {
		return transactionToken
	}

	override fun `realmGet$purchaseDate`(): Date? {
		return purchaseDate
	}
}
