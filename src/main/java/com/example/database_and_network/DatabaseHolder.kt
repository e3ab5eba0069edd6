package com.example.database_and_network

object DatabaseHolder {
	private var database: AppDatabase? = null
	/**
	 * May return null, so callers must handle a missing database.
	 */
	fun getDatabase(): AppDatabase? {
		return database
	}
}
