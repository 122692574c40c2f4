// Stand-in for Google Play Billing: one purchase, as a test builds it for BillingStandIn.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(
    val products: List<String>,
    val purchaseToken: String = "stand-in-token",
    val purchaseState: Int = PurchaseState.PURCHASED,
    val isAcknowledged: Boolean = false,
    val orderId: String = "",
    val packageName: String = "",
    val purchaseTime: Long = 0L,
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    val originalJson: String
        get() = JSONObject()
            .put("orderId", orderId)
            .put("packageName", packageName)
            .put("productId", products.firstOrNull() ?: "")
            .put("purchaseTime", purchaseTime)
            .put("purchaseState", purchaseState)
            .put("purchaseToken", purchaseToken)
            .put("acknowledged", isAcknowledged)
            .toString()

    override fun toString(): String = "Purchase. Json: $originalJson"
}
