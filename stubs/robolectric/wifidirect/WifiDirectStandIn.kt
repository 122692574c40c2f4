// Stand-in for the Wi-Fi Direct radio under Robolectric (test scope, registered in robolectric.properties):
// a shadow of WifiP2pManager with one peer phone in range. Every channel of this device shares one state.
// The group owner's address is the setting wifiDirect.groupOwnerAddress (this machine by default); the
// peer's file transfer is played by the app's own code in the tests.
package wifidirect

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.ActionListener
import android.net.wifi.p2p.WifiP2pManager.Channel
import android.os.Handler
import android.os.Looper
import java.net.InetAddress
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiP2pManager

@Implements(WifiP2pManager::class)
class WifiDirectStandIn : ShadowWifiP2pManager() {

    companion object {
        val peer = WifiP2pDevice().apply { deviceName = "Peer phone"; deviceAddress = "02:00:00:00:00:02" }
        private val thisDevice = WifiP2pDevice().apply { deviceName = "This phone"; deviceAddress = "02:00:00:00:00:01" }
        private var discovering = false
        private var connecting = false
        private var group: WifiP2pGroup? = null

        /** Robolectric runs no resetter of a shadow registered in robolectric.properties: tests call this. */
        fun resetRadio() {
            ShadowWifiP2pManager.reset()
            discovering = false
            connecting = false
            group = null
            peer.status = WifiP2pDevice.AVAILABLE
        }

        /** The peer phone drops the group. */
        fun peerLeaves() = endGroup()

        private fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }

        private fun broadcast(action: String, extras: Intent.() -> Unit) =
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(action).apply(extras))

        private fun info() = WifiP2pInfo().apply {
            groupFormed = group != null
            isGroupOwner = group?.isGroupOwner == true
            // The owner's address comes from the wifiDirect.groupOwnerAddress property, not from
            // the owner's Wi-Fi Direct interface as on a device.
            if (groupFormed) groupOwnerAddress = InetAddress.getByName(System.getProperty("wifiDirect.groupOwnerAddress", "127.0.0.1"))
        }

        private fun formGroup(owner: WifiP2pDevice, client: WifiP2pDevice?) {
            group = WifiP2pGroup().apply {
                setIsGroupOwner(owner === thisDevice)
                setOwner(owner)
                setNetworkName("DIRECT-standin")
                client?.let { addClient(it) }
            }
            peer.status = if (client == null) WifiP2pDevice.AVAILABLE else WifiP2pDevice.CONNECTED
            connectionChanged()
        }

        private fun endGroup() {
            if (group == null) return
            group = null
            peer.status = WifiP2pDevice.AVAILABLE
            connectionChanged()
        }

        private fun connectionChanged() = broadcast(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION) {
            putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info())
            putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, group)
        }

        private fun discoveryChanged(state: Int) = broadcast(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION) {
            putExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, state)
        }

        private fun peers() = WifiP2pDeviceList(if (discovering && group == null) arrayListOf(peer) else arrayListOf())
    }

    /** The radio is on: the system's sticky state broadcast, sent once for the application. */
    @Implementation
    override fun initialize(context: Context?, looper: Looper?, listener: WifiP2pManager.ChannelListener?): Channel? {
        val app = RuntimeEnvironment.getApplication()
        val on = Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED)
        if (app.registerReceiver(null, IntentFilter(on.action)) == null) app.sendStickyBroadcast(on)
        return super.initialize(context, looper, listener)
    }

    @Implementation
    protected fun discoverPeers(channel: Channel?, listener: ActionListener?) {
        discovering = true
        post { listener?.onSuccess() }
        discoveryChanged(WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED)
        // The peer is reported at once, while on a device peers are broadcast only as discovery
        // finds them.
        broadcast(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION) { putExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST, peers()) }
    }

    @Implementation
    protected fun stopPeerDiscovery(channel: Channel?, listener: ActionListener?) {
        discovering = false
        post { listener?.onSuccess() }
        discoveryChanged(WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED)
    }

    @Implementation
    protected fun requestPeers(channel: Channel?, listener: WifiP2pManager.PeerListListener?) {
        val list = peers()
        post { listener?.onPeersAvailable(list) }
    }

    @Implementation
    override fun connect(channel: Channel?, config: WifiP2pConfig?, listener: ActionListener?) {
        if (config?.deviceAddress != peer.deviceAddress) return post { listener?.onFailure(WifiP2pManager.ERROR) }
        connecting = true
        post { listener?.onSuccess() }
        // The group forms with the peer as owner without the peer ever accepting, which a real
        // connection needs.
        post { if (connecting) { connecting = false; formGroup(peer, thisDevice) } }
    }

    @Implementation
    protected fun cancelConnect(channel: Channel?, listener: ActionListener?) {
        connecting = false
        post { listener?.onSuccess() }
    }

    @Implementation
    override fun createGroup(channel: Channel?, listener: ActionListener?) {
        post { listener?.onSuccess() }
        formGroup(thisDevice, null)
        // the peer phone finds the new group and joins it
        post { if (group?.isGroupOwner == true) formGroup(thisDevice, peer) }
    }

    @Implementation
    override fun removeGroup(channel: Channel?, listener: ActionListener?) {
        val had = group != null
        endGroup()
        post { if (had) listener?.onSuccess() else listener?.onFailure(WifiP2pManager.BUSY) }
    }

    /** No group is remembered between connections, so there is nothing to delete. */
    @Implementation
    protected fun deletePersistentGroup(channel: Channel?, netId: Int, listener: ActionListener?) {
        // netId is ignored and nothing is deleted, while the platform call removes the saved group
        // with that id.
        post { listener?.onSuccess() }
    }

    @Implementation
    override fun requestGroupInfo(channel: Channel?, listener: WifiP2pManager.GroupInfoListener?) {
        val current = group
        post { listener?.onGroupInfoAvailable(current) }
    }

    @Implementation
    override fun requestConnectionInfo(channel: Channel?, listener: WifiP2pManager.ConnectionInfoListener?) {
        val current = info()
        post { listener?.onConnectionInfoAvailable(current) }
    }
}
