/*
 * Passes Wi-Fi Direct connection-change broadcasts to the p2pConnectionChanged callback and
 * ignores every other action.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pManager

/**
 * Receives Wi-Fi Direct connection changes.
 */
class WifiStateReceiverForWifiDirectService(
    var manager: WifiP2pManager,
    var channel: WifiP2pManager.Channel,
    var p2pConnectionChanged: () -> Unit = {},
): BroadcastReceiver()
{
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        when(intent.action){
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION->{
                 // No try-catch wraps this call, so an exception from the callback leaves
                 // onReceive.
                 p2pConnectionChanged()
            }


            else->{}


        }
    }


}
