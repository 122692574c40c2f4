/*
 * Formats byte counts with decimal units and epoch milliseconds as yyyy-MM-dd dates.
 */
package com.garbenia.myapplicationlatest.utils.extensions

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

fun Long.formatSizeThousand(): String? {
    if (this <= 0) return "0 B"
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    // Picks the power of 1000: for 1,500,000, log10 is about 6.18, and dividing by 3 gives 2, so
    // the result is "1.5 MB".
    val digitGroups = (log10(this.toDouble()) / log10(1000.0)).toInt()
    return DecimalFormat("#,##0.#").format(
        this / 1000.0.pow(digitGroups.toDouble())
    ) + " " + units[digitGroups]
}

fun Long.toTimeDateString(): String {
    val date = Date(this)
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    return sdf.format(date)
}
