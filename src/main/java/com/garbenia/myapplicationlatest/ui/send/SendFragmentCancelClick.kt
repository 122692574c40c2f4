/*
 * Turns a cancel-button click into a confirmation dialog from WifiDirectDialogManager; its confirm
 * action cancels the transfer through SendFragmentCancelConfirm, and its dismiss action does
 * nothing.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectDialogManager

/** Click handler of the cancel button: shows the cancel-transfer confirmation dialog. */
internal class SendFragmentCancelClick(
    private val activity: FragmentActivity,
    private val fragment: SendFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // A fresh dialog is built on every click, and the clicked view is not used.
        val cancelDialog =
            WifiDirectDialogManager.makeDisconnectDialog(
                activity,
                fragment.getString(R.string.cancel),
                fragment.getString(R.string.are_you_sure_you_want_to_cancel_transfer),
                SendFragmentCancelConfirm(activity, fragment),
                SendFragmentCancelDismiss,
            )
        cancelDialog.show()
    }
}
