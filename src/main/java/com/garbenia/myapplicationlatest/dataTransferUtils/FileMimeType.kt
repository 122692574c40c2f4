/*
 * Lists the kinds of file that can be transferred, each with a display label.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

enum class FileMimeType(var value : String) {
  FILE_IMAGE("Image"),
  FILE_VIDEO("Video"),
  FILE_APP("Application"),
  FILE_AUDIO("Audio"),
  FILE_FILE("File"),
  FILE_CONTACTS("Contact"),
}
