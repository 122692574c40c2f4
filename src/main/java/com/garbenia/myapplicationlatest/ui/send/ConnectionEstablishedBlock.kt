/*
 * Records a Wi-Fi Direct connection made as the sender. It posts an analytics event and inserts a
 * database row with the group owner's name and the send label. It then stores the name in a shared
 * constant and shows it on the main thread. A group with no owner yields an empty name throughout.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.net.wifi.p2p.WifiP2pGroup
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.db.ConnectionsDto
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionEstablishedBlock(
    private val fragment: SendFragment,
    private val group: WifiP2pGroup
) {

    suspend fun run() {


        fragment.activity?.postAnalytics("connection_established_sender", fragment.firebaseAnalytics)

        // Only the view update below switches to Main, so this insert runs on the caller's
        // dispatcher.
        fragment.database.connectionsDao().insertConnections(
            ConnectionsDto(group.owner?.deviceName
                ?: "", fragment.getString(
                R.string.send))
        )

        // A shared mutable value that keeps the connected name after this block returns.
        Constants.CONNECTED_DEVICE_NAME = group.owner?.deviceName ?: ""



        withContext(Dispatchers.Main) {
            ShowDeviceNameBlock(
                fragment,
                group
            ).run()
        }
    }
}
