/*
 * Sets the fragment's no-service flag and shows the receiver-not-ready dialog. The dialog's two
 * actions either restart sending with the current selection or call the fragment's
 * connectionEstablished.
 */
package com.garbenia.myapplicationlatest.ui.send

import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectDialogManager

class ShowNotReadyDialogBlock(
    private val fragment: SendFragment,
    private val activity: FragmentActivity
) {

    fun run() {

        // Set before the dialog is built, so the flag holds even when no dialog is returned.
        fragment.noServiceState = true
        val receiverNotReadyDialog = WifiDirectDialogManager.makeReceiverNotReadyDialog(
            activity,
            ReselectFilesAction(fragment),
            ConnectionEstablishedAction(fragment)
        )

        // The manager may return null, in which case nothing is shown.
        receiverNotReadyDialog?.show()
    }
}
