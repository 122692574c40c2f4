/*
 * Turns file details into video models, sorts them newest first and hands them to the view model.
 * The list is posted on the main dispatcher first, then the total size and a "Videos" count entry
 * are stored, and finishVideos runs last, again on the main dispatcher.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import androidx.documentfile.provider.DocumentFile
import com.example.media.file_details.FileDetailsModel
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ItemCountModel
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAllVideosCoroutine(
    items: List<FileDetailsModel>,
    viewModel: BackupDataViewModel
) {
    val videoList = ArrayList<VideoModel>()
    var videoTotalSize = 0L
    for (item in items) {
        val uriPath = item?.filePath.toString()
        val displayName = item?.name ?: ""
        // File size is kept as a Long, so files of 2 GiB and more keep their size.
        val size = item?.fileSize?.toLong() ?: 0L
        val duration = item?.duration?.toInt() ?: 0
        // The modification time is read from the file on disk, and DocumentFile.lastModified gives
        // 0 when that file does not exist.
        val documentFiles = DocumentFile.fromFile(File(item?.filePath.toString()))
        val ts = documentFiles.lastModified()
        val video = VideoModel(uriPath, displayName, duration, size, false, ts)
        videoTotalSize += size
        videoList.add(video)
    }
    // Lists of zero or one video need no sorting.
    if (videoList.size > 1)
        videoList.sortWith(compareByDescending { it.lastModified })
    withContext(Dispatchers.Main) {
        viewModel.postVideos(videoList)
    }
    viewModel.videoTotalSize = videoTotalSize
    // The count entry reads viewModel.videoTotalSize, so the assignment above must come first.
    viewModel.data.add(
        ItemCountModel(
            videoList.size,
            viewModel.videoTotalSize,
            R.drawable.ic_video_backup,
            "Videos"
        )
    )
    withContext(Dispatchers.Main) {
        viewModel.finishVideos()
    }

}
