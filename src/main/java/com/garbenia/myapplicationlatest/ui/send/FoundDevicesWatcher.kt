/*
 * Collects the found-device flow with FoundDevicesCollector; does nothing when the manager or the
 * flow is null.
 */
package com.garbenia.myapplicationlatest.ui.send

class FoundDevicesWatcher(private val fragment: SendFragment) {
    suspend fun watch() {
        fragment.wifiManager?.mFoundDeviceList?.collect(FoundDevicesCollector(fragment))
    }
}
