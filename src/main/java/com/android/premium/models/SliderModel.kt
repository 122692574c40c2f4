/*
 * Holds display data for one slider entry and builds a SubscriptionModel from a purchase JSON
 * object.
 */
package com.android.premium.models

import org.json.JSONException
import org.json.JSONObject

data class SliderModel(
    val bgImage: Int,
    val plane_price: String?=null,
    val title: String?,
    val description: String?,
    val priceAmount: Double?,
    val priceCurrencyCode: String?,
)

/**
 * Throws JSONException if any of the four keys is missing.
 */
@Throws(JSONException::class)
fun JSONObject.toChangeData(): SubscriptionModel {
    return SubscriptionModel(
        getString("orderId"),
        getString("packageName"),
        getString("productId"),
        getLong("purchaseTime")
    )
}
