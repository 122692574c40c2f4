/*
 * Waits 100 ms, then pops one entry off the receive fragment's navigation back stack, suspending
 * the caller meanwhile.
 */
package com.garbenia.myapplicationlatest.ui.receive

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PopBackStackDelay(
    private val fragment: ReceiveFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(100)
        fragment.findNavController().popBackStack()
    }
}
