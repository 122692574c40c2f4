package com.garbenia.myapplicationlatest.ui.receive

/** No-op callback taking the WiFi state. */
internal object EmptyWifiStateCallback : (Boolean) -> Unit {
    /**
     * Used where a WiFi state callback is required but no reaction is wanted.
     */
    override fun invoke(wifiOn: Boolean) {}
}
