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
    val purchaseTime: Long? = null,
    val originalJson: String? = null,
    val purchaseToken: String? = null,
    val signature: String? = null,
    val sku: String? = null,
    val orderId: String? = null,
    val isAcknowledged: Boolean = false
)
