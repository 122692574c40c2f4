/*
 * Works as a no-argument function. Each time it is invoked, it passes the Wi-Fi P2P manager and
 * channel to WifiDirectUtil.checkDeviceIsConnected, together with a ServiceReceiverSetupCallback
 * bound to the same service.
 */
package com.garbenia.myapplicationlatest.services

import android.net.wifi.p2p.WifiP2pManager
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectUtil

internal class ServiceReceiverSetupAction(private val manager: WifiP2pManager, private val channel: WifiP2pManager.Channel, private val service: DataTransferService) : () -> Unit {
    override fun invoke() {
        checkConnection()
    }

    private fun checkConnection() {
        WifiDirectUtil.checkDeviceIsConnected(this.manager, this.channel, ServiceReceiverSetupCallback(this.service))
    }
}
