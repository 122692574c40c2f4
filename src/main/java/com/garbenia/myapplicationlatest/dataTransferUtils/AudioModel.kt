/*
 * Describes one audio item by URI, name, duration, size and selection flag.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

data class AudioModel(
    val uri: String,
    val audio_name: String,
    val duration: Int,
    val size: Int,
    var isItemCheck: Boolean = false
) {

}
