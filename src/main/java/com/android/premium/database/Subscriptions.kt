/*
 * Room entity that stores one billing purchase per row in item_table.
 */
package com.android.premium.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0, so Room assigns a new key on insert.
 */
@Entity(tableName = "item_table")
data class Subscriptions(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val quantity: Int,
    val autoRenewing: Boolean,
    val acknowledged: Boolean,
    val isCanceled: Boolean,
    val isValid: Boolean
)
