package com.example.media

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import com.example.media.media_picker.MediaPicker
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
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()
    private val mediaPicker = MediaPicker(activity).also { controller.start().resume() }

    @Test
    fun pickedDocumentComesBackWithItsDetails() {
        val file = File(activity.cacheDir, "notes.pdf").apply { writeText("hello") }
        val uri = FileProvider.getUriForFile(activity, "com.transfer.files.transfer.apps.share.app.provider", file)

        val picked = mediaPicker.getSingleDocumentWithoutPermission()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("application/pdf", request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.first())
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))

        val details = picked.value!!
        assertEquals(listOf("notes.pdf", "5", "pdf", uri), listOf(details.name, details.fileSize, details.fileType, details.uri))
    }

    @Test
    fun allImagesScanFindsTheNonEmptyImagesInMediaStore() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        listOf("beach.jpg" to 2048, "empty.jpg" to 0).forEach { (name, size) ->
            activity.contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.SIZE, size)
            })
        }

        val images = awaitNonEmpty(mediaPicker.getAllImagesWithPermission())

        assertEquals(listOf(listOf("beach.jpg", "2048", "jpg")), images.map { listOf(it.name, it.fileSize, it.fileType) })
        assertTrue(images[0].filePath!!.contains("/Pictures/beach"))
    }

    /** The scan runs on Dispatchers.IO and posts to the main looper. */
    private fun <T> awaitNonEmpty(data: LiveData<List<T>>): List<T> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(50)
        }
        return data.value.orEmpty()
    }
}
