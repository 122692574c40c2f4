/*
 * Receives the stop-connection result and, when it is true, navigates back after a short delay in
 * the fragment's lifecycle scope; false does nothing.
 */
package com.garbenia.myapplicationlatest.ui.send

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SenderDisconnectCallback(private val fragment: SendFragment) : (Boolean) -> Unit {
    override operator fun invoke(connectionState: Boolean) {
        if (connectionState) {
            fragment.lifecycleScope.launch {
                NavigateBackAfterDelay(fragment).execute()
            }
        }
    }
}
