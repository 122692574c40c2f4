/*
 * Starts a send: resets the service's sender state with zeroed counters, waits a second, shows the
 * preparing-files progress, enters the sending UI, starts sending, then clears shouldSend and
 * retitles the app bar.
 */
package com.garbenia.myapplicationlatest.ui.send

import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState
import com.garbenia.myapplicationlatest.services.DataTransferService
import com.garbenia.myapplicationlatest.ui.MainActivity
import com.garbenia.myapplicationlatest.utils.extensions.show
import kotlinx.coroutines.delay

suspend fun SendFragment.onStartSequence() {
    // Nothing is reset when mService is null.
    mService?.senderState?.value = DataTransferService.DataTransferringModel(
        TransmissionCurrentState.InitialState, 0L, 0L, 0, 0, 0
    )
    delay(1000)
    binding.preparingFilesProgress.show()
    dataSendingState()
    startSending()
    dataViewModel.shouldSend.value = false
    (activity as MainActivity?)?.binding?.appBarHome?.title?.text = this.getString(R.string.send_data)
}
