package com.garbenia.myapplicationlatest.ui.data_transfer

import android.app.Application
import android.content.ContentValues
import android.provider.ContactsContract
import android.provider.MediaStore
import com.garbenia.myapplicationlatest.data.AppRepositoryImpl
import com.garbenia.myapplicationlatest.ui.MainShellTest
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel
import com.garbenia.myapplicationlatest.utils.ContactUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 9's scans: the gallery's folder lists come from what the run placed in MediaStore, its contacts from the phone's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupDataViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun insert(collection: android.net.Uri, name: String, mime: String) =
        app.contentResolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.MediaColumns.SIZE, 2048)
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

    @Test
    fun contactsKeepTheNumbersReadBeforeTheMobileOne() {
        Robolectric.setupContentProvider(MainShellTest.PhoneContacts::class.java, ContactsContract.AUTHORITY)
        val contact = ContactUtils.getAllContacts(app).single()
        assertEquals("555-0102", contact.number)
        assertEquals(mapOf("Home" to listOf("555-0101"), "Mobile" to listOf("555-0102")), contact.contact?.phoneNumber)
    }
}
