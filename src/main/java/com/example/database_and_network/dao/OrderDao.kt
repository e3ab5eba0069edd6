package com.example.database_and_network.dao

import com.example.database_and_network.model.Order

interface OrderDao {
	/**
	 * Returns null when no order matches the id.
	 */
	fun findOrder(orderId: String): Order?

	fun insertOrder(order: Order)

	fun deleteOrder(order: Order)

	fun getAllOrders(): List<Order>?
}
