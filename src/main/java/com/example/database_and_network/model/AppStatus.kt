package com.example.database_and_network.model

import com.google.b.a.c_2
import java.util.Date

class AppStatus {
	@c_2(a = "last_dead_devices_check")
	private var lastDeadDevicesCheck: Date? = null

	/**
	 * Starts as true, so an instance allows adding numbers until something assigns false.
	 */
	@c_2(a = "can_add_new_numbers")
	private var canAddNewNumbers: Boolean = true

	fun getCanAddNewNumbers(): Boolean {
		return canAddNewNumbers
	}

	fun getLastDeadDevicesCheck(): Date? {
		return lastDeadDevicesCheck
	}
}
