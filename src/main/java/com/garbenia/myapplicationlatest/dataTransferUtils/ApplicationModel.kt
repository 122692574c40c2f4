/*
 * Describes one app entry: name, APK size, package, APK path, install time, selection flag and
 * optional icon.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import android.graphics.drawable.Drawable

data class ApplicationModel(
    var app_name: String,
    var apk_size: Long,
    val package_name: String,
    val apk_path: String,
    val firstInstallTime: Long,
    var isItemCheck: Boolean = false,
    var icon: Drawable? = null
)
