/*
 * Hands the list to the fragment's adapter first and then runs the init callback, so the callback
 * sees the adapter already set.
 */
package com.garbenia.myapplicationlatest.ui.send

import com.garbenia.myapplicationlatest.dataTransferUtils.TransferFileModel

class InitializeAdapterBlock(
    private val fragment: SendFragment,
    private val adapterList: List<TransferFileModel>,
    private val onInit: () -> Unit
) {

    fun run() {
        fragment.setFilesAdapter(adapterList)
        onInit()
    }
}
