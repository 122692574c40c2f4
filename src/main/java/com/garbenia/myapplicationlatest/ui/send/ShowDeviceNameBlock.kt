/*
 * Writes the group owner's device name into the connection-established layout, or an empty text if
 * the group has no owner. It touches a view, so it runs on the main thread.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.net.wifi.p2p.WifiP2pGroup

class ShowDeviceNameBlock(
    private val fragment: SendFragment,
    private val group: WifiP2pGroup
) {

    fun run() {

        fragment.binding.layoutConnectionEstablished.tvDeviceName.text = group.owner?.deviceName
            ?: ""
    }
}
