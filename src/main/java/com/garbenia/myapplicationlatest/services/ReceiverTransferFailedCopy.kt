/*
 * Builds the same TransferFailed model as setReceiverTransferFailed and assigns it to
 * receiverState, with three zeros, totalFiles and the filesTransferred count.
 */
package com.garbenia.myapplicationlatest.services

import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState

internal fun DataTransferService.setReceiverTransferFailedCopy() {
    this.receiverState.value = DataTransferService.DataTransferringModel(
        TransmissionCurrentState.TransferFailed,
        0,
        0,
        0,
        this.totalFiles,
        filesTransferred.size
    )
}
