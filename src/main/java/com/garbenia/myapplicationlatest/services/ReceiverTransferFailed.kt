/*
 * Replaces the receiver state with a TransferFailed model of three zero values, keeping totalFiles
 * and the current filesTransferred count.
 */
package com.garbenia.myapplicationlatest.services

import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState

internal fun DataTransferService.setReceiverTransferFailed() {
    this.receiverState.value = DataTransferService.DataTransferringModel(
        TransmissionCurrentState.TransferFailed,
        0,
        0,
        0,
        this.totalFiles,
        filesTransferred.size
    )
}
