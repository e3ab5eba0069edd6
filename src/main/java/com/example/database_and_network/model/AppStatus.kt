/*
 * Gson-mapped backend status: when the last dead-devices check ran, and whether new numbers may be
 * added, which stays true when that key is absent.
 */
package com.example.database_and_network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class AppStatus {
	@SerializedName("last_dead_devices_check")
	private var lastDeadDevicesCheck: Date? = null

	@SerializedName("can_add_new_numbers")
	private var canAddNewNumbers: Boolean = true

	fun getCanAddNewNumbers(): Boolean {
		return canAddNewNumbers
	}

	fun getLastDeadDevicesCheck(): Date? {
		return lastDeadDevicesCheck
	}
}
