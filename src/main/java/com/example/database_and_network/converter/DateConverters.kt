/*
 * Converts between Date and epoch-millisecond Long, passing null through unchanged both ways.
 */
package com.example.database_and_network.converter

import java.util.Date

class DateConverters {
	fun fromTimestamp(value: Long?): Date? {
		return if (value == null) null else Date(value)
	}

	fun dateToTimestamp(date: Date?): Long? {
		return date?.time
	}
}
