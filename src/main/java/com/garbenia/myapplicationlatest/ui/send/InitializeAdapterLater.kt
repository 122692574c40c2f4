/*
 * In the block passed to initializeAdapter, it starts sending whatever DataManager.selectedList
 * holds, then hides the preparing-files progress bar. If the list is null, only the bar is hidden.
 */
package com.garbenia.myapplicationlatest.ui.send

import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager
import com.garbenia.myapplicationlatest.utils.extensions.hide

internal suspend fun SendFragment.initializeAdapterLater() {
    initializeAdapter {
        DataManager.selectedList?.let { selectedList ->
            checkAndStartSending(selectedList)
        }
        binding.preparingFilesProgress.hide()
    }
}
