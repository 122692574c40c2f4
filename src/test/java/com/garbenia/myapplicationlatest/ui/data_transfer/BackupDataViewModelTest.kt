package com.garbenia.myapplicationlatest.ui.data_transfer

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.data.AppRepositoryImpl
import com.garbenia.myapplicationlatest.ui.MainShellTest
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.loadAllContacts
import com.garbenia.myapplicationlatest.ui.ReadOnlyProvider
import com.garbenia.myapplicationlatest.ui.waitFor
import com.garbenia.myapplicationlatest.utils.ContactUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 9's scans: the gallery's folder lists come from what the run placed in MediaStore, its contacts from the phone's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupDataViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun insert(collection: android.net.Uri, name: String, mime: String, size: Long = 2048) =
        app.contentResolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.MediaColumns.SIZE, size)
        })

    @Test
    fun imageAndDocumentFoldersListWhatMediaStoreHolds() {
        insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), "beach.jpg", "image/jpeg")
        insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), "notes.pdf", "application/pdf")
        val viewModel = BackupDataViewModel(app, AppRepositoryImpl())

        val images = viewModel.searchStorageForImages(app)
        val docs = viewModel.searchStorageForFiles(app)

        // Robolectric's MediaStore stores "beach.jpg" as beach-<n>.jpg.
        assertTrue(images.flatMap { it.paths }.any { it.substringAfterLast('/').startsWith("beach-") })
        assertEquals(listOf("pdf"), docs.flatMap { it.paths }.map { it.substringAfterLast('.') })
        assertEquals(docs, viewModel.docFolders)
    }

    /** The phone's contacts provider, holding Ann and Bob, answering the columns asked for. */
    class PhoneBook : ReadOnlyProvider() {
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(p).apply {
                listOf("Ann" to "555 0100", "Bob" to "555 0199").forEachIndexed { i, (name, number) ->
                    val row = mapOf(Phone.DISPLAY_NAME to name, Phone.NUMBER to number, Phone.CONTACT_ID to "$i", Phone.LOOKUP_KEY to "key$i")
                    addRow(p!!.map { row[it] })
                }
            }
    }

    @Test
    fun repositoryNamesEachPhoneContact() = runBlocking {
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)

        val (contacts, _) = AppRepositoryImpl().getMeContacts(app, listOf(Phone.CONTENT_URI)).first()

        assertEquals(listOf("Ann", "Bob"), contacts.map { it.contact_name })
    }

    @Test
    fun repositoryListsAVideoOf3GB() = runBlocking {
        val video = insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), "film.mp4", "video/mp4", 3_000_000_000L)!!

        val (videos, total) = AppRepositoryImpl().getMeAllVideos(app, listOf(video)).first()

        assertEquals(listOf(3_000_000_000L), videos.map { it.video_size })
        assertEquals(3_000_000_000L, total)
    }

    /** Each scan adds one count entry to the backup list, with the byte total of what it found. */
    @Test
    fun countEntriesCarryTheirOwnByteTotals() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val mediaPicker = MediaPicker(activity).also { controller.start().resume() }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(MainShellTest.PhoneContacts::class.java, ContactsContract.AUTHORITY)
        insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), "beach.jpg", "image/jpeg")
        insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), "dunes.jpg", "image/jpeg")
        insert(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), "song.mp3", "audio/mpeg", 1024)
        insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), "notes.pdf", "application/pdf", 512)
        // as the images scan left it
        val viewModel = BackupDataViewModel(app, AppRepositoryImpl()).apply { imagesTotalSize = 4096 }

        viewModel.loadImages(app)
        viewModel.getAllAudios(activity, mediaPicker)
        viewModel.getAllDocuments(activity, mediaPicker)
        CoroutineScope(Dispatchers.IO).launch { viewModel.loadAllContacts(app) }
        waitFor { viewModel.data.map { it.name }.containsAll(listOf("Images", "Music", "Documents", "Contacts")) }

        // the fake MediaStore answers the audio scan with every row it holds
        val music = viewModel.audioList.value!!.sumOf { it.size.toLong() }
        assertEquals(setOf("Images" to 4096L, "Music" to music, "Documents" to 512L, "Contacts" to 0L),
            viewModel.data.map { it.name to it.totalItemsSize }.toSet())
        assertEquals(4, viewModel.data.size)
    }

    @Test
    fun contactsKeepTheNumbersReadBeforeTheMobileOne() {
        Robolectric.setupContentProvider(MainShellTest.PhoneContacts::class.java, ContactsContract.AUTHORITY)
        val contact = ContactUtils.getAllContacts(app).single()
        assertEquals("555-0102", contact.number)
        assertEquals(mapOf("Home" to listOf("555-0101"), "Mobile" to listOf("555-0102")), contact.contact?.phoneNumber)
    }
}
