/*
 * Ties app-wide startup to the process lifecycle. It initializes Firebase and registers itself as
 * an observer of the whole process, so resume and background events track the app's visibility
 * instead of a single activity's. Each resume checks Wi-Fi Direct support and connection, then
 * stops DataTransferService when no device is connected, or starts it when one is. The companion
 * flags are shared with that check. The acknowledge callback relaunches the splash screen only
 * while a shared counter equals 1.
 */
package com.garbenia.myapplicationlatest

import android.app.Application
import android.content.Intent
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.premium.navigators.AcknowledgeResponseListener
import com.google.firebase.FirebaseApp
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectUtil
import com.garbenia.myapplicationlatest.services.DataTransferService
import com.garbenia.myapplicationlatest.ui.splash.SplashLauncherActivity
import com.garbenia.myapplicationlatest.utils.Constants
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltAndroidApp(Application::class)
class App : Hilt_App(), LifecycleEventObserver, AcknowledgeResponseListener {
    /**
     * Process-wide flags read by the service check; onStateChanged keeps isAppInForeground current
     * and isServiceRunning is only read here.
     */
    companion object {

        var isServiceRunning = false

        var isAppInForeground = true

    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * ON_CREATE, ON_START and ON_DESTROY leave the foreground flag unchanged, so only resume,
     * pause and stop move it.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            isAppInForeground = true
            handleFileTransferService()
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP) {
            // App == background
            isAppInForeground = false
        }
    }

    //Handling the services of file transfer
    private fun handleFileTransferService() {
        // Each resume starts a new IO coroutine and a new P2P channel; the channel is closed once
        // its connection check has answered.
        CoroutineScope(Dispatchers.IO).launch {
            // On devices without Wi-Fi support no P2P channel is made, so the service is neither
            // started nor stopped on that resume.
            if (WifiDirectUtil.isWifiSupported(applicationContext)) {


                val manager = getSystemService(WIFI_P2P_SERVICE) as WifiP2pManager
                val channel = manager.initialize(this@App, mainLooper, null)
                //stopping the service if the device is not connected
                WifiDirectUtil.checkDeviceIsConnected(manager, channel) { isDeviceConnected ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) channel?.close()
                    // A disconnected device stops the service whatever isServiceRunning says, and
                    // any failure from stopService is swallowed.
                    if (!isDeviceConnected) {
                        try {
                            stopService(Intent(this@App, DataTransferService::class.java))
                        } catch (e: Exception) {
                        }
                    } else if (!isServiceRunning) { //if service was not running please start it
                        // if device is connected now
                        //now check on which state the app is
                        if (isAppInForeground) { //start new service
                            // The foreground flag is read again inside the callback because the
                            // app may have gone to the background while the check ran; any
                            // exception from startService is swallowed.
                            try {
                                startService(
                                    Intent(
                                        applicationContext, DataTransferService::class.java
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

            }

        }
    }
    /**
     * The splash screen is launched only on the call where counter is 1, while every call
     * increments it; for example, counter 1 launches and becomes 2, and later calls only keep
     * counting. NEW_TASK is needed to start an activity from the application context, and
     * CLEAR_TASK makes the splash screen the root of a fresh task.
     */
    override  fun onAcknowledge() {
        if(Constants.counter == 1){
        runBlocking {
            startActivity(Intent(applicationContext,  SplashLauncherActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }}
        Constants.counter++
    }

}
