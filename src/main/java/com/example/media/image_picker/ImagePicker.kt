/*
 * Lets an activity pick one image or several, or list the MediaStore's images, and returns each
 * result as LiveData of FileDetailsModel that a launcher callback or a background query fills
 * later. Each getter first resets the LiveData it returns. The permission-gated getters also set
 * the allImages, withPermission and multiple flags and go through requestOr. When permission has
 * to be asked for, the activity must forward onRequestPermissionsResult to
 * onRequestPermissionsResultOfImages, whose dispatch replays the pending request from those flags.
 */
package com.example.media.image_picker

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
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
 * The twin of VideoPicker for images. Must be constructed before the activity reaches STARTED,
 * because the four launchers are registered in the property initializers.
 */
class ImagePicker(private val context: ComponentActivity) {
    /**
     * Both single-image getters reset this to null, and a cancelled pick leaves that null in
     * place, so observers see null until a pick arrives.
     */
    private val selectedImageUri = MutableLiveData<FileDetailsModel?>()
    internal val imageUriList = MutableLiveData<List<FileDetailsModel>>()
    /**
     * These flags only carry the pending request from a getter to dispatch. They start null, which
     * dispatch treats as false, and assigning value requires the main thread.
     */
    private val allImages = MutableLiveData<Boolean>()
    private val withPermission = MutableLiveData<Boolean>()
    private val multiple = MutableLiveData<Boolean>()
    /**
     * onRequestPermissionsResultOfImages ignores results with any other code. Any other request in
     * this activity that used this code would also trigger dispatch.
     */
    private val REQUEST_PERMISSION = 123

    private val pickMedia = context.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            selectedImageUri.value = FileDetails.getSingleFileDetails(context, uri, false, false)
        }
    }
    /**
     * PickMultipleVisualMedia delivers an empty list on cancel; whatever FileDetails hands back
     * replaces the empty list the getter set.
     */
    private val pickMultipleMedia = context.registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { list ->
        FileDetails.getFileDetails(context, list, videos = false, audios = false) { fileDetails ->
            imageUriList.value = fileDetails
        }
    }
    private val pickMediaWithPermission =
        context.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                selectedImageUri.value = FileDetails.getSingleFileDetails(context, uri, false, false)
            }
        }
    private val pickMultipleMediaWithPermission =
        context.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { list ->
            FileDetails.getFileDetails(context, list, videos = false, audios = false) { fileDetails ->
                imageUriList.value = fileDetails
            }
        }

    fun getSingleImageWithoutPermission(): LiveData<FileDetailsModel?> {
        // Clearing first keeps an observer attached now from getting the previous pick. This path
        // sets no flags and asks for no permission.
        selectedImageUri.value = null
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        return selectedImageUri
    }

    fun getSingleImageWithPermission(): LiveData<FileDetailsModel?> {
        withPermission.value = true
        // Cleared because dispatch tests allImages before withPermission. A leftover multiple does
        // no harm, since withPermission wins over it.
        allImages.value = false
        selectedImageUri.value = null
        requestOr { pickMediaWithPermission.launch("image/*") }
        return selectedImageUri
    }

    fun getMultipleImagesWithoutPermission(): LiveData<List<FileDetailsModel>> {
        imageUriList.value = arrayListOf()
        pickMultipleMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        return imageUriList
    }

    fun getMultipleImagesWithPermission(): LiveData<List<FileDetailsModel>> {
        multiple.value = true
        allImages.value = false
        // Also cleared, otherwise dispatch would take the single-image branch before it reaches
        // multiple.
        withPermission.value = false
        imageUriList.value = arrayListOf()
        requestOr { pickMultipleMediaWithPermission.launch(arrayOf("image/*")) }
        return imageUriList
    }

    fun getAllImagesWithPermission(): LiveData<List<FileDetailsModel>> {
        allImages.value = true
        imageUriList.value = arrayListOf()
        requestOr { getAllImagesWithAccessPermission() }
        return imageUriList
    }

    // Queries all images from the MediaStore and posts them to imageUriList, newest first
    private fun getAllImagesWithAccessPermission() {
        // Runs on the IO dispatcher in the activity's lifecycleScope, so the query job is
        // cancelled if the activity is destroyed.
        context.lifecycleScope.launch(Dispatchers.IO) {
            val images: MutableList<FileDetailsModel> = ArrayList()
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE
            )
            val collection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            val sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"

            context.contentResolver.query(collection, projection, null, null, sortOrder)?.use { cursor ->
                val displayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                val sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                val dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                while (cursor.moveToNext()) {
                    val name = cursor.getString(displayNameColumn)
                    val size = cursor.getLong(sizeColumn)
                    val path = cursor.getString(dataColumn)
                    // Rows with a size of 0 or below, or with no display name, are dropped. For
                    // example, IMG_1.jpg of 2048 bytes gives fileSize "2048" and fileType jpg, and
                    // a name without a dot keeps the whole name as its fileType.
                    if (size > 0 && name != null) {
                        images.add(
                            FileDetailsModel(
                                name = name,
                                fileSize = size.toString(),
                                fileType = name.substringAfterLast("."),
                                filePath = path
                            )
                        )
                    }
                }
                // This sits inside use, so a null cursor posts nothing and the empty list from the
                // getter stays; a cursor with no rows posts an empty list.
                withContext(Dispatchers.Main) {
                    imageUriList.postValue(images)
                }
            }
        }
    }

    /**
     * API 33+ checks READ_MEDIA_IMAGES and runs [action] or requests it; older releases go through
     * StorageHandler, whose callback dispatches on the flags.
     */
    private fun requestOr(action: () -> Unit) {
        // On the two StorageHandler branches action is never called. Their callback runs dispatch,
        // so the caller's flags must already select the same launch that action would make.
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE -> {
                if (ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    action()
                } else {
                    // The grant or denial arrives later through the activity's
                    // onRequestPermissionsResult, and the pick resumes only if the activity
                    // forwards it to onRequestPermissionsResultOfImages.
                    ActivityCompat.requestPermissions(
                        context, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), REQUEST_PERMISSION
                    )
                }
            }

            in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 -> StorageHandler.scopedStoragePermissionHandler(context, REQUEST_PERMISSION) { dispatch() }
            else -> StorageHandler.legacyStoragePermissionHandler(context, REQUEST_PERMISSION) { dispatch() }
        }
    }

    /**
     * Order matters: allImages, then withPermission, then multiple, then the photo picker as the
     * default.
     */
    private fun dispatch() {
        if (allImages.value == true) {
            getAllImagesWithAccessPermission()
        } else if (withPermission.value == true) {
            pickMediaWithPermission.launch("image/*")
        } else if (multiple.value == true) {
            pickMultipleMediaWithPermission.launch(arrayOf("image/*"))
        } else {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    fun onRequestPermissionsResultOfImages(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        handlePermissionResult: (Boolean) -> Unit
    ) {
        if (requestCode == REQUEST_PERMISSION) {
            // Only the first grant result is read. An empty array, as from an interrupted request,
            // calls neither dispatch nor handlePermissionResult.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // dispatch starts the picker or the query before handlePermissionResult(true) is
                // called.
                dispatch()
                handlePermissionResult(true)
            }
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                handlePermissionResult(false)
            }
        }
    }
}
