/*
 * Decides what to show after a connection check. When not connected, a null or empty device list
 * shows the searching layout and logs an analytics event; otherwise the found devices are listed.
 * When connected, nothing happens.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.net.wifi.p2p.WifiP2pDeviceList
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics

class FoundDevicesCheckCallback(
    private val deviceList: WifiP2pDeviceList?,
    private val fragment: SendFragment
) : (Boolean) -> Unit {
    override operator fun invoke(connectionState: Boolean) {
        if (!connectionState) {
            val devices = deviceList?.deviceList
            if (devices.isNullOrEmpty()) {
                fragment.showSearchingForDevicesLayout()
                fragment.activity?.postAnalytics("connection_screen_sender",
                    fragment.firebaseAnalytics
                )
            } else fragment.showFoundDevices(devices.toList())
        }
    }
}
