/*
 * Replaces the shared product ID list with the given IDs and returns that same shared list.
 */
package com.android.premium.utils

import android.content.Context

fun Context.getIdsList(ids:ArrayList<String>): ArrayList<String> {
    ConstantsSub.listIds.clear()
    ConstantsSub.listIds.addAll(ids)
    return ConstantsSub.listIds
}
