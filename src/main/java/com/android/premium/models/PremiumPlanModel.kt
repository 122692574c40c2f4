package com.android.premium.models

/*Data Classes*/
/*######################################## Premium Plan Models ########################################*/
data class PremiumPlanModel(
    val icon: Int?,
    val title: String?,
    val name: String?,
    val productId: String?,
    val description: String?,
    val planePrice: String?,
    val priceAmount: String?,
    val priceCurrencyCode: String?,
    val purchaseTime: Long?,
    val originalJson: String?,
    val purchaseToken: String?,
    val signature: String?,
    val sku: String?,
    val orderId: String?,
    val isAcknowledged: Boolean
)
