/*
 * Drives the send flow under Robolectric. MainActivity starts, home's Send lists
 * WifiDirectStandIn.peer, and tapping its row connects. Start opens the gallery, whose Send hands
 * the pick back to the send screen and on to `sender`. setUp must run before controller.setup():
 * it grants permissions, turns location on and routes the screen's bind to `sender`'s binder. A
 * second service, `receiver`, is told to receive directly, so tests can check what reached the
 * other side under Downloads. Further tests cover cancel, disconnect, the toolbar's back, the file
 * count for a 4 GiB video, and the gallery's empty and folder selections.
 */
package com.garbenia.myapplicationlatest.ui

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.net.wifi.p2p.WifiP2pDevice
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager
import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState
import com.garbenia.myapplicationlatest.services.DataTransferService
import com.garbenia.myapplicationlatest.ui.send.collectSelectedFiles
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel
import com.garbenia.myapplicationlatest.utils.PermissionsManager
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import wifidirect.WifiDirectStandIn

/** Jobs 10 and 9: the send screen finds the stand-in's peer phone, connects, sends the gallery's pick. */
@RunWith(RobolectricTestRunner::class)
class SendScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    // The app's own transfer service, as the system runs it for the send screen's bind
    private val sender = Robolectric.buildService(DataTransferService::class.java).create()
    // The peer phone's side of the socket
    private val receiver = Robolectric.buildService(DataTransferService::class.java).create()
    /**
     * Only built; connectToThePeer or the test itself calls setup().
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val main get() = controller.get()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, *PermissionsManager.PERMISSIONS)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        // As on Android, unbinding does not call onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        // Any bind to DataTransferService's component gets sender's binder, so the screen drives
        // the same object whose senderState the tests read.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DataTransferService::class.java), sender.get().onBind(null))
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy() // its screen's watchers end with it
        sender.destroy()
        receiver.destroy()
        // WifiDirectStandIn holds static state, so it is reset for the next test.
        WifiDirectStandIn.resetRadio()
    }


    /**
     * A getter, so each read asks the current activity for its nav controller.
     */
    private val nav get() = main.findNavController(R.id.nav_host_fragment_content_home)
    private fun view(id: Int): View = main.findViewById(id)
    /**
     * Gives false instead of throwing when the view is not in the current layout.
     */
    private fun shown(id: Int) = main.findViewById<View>(id)?.isShown == true
    /**
     * Takes the most recently shown dialog and presses its btn_allow, the confirm button in every
     * dialog these tests answer.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_allow).performClick()

    /** Home's Send, the peer phone listed, its row tapped: the connected layout names it. */
    private fun connectToThePeer() {
        controller.setup()
        waitFor { shown(R.id.btn_send) }
        view(R.id.btn_send).performClick()
        // A lambda, so each call looks the list up again as the screen's views change.
        val devices = { main.findViewById<RecyclerView>(R.id.rvFoundDevices) }
        // Waits until row 0 is bound, since findViewHolderForAdapterPosition gives null for rows
        // not laid out.
        waitFor { devices()?.isShown == true && devices().findViewHolderForAdapterPosition(0) != null }
        val row = devices().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(WifiDirectStandIn.peer.deviceName, row.findViewById<TextView>(R.id.tvDeviceName).text.toString())
        row.performClick()
        val connected = { view(R.id.layoutConnectionEstablished) }
        waitFor { connected().isShown && connected().findViewById<TextView>(R.id.tvDeviceName).text == WifiDirectStandIn.peer.deviceName }
    }

    /** Start opens the gallery; the file is picked there and its Send hands it back to the send screen. */
    private fun sendFromTheGallery(file: File) {
        // The peer's service is told to receive, with an empty callback, before Start, so the
        // sender has a side to connect to.
        receiver.get().startReceivingData {}
        view(R.id.btnStart).performClick()
        // Here btn_send is the gallery's own button, which replaces home's once the gallery is
        // shown.
        waitFor { nav.currentDestination?.id == R.id.galleryFragment && main.findViewById<View>(R.id.btn_send) != null }
        // The activity-scoped BackupDataViewModel gets the path as if it had been picked in the
        // gallery's list.
        ViewModelProvider(main)[BackupDataViewModel::class.java].selectedDocFiles.add(file.path)
        view(R.id.btn_send).performClick()
    }

    @Test
    fun sendsTheFileChosenInTheGalleryToThePeerAndEndsOnTheResult() {
        // 300,000 random bytes, so the byte-for-byte check below catches any lost or reordered
        // chunk.
        val document = File(app.filesDir, "report.pdf").apply { writeBytes(Random.nextBytes(300_000)) }
        connectToThePeer()
        var listed = 0
        // Runs on the main thread alongside the transfer; once senderState reaches Transferring,
        // it records the sending list's row count. listed stays 0 if the layout is not shown then.
        main.lifecycleScope.launch {
            sender.get().senderState.first { it.status == TransmissionCurrentState.Transferring }
            if (shown(R.id.layoutSendingData)) listed = main.findViewById<RecyclerView>(R.id.rvFiles).adapter?.itemCount ?: 0
        }
        sendFromTheGallery(document)

        // Both sides must be done: the sender's screen on the result, and the receiver's state
        // completed, so the received file is fully written before it is read.
        waitFor { nav.currentDestination?.id == R.id.transferResultFragment && receiver.get().receiverState.value.status == TransmissionCurrentState.TransferCompleted }
        // Bundle.getBoolean also yields false for a missing key, so this holds whether the flag is
        // false or absent.
        assertEquals(false, nav.currentBackStackEntry?.arguments?.getBoolean("transfer_failed"))
        assertEquals(1, listed)
        // Documents land in the FILE_FILE subfolder under their own name.
        val received = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DataTransferFilesReceived/FILE_FILE/report.pdf")
        assertArrayEquals(document.readBytes(), received.readBytes())
    }

    @Test
    fun cancelDuringSendingStopsTheTransferAndReportsItFailed() {
        // setLength makes a 64L shl 20 = 67,108,864-byte file without writing data, large enough
        // for the transfer to still be running when the cancel fires.
        val video = File(app.filesDir, "movie.mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(64L shl 20) } }
        connectToThePeer()
        // The sending screen is busy while bytes flow: cancel, and confirm, from its own thread once they do
        main.lifecycleScope.launch {
            sender.get().senderState.first { it.currentProgress > 0 }
            view(R.id.btnCancel).performClick()
            confirmDialog()
        }
        sendFromTheGallery(video)

        // Cancelling on the sender must also leave the receiver in TransferFailed.
        waitFor { nav.currentDestination?.id == R.id.transferResultFragment && receiver.get().receiverState.value.status == TransmissionCurrentState.TransferFailed }
        assertEquals(true, nav.currentBackStackEntry?.arguments?.getBoolean("transfer_failed"))
    }

    @Test
    fun disconnectReturnsHome() {
        connectToThePeer()
        view(R.id.btnDisconnect).performClick()
        confirmDialog()
        waitFor { nav.currentDestination?.id == R.id.homeFragment }
    }

    /** Job 6's back handling: while connected, the toolbar's back asks before it disconnects and leaves. */
    @Test
    fun backWhileConnectedAsksBeforeDisconnecting() {
        connectToThePeer()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmDialog()
        // After confirming, the peer's status must no longer be CONNECTED.
        waitFor { nav.currentDestination?.id == R.id.homeFragment && !WifiDirectStandIn.peer.status.equals(WifiP2pDevice.CONNECTED) }
    }

    /** A video of 4 GiB picked for sending counts as one file in the total the receiver is told. */
    @Test
    fun aVideoOfFourGigabytesCountsAsAFile() {
        controller.setup()
        // 4L shl 30 = 4,294,967,296 bytes, above Int.MAX_VALUE (2,147,483,647), made sparse
        // without writing data.
        val video = File(app.filesDir, "long.mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(4L shl 30) } }
        // DataManager is a shared object, so its lists are set before collecting and restored
        // after the check.
        DataManager.selectedList = mutableListOf()
        DataManager.videosList = hashSetOf(video.path)
        runBlocking { collectSelectedFiles() }
        assertEquals(1, DataManager.getTotalFilesSelected())
        DataManager.videosList = hashSetOf(); DataManager.selectedList = null
        video.delete()
    }

    /**
     * Searches the whole view tree for a visible TextView with exactly this text.
     */
    private fun showsText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.isShown && view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { showsText(view.getChildAt(it), text) }
        else -> false
    }

    /** Job 9: an empty Send is refused; a documents folder that MediaStore holds is chosen, counted and handed back. */
    @Test
    fun galleryRefusesAnEmptySendThenHandsBackTheChosenDocumentsFolder() {
        // A MediaStore row carrying only a display name and a PDF MIME type; the gallery's
        // documents tab lists it as a folder.
        val notes = app.contentResolver.insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "notes.pdf")
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
        })
        connectToThePeer()
        view(R.id.btnStart).performClick()
        waitFor { nav.currentDestination?.id == R.id.galleryFragment && main.findViewById<View>(R.id.btn_send) != null }
        view(R.id.btn_send).performClick()
        // An empty Send stays in the gallery and shows the please-select message.
        waitFor { showsText(main.window.decorView, main.getString(R.string.please_select_files_to_send)) }

        // Page index 2 is the tab holding rv_docs.
        main.findViewById<ViewPager2>(R.id.select_data_view_pager).currentItem = 2
        val folders = { main.findViewById<RecyclerView>(R.id.rv_docs) }
        waitFor { folders()?.findViewHolderForAdapterPosition(0) != null }
        folders().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fileIcon).performLongClick() // a long press chooses the folder
        // The selection counter reads "(1) " followed by the selected string.
        waitFor { main.findViewById<TextView>(R.id.tv_total_selected_file).text.toString() == "(1) ${main.getString(R.string.selected)}" }

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // Send takes one tap a second
        view(R.id.btn_send).performClick()
        waitFor { nav.currentDestination?.id == R.id.sendFragment }
        // The row's DATA column is the path MediaStore recorded; docsList must hold exactly that
        // one path.
        val path = app.contentResolver.query(notes!!, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        assertEquals(setOf(path), DataManager.docsList)
    }
}
