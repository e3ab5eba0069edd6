package com.example.database_and_network.dao

import com.example.database_and_network.model.Order

interface OrderDao {
	/**
	 * Returns null when no order matches the token.
	 */
	fun findOrder(transactionToken: String): Order?

	fun insertOrder(order: Order)

	fun deleteOrder(order: Order)

	fun getAllOrders(): List<Order>?
}
