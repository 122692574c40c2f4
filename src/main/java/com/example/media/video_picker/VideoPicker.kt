/*
 * Lets an activity pick one video, pick several, or list every video on the device, returning a
 * LiveData that fills in once the result arrives. The Photo Picker paths need no permission. The
 * other paths check the media permission that fits the Android version and request it if missing.
 * Three flag fields record which request was made, so the matching picker or MediaStore query runs
 * either at once when the permission is held or later through onRequestPermissionsResultOfVideos.
 */
package com.example.media.video_picker

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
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

/**
 * onRequestPermissionsResultOfVideos must be called from this activity's permission-result
 * callback, or a newly granted request never continues.
 */
class VideoPicker(private val context: ComponentActivity) {
    /**
     * Reset to null before every single pick, so observers first see null; it stays null if the
     * user cancels.
     */
    private val selectedVideoUri = MutableLiveData<FileDetailsModel?>()
    /**
     * Shared by multiple picks and the all-videos query; each entry point first clears it, so a
     * later call replaces the list rather than adding to it.
     */
    internal val videoUriList = MutableLiveData<List<FileDetailsModel>>()
    /**
     * allVideos, withPermission and multiple are checked in that order whenever the permission
     * becomes available; only the public methods change them, so the last call that set them
     * decides.
     */
    private val allVideos = MutableLiveData<Boolean>()
    private val withPermission = MutableLiveData<Boolean>()
    private val multiple = MutableLiveData<Boolean>()
    /**
     * Every permission request here uses this one code, so the result handler relies on the flags
     * to know what to run.
     */
    private val REQUEST_PERMISSION = 123

