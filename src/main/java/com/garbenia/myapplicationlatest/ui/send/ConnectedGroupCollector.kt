/*
 * Turns each connected-group value into screen and service state. A group stops the waiting
 * countdown, starts connection work on IO, shows the connected state and binds
 * DataTransferService. Null shows the searching layout, rechecks the link and unbinds.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.net.wifi.p2p.WifiP2pGroup
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectUtil
import com.garbenia.myapplicationlatest.services.DataTransferService
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class ConnectedGroupCollector(
    private val fragment: SendFragment,
    private val context: android.content.Context
) : FlowCollector<WifiP2pGroup?> {
    override suspend fun emit(value: WifiP2pGroup?) {
        if (value != null) {
            fragment.wifiManager?.countJob?.cancel()
            fragment.wifiManager?.dismissWaitingDialog()
            // Launched without waiting, so the UI updates below run at once on the collector's
            // context.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                connectedGroupWork(fragment, value)
            }
            fragment.connectionEstablished()
            fragment.handleService(true)
            val intent = android.content.Intent(context, DataTransferService::class.java)
            // BIND_AUTO_CREATE creates the service if needed; the null branch unbinds this same
            // connection.
            context.bindService(intent, fragment.mServiceConnection, android.content.Context.BIND_AUTO_CREATE)
        } else {
            fragment.handleService(false)
            fragment.showSearchingForDevicesLayout()
            fragment.wifiManager?.let {
                // WifiDirectConnectionCallback redraws from the check result and may replace the
                // searching layout shown above.
                WifiDirectUtil.checkDeviceIsConnected(it.wifiManager, it.wifiChannel, WifiDirectConnectionCallback(fragment))
            }
            // the service may not be bound at this point
            try {
                context.unbindService(fragment.mServiceConnection)
            } catch (_: Exception) { }
        }
    }
}

/** Records the connection and shows the group owner's name; ConnectedGroupCollector runs it on IO. */
internal suspend fun connectedGroupWork(fragment: SendFragment, group: WifiP2pGroup) =
    ConnectionEstablishedBlock(fragment, group).run()
