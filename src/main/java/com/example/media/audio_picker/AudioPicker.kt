/*
 * AudioPicker lets the user pick one or several audio files, or lists every audio file on the
 * device, and delivers the results as FileDetailsModel objects through LiveData. Picker launchers
 * registered when the object is built turn the returned Uris into models through FileDetails and
 * write them into selectedAudioUri or audioUriList. Each public entry point first records the
 * request mode in the allAudios and multiple flags, then checks access by API level:
 * READ_MEDIA_AUDIO on API 33 and up, and StorageHandler below that. When access is granted later,
 * the flags decide which action resumes, so they must be set before any permission request.
 * Because registerForActivityResult runs in property initializers, the picker must be created
 * before the activity reaches STARTED.
 */
package com.example.media.audio_picker

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.example.media.file_details.FileDetails
import com.example.media.file_details.FileDetailsModel
import com.example.media.storage_handler.StorageHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioPicker(private val context: ComponentActivity) {

    /**
     * Holds the single-pick result. It is reset to null at the start of each single request and
     * stays null if the picker is cancelled.
     */
    private val selectedAudioUri = MutableLiveData<FileDetailsModel?>()
    /**
     * Shared by multiple picking and the full device listing, so whichever request ran last
     * overwrites the list.
     */
    internal val audioUriList = MutableLiveData<List<FileDetailsModel>>()
    /**
     * Mode flags read by handleScopedStorage, handleLegacyStorage and
     * onRequestPermissionsResultOfAudios. allAudios is checked before multiple, so it takes
     * priority when both are true.
     */
    private val allAudios = MutableLiveData<Boolean>()
    private val multiple = MutableLiveData<Boolean>()
    /**
     * onRequestPermissionsResultOfAudios ignores any result whose request code differs from this
     * one.
     */
    private val REQUEST_PERMISSION: Int = 123


    //######################### Single Audio Picker With Permission #########################
    private val pickMediaWithPermission: ActivityResultLauncher<String> =
        context.registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri: Uri? ->
            uri?.let {
                // The trailing false and true arguments are passed through to FileDetails
                // unchanged.
                selectedAudioUri.value = FileDetails.getSingleFileDetails(context, it, false, true)
            }
        }

    //######################### Multiple Picker With Permission #########################
    private val pickMultipleMediaWithPermission: ActivityResultLauncher<Array<String>> =
        context.registerForActivityResult(
            ActivityResultContracts.OpenMultipleDocuments()
        ) { uris: List<Uri>? ->
            uris?.let {
                // FileDetails delivers the converted list through a callback, which replaces
                // audioUriList as a whole.
                FileDetails.getFileDetails(context, it, false, true) {fileDetailsModel ->
                    audioUriList.value = fileDetailsModel
                }
            }
        }

    // ============================================ LiveData ============================================

    fun getSingleAudioWithPermission(): LiveData<FileDetailsModel?> {
        multiple.value = false
        allAudios.value = false
        selectedAudioUri.value = null
        // On API 33+ READ_MEDIA_AUDIO is checked directly. If it is missing, the returned LiveData
        // stays null until a grant reaches onRequestPermissionsResultOfAudios, which then launches
        // the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                pickMediaWithPermission.launch("audio/*")
            } else {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(READ_MEDIA_AUDIO),
                    REQUEST_PERMISSION
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 to 32 goes through scoped storage handling. Older versions use the legacy
            // path.
            handleScopedStorage()
        } else {
            handleLegacyStorage()
        }
        return selectedAudioUri
    }

    /**
     * Launches the system content picker straight away, with no permission check or request.
     */
    fun getSingleAudioWithoutPermission(): LiveData<FileDetailsModel?> {
        multiple.value = false
        allAudios.value = false
        selectedAudioUri.value = null
        pickMediaWithPermission.launch("audio/*")
        return selectedAudioUri
    }

    fun getMultipleAudiosWithPermission(): LiveData<List<FileDetailsModel>> {
        multiple.value = true
        allAudios.value = false
        // Clears earlier results so observers start from an empty list rather than a previous
        // selection.
        audioUriList.value = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                pickMultipleMediaWithPermission.launch(arrayOf("audio/*"))
            } else {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(READ_MEDIA_AUDIO),
                    REQUEST_PERMISSION
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            handleScopedStorage()
        } else {
            handleLegacyStorage()
        }
        return audioUriList
    }

    fun getMultipleAudiosWithoutPermission(): LiveData<List<FileDetailsModel>> {
        multiple.value = true
        allAudios.value = false
        audioUriList.value = ArrayList()
        pickMultipleMediaWithPermission.launch(arrayOf("audio/*"))
        return audioUriList
    }

    /**
     * Suppresses deprecation warnings for the DATA column and EXTERNAL_CONTENT_URI.
     */
    @Suppress("DEPRECATION")
    private fun getAllAudiosWithAccessPermission() {
        // Reset on the calling thread before the IO coroutine starts, so observers see an empty
        // list first.
        audioUriList.value = ArrayList()
        // The coroutine is tied to the activity lifecycle, so the query is cancelled if the
        // activity is destroyed.
        context.lifecycleScope.launch(Dispatchers.IO) {
            val tempList = ArrayList<FileDetailsModel>()

            // API 29+ builds the Uri from the named external volume. Older versions use the fixed
            // external content Uri.
            val externalContentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL
                )
            } else {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE
            )
            // Newest modified files come first.
            val sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC"

            context.contentResolver.query(
                externalContentUri, projection, null, null, sortOrder
            )?.use { cursor ->

                val nameColumn = cursor.getColumnIndex(
                    MediaStore.Audio.Media.DISPLAY_NAME)

                val durationColumn = cursor.getColumnIndex(
                    MediaStore.Audio.Media.DURATION)

                val sizeColumn = cursor.getColumnIndex(
                    MediaStore.Audio.Media.SIZE)

                val dataColumn = cursor.getColumnIndex(
                    MediaStore.Audio.Media.DATA)

                while (cursor.moveToNext()) {
                    val audioName = cursor.getString(nameColumn)
                    // The size (Long) and duration (Int) columns are stored as strings in the
                    // model.
                    val size = cursor.getLong(sizeColumn)
                    val duration = cursor.getInt(durationColumn)
                    // Uses the file path from the deprecated DATA column, because no content Uri
                    // is built for these rows.
                    val audioPath = cursor.getString(dataColumn)

                    // Skip empty or unnamed entries
                    if (size > 0 && audioName != null) {
                        // The extension is the text after the last dot, for example "song.mp3"
                        // gives "mp3". A name with no dot gives the whole name, because
                        // substringAfterLast returns the input when the delimiter is missing.
                        tempList.add(
                            FileDetailsModel(
                                audioName,
                                size.toString(),
                                audioName.substringAfterLast("."),
                                duration.toString(),
                                null,
                                null,
                                null,
                                null,
                                audioPath,
                               null
                            )
                        )
                    }
                }



                // Publishes the whole list once, after the cursor is exhausted. If the query
                // returns null, this block is skipped and the list stays empty.
                withContext(Dispatchers.Main) {
                    audioUriList.postValue(tempList)
                }
            }
        }
    }

    fun getAllAudiosWithPermission(): LiveData<List<FileDetailsModel>> {
        // The multiple flag is left unchanged here. That does no harm, because allAudios is
        // checked first when access arrives.
        allAudios.value = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                getAllAudiosWithAccessPermission()
            } else {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(READ_MEDIA_AUDIO),
                    REQUEST_PERMISSION
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            handleScopedStorage()
        } else {
            handleLegacyStorage()

        }
        return audioUriList
    }

    /**
     * Passes the mode dispatch to StorageHandler as a callback, together with the shared request
     * code.
     */
    private fun handleScopedStorage() {
        StorageHandler.scopedStoragePermissionHandler(
            context,
            REQUEST_PERMISSION
        ) {
            if (allAudios.value == true) {
                getAllAudiosWithAccessPermission()
            } else if (multiple.value == true) {
                pickMultipleMediaWithPermission.launch(arrayOf("audio/*"))
            } else {
                pickMediaWithPermission.launch("audio/*")
            }
        }
    }

    /**
     * Same dispatch as handleScopedStorage, routed through the legacy handler instead.
     */
    private fun handleLegacyStorage() {
        StorageHandler.legacyStoragePermissionHandler(
            context,
            REQUEST_PERMISSION
        ) {
            if (allAudios.value == true) {
                getAllAudiosWithAccessPermission()
            } else if (multiple.value == true) {
                pickMultipleMediaWithPermission.launch(arrayOf("audio/*"))
            } else {
                pickMediaWithPermission.launch("audio/*")
            }
        }
    }

    // ######## PERMISSION HANDLER ########
    fun onRequestPermissionsResultOfAudios(
        requestCode: Int,
        grantResults: IntArray,
        handlePermissionResult: (Boolean) -> Unit,
    ) {
        when (requestCode) {
            REQUEST_PERMISSION -> {
                // Only the first result is checked, because each request here asks for a single
                // permission. grantResults can be empty if the request is interrupted. The resumed
                // action follows the mode flags, and the caller is told true after the launch.
                if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                    if (allAudios.value == true) {
                        getAllAudiosWithAccessPermission()
                    } else if (multiple.value == true) {
                        pickMultipleMediaWithPermission.launch(arrayOf("audio/*"))
                    } else {
                        pickMediaWithPermission.launch("audio/*")
                    }
                    handlePermissionResult(true)
                }

                // If grantResults is empty, neither branch runs and handlePermissionResult is not
                // called at all.
                if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_DENIED) {
                    handlePermissionResult(false)
                }
                return
            }
        }
    }
}
