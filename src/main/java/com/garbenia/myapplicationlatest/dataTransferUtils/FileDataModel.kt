/*
 * Serializable record of one file's name and size, with optional bytes, type, state and batch
 * totals.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import java.io.Serializable

data class FileDataModel (
  val mFileName : String,
  val mFileSize : Long,
  val mByteArray : ByteArray? = null,
  val mMimeType : FileMimeType? = null,
  val mState : TransmissionCurrentState? = null,
  val mTotalFiles : Int? = null,
  val mAllFileSize : Long? = null,
  @Transient val mContactData : ContactModel? = null,
) : Serializable
