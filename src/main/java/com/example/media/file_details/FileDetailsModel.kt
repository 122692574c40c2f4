/*
 * Holds one item's details as nullable fields: a name, size, type, duration, a Uri, a thumbnail
 * Bitmap, a phone, an install time, a path and packageName.
 */
package com.example.media.file_details

import android.graphics.Bitmap
import android.net.Uri

/**
 * Every field defaults to null, so it can be built empty and filled in later; only packageName
 * cannot be changed after construction.
 */
data class FileDetailsModel(
    var name: String? = null,
    var fileSize: String? = null,
    var fileType: String? = null,
    var duration: String? = null,
    var uri: Uri? = null,
    var mediaThumbnail: Bitmap? = null,
    var phone: String? = null,
    var installTime: Long? = null,
    var filePath: String? = null,
    val packageName: String?=null
)
