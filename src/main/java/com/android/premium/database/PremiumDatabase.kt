/*
 * Room database with the Subscriptions entity as its only table at schema version 1, reached
 * through SubscriptionsDao.
 */
package com.android.premium.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Subscriptions::class], version = 1, exportSchema = false)
abstract class PremiumDatabase: RoomDatabase() {
    abstract fun SubscriptionsDao(): SubscriptionsDao
}
