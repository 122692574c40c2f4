/*
 * Exercises MediaPicker, FileDetails and DocumentExtension under Robolectric. A document pick is
 * answered through the shadow activity's recorded result request. Scans read MediaStore rows that
 * each test inserts through the content resolver. Contact export and document naming are served by
 * the Rows provider, registered per test under the authority being queried. The picker is built
 * after create() and before start().resume(), so every test runs it from that point in the
 * lifecycle.
 */
package com.example.media

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import com.example.media.document_picker.DocumentExtension
import com.example.media.file_details.FileDetails
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.ui.ReadOnlyProvider
import com.garbenia.myapplicationlatest.ui.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** MediaPicker built in onCreate, as the app does; Robolectric plays the system picker and the MediaStore (FakeMediaProvider). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPickerTest {
    /**
     * create() alone leaves the activity CREATED, so the picker can be made before the lifecycle
     * moves on.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()
    /**
     * The also block runs start().resume() only after the MediaPicker constructor has returned.
     */
    private val mediaPicker = MediaPicker(activity).also { controller.start().resume() }

    @Test
    fun pickedDocumentComesBackWithItsDetails() {
        // Five bytes of text, which is why the size expected below is "5".
        val file = File(activity.cacheDir, "notes.pdf").apply { writeText("hello") }
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(activity, "com.transfer.files.transfer.apps.share.app.provider", file)

        val picked = mediaPicker.getSingleDocumentWithoutPermission()
        // The pick starts an activity for result instead of returning data at once; the shadow
        // keeps that request so the test can inspect and answer it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The filter travels as the EXTRA_MIME_TYPES array rather than the intent's type, with PDF
        // as its first entry.
        assertEquals("application/pdf", request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.first())
        // The test reads picked right after this, so the details must already be set when
        // receiveResult returns.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))

        val details = picked.value!!
        // Expected: the display name, the byte count as a decimal string, the extension without
        // its dot, and the same URI that was returned.
        assertEquals(listOf("notes.pdf", "5", "pdf", uri), listOf(details.name, details.fileSize, details.fileType, details.uri))
    }

    @Test
    fun allImagesScanFindsTheNonEmptyImagesInMediaStore() {
        // The permission the scan runs under is granted on the shadow application before the scan
        // starts.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // A 2048-byte image and a 0-byte image; only the first may come back, so rows of size zero
        // are left out.
        listOf("beach.jpg" to 2048, "empty.jpg" to 0).forEach { (name, size) ->
            activity.contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.SIZE, size)
            })
        }

        val images = awaitNonEmpty(mediaPicker.getAllImagesWithPermission())

        // fileSize is a decimal string and fileType the extension, "jpg" from "beach.jpg".
        assertEquals(listOf(listOf("beach.jpg", "2048", "jpg")), images.map { listOf(it.name, it.fileSize, it.fileType) })
        // Only a Pictures/beach segment of the path is checked, not the full path.
        assertTrue(images[0].filePath!!.contains("/Pictures/beach"))
    }

    @Test
    fun allVideosScanKeepsAVideoOfTwoGigabytesOrMore() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        activity.contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "film.mp4")
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            // 3,000,000,000 is above Int.MAX_VALUE (2,147,483,647), so the size must be read as a
            // Long to come back as "3000000000".
            put(MediaStore.MediaColumns.SIZE, 3_000_000_000L)
        })

        assertEquals(listOf("3000000000"), awaitNonEmpty(mediaPicker.getAllVideosWithPermission()).map { it.fileSize })
    }

    /** Jane Doe, without a phone number; a row of nulls for any projection asked for, as document providers give. */
    class Rows : ReadOnlyProvider() {
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = when {
            p != null -> MatrixCursor(p).apply { addRow(arrayOfNulls<Any>(p.size)) }
            // Reached only when no projection is given: the Phone URI then gets a cursor with the
            // number column and no rows.
            uri == Phone.CONTENT_URI -> MatrixCursor(arrayOf(Phone.NUMBER))
            else -> MatrixCursor(arrayOf(Contacts.DISPLAY_NAME, Contacts._ID)).apply { addRow(arrayOf("Jane Doe", 7)) }
        }
    }

    @Test
    fun contactsExportAsWholeVcards() {
        // Registering under the contacts authority makes Rows answer every contacts query the
        // export makes.
        Robolectric.setupContentProvider(Rows::class.java, Contacts.CONTENT_URI.authority)
        var vcf: File? = null
        // The file arrives through the callback; waitFor keeps polling until it has fired.
        FileDetails.getContactsDetails(activity, listOf(Uri.withAppendedPath(Contacts.CONTENT_URI, "7"))) { _, file -> vcf = file }
        waitFor { vcf != null }

        // The card holds only FN and N from the display name; the phone query yields no rows, so
        // there is no TEL line.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nFN:Jane Doe\nN:Jane Doe\nEND:VCARD", vcf!!.readText())
    }

    @Test
    fun contentWithoutATitleIsNamedEmpty() {
        // The same Rows class, this time under the authority of the URI queried below.
        Robolectric.setupContentProvider(Rows::class.java, "documents")
        // The one row returned is all nulls, so there is no title, and queryName must give an
        // empty string for it.
        assertEquals("", DocumentExtension.queryName(activity.contentResolver, "content", Uri.parse("content://documents/1")))
    }

    /** The scan runs on Dispatchers.IO and posts to the main looper. */
    private fun <T> awaitNonEmpty(data: LiveData<List<T>>): List<T> {
        // At most 100 rounds of 50 ms, about five seconds, before giving up.
        repeat(100) {
            // Runs whatever has been posted to the main looper, which is how the scan's result
            // reaches the LiveData.
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(50)
        }
        // On timeout this returns whatever is held, or an empty list for null, so the assertion
        // reports the mismatch.
        return data.value.orEmpty()
    }
}
