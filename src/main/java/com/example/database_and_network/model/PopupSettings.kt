package com.example.database_and_network.model

import com.google.b.a.c_2

class PopupSettings {
	@c_2(a = "should_show_popup")
	private var shouldShowPopup: Int = 0

	@c_2(a = "intervals_needed")
	private var intervalsNeeded: Int = 0

	fun getShouldShowPopup(): Int {
		return shouldShowPopup
	}

	fun getIntervalsNeeded(): Int {
		return intervalsNeeded
	}
}
