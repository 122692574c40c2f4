/*
 * Checks that the receiver is reachable before any transfer starts. It opens a TCP socket to the
 * Wi-Fi Direct group owner and writes one probe object. On success it binds the sending service on
 * the main thread. If any step throws, it shows the receiver-not-ready dialog on the main thread
 * and closes the socket. The socket is stored on the fragment's bound service, so every socket
 * call is skipped while mService is null.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.net.wifi.p2p.WifiP2pInfo
import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager
import com.garbenia.myapplicationlatest.dataTransferUtils.FileDataModel
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ObjectOutputStream
import java.net.InetSocketAddress
import java.net.Socket

class ConnectAndSendBlock(
    private val fragment: SendFragment,
    private val connectionInfo: WifiP2pInfo,
    private val activity: FragmentActivity,
    private val listOfData: List<SendingFileModel>
) {

    suspend fun run() {

        // Each run replaces any earlier client socket with a new unconnected one.
        fragment.mService?.mClientSocket = Socket()
        val host = connectionInfo.groupOwnerAddress

        try {
            // Binding to null lets the system choose the local address and an ephemeral port.
            fragment.mService?.mClientSocket?.bind(null)
            // The connect timeout is 1000 ms. A refused or timed-out connection throws and goes to
            // the catch block.
            fragment.mService?.mClientSocket?.connect(
                InetSocketAddress(host, WifiDirectConstants.PORT_NUMBER),
                1000
            )

            // Cleared only after connect succeeds. ShowNotReadyDialogBlock sets it back to true on
            // failure.
            fragment.noServiceState = false

            // Probe the receiver before binding the transfer service
            val stream =
                ObjectOutputStream(fragment.mService?.mClientSocket?.getOutputStream())
            // The probe carries the marker name, a zero size and the total count of selected
            // files.
            val isServerAlive = FileDataModel(
                "isServerAlive", 0L, null, null, null,
                DataManager.getTotalFilesSelected(), null, null
            )
            stream.writeObject(isServerAlive)
            // Closing the object stream also closes the socket's output stream, and with it the
            // socket. The real transfer is left to the bound service.
            stream.close()
            // The UI work and the fragment's connection field are handled on the main dispatcher.
            withContext(Dispatchers.Main) {
                BindSendingServiceBlock(
                    fragment,
                    activity,
                    listOfData
                ).run()
            }
        } catch (e: Exception) {

            withContext(Dispatchers.Main) {
                ShowNotReadyDialogBlock(
                    fragment,
                    activity
                ).run()
            }

            // Runs after the dialog has been shown.
            fragment.mService?.mClientSocket?.close()
        }
    }
}
