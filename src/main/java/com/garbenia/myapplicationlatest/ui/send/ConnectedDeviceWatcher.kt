/*
 * Feeds the connected-group flow into ConnectedGroupCollector, and returns at once when the
 * manager or the flow is null.
 */
package com.garbenia.myapplicationlatest.ui.send

class ConnectedDeviceWatcher(
    private val fragment: SendFragment,
    private val context: android.content.Context
) {
    suspend fun watch() {
        fragment.wifiManager?.mConnectedDevice?.collect(ConnectedGroupCollector(fragment, context))
    }
}
