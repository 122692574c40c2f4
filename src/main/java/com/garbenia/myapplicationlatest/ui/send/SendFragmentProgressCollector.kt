/*
 * Maps each progress model from the transfer flow onto the send screen by status: Transferring
 * refreshes the sending UI, per-file progress and overall progress, while completed and failed
 * switch to their end states; any other status is ignored.
 */
package com.garbenia.myapplicationlatest.ui.send

import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState
import com.garbenia.myapplicationlatest.services.DataTransferService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Collects transfer progress updates and reflects them on the send screen. */
internal class SendFragmentProgressCollector(
    private val fragment: SendFragment,
    private val scope: CoroutineScope,
) : FlowCollector<DataTransferService.DataTransferringModel> {
    override suspend fun emit(progressModel: DataTransferService.DataTransferringModel) {
        when (progressModel.status) {
            TransmissionCurrentState.Transferring -> {
                fragment.dataSendingState()
                // The adapter is created on the first Transferring update, which then gets no
                // per-file update; per-file progress appears from the next one.
                if (fragment.transferFilesAdapter != null) {
                    fragment.transferFilesAdapter?.updateFilesProgress(
                        fragment.mService?.allFilesProgress,
                        progressModel.currentItem
                    )
                } else {
                    fragment.initializeAdapter(SendFragmentProgressNoop)
                }

                // Overall progress is set on every Transferring update, whether or not the adapter
                // existed.
                fragment.setTransferProgress(
                    progressModel.percentage,
                    progressModel.totalFiles,
                    progressModel.filesTransferred,
                )
            }

            TransmissionCurrentState.TransferCompleted -> {
                fragment.dataCompletedState()
            }

            TransmissionCurrentState.TransferFailed -> {
                fragment.dataFailedState()
            }

            else -> Unit
        }
    }
}
