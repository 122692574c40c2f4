/*
 * Enumerates five transfer states, from InitialState to completed, failed or canceled.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

enum class TransmissionCurrentState {
    InitialState, Transferring, TransferCompleted, TransferFailed, TransferCanceled
}
