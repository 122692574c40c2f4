/*
 * Binds the activity to DataTransferService using a connection that starts sending the given files
 * once the bind completes.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.services.DataTransferService

class BindSendingServiceBlock(
    private val fragment: SendFragment,
    private val activity: FragmentActivity,
    private val listOfData: List<SendingFileModel>
) {

    fun run(): Boolean {

        fragment.apply {
            // The connection is kept on the fragment, so the fragment holds the exact instance
            // passed to bindService below.
            mServiceConnection = CheckAndStartSendingServiceConnection(listOfData)
        }

        val intent = Intent(activity, DataTransferService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; the returned Boolean tells whether the
        // bind request was accepted.
        return activity.bindService(
            intent, fragment.mServiceConnection, Context.BIND_AUTO_CREATE
        )
    }
}
