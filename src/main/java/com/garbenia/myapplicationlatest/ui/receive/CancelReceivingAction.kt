/*
 * Wraps the receiver's cancel step as a no-argument function, usable wherever a plain () -> Unit
 * callback is expected.
 */
package com.garbenia.myapplicationlatest.ui.receive

import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics

/** Posts the cancel analytics event and calls [ReceiveFragment.cancelReceiving]. */
internal class CancelReceivingAction(
    private val activity: FragmentActivity,
    private val fragment: ReceiveFragment
) : () -> Unit {

    override fun invoke() {
        // The event is posted before cancelling, using the fragment's own analytics instance.
        activity.postAnalytics("receiver_cancelled_transfer", fragment.firebaseAnalytics)
        fragment.cancelReceiving()
    }
}
