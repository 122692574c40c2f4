/*
 * Holds the order, package, product and purchase time of one purchase.
 */
package com.android.premium.models

data class SubscriptionModel(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long
)
