package com.example.database_and_network

import androidx.room.j
import com.example.database_and_network.dao.OrderDao

abstract class AppDatabase : j() {
	/**
	 * All order queries go through this single DAO.
	 */
	abstract fun getDao(): OrderDao
}
