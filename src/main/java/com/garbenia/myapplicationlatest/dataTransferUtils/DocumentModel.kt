/*
 * Describes one document by URI, name, size and selection flag.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

data class DocumentModel(
    val doc_uri: String,
    val doc_name: String,
    val doc_size: Int,
    var isItemCheck: Boolean = false
)
