/*
 * Room data-access interface over item_table that inserts, updates and deletes rows one at a time
 * or all at once, lists every row, and tests whether a productId is stored.
 */
package com.android.premium.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * With IGNORE, an insert or update that hits a conflict is skipped silently rather than throwing.
 */
@Dao
interface SubscriptionsDao {

    //Insert
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(subscription: Subscriptions)

    /**
     * Room matches the row to delete by the entity's primary key id.
     */
    @Delete
    fun delete(subscription: Subscriptions)

    //Delete All
    @Query("DELETE FROM item_table")
    fun deleteAllSubscriptions()

    //Get All
    @Query("SELECT * FROM item_table")
    fun getAllSubscriptions(): List<Subscriptions>?

    //Update
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(subscription: Subscriptions)

    /**
     * Deletes by key alone, so callers need no full entity.
     */
    @Query("DELETE FROM item_table WHERE id = :id")
    fun deleteItem(id: Int)

    /**
     * Returns true if at least one row has this productId, including when several rows share it.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM item_table WHERE productId = :subscription)")
    fun hasItem(subscription: String): Boolean
}
