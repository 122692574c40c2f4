/*
 * Drives the receive flow end to end under Robolectric. MainActivity starts, home's Receive is
 * tapped, and the receive screen binds `service`, while a second DataTransferService, `peer`, is
 * never bound and plays the sending phone through direct sendFiles calls. Each test must call
 * startReceiving first, because it grants permissions, turns location on, routes the bind to
 * `service` and starts listening. peerSends then pushes a photo and a video whose second half is
 * held back in a pipe. Each test can then end the transfer its own way: finishing the pipe,
 * closing the peer's socket, or cancelling. The result screen is read through
 * FragmentTransferResultBinding.
 */
package com.garbenia.myapplicationlatest.ui

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.net.wifi.p2p.WifiP2pInfo
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.navigation.findNavController
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import com.garbenia.myapplicationlatest.databinding.FragmentTransferResultBinding
import com.garbenia.myapplicationlatest.services.DataTransferService
import com.garbenia.myapplicationlatest.ui.receive.ReceiveFragment
import com.garbenia.myapplicationlatest.utils.PermissionsManager
import java.io.File
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.net.InetAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import wifidirect.WifiDirectStandIn

/** Jobs 11 and 12: receiving from home's Receive button, and the transfer result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, with room for the list of received files
class ReceiveScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    // This phone's service, which the receive screen binds, and the peer phone's, which sends
    private val service = Robolectric.buildService(DataTransferService::class.java).create()
    /**
     * Created but never bound; tests call its sendFiles and mClientSocket directly.
     */
    private val peer = Robolectric.buildService(DataTransferService::class.java).create()
    /**
     * Only built here; startReceiving's controller.setup() creates and resumes it, so `main` holds
     * no views before that.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val main get() = controller.get()
    // The peer's video is read through a pipe that the test fills: half at first, the rest when it lets go
    private val pipe = PipedOutputStream()
    /**
     * 1 shl 19 = 524,288 bytes, with Int.toByte wrapping the values past 127; the video written
     * below is two copies, 1,048,576 bytes.
     */
    private val half = ByteArray(1 shl 19) { it.toByte() }

    @After
    fun tearDown() {
        controller.pause().stop().destroy() // ends the result screen's connection polling
        // Closing also serves tests that never finished the pipe, so the video reader reaches end
        // of stream instead of waiting for more bytes.
        pipe.close()
        peer.destroy()
        service.destroy()
        // WifiDirectStandIn is called statically, so its state outlives this test instance and is
        // reset for the next test.
        WifiDirectStandIn.resetRadio()
    }


    /**
     * Null until the graph has a destination; compared with R.id values to tell which screen is
     * shown.
     */
    private fun destination() = main.findNavController(R.id.nav_host_fragment_content_home).currentDestination?.id

    /**
     * The nav host's primaryNavigationFragment is the screen currently shown; both `!!` throw if
     * this is read before setup.
     */
    private fun fragment() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home)!!
        .childFragmentManager.primaryNavigationFragment!!

    /** Home's Receive, then Start receiving once the peer phone has joined the group. */
    private fun startReceiving(): ReceiveFragment {
        // Grants every permission in PermissionsManager plus fine location, and the next line sets
        // high-accuracy location, so the screen runs as on a phone that has already agreed to
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, *PermissionsManager.PERMISSIONS)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        // As on Android, unbinding does not call onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        // Any bindService with this Intent receives service's own binder, so the fragment's
        // mService and service.get() are the same object; this must precede controller.setup().
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, DataTransferService::class.java), ComponentName(app, DataTransferService::class.java), service.get().onBind(null)
        )
        controller.setup()
        waitFor { main.findViewById<View>(R.id.btn_receive)?.isShown == true }
        main.findViewById<View>(R.id.btn_receive).performClick()
        waitFor { fragment() is ReceiveFragment }
        val receive = fragment() as ReceiveFragment
        val connected = receive.binding!!.layoutConnectionEstablished
        // Start is tapped only once the connected layout is visible, names the peer, and the bind
        // has delivered mService.
        waitFor { connected.root.isShown && connected.tvDeviceName.text == "Peer phone" && receive.mService != null }

        connected.btnStart.performClick()
        // Listening has begun once the server socket is bound and the screen has swapped Start for
        // Stop.
        waitFor { service.get().serverSocket?.isBound == true && connected.btnStop.isShown }
        return receive
    }

    /** The peer phone sends a photo and a video, whose second half waits in the pipe. */
    private fun peerSends(receive: ReceiveFragment) {
        val photo = File(app.filesDir, "photo.png").apply { writeBytes(ByteArray(5_000) { it.toByte() }) }
        val video = File(app.filesDir, "movie.mp4").apply { writeBytes(half + half) }
        // When the video's Uri is opened through the content resolver, reads come from this pipe.
        // Its buffer of 2 × 524,288 bytes holds both halves unread, so neither write blocks.
        // Reading stalls after the first half until the test writes more or closes the pipe.
        shadowOf(app.contentResolver).registerInputStream(Uri.fromFile(video), PipedInputStream(pipe, 2 * half.size))
        pipe.write(half)
        val files = listOf(
            SendingFileModel(FileMimeType.FILE_IMAGE, image_data_list = ImageModel(photo.path, photo.name, 5_000)),
            SendingFileModel(FileMimeType.FILE_VIDEO, video_data_list = VideoModel(video.path, video.name, 0, Int.MAX_VALUE.toLong())),
        )
        DataManager.selectedList = files.toMutableList()
        // Without the wifiDirect.groupOwnerAddress property, the peer connects to loopback, where
        // `service` listens in this same JVM.
        val owner = InetAddress.getByName(System.getProperty("wifiDirect.groupOwnerAddress", "127.0.0.1"))
        peer.get().sendFiles(main, WifiP2pInfo().apply { groupFormed = true; groupOwnerAddress = owner }, files)
        val receiving = receive.binding!!.layoutReceivingData
        // The photo is in and half the video: the counts, the progress and the received file's row show
        val progress = "${(5_000 + half.size) * 100L / (5_000 + 2 * half.size)}%"
        // The single row in rvFiles is the photo, the only file fully received so far.
        waitFor { receiving.root.isShown && receiving.tvProgress.text == progress && receiving.rvFiles.childCount == 1 }
        assertEquals(main.getString(R.string.files_received) + "\n1", receiving.tvFilesSend.text)
    }

    /**
     * Binds whatever view the current fragment has; callers first check that the destination is
     * the result screen and the view exists.
     */
    private fun result() = FragmentTransferResultBinding.bind(fragment().requireView())

    @Test
    fun receivedFilesAreStoredAndTheResultShowsSuccess() {
        val receive = startReceiving()
        peerSends(receive)
        // The second half and then close: the reader sees end of stream after exactly 1,048,576
        // bytes, and the video completes.
        pipe.write(half)
        pipe.close()
        waitFor { fragment().view != null && destination() == R.id.transferResultFragment }
        assertEquals(main.getString(R.string.received_successfully), result().title2.text)
        // Received files land under Downloads/DataTransferFilesReceived, in a subfolder named
        // after each FileMimeType.
        val received = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DataTransferFilesReceived")
        assertEquals(5_000L, File(received, "FILE_IMAGE/photo.png").length())
        assertEquals(2L * half.size, File(received, "FILE_VIDEO/movie.mp4").length())
        // first() takes the DAO flow's first emission, and runBlocking keeps the check on the test
        // thread; exactly one row is expected, named after the peer and typed as a receive.
        val saved = runBlocking { receive.database.connectionsDao().getAllConnections().first() }
        assertEquals(listOf("Peer phone" to main.getString(R.string.receive)), saved.map { it.name to it.type })

        result().btnDone.performClick()
        waitFor { destination() == R.id.homeFragment }
    }

    @Test
    fun droppedTransferShowsFailureAndTheLostConnectionReturnsHome() {
        peerSends(startReceiving())
        // The peer phone's side of the transfer drops mid-file
        peer.get().mClientSocket?.close()
        waitFor { fragment().view != null && destination() == R.id.transferResultFragment }
        assertEquals(main.getString(R.string.transfer_failed), result().title2.text)
        // On failure the result button reads retry instead of done.
        assertEquals(main.getString(R.string.retry), result().btnDoneText.text)

        // Once the peer leaves, the result screen returns home on its own.
        WifiDirectStandIn.peerLeaves()
        waitFor { destination() == R.id.homeFragment }
    }

    @Test
    fun backToTheReceiveScreenWatchesOnlyItsNewConnection() {
        val receive = startReceiving()
        // The first view's wifiManager is kept so the test can check that its flows have no
        // collectors after the view is rebuilt.
        val first = receive.wifiManager!!
        val nav = main.findNavController(R.id.nav_host_fragment_content_home)
        // Navigating away destroys the receive screen's view while the fragment stays on the back
        // stack.
        nav.navigate(R.id.selectionFragment)
        waitFor { receive.view == null }
        nav.popBackStack()
        waitFor { receive.view != null && receive.wifiManager !== first }
        // subscriptionCount is the live collector count of each flow; a sum of 0 means the
        // destroyed view left neither mConnectedDevice nor isWifiEnabled collected.
        assertEquals(0, first.mConnectedDevice.subscriptionCount.value + first.isWifiEnabled.subscriptionCount.value)
    }

    @Test
    fun stopEndsListeningAndCancelEndsTheTransferAsFailed() {
        val receive = startReceiving()
        val connected = receive.binding!!.layoutConnectionEstablished
        connected.btnStop.performClick()
        // Checked without waiting: Stop closes the server socket and swaps the buttons before
        // performClick returns.
        assertTrue(service.get().serverSocket!!.isClosed && connected.btnStart.isShown && !connected.btnStop.isShown)

        connected.btnStart.performClick()
        // A second Start opens a fresh, open server socket.
        waitFor { service.get().serverSocket?.isClosed == false }
        peerSends(receive)
        receive.binding!!.layoutReceivingData.btnCancel.performClick()
        // The latest dialog is the cancel confirmation; btn_allow confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_allow).performClick()
        waitFor { fragment().view != null && destination() == R.id.transferResultFragment }
        assertEquals(main.getString(R.string.transfer_failed), result().title2.text)
    }
}
