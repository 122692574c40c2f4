/*
 * Stateless Wi-Fi Direct helpers built on WifiP2pManager and PackageManager. They cover a
 * callback-based connection check, a reflective sweep that removes persistent groups, and a check
 * for the Wi-Fi Direct system feature. The manager and channel come from the caller. With a null
 * manager, checkDeviceIsConnected does nothing and its callback never fires.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import android.content.Context
import android.content.pm.FeatureInfo
import android.content.pm.PackageManager
import android.net.wifi.p2p.WifiP2pManager
import java.lang.reflect.Method

object WifiDirectUtil {
    fun checkDeviceIsConnected(
        wifiManager: WifiP2pManager?,
        wifiChannel: WifiP2pManager.Channel?,
        isConnected: (Boolean) -> Unit
    ) {
        // Connected means this device is a client in a group, or owns a group with at least one
        // client; a null group reports false. For example, an owner with an empty client list
        // gives false.
        wifiManager?.requestGroupInfo(wifiChannel) { group ->
            isConnected.invoke(
                group?.let {
                    (it.isGroupOwner && !(it.clientList.isNullOrEmpty())) || !it.isGroupOwner
                } ?: false
            )
        }
    }

    /**
     * Looks up the hidden deletePersistentGroup by reflection and tries network ids 0 to 31; any
     * failure is swallowed, and allDeleted runs either way.
     */
    fun deletePreviousDeviceGroup(manager: WifiP2pManager?, channel: WifiP2pManager.Channel?, allDeleted: (() -> Unit)? = null) {
        try {
            val methods: Array<Method> = WifiP2pManager::class.java.methods
            for (i in methods.indices) {
                // Each method with this name is invoked for ids 0 through 31; the trailing null
                // passes no listener.
                if (methods[i].name == "deletePersistentGroup") {
                    val method: Method = methods[i]
                    //delete all persistent groups
                    for (netId in 0 until 32) {
                        method.invoke(manager, channel, netId, null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even if no method named deletePersistentGroup was found or invoking it failed.
        allDeleted?.invoke()
    }

    fun isWifiSupported(ctx: Context): Boolean {
        val pm = ctx.packageManager
        val features: Array<FeatureInfo> = pm.systemAvailableFeatures
        var output = false
        for (info in features) {
            if (info?.name != null )
                // Case-insensitive match on the Wi-Fi Direct feature name; the loop stops at the
                // first match.
                if (info.name.equals(PackageManager.FEATURE_WIFI_DIRECT, true)) {
                output = true
                break
            }
        }
        return output
    }
}
