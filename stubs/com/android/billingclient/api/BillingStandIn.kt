// Stand-in for Google Play Billing: test hook and product catalogue behind the stand-in client.
package com.android.billingclient.api

object BillingStandIn {
    /** Purchases the "store" holds. Only tests set this; the default is none (unpaid). */
    @Volatile
    var purchases: List<Purchase> = emptyList()

    /** Subscriptions the app offers, each with one offer of one pricing phase. */
    val catalogue: Map<String, ProductDetails> = listOf(
        subscription("com.smartswitchdaily.monthly", "Monthly", 2_990_000L, "\$2.99", "P1M"),
        subscription("com.smartswitchdaily.quarterly", "Quarterly", 6_990_000L, "\$6.99", "P3M"),
        subscription("com.smartswitchdaily.yearly", "Yearly", 19_990_000L, "\$19.99", "P1Y"),
    ).associateBy { it.productId }

    fun reset() {
        purchases = emptyList()
    }

    private fun subscription(id: String, name: String, micros: Long, formatted: String, period: String) =
        ProductDetails(
            productId = id,
            productType = BillingClient.ProductType.SUBS,
            name = name,
            title = "$name Premium",
            description = "$name premium subscription",
            subscriptionOfferDetails = listOf(
                ProductDetails.SubscriptionOfferDetails(
                    offerToken = "$id-offer",
                    pricingPhases = ProductDetails.PricingPhases(
                        listOf(ProductDetails.PricingPhase(micros, "USD", formatted, period))
                    )
                )
            )
        )
}
