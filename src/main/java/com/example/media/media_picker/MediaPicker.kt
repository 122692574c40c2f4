/*
 * Builds one picker of each kind for the given activity and forwards each call to the matching
 * picker, so callers use one object for APKs, images, videos, audio, documents, contacts and
 * installed apps. All pickers are created eagerly in the constructor. Creating InstalledAppsPicker
 * starts its background app scan, so building a MediaPicker begins that scan even if
 * getAllInstalledApps is never called. The activity's permission results must be passed through
 * the matching onRequestPermissionsResultOf method so that the picker that asked for the
 * permission receives them.
 */
package com.example.media.media_picker

import androidx.activity.ComponentActivity
import com.example.media.apk_picker.ApkPicker
import com.example.media.audio_picker.AudioPicker
import com.example.media.contact_picker.ContactPicker
import com.example.media.document_picker.DocumentPicker
import com.example.media.image_picker.ImagePicker
import com.example.media.installed_apps_pickers.InstalledAppsPicker
import com.example.media.video_picker.VideoPicker

/**
 * The public forwarding methods have no callers in this code, so unused warnings are silenced.
 */
@Suppress("unused")
class MediaPicker(context: ComponentActivity) {
    /**
     * Every picker gets the same activity, so they share its lifecycle and its permission
     * requests.
     */
    private val apkPicker = ApkPicker(context)
    private val imagePicker = ImagePicker(context)
    private val videoPicker = VideoPicker(context)
    private val audioPicker = AudioPicker(context)
    private val documentPicker = DocumentPicker(context)
    private val contactPicker = ContactPicker(context)
    /**
     * Constructing this picker starts the installed-app scan right away.
     */
    private val installedAppsPicker = InstalledAppsPicker(context)

    /**
     * These methods are expression bodies with inferred return types, so they return whatever the
     * picker method returns and change along with it.
     */
    fun getSingleApkWithPermission() = apkPicker.getSingleApkWithPermission()
    fun getSingleApkWithoutPermission() = apkPicker.getSingleApkWithoutPermission()
    fun getMultipleApksWithPermission() = apkPicker.getMultipleApksWithPermission()
    fun getMultipleApksWithoutPermission() = apkPicker.getMultipleApksWithoutPermission()

    fun getSingleImageWithPermission() = imagePicker.getSingleImageWithPermission()
    fun getSingleImageWithoutPermission() = imagePicker.getSingleImageWithoutPermission()
    fun getMultipleImagesWithPermission() = imagePicker.getMultipleImagesWithPermission()
    fun getMultipleImagesWithoutPermission() = imagePicker.getMultipleImagesWithoutPermission()
    fun getAllImagesWithPermission() = imagePicker.getAllImagesWithPermission()

    fun getSingleVideoWithPermission() = videoPicker.getSingleVideoWithPermission()
    fun getSingleVideoWithoutPermission() = videoPicker.getSingleVideoWithoutPermission()
    fun getMultipleVideosWithPermission() = videoPicker.getMultipleVideosWithPermission()
    fun getMultipleVideosWithoutPermission() = videoPicker.getMultipleVideosWithoutPermission()
    fun getAllVideosWithPermission() = videoPicker.getAllVideosWithPermission()

    fun getSingleAudioWithPermission() = audioPicker.getSingleAudioWithPermission()
    fun getSingleAudioWithoutPermission() = audioPicker.getSingleAudioWithoutPermission()
    fun getMultipleAudiosWithPermission() = audioPicker.getMultipleAudiosWithPermission()
    fun getMultipleAudiosWithoutPermission() = audioPicker.getMultipleAudiosWithoutPermission()
    fun getAllAudiosWithPermission() = audioPicker.getAllAudiosWithPermission()

    fun getSingleDocumentWithPermission() = documentPicker.getSingleDocumentWithPermission()
    fun getSingleDocumentWithoutPermission() = documentPicker.getSingleDocumentWithoutPermission()
    fun getMultipleDocumentsWithPermission() = documentPicker.getMultipleDocumentsWithPermission()
    fun getMultipleDocumentsWithoutPermission() = documentPicker.getMultipleDocumentsWithoutPermission()
    /**
     * Unlike the other document methods, this name says nothing about permission; it forwards as
     * it stands.
     */
    fun getAllDocumentsFiles() = documentPicker.getAllDocumentsFiles()

    fun getSingleContactWithPermission() = contactPicker.getSingleContactWithPermission()
    fun getAllContactsWithPermission() = contactPicker.getAllContactsWithPermission()

    /**
     * Returns the picker's LiveData, which holds null until the background scan posts its list.
     */
    fun getAllInstalledApps() = installedAppsPicker.getAllInstalledApps()

    /**
     * Passes all four arguments unchanged to ApkPicker. How the request code is matched and when
     * the callback fires are decided in that picker.
     */
    fun onRequestPermissionsResultOfApks(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, handlePermissionResult: (isGranted: Boolean) -> Unit) {
        apkPicker.onRequestPermissionsResultOfApks(requestCode, permissions, grantResults, handlePermissionResult)
    }

    fun onRequestPermissionsResultOfImages(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, handlePermissionResult: (isGranted: Boolean) -> Unit) {
        imagePicker.onRequestPermissionsResultOfImages(requestCode, permissions, grantResults, handlePermissionResult)
    }

    fun onRequestPermissionsResultOfVideos(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, handlePermissionResult: (isGranted: Boolean) -> Unit) {
        videoPicker.onRequestPermissionsResultOfVideos(requestCode, permissions, grantResults, handlePermissionResult)
    }

    fun onRequestPermissionsResultOfAudios(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, handlePermissionResult: (isGranted: Boolean) -> Unit) {
        // Unlike the other forwarding methods, this one does not pass permissions on. AudioPicker
        // receives only the request code, the grant results and the callback.
        audioPicker.onRequestPermissionsResultOfAudios(requestCode, grantResults, handlePermissionResult)
    }

    fun onRequestPermissionsResultOfDocuments(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, handlePermissionResult: (isGranted: Boolean) -> Unit) {
        documentPicker.onRequestPermissionsResultOfDocuments(requestCode, permissions, grantResults, handlePermissionResult)
    }

    /**
     * Contacts forwarding follows the same pattern, passing all four arguments to ContactPicker
     * unchanged.
     */
    fun onRequestPermissionsResultOfContacts(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, handlePermissionResult: (isGranted: Boolean) -> Unit) {
        contactPicker.onRequestPermissionsResultOfContacts(requestCode, permissions, grantResults, handlePermissionResult)
    }
}
