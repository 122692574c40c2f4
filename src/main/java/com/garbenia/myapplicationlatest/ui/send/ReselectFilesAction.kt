/*
 * A retry callback that calls checkAndStartSending with DataManager's current selection. It does
 * nothing when that selection is null.
 */
package com.garbenia.myapplicationlatest.ui.send

import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager

class ReselectFilesAction(
    private val fragment: SendFragment
) : () -> Unit {

    override fun invoke() {

        DataManager.selectedList?.let {
            fragment.checkAndStartSending(it)
        }
    }

}
