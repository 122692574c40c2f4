package com.garbenia.myapplicationlatest.ui.receive

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The disconnect callback: pops the receive screen (after [PopBackStackDelay]) only when the group
 * was removed; a failed disconnect is ignored here.
 */
internal class GroupRemovedListener(private val fragment: ReceiveFragment) : (Boolean) -> Unit {

    override fun invoke(removed: Boolean) {
        if (removed) {
            fragment.lifecycleScope.launch { PopBackStackDelay(fragment)(this) }
        }
    }
}
