package com.garbenia.myapplicationlatest.ui.receive

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Runs the fragment's receive block only when WiFi turns on; an off state is ignored here.
 */
internal class WifiStateListener(private val fragment: ReceiveFragment) : (Boolean) -> Unit {

    override fun invoke(wifiOn: Boolean) {
        if (wifiOn) {
            fragment.lifecycleScope.launch(block = fragment.WifiStateReceiveBlock())
        }
    }
}
