/*
 * Collects the Wi-Fi enabled flow with WifiEnabledCollector, if both exist.
 */
package com.garbenia.myapplicationlatest.ui.send

class WifiEnabledWatcher(private val fragment: SendFragment) {
    suspend fun watch() {
        fragment.wifiManager?.isWifiEnabled?.collect(WifiEnabledCollector(fragment))
    }
}
