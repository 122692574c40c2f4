/*
 * Handles the sender's disconnect tap: it logs an analytics event, asks the wifi manager to stop
 * the connection with SenderDisconnectCallback, and clears the sender flag in the view model.
 */
package com.garbenia.myapplicationlatest.ui.send

import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics

class DisconnectClickListener(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val fragment: SendFragment
) : (android.view.View) -> Unit {
    override operator fun invoke(v: android.view.View) {
        activity.postAnalytics("sender_disconnect_clicked", fragment.firebaseAnalytics)
        fragment.wifiManager?.stopConnectionWithDevice(SenderDisconnectCallback(fragment))
        fragment.dataViewModel.isSender.value = false
    }
}
