/*
 * On each found-device list, asks WifiDirectUtil whether the device is already connected and lets
 * FoundDevicesCheckCallback choose the layout, so a list is shown only when the check reports no
 * connection.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.net.wifi.p2p.WifiP2pDeviceList
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectUtil
import kotlinx.coroutines.flow.FlowCollector

class FoundDevicesCollector(private val fragment: SendFragment) : FlowCollector<WifiP2pDeviceList?> {
    override suspend fun emit(deviceList: WifiP2pDeviceList?) {
        // check if device is already connected to another device
        fragment.wifiManager?.let {
            WifiDirectUtil.checkDeviceIsConnected(
                it.wifiManager,
                it.wifiChannel,
                FoundDevicesCheckCallback(deviceList, fragment)
            )
        }
    }
}
