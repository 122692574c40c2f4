/*
 * Lets an activity pick one or several APK files and delivers them as LiveData of
 * FileDetailsModel. Two launchers are registered in init, so the picker must be built before the
 * activity reaches STARTED; registerForActivityResult throws after that. Their callbacks fill
 * selectedApkUri or apkUriList. The with-permission calls branch on API level: from 33 the picker
 * launches at once, and below that StorageHandler handles access first and then relaunches the
 * picker. The multiple flag records which launcher to use once access arrives, and the host must
 * forward permission results to onRequestPermissionsResultOfApks.
 */
package com.example.media.apk_picker

import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.media.file_details.FileDetails
import com.example.media.file_details.FileDetailsModel
import com.example.media.storage_handler.StorageHandler

class ApkPicker(val context: ComponentActivity) {

    /**
     * Set to null at the start of each single pick, so observers see null until a file is chosen.
     */
    private val selectedApkUri = MutableLiveData<FileDetailsModel?>()
    private val apkUriList = MutableLiveData<MutableList<FileDetailsModel>?>()
    /**
     * Set by each public getter before any launch; the permission paths read it to choose between
     * the single and multiple launchers.
     */
    private val multiple = MutableLiveData<Boolean>()

    private val pickMediaWithPermission: ActivityResultLauncher<String>
    private val pickMultipleMediaWithPermission: ActivityResultLauncher<Array<String>>

    init {
        // Single APK picker
        pickMediaWithPermission =
            context.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                uri?.let {
                    // Only a non-null URI updates the value; a cancelled pick leaves the null set
                    // before launching.
                    selectedApkUri.value = FileDetails.getSingleFileDetails(
                        context = context,
                        uri = uri,
                        videos = false,
                        audios = false,
                    )
                }
            }

        // Multi-select uses OpenMultipleDocuments with an array of MIME types, unlike the single
        // picker's GetContent with one type.
        pickMultipleMediaWithPermission =
            context.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
                // Callback is invoked after the user selects documents or closes the
                // picker.
                uris?.let { _ ->
                    FileDetails.getFileDetails(
                        context = context,
                        uriList = uris,
                        videos = false,
                        audios = false,
                    ) {
                        // getFileDetails hands back its results through this callback, and they
                        // replace the empty list set before launching.
                        apkUriList.value = it.toMutableList()
                    }
                }
            }
    }

    /**
     * Returns the same holder on every call. Below API 33 the picker starts only after
     * StorageHandler's handleResult runs or a granted permission result arrives.
     */
    fun getSingleApkWithPermission(): LiveData<FileDetailsModel?> {
        multiple.value = false
        selectedApkUri.value = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMediaWithPermission.launch(
                "application/vnd.android.package-archive"
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Scoped Storage for API 30/31/32(12L)
            handleScopedStorage()

        } else {
            // Direct File Access for pre API 30
            handleLegacyStorage()

        }
        return selectedApkUri
    }

    /**
     * Launches GetContent at once on every API level, skipping StorageHandler.
     */
    fun getSingleApkWithoutPermission(): LiveData<FileDetailsModel?> {
        multiple.value = false
        selectedApkUri.value = null

        pickMediaWithPermission.launch(
            "application/vnd.android.package-archive"
        )
        return selectedApkUri
    }

    /**
     * The list is reset to empty rather than null, so observers see an empty list until the picker
     * returns.
     */
    fun getMultipleApksWithPermission(): LiveData<MutableList<FileDetailsModel>?> {
        multiple.value = true
        apkUriList.value = mutableListOf()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMultipleMediaWithPermission.launch(
                arrayOf("application/vnd.android.package-archive")
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Scoped Storage for API 30/31/32(12L)
            handleScopedStorage()

        } else {
            // Direct File Access for pre API 30
            handleLegacyStorage()
        }
        return apkUriList
    }

    /**
     * Launches OpenMultipleDocuments at once on every API level, skipping StorageHandler.
     */
    fun getMultipleApksWithoutPermission(): LiveData<MutableList<FileDetailsModel>?> {
        multiple.value = true
        apkUriList.value = mutableListOf()
        pickMultipleMediaWithPermission.launch(
            arrayOf("application/vnd.android.package-archive")
        )
        return apkUriList
    }

    /**
     * handleResult picks its launcher from multiple, so multiple must already be set, as the
     * public getters do before calling here.
     */
    private fun handleScopedStorage() {
        StorageHandler.scopedStoragePermissionHandler(
            context = context,
            requestCode = REQUEST_PERMISSION,
            handleResult = {
                if (multiple.value == true) {
                    pickMultipleMediaWithPermission.launch(
                        arrayOf("application/vnd.android.package-archive")
                    )
                } else {
                    pickMediaWithPermission.launch(
                        "application/vnd.android.package-archive",
                    )
                }
            },
        )
    }

    private fun handleLegacyStorage() {
        StorageHandler.legacyStoragePermissionHandler(
            context = context,
            requestCode = REQUEST_PERMISSION,
            handleResult = {
                if (multiple.value == true) {
                    pickMultipleMediaWithPermission.launch(
                        arrayOf("application/vnd.android.package-archive")
                    )
                } else {
                    pickMediaWithPermission.launch(
                        "application/vnd.android.package-archive"
                    )
                }
            },
        )
    }

    /**
     * Codes other than REQUEST_PERMISSION are ignored, and only the first grant entry is checked.
     * For example, a grant result of GRANTED relaunches the picker chosen by multiple and then
     * reports true, while DENIED only reports false. An empty array, as Android returns for an
     * interrupted request, reports nothing.
     */
    fun onRequestPermissionsResultOfApks(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        handlePermissionResult: (Boolean) -> Unit,
    ) {
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED
            ) {
                if (multiple.value == true) {
                    pickMultipleMediaWithPermission.launch(
                        arrayOf("application/vnd.android.package-archive")
                    )
                } else {
                    pickMediaWithPermission.launch(
                        "application/vnd.android.package-archive"
                    )
                }
                // Permission Granted
                handlePermissionResult(true)
            }
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Permission Denied
                handlePermissionResult(false)
            }
        }
    }


    companion object {
        /**
         * The same code is used by both StorageHandler calls and the result check. Any other
         * request the host makes with 123 would also relaunch the picker here.
         */
        private const val REQUEST_PERMISSION = 123
    }
}
