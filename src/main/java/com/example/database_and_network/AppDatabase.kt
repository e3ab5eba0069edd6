/*
 * Room database that exposes the order DAO through getDao.
 */
package com.example.database_and_network

import androidx.room.RoomDatabase
import com.example.database_and_network.dao.OrderDao

abstract class AppDatabase : RoomDatabase() {
	abstract fun getDao(): OrderDao
}
