/*
 * Replaces the receiver state with a TransferCompleted model that carries 100 after two zeros,
 * plus totalFiles and the current filesTransferred count.
 */
package com.garbenia.myapplicationlatest.services

import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState

internal fun DataTransferService.setReceiverTransferCompleted() {
    this.receiverState.value = DataTransferService.DataTransferringModel(
        TransmissionCurrentState.TransferCompleted,
        0,
        0,
        100,
        this.totalFiles,
        filesTransferred.size
    )
}
