/*
 * Reads and writes the connections table: a newest-first stream of every row, a replacing insert
 * and a full wipe.
 */
package com.garbenia.myapplicationlatest.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ConnectionsDao {

    /**
     * Room re-emits the list whenever the table changes.
     */
    @Query("SELECT * FROM connections ORDER BY id DESC")
    fun getAllConnections(): Flow<List<ConnectionsDto>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConnections(connection: ConnectionsDto)


    @Query("DELETE FROM connections")
    suspend fun deleteAllConnections()

}
