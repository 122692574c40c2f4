/*
 * A service connection that, once DataTransferService is bound, passes its captured file list to
 * the service to start sending.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.services.DataTransferService

class CheckAndStartSendingServiceConnection(
    private val listOfData: List<SendingFileModel>
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The cast throws if the binder is not the service's LocalBinder. Otherwise it
        // smart-casts, so getService can be called.
        service as DataTransferService.LocalBinder
        service.getService().startSendingData(listOfData)
    }

    /**
     * Disconnection is ignored, and nothing is resent.
     */
    override fun onServiceDisconnected(name: ComponentName) = Unit
}
