/*
 * Value holding one dashboard entry's icon resource, name and number.
 */
package com.android.premium.models

data class MainDashBoard(
    val icon: Int,
    val name: String,
    val number: Int
)
