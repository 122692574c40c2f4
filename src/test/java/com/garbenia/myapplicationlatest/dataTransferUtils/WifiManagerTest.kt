package com.garbenia.myapplicationlatest.dataTransferUtils

import android.app.Application
import android.net.wifi.p2p.WifiP2pDevice
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A sender's connect request follows the removal of its old group, even when the hidden
 * deletePersistentGroup cannot be invoked (as on this host, where it throws). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiManagerTest {
    @Test
    fun connectIsRequestedOnceTheOldGroupIsRemoved() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val wifiManager = WifiManager(activity, activity.lifecycleScope)

        wifiManager.makeConnectionWithDevice(WifiP2pDevice().apply { deviceAddress = "02:00:00:00:00:01" })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(wifiManager.isRequestSend)
        wifiManager.countJob?.cancel()
    }
}
