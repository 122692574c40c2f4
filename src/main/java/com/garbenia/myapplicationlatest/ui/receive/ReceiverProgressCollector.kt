/*
 * Turns each transfer-status emission into fragment UI changes, acting as the collector of the
 * service's progress flow. A Transferring value updates the progress view, then syncs the file
 * list and per-file progress from the fragment's service. Completed and failed values switch the
 * fragment to their end states, and any other status is ignored.
 */
package com.garbenia.myapplicationlatest.ui.receive

import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState
import com.garbenia.myapplicationlatest.services.DataTransferService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [DataTransferService.DataTransferringModel] emissions and drives the fragment's UI
 * state machine. Receiving → Completed/Failed.
 */
internal class ReceiverProgressCollector(
    private val fragment: ReceiveFragment,
    private val scope: CoroutineScope
) : FlowCollector<DataTransferService.DataTransferringModel> {

    override suspend fun emit(value: DataTransferService.DataTransferringModel) {
        when (value.status) {
            TransmissionCurrentState.Transferring -> {
                fragment.dataReceivingState()
                fragment.setTransferProgress(
                    value.percentage,
                    value.totalFiles,
                    value.filesTransferred
                )
                val filesTransferred =
                    fragment.mService?.filesTransferred ?: return
                val adapter = fragment.transferFilesAdapter
                if (adapter == null) {
                    // The first Transferring emission creates the adapter from a copy of the list.
                    fragment.setFilesAdapter(ArrayList(filesTransferred))
                } else {
                    // Only a change in file count replaces the list, then suspends 100 ms before
                    // per-file progress is applied.
                    if (adapter.itemCount != filesTransferred.size) {
                        adapter.updateList(ArrayList(filesTransferred))
                        delay(100)
                    }
                    val allFilesProgress = fragment.mService?.allFilesProgress
                    adapter.updateFilesProgress(allFilesProgress, value.currentItem)
                }
            }
            TransmissionCurrentState.TransferCompleted -> fragment.dataCompletedState()
            TransmissionCurrentState.TransferFailed -> fragment.dataFailedState()
            else -> Unit
        }
    }
}
