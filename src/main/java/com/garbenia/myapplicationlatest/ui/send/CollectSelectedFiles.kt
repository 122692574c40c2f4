/*
 * Turns the file paths held in DataManager's image, video, audio and document lists into
 * SendingFileModel entries appended to DataManager.selectedList, in that order of categories. Each
 * list is locked on its own object while it is walked, so other code locking the same list cannot
 * change it mid-walk. Only a path naming an existing, non-directory, non-empty file is added. Each
 * category has its own try, so an exception in one is printed and the next category still runs.
 */
package com.garbenia.myapplicationlatest.ui.send

import com.garbenia.myapplicationlatest.dataTransferUtils.AudioModel
import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager
import com.garbenia.myapplicationlatest.dataTransferUtils.DocumentModel
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel

import java.io.File

/**
 * Nothing is cleared from selectedList first, so a second call appends every file again, and a
 * path listed twice yields two entries.
 */
internal suspend fun collectSelectedFiles() {
    try {
        // The lock is the list object itself, so it only excludes writers that synchronize on that
        // same list.
        synchronized(DataManager.imagesList) {
            DataManager.imagesList.forEach { path ->
                path?.let {
                    val file = File(path)
                    // A missing path also reports length 0, so this check drops missing, directory
                    // and zero-byte paths alike. A size over Int.MAX_VALUE is clamped, so
                    // 3,000,000,000 bytes becomes 2,147,483,647.
                    if (file.exists() && !file.isDirectory && file.length() > 0) {
                        // When selectedList is null, files are still checked but nothing is
                        // stored.
                        DataManager.selectedList?.add(
                            SendingFileModel(
                                FileMimeType.FILE_IMAGE,
                                image_data_list = ImageModel(
                                    image_uri = file.path,
                                    image_name = file.name,
                                    lastModified = file.lastModified(),
                                    image_size = file.length().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                                )
                            )
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Entries added before the exception stay in selectedList, and the remaining categories
        // are still processed.
        e.printStackTrace()
    }
    try {
        synchronized(DataManager.videosList) {
            DataManager.videosList.forEach { path ->
                path?.let {
                    val file = File(path)
                    // For videos, length is also taken from the file size in bytes. The size is a
                    // Long; the length is held at Int.MAX_VALUE above that rather than wrapped, so a
                    // 3 GB file never reads negative or 0.
                    if (file.exists() && !file.isDirectory && file.length() > 0) {
                        // Unlike the other types, video_size keeps the full Long size without
                        // clamping.
                        DataManager.selectedList?.add(
                            SendingFileModel(
                                FileMimeType.FILE_VIDEO,
                                video_data_list = VideoModel(
                                    video_uri = file.path,
                                    video_size = file.length(),
                                    video_name = file.name,
                                    lastModified = file.lastModified(),
                                    video_duration = file.length().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                                )
                            )
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        // As with images, a failure here does not stop the audio and document passes.
        e.printStackTrace()
    }
    try {
        synchronized(DataManager.audiosList) {
            DataManager.audiosList.forEach { path ->
                path?.let {
                    val file = File(path)
                    if (file.exists() && !file.isDirectory && file.length() > 0) {
                        // Audio takes the same file-size value for both size and length, held at
                        // Int.MAX_VALUE above about 2 GB in the same way.
                        DataManager.selectedList?.add(
                            SendingFileModel(
                                FileMimeType.FILE_AUDIO,
                                audio_data_list = AudioModel(
                                    uri = file.path,
                                    size = file.length().coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                                    duration = file.length().coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                                    audio_name = file.name,
                                )
                            )
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        // A failure here still leaves the document pass to run.
        e.printStackTrace()
    }
    try {
        synchronized(DataManager.docsList) {
            DataManager.docsList.forEach { path ->
                path?.let {
                    val file = File(path)
                    if (file.exists() && !file.isDirectory && file.length() > 0) {
                        // Documents are tagged FILE_FILE and store no modification time.
                        DataManager.selectedList?.add(
                            SendingFileModel(
                                FileMimeType.FILE_FILE,
                                doc_data_list = DocumentModel(
                                    doc_uri = file.path,
                                    doc_size = file.length().coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                                    doc_name = file.name,
                                )
                            )
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any exception in the last pass is only printed, so the caller never sees a failure from
        // this function.
        e.printStackTrace()
    }
}
