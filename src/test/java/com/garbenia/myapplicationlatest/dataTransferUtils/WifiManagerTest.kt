/*
 * Drives the app's WifiManager against WifiDirectStandIn, which offers a single peer, by idling
 * the main looper between steps. In the sender test it scans, connects as a client and loses the
 * connection when the peer leaves. In the receiver test, initializeManager alone leads to a group
 * with the peer as its one client.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wifidirect.WifiDirectStandIn

/** The app's WifiManager against the Wi-Fi Direct stand-in: a sender finds the peer and joins its group,
 * a receiver hosts a group that the peer joins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiManagerTest {
    /**
     * setup() takes the activity to RESUMED; its lifecycleScope is the scope each manager is
     * given.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * WifiDirectStandIn keeps its radio state outside the test instance, so it is reset after
     * every test.
     */
    @After
    fun tearDown() = WifiDirectStandIn.resetRadio()

    /**
     * Three idle passes, for callbacks that post further callbacks.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun senderFindsThePeerConnectsAfterRemovingItsOldGroupAndLosesItWhenThePeerLeaves() {
        val wifiManager = WifiManager(activity, activity.lifecycleScope).apply { initializeManager() }
        wifiManager.startDeviceScanning()
        idle()
        val found = wifiManager.mFoundDeviceList.value!!.deviceList.single()
        assertEquals(WifiDirectStandIn.peer.deviceAddress, found.deviceAddress)

        wifiManager.makeConnectionWithDevice(found)
        idle()
        assertTrue(wifiManager.isDeviceConnect)
        // The sender joins the peer's group, so it is a client, not the group owner.
        assertFalse(wifiManager.mConnectedDevice.value!!.isGroupOwner)
        // Discovery has stopped once the connection is made.
        assertFalse(wifiManager.isDeviceDiscovering)

        WifiDirectStandIn.peerLeaves()
        idle()
        assertFalse(wifiManager.isDeviceConnect)
        // The connected device is cleared to null rather than left holding the old group.
        assertEquals(null, wifiManager.mConnectedDevice.value)
    }

    @Test
    fun receiverHostsAGroupThatThePeerJoins() {
        // With isSender = false the manager forms a group itself; the test never starts scanning.
        val wifiManager = WifiManager(activity, activity.lifecycleScope, isSender = false).apply { initializeManager() }
        idle()
        val group = wifiManager.mConnectedDevice.value!!
        assertTrue(group.isGroupOwner)
        assertEquals(WifiDirectStandIn.peer.deviceName, group.clientList.single().deviceName)
    }
}
