/*
 * Room database containing only the connections table at schema version 2, reached through its
 * DAO.
 */
package com.garbenia.myapplicationlatest.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        ConnectionsDto::class,
    ], version = 2
)
abstract class AppDatabase  : RoomDatabase(){
    abstract fun connectionsDao(): ConnectionsDao
}
