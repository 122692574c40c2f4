/*
 * Turns Wi-Fi Direct system broadcasts into calls on the callbacks given at construction, so the
 * owner never has to read intents itself. Connection and this-device changes run the rejection
 * check. Peer changes fetch the current list through manager and channel. Discovery changes set
 * the discovering flag on the shared wifiManager and may restart scanning. State changes report
 * whether Wi-Fi Direct is on or off.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Receives Wi-Fi Direct state, discovery, peer and connection changes.
 */
class WifiStateReceiver(
    var manager: WifiP2pManager,
    var channel: WifiP2pManager.Channel,
    var p2pConnectionChanged:() -> Unit = {},
    var isMyWifiOnOrOff: (Boolean) -> Unit = {},
    var checkIfUserRejectRequest:() -> Unit = {},
    var wifiManager: WifiManager?,
    var lifecycleCoroutineScope: LifecycleCoroutineScope,
    var isSender: Boolean = false,
    var foundDevicesList: (WifiP2pDeviceList) -> Unit = {},
): BroadcastReceiver()
{
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        when(intent.action){
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION->{
               // For a connection change the rejection check runs before the connection callback,
               // and it also runs for this-device changes.
               checkIfUserRejectRequest()
                try{
                   // Any exception from the callback is caught and dropped, so it does not leave
                   // onReceive.
                   p2pConnectionChanged()
                }catch (e:Exception){}
            }
            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION->{
                checkIfUserRejectRequest()
            }
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION->{
                // requestPeers answers asynchronously, and the list from its listener goes
                // unchanged to foundDevicesList.
                manager.requestPeers(channel){list->
                     foundDevicesList(list)
                }

            }
            WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION->{
                // A missing extra gives -1, which matches neither branch, so nothing changes.
                when (intent.getIntExtra(
                    WifiP2pManager.EXTRA_DISCOVERY_STATE, -1)) {
                    WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED -> {
                            wifiManager?.isDeviceDiscovering = true
                    }
                    WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED->{
                            wifiManager?.isDeviceDiscovering = false
                            // after discovery stops, a sender that is not connected restarts scanning
                            lifecycleCoroutineScope.launch{
                                // The 1.5 second wait runs in the lifecycle scope, so it is
                                // cancelled along with that lifecycle before the connection check
                                // can run.
                                delay(1500)
                                WifiDirectUtil.checkDeviceIsConnected(wifiManager?.wifiManager, wifiManager?.wifiChannel) { isConnected ->
                                    if (!isConnected && isSender)wifiManager?.startDeviceScanning()
                                }
                            }
                    }

                }
            }

            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION->{
                // Every value other than enabled, including the -1 for a missing extra, is
                // reported as off.
                when (intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)) {
                    WifiP2pManager.WIFI_P2P_STATE_ENABLED -> {
                        isMyWifiOnOrOff(true)
                    }else -> {
                        isMyWifiOnOrOff(false)
                    }

                }
            }

            else->{}


        }
    }


}
