/*
 * Picks the sender screen from a connection check. Connected shows the established state;
 * otherwise the last found-device list is shown, or the searching layout when that list is null or
 * empty.
 */
package com.garbenia.myapplicationlatest.ui.send

class WifiDirectConnectionCallback(private val fragment: SendFragment) : (Boolean) -> Unit {
    override operator fun invoke(connectionState: Boolean) {
        if (!connectionState) {
            val devices = fragment.wifiManager?.mFoundDeviceList?.value?.deviceList
            if (devices.isNullOrEmpty()) {
                fragment.showSearchingForDevicesLayout()
            } else {
                fragment.showFoundDevices(devices.toList())
            }
        } else {
            fragment.connectionEstablished()
        }
    }
}
