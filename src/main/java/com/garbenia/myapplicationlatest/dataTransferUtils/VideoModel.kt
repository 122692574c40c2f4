/*
 * Holds one video's URI, name, duration and size, plus mutable check, modified-time, date and
 * header fields.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

data class VideoModel(
    val video_uri: String,
    val video_name: String,
    val video_duration: Int,
    val video_size: Long,
    var isItemCheck: Boolean = false,
    var lastModified: Long = 0,
    var date: String? = null ,
    var isHeader: Boolean = false
)
