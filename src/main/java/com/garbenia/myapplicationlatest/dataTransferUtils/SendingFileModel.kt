/*
 * Wraps one item to send: an optional type and one nullable slot per media kind.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

/**
 * Only the image and video slots can be reassigned after construction.
 */
data class SendingFileModel (
  val fileMimeType : FileMimeType?,
  var image_data_list : ImageModel? = null,
  var video_data_list : VideoModel? = null,
  val audio_data_list : AudioModel? = null,
  val doc_data_list : DocumentModel? = null,
  val contact_data_list : ContactModel? = null,
  val app_data_list : ApplicationModel? = null
)
