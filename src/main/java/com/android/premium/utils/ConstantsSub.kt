/*
 * Shared, mutable list of subscription product IDs that BillingManager queries.
 */
package com.android.premium.utils

object ConstantsSub {
    var listIds= arrayListOf<String>()
}
