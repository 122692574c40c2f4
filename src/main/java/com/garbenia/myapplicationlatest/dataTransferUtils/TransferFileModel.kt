/*
 * Immutable description of one file to transfer: name, URI string, size and optional MIME type.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

data class TransferFileModel(
    val mFileName:String,
    val mFileUri:String,
    val mFileSize: Long,
    val mMimeType: FileMimeType?,
)
