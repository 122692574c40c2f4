/*
 * Describes one image by URI, name and size, with mutable selection, date, thumbnail and header
 * fields.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import java.io.File

data class ImageModel(
  val image_uri : String,
  var image_name : String,
  val image_size : Int,
  var isItemCheck : Boolean = false,
  var lastModified : Long = 0,
  var date : String? = null,
  var thumbnail : File? = null,
  var isHeader : Boolean = false
)
