/*
 * Collects the fragment's Wi-Fi enabled flow and calls wifiDirectDisabled on each false value,
 * ignoring true and null emissions.
 */
package com.garbenia.myapplicationlatest.ui.receive

import kotlinx.coroutines.CoroutineScope

class WifiEnabledObserver(
    private val fragment: ReceiveFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.wifiManager?.isWifiEnabled?.collect {
            if (it == false) {
                fragment.wifiDirectDisabled()
            }
        }
    }
}
