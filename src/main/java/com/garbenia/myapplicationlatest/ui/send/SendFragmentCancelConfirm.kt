/*
 * On confirmed cancellation, posts an analytics event and then tells the fragment to stop sending.
 */
package com.garbenia.myapplicationlatest.ui.send

import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics

/** Confirm action of the cancel-transfer dialog. */
internal class SendFragmentCancelConfirm(
    private val activity: FragmentActivity,
    private val fragment: SendFragment,
) : () -> Unit {
    override fun invoke() {
        // Posted first, so the event is logged even if cancelSending throws.
        activity.postAnalytics("sender_cancelled_transfer", fragment.firebaseAnalytics)
        fragment.cancelSending()
    }
}
