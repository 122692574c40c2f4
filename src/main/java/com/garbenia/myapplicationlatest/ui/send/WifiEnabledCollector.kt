/*
 * Calls wifiDirectDisabled only when false arrives; true and null are ignored.
 */
package com.garbenia.myapplicationlatest.ui.send

import kotlinx.coroutines.flow.FlowCollector

class WifiEnabledCollector(private val fragment: SendFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == false) {
            fragment.wifiDirectDisabled()
        }
    }
}
