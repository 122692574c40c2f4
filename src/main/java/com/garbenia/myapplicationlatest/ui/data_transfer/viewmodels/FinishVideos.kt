/*
 * Posts the shared item-count list to listOfItemCount and then marks video loading as done, both
 * on the main thread.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupDataViewModel.finishVideos() {
    withContext(Dispatchers.Main) {
        listOfItemCount.postValue(data)
        videoMutableStateFlowDone.value = true
    }
}
