/*
 * Sets senderState, not receiverState, to a TransferCompleted model with 100 after two zeros, plus
 * totalFiles and the filesTransferred count.
 */
package com.garbenia.myapplicationlatest.services

import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState

internal fun DataTransferService.setSenderTransferCompleted() {
    this.senderState.value = DataTransferService.DataTransferringModel(
        TransmissionCurrentState.TransferCompleted,
        0,
        0,
        100,
        this.totalFiles,
        filesTransferred.size
    )
}
