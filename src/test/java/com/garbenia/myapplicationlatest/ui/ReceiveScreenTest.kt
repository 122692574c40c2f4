package com.garbenia.myapplicationlatest.ui

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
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
import java.io.RandomAccessFile
import java.net.InetAddress
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import wifidirect.WifiDirectStandIn

/** Jobs 11 and 12: receiving from home's Receive button, and the transfer result screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReceiveScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    // This phone's service, which the receive screen binds, and the peer phone's, which sends
    private val service = Robolectric.buildService(DataTransferService::class.java).create()
    private val peer = Robolectric.buildService(DataTransferService::class.java).create()
    private lateinit var main: MainActivity

    @After
    fun tearDown() {
        peer.destroy()
        service.destroy()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            Thread.sleep(25)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue("condition not reached", done())
    }

    private fun destination() = main.findNavController(R.id.nav_host_fragment_content_home).currentDestination?.id

    private fun fragment() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun save(name: String) {
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens/$name.png").apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Home's Receive, then Start receiving once the peer phone has joined; the peer sends a photo and a large video. */
    private fun startReceiving(): ReceiveFragment {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, *PermissionsManager.PERMISSIONS)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, DataTransferService::class.java), ComponentName(app, DataTransferService::class.java), service.get().onBind(null)
        )
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_receive).performClick()
        waitFor { destination() == R.id.receiveFragment }
        val receive = fragment() as ReceiveFragment
        val connected = receive.binding!!.layoutConnectionEstablished
        waitFor { connected.root.isShown && connected.tvDeviceName.text == "Peer phone" && receive.mService != null }
        save("receive-connected")

        connected.btnStart.performClick()
        waitFor { service.get().serverSocket?.isBound == true }
        val photo = File(app.filesDir, "photo.png").apply { writeBytes(ByteArray(5_000) { it.toByte() }) }
        val video = File(app.filesDir, "movie.mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(64L shl 20) } }
        val files = listOf(
            SendingFileModel(FileMimeType.FILE_IMAGE, image_data_list = ImageModel(photo.path, photo.name, 5_000)),
            SendingFileModel(FileMimeType.FILE_VIDEO, video_data_list = VideoModel(video.path, video.name, 0, Int.MAX_VALUE)),
        )
        DataManager.selectedList = files
        val owner = InetAddress.getByName(System.getProperty("wifiDirect.groupOwnerAddress", "127.0.0.1"))
        peer.get().sendFiles(main, WifiP2pInfo().apply { groupFormed = true; groupOwnerAddress = owner }, files)
        val receiving = receive.binding!!.layoutReceivingData
        waitFor { receiving.root.isShown && receiving.tvTotalFiles.text.endsWith("\n2") && receiving.tvProgress.text.endsWith("%") }
        return receive
    }

    private fun result() = FragmentTransferResultBinding.bind(fragment().requireView())

    @Test
    fun receivedFilesAreStoredAndTheResultShowsSuccess() {
        val receive = startReceiving()
        save("receive-receiving")
        waitFor { destination() == R.id.transferResultFragment }
        assertEquals(main.getString(R.string.received_successfully), result().title2.text)
        save("result-success")
        val received = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DataTransferFilesReceived")
        assertEquals(5_000L, File(received, "FILE_IMAGE/photo.png").length())
        assertEquals(64L shl 20, File(received, "FILE_VIDEO/movie.mp4").length())
        val saved = runBlocking { receive.database.connectionsDao().getAllConnections().first() }
        assertEquals(listOf("Peer phone" to main.getString(R.string.receive)), saved.map { it.name to it.type })

        result().btnDone.performClick()
        waitFor { destination() == R.id.homeFragment }
    }

    @Test
    fun droppedTransferShowsFailureAndTheLostConnectionReturnsHome() {
        startReceiving()
        // The peer phone's side of the transfer drops mid-file
        peer.get().mClientSocket?.close()
        waitFor { destination() == R.id.transferResultFragment }
        assertEquals(main.getString(R.string.transfer_failed), result().title2.text)
        assertEquals(main.getString(R.string.retry), result().btnDoneText.text)
        save("result-failed")

        WifiDirectStandIn.peerLeaves()
        waitFor { destination() == R.id.homeFragment }
    }
}
