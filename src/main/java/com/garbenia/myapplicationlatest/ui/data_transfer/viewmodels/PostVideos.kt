/*
 * Posts an already-built video list to videoList on the main thread, and leaves the counts and the
 * done flag to finishVideos.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupDataViewModel.postVideos(videos: List<VideoModel>) {
    withContext(Dispatchers.Main) {
        videoList.postValue(videos)
    }
}
