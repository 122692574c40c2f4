/*
 * Pops the fragment's back stack after 100 ms; cancelling the coroutine during the delay skips the
 * pop.
 */
package com.garbenia.myapplicationlatest.ui.send

import androidx.navigation.fragment.findNavController

class NavigateBackAfterDelay(private val fragment: SendFragment) {
    suspend fun execute() {
        kotlinx.coroutines.delay(100)
        fragment.findNavController().popBackStack()
    }
}
