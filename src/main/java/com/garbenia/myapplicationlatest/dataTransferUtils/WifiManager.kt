/*
 * Wraps Android Wi-Fi Direct for one screen. The P2P manager and channel are obtained at
 * construction, and initializeManager registers a WifiStateReceiver whose callbacks update the
 * connection, request and Wi-Fi flags and publish found peers and the connected group through
 * state flows. makeConnectionWithDevice first removes any old group, then connects with this
 * device preferring the client role, and runs a 30-second timer that cancels the attempt. A
 * waiting dialog is shown during connect and disconnect; receiver callbacks, the timer or failures
 * dismiss it. initializeManager must run before any receiver callbacks can arrive.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import android.content.Context
import android.content.IntentFilter
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * isSender picks how initializeManager treats an existing group: the receiving side (false)
 * removes and recreates its own group, and the sending side only removes it.
 */
class WifiManager(
    var context: Context,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    var isSender: Boolean = true
) {

    private val intentFilter = IntentFilter()
    var receiver: WifiStateReceiver? = null
    /**
     * Stays null when the service is unavailable; every call goes through ?., so operations then
     * quietly do nothing.
     */
    var wifiManager: WifiP2pManager? = null
    var wifiChannel: WifiP2pManager.Channel? = null

    /**
     * Holds the group returned by requestGroupInfo after a confirmed connection, and is reset to
     * null when the receiver reports the link lost.
     */
    var mConnectedDevice = MutableStateFlow<WifiP2pGroup?>(null)
    var mFoundDeviceList = MutableStateFlow<WifiP2pDeviceList?>(null)
    /**
     * Selects which branch the p2pConnectionChanged callback takes: recheck an existing link, or
     * look for a new one.
     */
    var isDeviceConnect = false
    /**
     * Set only after connect() is accepted, so checkIfUserRejectRequest treats a later missing
     * connection as a rejected request.
     */
    var isRequestSend = false
    var isDeviceDiscovering = false
    var isWifiEnabled = MutableStateFlow(true)


    private val waitDialog by lazy { WifiDirectDialogManager.makeWaitingDialog(context) }
    var countJob: Job? = null
    /**
     * Shared with timerFlow and reset to 0 before each timer, so each connection attempt counts
     * from the start.
     */
    private var counter: Int = 0

    init {
        wifiManager = context.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
        // The channel is bound to the main looper, so listener callbacks run on the main thread.
        wifiChannel = wifiManager?.initialize(context, context.mainLooper, null)
    }

    /**Emits the elapsed seconds once per second until the counter passes 30*/
    private val timerFlow: Flow<Int> = flow {
        // With counter reset to 0, the flow emits 1 through 31 about one second apart. The value
        // 30 triggers the timeout, and after emitting 31 the loop ends.
        while (counter < 31) {
            counter++
            delay(1000)
            emit(counter)
        }
    }

    fun initializeManager() {
        this.apply {

            intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION)

            receiver = wifiManager?.let {
                wifiChannel?.let { channel ->
                    WifiStateReceiver(
                        manager = it,
                        channel = channel,
                        p2pConnectionChanged = {
                            if (isDeviceConnect) {


                                // A link was already known, so it is rechecked. If it is gone, the
                                // flag and the published group are cleared so the UI sees the
                                // disconnect.
                                lifecycleCoroutineScope.launch {
                                    WifiDirectUtil.checkDeviceIsConnected(
                                        wifiManager = wifiManager,
                                        wifiChannel = wifiChannel
                                    ) {
                                        countJob?.cancel()
                                        dismissWaitingDialog()
                                        if (!it) {
                                            isDeviceConnect = false
                                            mConnectedDevice.value = null
                                        }
                                    }
                                }

                            } else {
                                // No link was known yet. checkIfConnected stores the group and
                                // sets the flag, and here the timeout is stopped, the dialog
                                // closed and any discovery halted.
                                checkIfConnected {
                                    if (it) {
                                        countJob?.cancel()
                                        dismissWaitingDialog()
                                        if (isDeviceDiscovering) {
                                            stopPeerDiscovery {

                                            }
                                        }
                                    }
                                }
                            }
                        }, isMyWifiOnOrOff = { isEnabled ->
                            isWifiEnabled.value = isEnabled
                            if (isEnabled) {
                                // Wi-Fi turned on: peers are rescanned only when no connection
                                // exists.
                                if (!isDeviceConnect) {
                                    startDeviceScanning()
                                }
                            } else {
                                isDeviceConnect = false
                                if (isDeviceDiscovering) {
                                    stopPeerDiscovery {
                                        dismissWaitingDialog()
                                    }
                                }
                            }
                        }, checkIfUserRejectRequest = {
                            if (isRequestSend) {
                                // The timer stops at once, but the dialog closes only if the check
                                // finds no connection, meaning the peer did not accept.
                                countJob?.cancel()
                                WifiDirectUtil.checkDeviceIsConnected(
                                    wifiManager = wifiManager,
                                    wifiChannel = wifiChannel
                                ) {
                                    if (!it) {
                                        dismissWaitingDialog()
                                        isRequestSend = false
                                    }
                                }
                            }
                        }, wifiManager = this, lifecycleCoroutineScope = lifecycleCoroutineScope, isSender = isSender,
                        foundDevicesList = { devices ->
                            mFoundDeviceList.value = devices
                        }
                    )
                }
            }
            // The receiver is registered on the given context with all five P2P actions.
            context.registerReceiver(receiver, intentFilter)

            // With no link yet, a receiving device (isSender false) rebuilds its own group so
            // peers can join it, and a sender clears any leftover group.
            if (!isDeviceConnect) {
                if (isSender.not()) {
                    resetWifiDirectGroup()
                } else {
                    removeGroup()
                }
            }
        }
    }

    fun dismissWaitingDialog() {
        // Dismissal errors are swallowed so a dialog whose window is gone cannot crash the
        // callback.
        if (waitDialog?.isShowing == true) {
            try {
                waitDialog?.let {
                    it.dismiss()
                }
            } catch (e: Exception) {

            }
        }
    }

    private fun showWaitingDialog() {
        if (waitDialog?.isShowing == true) {
            return
        }
        if (waitDialog != null) {
            try {
                waitDialog?.let {
                    it.show()
                }
            } catch (_: Exception) {
            }
        }
    }

    fun startDeviceScanning() {
        // A new scan clears the pending-request flag so a stale rejection check is ignored. Found
        // peers arrive through the receiver's foundDevicesList callback.
        isRequestSend = false
        wifiManager?.discoverPeers(wifiChannel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
            }

            override fun onFailure(p0: Int) {
            }
        })
    }

    fun makeConnectionWithDevice(wifiP2pDevice: WifiP2pDevice) {
        /**show dialog*/
        showWaitingDialog()

        /**WifiP2pDevice - represents each of device in device list in nearby wifi list*/

        /**cancel the previous timer to start from beginning*/
        countJob?.cancel()

        /**connect once the previous group is deleted, or its deletion failed*/
        val callback = {
            val config = WifiP2pConfig().apply {
                // Push-button setup with groupOwnerIntent 0 asks to be the client, so the chosen
                // peer becomes group owner.
                deviceAddress = wifiP2pDevice.deviceAddress
                wps.setup = WpsInfo.PBC
                groupOwnerIntent = 0
            }

            wifiManager?.connect(
                wifiChannel,
                config,
                object : WifiP2pManager.ActionListener {//System callback - connection request accepted or failed
                    override fun onSuccess() {

                        // Only marks the request as sent; the receiver's connection callback
                        // confirms the actual link later.
                        isRequestSend = true


                    }

                    override fun onFailure(reason: Int) {
                        dismissWaitingDialog()
                    }
                })

            /**Start timer to time out the connection attempt*/
            counter = 0
            countJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    // At counter 30, about 30 seconds without a confirmed link, the dialog is
                    // closed and the pending connect is cancelled. One more emission (31) then
                    // ends the flow and the job.
                    timerFlow.collect { counter ->

                        /**Cancel the connection attempt if it is not connected within 30 seconds*/
                        if (counter == 30) {
                            dismissWaitingDialog()
                            wifiManager?.cancelConnect(wifiChannel, object :
                                WifiP2pManager.ActionListener {
                                override fun onSuccess() {

                                }

                                override fun onFailure(p0: Int) {

                                }

                            })

                        }
                    }
                } catch (_: Exception) {
                }
            }
        }

        /**delete previous group if any*/
        removeGroup(onSuccess = callback, onFailed = callback)

    }

    fun stopConnectionWithDevice(goBack: (Boolean) -> Unit) {


        /**show dialog*/
        showWaitingDialog()

        // A null group means there is nothing to disconnect, so goBack reports false without
        // removing anything.
        wifiManager?.requestGroupInfo(wifiChannel) { group ->
            if (group == null) {
                goBack(false)
                dismissWaitingDialog()
                return@requestGroupInfo
            }
            // goBack receives true only when the group was removed and the previous group cleanup
            // finished.
            removeGroup(
                onSuccess = {
                    dismissWaitingDialog()
                    return@removeGroup goBack(true)
                },
                onFailed = {
                    dismissWaitingDialog()
                    return@removeGroup goBack(false)
                })
        }


    }

    private fun removeGroup(
        onSuccess: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null
    ) {
        try {
            // The try covers only exceptions thrown by the call itself; listener callbacks run
            // later, outside it.
            wifiManager?.removeGroup(
                wifiChannel,
                object : WifiP2pManager.ActionListener {
                    override fun onSuccess() {
                        // After removal, previous group records are also deleted before onSuccess
                        // runs.
                        WifiDirectUtil.deletePreviousDeviceGroup(wifiManager, wifiChannel) {

                            onSuccess?.invoke()
                        }
                    }

                    override fun onFailure(p0: Int) {

                        // makeConnectionWithDevice passes the same callback for success and
                        // failure, so connecting still proceeds when there was no group to remove.
                        onFailed?.invoke()

                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * goBack reports the system's result for stopping discovery: true on success, false on
     * failure.
     */
    fun stopPeerDiscovery(goBack: (Boolean) -> Unit) {
        wifiManager?.stopPeerDiscovery(wifiChannel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {

                goBack(true)
            }

            override fun onFailure(reason: Int) {

                goBack(false)
            }
        })
    }

    fun checkIfConnected(isConnected: (Boolean) -> Unit) {
        WifiDirectUtil.checkDeviceIsConnected(
            wifiManager = wifiManager,
            wifiChannel = wifiChannel
        ) {
            if (it) {
                // The flag is set and discovery stopped only after group info returns. The
                // published group may still be null if the system returns none.
                wifiManager?.requestGroupInfo(wifiChannel) { group ->
                    isDeviceConnect = true
                    isRequestSend = false
                    stopPeerDiscovery {

                    }
                    mConnectedDevice.value = group
                    isConnected(true)
                }
            } else{
                isConnected(false)
            }
        }
    }


    /**
     * A new group is created whether or not removal succeeded; createGroup gets no listener, so
     * its result is not observed.
     */
    fun resetWifiDirectGroup(){
        removeGroup(onSuccess = {
            wifiManager?.createGroup(wifiChannel, null)
        }, onFailed = {
            wifiManager?.createGroup(wifiChannel, null)
        })
    }


}
