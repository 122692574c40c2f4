/*
 * Delivers documents to an activity as LiveData in two ways: by launching the system document
 * picker for one or several files, or by scanning MediaStore for every file whose MIME type is in
 * the document set. Both launchers are registered in init, so the picker must be constructed while
 * registerForActivityResult is still allowed, before the activity is started. Their callbacks turn
 * Uris into FileDetailsModel through FileDetails and publish the results. On API 33 and above the
 * picker launches directly; below that the request goes through StorageHandler, whose callback
 * dispatches on the mode string it was given. onRequestPermissionsResultOfDocuments finishes a
 * request after the system permission dialog, using the currentPicker and multiple values set by
 * the public entry point.
 */
package com.example.media.document_picker

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.example.media.file_details.FileDetails
import com.example.media.file_details.FileDetailsModel
import com.example.media.storage_handler.StorageHandler
import com.obletix.mediaselector.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocumentPicker(internal val context: ComponentActivity) {

    /**
     * Result of a single pick; it is reset to null at the start of each single-pick request, so
     * observers see null before the chosen file.
     */
    private val selectedDocumentUri: MutableLiveData<FileDetailsModel?> = MutableLiveData()
    /**
     * Shared by multiple picks and by the full MediaStore scan, so both kinds of request publish
     * to the same observers.
     */
    internal val documentUriList: MutableLiveData<List<FileDetailsModel>> = MutableLiveData()
    /**
     * Read when access is granted, to choose between the single and the multiple launcher.
     */
    internal val multiple: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Null for picker requests and str_get_all for a full scan; only the permission-result path
     * reads it.
     */
    private var currentPicker: String? = null

    /**
     * Request code that onRequestPermissionsResultOfDocuments matches before acting on a result.
     */
    private val REQUEST_PERMISSION = 123

    internal lateinit var pickMediaWithPermission:
            ActivityResultLauncher<Array<String>>
    internal lateinit var pickMultipleMediaWithPermission:
            ActivityResultLauncher<Array<String>>

    init {
        pickMediaWithPermission = context.registerForActivityResult(
            GetMultipleFileTypes()
        ) { uri: Uri? ->
            if (uri != null) {
                // Only a non-null Uri replaces the value; a null result leaves the earlier value
                // in place.
                selectedDocumentUri.value = FileDetails.getSingleFileDetails(
                    context,
                    uri,
                    videos = false,
                    audios = false
                )
            }
        }
        // Takes the MIME filter array and returns the list of chosen Uris; a null list publishes
        // nothing.
        pickMultipleMediaWithPermission = context.registerForActivityResult(
            ActivityResultContracts.OpenMultipleDocuments()
        ) { fileUriList: List<Uri>? ->
            if (fileUriList != null)
                // FileDetails reports the converted list through the callback rather than by
                // return value, and that list replaces documentUriList.
                FileDetails.getFileDetails(
                    context = context,
                    uriList = fileUriList,
                    videos = false,
                    audios = false
                ) { list: List<FileDetailsModel>? ->
                    documentUriList.value = list
                }
        }
    }

    fun getSingleDocumentWithPermission(): LiveData<FileDetailsModel?> {
        multiple.value = false
        currentPicker = null
        selectedDocumentUri.value = null
        // API 33+ opens the picker with no storage permission step; API 30–32 uses scoped-storage
        // handling and older versions use legacy permission handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMediaWithPermission.launch(
                arrayOf(
                    *DocumentExtension.getAllMIMETYPES()
                )
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Any mode other than str_get_all opens the picker once access is held.
            handleScopedStorage(DocumentExtension.EMPTY_STRING)

        } else {
            handleLegacyStorage(DocumentExtension.EMPTY_STRING)
        }
        return selectedDocumentUri
    }

    /**
     * Launches the picker on every API level without any permission step and leaves currentPicker
     * unchanged.
     */
    fun getSingleDocumentWithoutPermission(): LiveData<FileDetailsModel?> {
        multiple.value = false
        selectedDocumentUri.value = null
        pickMediaWithPermission.launch(arrayOf(*DocumentExtension.getAllMIMETYPES()))
        return selectedDocumentUri
    }

    fun getAllDocumentsFiles(): LiveData<List<FileDetailsModel>> {

        // Sets the mode that a later permission grant uses to run the scan instead of opening a
        // picker.
        currentPicker = context.getString(R.string.str_get_all)
        // Unlike the picker entry points, API 33+ also goes through scoped-storage handling here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            handleScopedStorage(context.getString(R.string.str_get_all))
        } else {
            handleLegacyStorage(context.getString(R.string.str_get_all))
        }
        return documentUriList
    }

    @SuppressLint("Range")
    internal fun getAllDocuments() {
        // Reads MediaStore on the IO dispatcher and switches to Main only to publish, so the
        // caller returns before any rows are read.
        context.lifecycleScope.launch(Dispatchers.IO) {
            val files = ArrayList<FileDetailsModel>()
            val uri = MediaStore.Files.getContentUri(DocumentExtension.EXTERNAL)
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE
            )
            // Rows come back sorted by display name, A to Z.
            val sortOrder = "${MediaStore.Files.FileColumns.DISPLAY_NAME} ${DocumentExtension.ASC}"
            context.contentResolver.query(
                uri,
                projection,
                "${MediaStore.Files.FileColumns.MIME_TYPE} ${DocumentExtension.IN}",
                DocumentExtension.getAllExtension(),
                sortOrder
            )
                ?.use { cursor ->
                    val columnIndexID = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    val columnIndexName = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    val columnIndexSize = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                    val columnIndexPath = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)

                    // Each row builds a content Uri from its _ID. That Uri is used only when
                    // DISPLAY_NAME is null, and then queryName reads its TITLE instead. Rows with
                    // a size of 0 are skipped, e.g. an empty file listed with SIZE 0.
                    while (cursor.moveToNext()) {
                        val fileUri =
                            Uri.withAppendedPath(MediaStore.Files.getContentUri(DocumentExtension.EXTERNAL), cursor.getString(columnIndexID))
                        var fileName = cursor.getString(columnIndexName)
                        if (fileName == null) {
                            fileName =
                                DocumentExtension.queryName(context.contentResolver, fileUri.scheme, fileUri)
                        }
                        val fileSize = cursor.getLong(columnIndexSize)
                        val filePath = cursor.getString(columnIndexPath)
                        if (fileSize > 0 && fileName != null) {
                            files.add(
                                FileDetailsModel(
                                    name = fileName,
                                    fileSize = "$fileSize",
                                    filePath = filePath
                                )
                            )
                        }
                    }
                    // The whole list is published once, after every row is read. If the query
                    // returns a null cursor, nothing is posted and observers keep the previous
                    // value.
                    withContext(Dispatchers.Main) {
                        documentUriList.postValue(files)
                    }
                }
        }
    }

    // Multiple
    fun getMultipleDocumentsWithPermission(): LiveData<List<FileDetailsModel>> {
        // Clears the list before launching, so observers see an empty list before the new
        // selection arrives.
        multiple.value = true
        currentPicker = null
        documentUriList.value = ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMultipleMediaWithPermission.launch(
                arrayOf(
                    *DocumentExtension.getAllMIMETYPES()
                )
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            handleScopedStorage(DocumentExtension.EMPTY_STRING)
        } else {
            handleLegacyStorage(DocumentExtension.EMPTY_STRING)
        }
        return documentUriList
    }

    fun getMultipleDocumentsWithoutPermission(): LiveData<List<FileDetailsModel>> {
        multiple.value = true
        documentUriList.value = ArrayList()
        pickMultipleMediaWithPermission.launch(
            arrayOf(
                *DocumentExtension.getAllMIMETYPES()
            )
        )
        return documentUriList
    }

    /**
     * The parameter shadows the field, so the callback dispatches on the mode passed in. multiple
     * is read when the callback runs, not when this is called.
     */
    private fun handleScopedStorage(currentPicker: String) {
        StorageHandler.scopedStoragePermissionHandler(context, REQUEST_PERMISSION) {
            if (currentPicker == context.getString(R.string.str_get_all)) {
                getAllDocuments()
            } else {
                if (multiple.value == true) {
                    pickMultipleMediaWithPermission.launch(
                        arrayOf(
                            *DocumentExtension.getAllMIMETYPES()
                        )
                    )
                } else {
                    pickMediaWithPermission.launch(arrayOf(*DocumentExtension.getAllMIMETYPES()))
                }
            }
        }
    }

    /**
     * Mirrors handleScopedStorage for pre-API 30 devices, with the same dispatch on the mode
     * parameter and on multiple.
     */
    private fun handleLegacyStorage(currentPicker: String) {
        StorageHandler.legacyStoragePermissionHandler(context, REQUEST_PERMISSION) {
            if (currentPicker == context.getString(R.string.str_get_all)) {
                getAllDocuments()
            } else {
                if (multiple.value == true) {
                    pickMultipleMediaWithPermission.launch(
                        arrayOf(
                            *DocumentExtension.getAllMIMETYPES()
                        )
                    )
                } else {
                    pickMediaWithPermission.launch(arrayOf(*DocumentExtension.getAllMIMETYPES()))
                }
            }
        }
    }

    fun onRequestPermissionsResultOfDocuments(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        handlePermissionResult: (Boolean) -> Unit
    ) {
        // Ignores results for any other request code. Only the first grant result decides the
        // outcome, and an empty array triggers neither branch.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // In scan mode the scan runs, but handlePermissionResult is not called with true;
                // only picker modes report success.
                if (currentPicker == context.getString(R.string.str_get_all)) {
                    getAllDocuments()
                } else {
                    if (multiple.value == true) {
                        pickMultipleMediaWithPermission.launch(
                            arrayOf(
                                *DocumentExtension.getAllMIMETYPES()
                            )
                        )
                    } else {
                        pickMediaWithPermission.launch(arrayOf(*DocumentExtension.getAllMIMETYPES()))
                    }
                    handlePermissionResult(true)
                }
            }
            // A denial reports false and leaves the LiveData values as they were.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                handlePermissionResult(false)
            }
        }
    }
}
