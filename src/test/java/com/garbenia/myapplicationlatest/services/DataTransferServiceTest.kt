/*
 * Runs two DataTransferService instances in one process, a receiver and a sender, over a real TCP
 * socket to the group owner address. send starts the receiver's server and waits for it to bind.
 * It then makes the probe connection, stores the selection in DataManager and starts sending.
 * await pumps the main looper until both state flows reach the wanted status. The first test
 * checks that every file lands byte-for-byte under Downloads/DataTransferFilesReceived, in a
 * folder named after its type; the second closes the receiver's client socket mid-file.
 */
package com.garbenia.myapplicationlatest.services

import android.app.Application
import android.net.wifi.p2p.WifiP2pInfo
import android.os.Environment
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.dataTransferUtils.ApplicationModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager
import com.garbenia.myapplicationlatest.dataTransferUtils.DocumentModel
import com.garbenia.myapplicationlatest.dataTransferUtils.FileDataModel
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState.TransferCompleted
import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState.TransferFailed
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectConstants
import java.io.File
import java.io.ObjectOutputStream
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.Socket
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Files cross a real loopback socket from the app's sending code to its receiving code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataTransferServiceTest {
    /**
     * Two separate instances share the process, each with its own fields and state flows.
     */
    private val receiver = Robolectric.buildService(DataTransferService::class.java).create()
    private val sender = Robolectric.buildService(DataTransferService::class.java).create()
    private val dir = RuntimeEnvironment.getApplication().filesDir
    // The group owner is this machine unless the setting names another address
    private val info = WifiP2pInfo().apply {
        groupFormed = true
        groupOwnerAddress = InetAddress.getByName(System.getProperty("wifiDirect.groupOwnerAddress", "127.0.0.1"))
    }

    @After
    fun tearDown() {
        sender.destroy()
        receiver.destroy()
    }

    /**
     * Random content, so the byte-for-byte comparison after the transfer catches truncation or
     * reordering.
     */
    private fun file(name: String, size: Int) = File(dir, name).apply { writeBytes(Random.nextBytes(size)) }

    private fun await(condition: () -> Boolean) {
        var tries = 0
        while (!condition()) {
            // At most 10,000 rounds of about 3 ms each; the message shows both states, so a
            // timeout tells which side stalled.
            check(++tries < 10_000) { "timed out: ${sender.get().senderState.value} / ${receiver.get().receiverState.value}" }
            // Runs anything the services posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(3)
        }
    }

    private fun send(files: List<SendingFileModel>) {
        receiver.get().startReceivingData {}
        // A connection made before the server socket is bound would be refused, so the sender
        // waits for it.
        await { receiver.get().serverSocket?.isBound == true }
        // The send screen's isServerAlive probe comes first and is only accepted
        Socket(info.groupOwnerAddress, WifiDirectConstants.PORT_NUMBER).use {
            // A FileDataModel named IS_SERVER_ALIVE with size 0, written as one Java-serialized
            // object, after which the socket is closed.
            ObjectOutputStream(it.getOutputStream()).writeObject(FileDataModel(WifiDirectConstants.IS_SERVER_ALIVE, 0L))
        }
        // Set to the same files passed to sendFiles, so both places hold one selection.
        DataManager.selectedList = files.toMutableList()
        // An activity that is only built, never set up, is passed.
        sender.get().sendFiles(Robolectric.buildActivity(FragmentActivity::class.java).get(), info, files)
    }

    @Test
    fun sentFilesLandInTheirFoldersWithTheSameBytes() {
        // Sizes such as 70,001 and 3,333 are not round, so a last partial read has to be handled.
        val image = file("photo.png", 70_001)
        val document = file("report.pdf", 3_333)
        val apk = file("base.apk", 20_480)
        val vcf = File(dir, "contacts.vcf").apply { writeText("BEGIN:VCARD\nVERSION:3.0\nFN:Ann\nTEL:555 0100\nEND:VCARD\n") }
        // The contacts item carries only a name; the file sent for it is given to the service
        // here.
        sender.get().setContactsFile(vcf)
        send(listOf(
            SendingFileModel(FileMimeType.FILE_IMAGE, image_data_list = ImageModel(image.path, image.name, 70_001)),
            SendingFileModel(FileMimeType.FILE_FILE, doc_data_list = DocumentModel(document.path, document.name, 3_333)),
            SendingFileModel(FileMimeType.FILE_APP, app_data_list = ApplicationModel("Notes", apk.length(), "com.example.notes", apk.path, 0L)),
            SendingFileModel(FileMimeType.FILE_CONTACTS, contact_data_list = ContactModel(contact_name = "Ann")),
        ))

        await { sender.get().senderState.value.status == TransferCompleted && receiver.get().receiverState.value.status == TransferCompleted }
        val received = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DataTransferFilesReceived")
        // Each folder is named after its FileMimeType; the app arrives under its label, Notes.apk,
        // not as base.apk.
        mapOf("FILE_IMAGE/photo.png" to image, "FILE_FILE/report.pdf" to document, "FILE_APP/Notes.apk" to apk, "FILE_CONTACTS/contacts.vcf" to vcf)
            .forEach { (path, original) -> assertArrayEquals(path, original.readBytes(), File(received, path).readBytes()) }
    }

    @Test
    fun connectionCutMidFileEndsTransferFailed() {
        // setLength makes the file 64 MiB (64 shl 20 = 67,108,864 bytes) without writing, so the
        // transfer is still running when the socket is closed.
        val video = File(dir, "movie.mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(64L shl 20) } }
        send(listOf(SendingFileModel(FileMimeType.FILE_VIDEO, video_data_list = VideoModel(video.path, video.name, 0, Int.MAX_VALUE.toLong()))))
        // Waiting for some progress makes the cut fall mid-file, not before the first byte.
        await { receiver.get().receiverState.value.currentProgress > 0 }
        // What the receive screen's cancel does
        receiver.get().mClientSocket?.close()

        // Both sides must end in TransferFailed, not only the one whose socket was closed.
        await { sender.get().senderState.value.status == TransferFailed && receiver.get().receiverState.value.status == TransferFailed }
    }
}