    /**
     * All four launchers register during construction, which registerForActivityResult allows only
     * before the activity is STARTED; a null uri means the picker was closed and nothing is
     * posted.
     */
    private val pickMedia = context.registerForActivityResult<PickVisualMediaRequest, Uri?>(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // Read as a video: duration and a thumbnail frame.
            selectedVideoUri.value = FileDetails.getSingleFileDetails(context, uri, true, false)
        }
    }
    private val pickMultipleMedia = context.registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { list ->
        if (list != null) {
            // FileDetails hands the converted list to this callback, which replaces videoUriList.
            FileDetails.getFileDetails(context, list, videos = true, audios = false) { fileDetails ->
                videoUriList.value = fileDetails
            }
        }
    }
    /**
     * Used once the media permission is held; GetContent filters by MIME type instead of using the
     * Photo Picker.
     */
    private val pickMediaWithPermission =
        context.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                selectedVideoUri.value = FileDetails.getSingleFileDetails(context, uri, true, false)
            }
        }
    private val pickMultipleMediaWithPermission =
        context.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { list ->
            if (list != null) {
                FileDetails.getFileDetails(
                    context, list, videos = true, audios = false
                ) { fileDetails ->
                    videoUriList.value = fileDetails
                }
            }
        }

    /**
     * Needs no permission, since the Photo Picker grants access only to what the user selects.
     */
    fun getSingleVideoWithoutPermission(): LiveData<FileDetailsModel?> {
        selectedVideoUri.value = null
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
        return selectedVideoUri
    }

    fun getSingleVideoWithPermission(): LiveData<FileDetailsModel?> {
        // Clearing allVideos keeps an earlier all-videos call from taking over the dispatch;
        // withPermission then wins over multiple.
        withPermission.value = true
        allVideos.value = false
        selectedVideoUri.value = null
        // Android 13 and later check READ_MEDIA_VIDEO directly, R through S_V2 use the scoped
        // handler, and older versions, Q included, use the legacy handler; both handlers check
        // READ_EXTERNAL_STORAGE.
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE -> {
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    pickMediaWithPermission.launch("video/*")
                } else {
                    // Nothing is launched here; the pick waits for
                    // onRequestPermissionsResultOfVideos to receive the grant.
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                        REQUEST_PERMISSION
                    )
                }
            }

            in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 -> {
                handleScopedStorage()
            }

            else -> {
                handleLegacyStorage()
            }
        }
        return selectedVideoUri
    }

    fun getMultipleVideosWithoutPermission(): LiveData<List<FileDetailsModel>> {
        videoUriList.value = arrayListOf()
        pickMultipleMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
        return videoUriList
    }

    fun getMultipleVideosWithPermission(): LiveData<List<FileDetailsModel>> {
        // Clearing the two flags checked before multiple lets the later dispatch reach the
        // OpenMultipleDocuments branch.
        multiple.value = true
        allVideos.value = false
        withPermission.value = false
        videoUriList.value = arrayListOf()
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE -> {
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    pickMultipleMediaWithPermission.launch(arrayOf("video/*"))
                } else {
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                        REQUEST_PERMISSION
                    )
                }
            }

            in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 -> {
                handleScopedStorage()
            }

            else -> {
                handleLegacyStorage()
            }
        }
        return videoUriList
    }

    // Queries all videos from the MediaStore and posts them to videoUriList
    @SuppressLint("Recycle")
    private fun getAllVideosWithAccessPermission() {
        context.lifecycleScope.launch(Dispatchers.IO) {
            val videos: MutableList<FileDetailsModel> = ArrayList()
            val projection: Array<String> = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE
            )
            val collection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            val sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC"

            // If query returns null nothing is posted and observers keep the empty list; use
            // closes the cursor even if a row throws.
            context.contentResolver.query(collection, projection, null, null, sortOrder)?.use { cursor ->
                    val displayNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                    val durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                    val sizeColumn = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
                    val dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(displayNameColumn)
                        val size = cursor.getLong(sizeColumn)
                        val duration = cursor.getInt(durationColumn)
                        val path = cursor.getString(dataColumn)
                        // Rows with zero size or no display name are skipped; path can still be
                        // null.
                        if (size > 0 && name != null) {
                            // "clip.mp4" gives "mp4", while a name with no dot, such as "clip",
                            // comes back whole.
                            val extension = name.substringAfterLast(".")
                            videos.add(
                                FileDetailsModel(
                                    name = name,
                                    fileSize = size.toString(),
                                    fileType = extension,
                                    duration = duration.toString(),
                                    filePath = path
                                )
                            )
                        }
                    }
                    // The list is posted once after the loop, so observers never see a partial
                    // result.
                    withContext(Dispatchers.Main) {
                        videoUriList.postValue(videos)
                    }
                }
        }
    }

    fun getAllVideosWithPermission(): LiveData<List<FileDetailsModel>> {
        // Only allVideos is set; being checked first, it wins over the other flags and stays true
        // until a single or multiple permission call clears it.
        allVideos.value = true
        videoUriList.value = arrayListOf()
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE -> {
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    getAllVideosWithAccessPermission()
                } else {
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                        REQUEST_PERMISSION
                    )
                }
            }

            in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 -> {
                handleScopedStorage()
            }

            else -> {
                handleLegacyStorage()
            }
        }
        return videoUriList
    }

    /**
     * When READ_EXTERNAL_STORAGE is granted the callback runs at once; after
     * getMultipleVideosWithPermission the flags are false, false, true, so the third branch opens
     * OpenMultipleDocuments.
     */
    private fun handleScopedStorage() {
        StorageHandler.scopedStoragePermissionHandler(context, REQUEST_PERMISSION) {
            if (allVideos.value == true) {
                getAllVideosWithAccessPermission()
            } else if (withPermission.value == true) {
                pickMediaWithPermission.launch("video/*")
            } else if (multiple.value == true) {
                pickMultipleMediaWithPermission.launch(arrayOf("video/*"))
            } else {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
            }
        }
    }

    private fun handleLegacyStorage() {
        // Same dispatch as handleScopedStorage, reached on versions before R.
        StorageHandler.legacyStoragePermissionHandler(context, REQUEST_PERMISSION) {
            if (allVideos.value == true) {
                getAllVideosWithAccessPermission()
            } else if (withPermission.value == true) {
                pickMediaWithPermission.launch("video/*")
            } else if (multiple.value == true) {
                pickMultipleMediaWithPermission.launch(arrayOf("video/*"))
            } else {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
            }
        }
    }

    fun onRequestPermissionsResultOfVideos(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        handlePermissionResult: (Boolean) -> Unit
    ) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_PERMISSION) {
            // Only the first result is read, since each request asks for one permission; the
            // action is launched before the caller hears true.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (allVideos.value == true) {
                    getAllVideosWithAccessPermission()
                } else if (withPermission.value == true) {
                    pickMediaWithPermission.launch("video/*")
                } else if (multiple.value == true) {
                    pickMultipleMediaWithPermission.launch(arrayOf("video/*"))
                } else {
                    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                }
                handlePermissionResult(true)
            }
            // An empty grantResults, as when the request is cancelled, matches neither check, so
            // handlePermissionResult is not called.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                handlePermissionResult(false)
            }
        }
    }
}
