package com.garbenia.myapplicationlatest.services

/**
 * Called by SendingDataTask on the main thread once the "completed" marker is written.
 */
internal fun notifyCompletion(service: DataTransferService) {
    service.setSenderTransferCompleted()
}
