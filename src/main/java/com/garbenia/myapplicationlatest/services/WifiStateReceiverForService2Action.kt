package com.garbenia.myapplicationlatest.services

// Intentionally empty action for the Wi-Fi state receiver.
internal val WifiStateReceiverForService2Action = {}
