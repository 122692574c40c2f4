/*
 * Pairs a file with its name, number and MIME type.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import java.io.File

data class BackupItem(
    val fileName:String,
    val number:String,
    val file: File,
    val mimeType:String
)
