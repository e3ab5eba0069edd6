/*
 * Gson-mapped popup settings; both integers stay 0 when their JSON keys are absent, and nothing
 * here sets them.
 */
package com.example.database_and_network.model

import com.google.gson.annotations.SerializedName

class PopupSettings {
	@SerializedName("should_show_popup")
	private var shouldShowPopup: Int = 0

	@SerializedName("intervals_needed")
	private var intervalsNeeded: Int = 0

	fun getShouldShowPopup(): Int {
		return shouldShowPopup
	}

	fun getIntervalsNeeded(): Int {
		return intervalsNeeded
	}
}
