/*
 * Drives the receive screen from the fragment's connected-device flow, handling each emission
 * until the flow ends. A non-null group sets up the service and connected UI when the service is
 * absent or idle, and records the first client's name in the background. It also shows the ready
 * state while the server socket is open and binds DataTransferService if needed. A null group
 * restores the waiting layout and asks WifiDirectUtil whether a connection remains. Only if none
 * remains does it cancel the transfer job and unbind.
 */
package com.garbenia.myapplicationlatest.ui.receive

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectUtil
import com.garbenia.myapplicationlatest.db.ConnectionsDto
import com.garbenia.myapplicationlatest.services.DataTransferService
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectedDeviceObserver(
    private val fragment: ReceiveFragment,
    private val activity: FragmentActivity
) {
    /**
     * Returns at once without collecting when wifiManager or its flow is null.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.wifiManager?.mConnectedDevice?.collect { group ->
            group?.let {
                // Only set up a new connection when no transfer service exists yet or it is still idle
                if (fragment.mService == null || fragment.mService?.receiverState?.value?.status == TransmissionCurrentState.InitialState) {
                    fragment.handleService(true)
                    fragment.deviceConnectedState()

                    // The launch returns immediately, so the socket and binding checks below run
                    // before the database write finishes.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        // A group with no clients records nothing, though the connected-state UI
                        // above is already shown.
                        if (group.clientList.isNullOrEmpty()) return@launch
                        activity.postAnalytics("connection_established_receiver", fragment.firebaseAnalytics)
                        // Only the first client is stored, tagged with the receive label, and the
                        // same name goes to Constants and the view.
                        fragment.database.connectionsDao().insertConnections(ConnectionsDto(group.clientList.first().deviceName, fragment.getString(R.string.receive)))
                        Constants.CONNECTED_DEVICE_NAME = group.clientList.first().deviceName
                        // Views are updated on the main thread, so the name is set after switching
                        // back from IO.
                        withContext(Dispatchers.Main) {
                            fragment.binding?.layoutConnectionEstablished?.tvDeviceName?.text =
                                group.clientList.first().deviceName
                        }
                    }
                }

                // Checked on every non-null emission, even when the setup block was skipped
                // because a transfer was already active.
                if (fragment.mService?.serverSocket != null && !fragment.mService?.serverSocket!!.isClosed) {
                    fragment.readyToReceiveState()
                }

                // The flag check prevents repeated binds on repeated emissions, and
                // BIND_AUTO_CREATE starts the service if it is not running.
                if (!fragment.isServiceBound) {
                    val dataTransferIntent = Intent(activity, DataTransferService::class.java)
                    activity.bindService(dataTransferIntent, fragment.mServiceConnection, Context.BIND_AUTO_CREATE)
                }
            } ?: run {
                fragment.handleService(false)
                fragment.showWaitingForConnectionLayout()
                fragment.wifiManager?.let { manager ->
                    WifiDirectUtil.checkDeviceIsConnected(
                        manager.wifiManager, manager.wifiChannel
                    ) {
                        // The cleanup runs only when the check reports no connection.
                        if (!it) {
                            fragment.showWaitingForConnectionLayout()
                            activity.postAnalytics("connection_screen_receiver", fragment.firebaseAnalytics)
                            fragment.dataTransferJob?.cancel()
                            try {
                                // If unbindService throws, the exception is printed and
                                // isServiceBound stays true.
                                if (fragment.isServiceBound) {
                                    activity.unbindService(fragment.mServiceConnection)
                                    fragment.isServiceBound = false
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
