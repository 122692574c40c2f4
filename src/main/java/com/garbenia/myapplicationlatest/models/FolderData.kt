/*
 * Holds one folder's name, its list of paths and a checked flag.
 */
package com.garbenia.myapplicationlatest.models

data class FolderData(
    var folder: String = "",
    var paths: MutableList<String> = mutableListOf(),
    var isItemCheck: Boolean = false,
)
