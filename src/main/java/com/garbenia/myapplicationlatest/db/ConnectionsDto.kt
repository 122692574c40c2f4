/*
 * One row of the connections table; an id of 0 lets Room assign the key on insert.
 */
package com.garbenia.myapplicationlatest.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "connections")
data class ConnectionsDto (
    var name: String,
    var type: String,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
)
