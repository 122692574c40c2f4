package com.garbenia.myapplicationlatest.ui.receive

import androidx.lifecycle.lifecycleScope

/**
 * The back-press connection check: with no connection it stops peer discovery and shows the
 * waiting layout; while connected it does nothing.
 */
internal class NotConnectedListener(private val fragment: ReceiveFragment) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (!isConnected) {
            fragment.wifiManager?.stopPeerDiscovery {}
            // Deferred until the fragment is at least started, so the layout is not touched while
            // stopped.
            fragment.lifecycleScope.launchWhenStarted {
                fragment.showWaitingForConnectionLayout()
            }
        }
    }
}
