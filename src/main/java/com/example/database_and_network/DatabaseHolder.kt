package com.example.database_and_network

import android.content.Context
import androidx.room.Room

object DatabaseHolder {
	private var database: AppDatabase? = null
	/**
	 * May return null, so callers must handle a missing database.
	 */
	fun getDatabase(): AppDatabase? {
		return database
	}

	/**
	 * Called once by the application at start; builds the orders database that getDatabase() hands on.
	 */
	@JvmStatic
	fun init(context: Context) {
		database = Room.databaseBuilder(context, AppDatabase::class.java, "orders.db").build()
	}
}
