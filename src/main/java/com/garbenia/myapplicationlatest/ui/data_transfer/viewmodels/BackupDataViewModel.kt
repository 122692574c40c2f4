/*
 * Gathers what the device holds for backup (audio, documents, images, videos, contacts and
 * installed apps) and hands it to the UI through LiveData and StateFlow fields. The get* methods
 * observe a MediaPicker source on a LifecycleOwner and turn each non-empty result into model
 * lists. They also append a category summary to the shared data list, which listOfItemCount then
 * posts. The searchStorageFor* methods query MediaStore directly, group file paths into FolderData
 * by folder name and store the result in the matching *Folders field. Each media kind keeps its
 * own selected* collections, and clearDataSelection empties them.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.media.document_picker.DocumentExtension
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.data.RepositoryInterface
import com.garbenia.myapplicationlatest.dataTransferUtils.ApplicationModel
import com.garbenia.myapplicationlatest.dataTransferUtils.AudioModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.dataTransferUtils.DocumentModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ItemCountModel
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import com.garbenia.myapplicationlatest.models.FolderData
import com.garbenia.myapplicationlatest.utils.Utils

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hilt supplies the application context. Several methods still take their own Context parameter
 * and use that one instead of this field.
 */
@HiltViewModel
class BackupDataViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val repository: RepositoryInterface
) : ViewModel() {
    /**
     * Shared list of category summaries. getAllAudios, getAllDocuments, loadImages and
     * getDirectoriesWithImages each append to it, and nothing here clears it. If a source emits
     * twice, its category appears twice.
     */
    val data = arrayListOf<ItemCountModel>()
    /**
     * Callable from any thread, because postValue hands the pair to the main thread; if several
     * posts land before the main thread runs, observers see only the last pair.
     */
    fun updateProgress(progress: Int, fileName: String) {
        _progressLiveData.postValue(Pair(progress, fileName))
    }

    var isProcessing: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds the latest progress value together with the name of the file it belongs to, as set by
     * updateProgress.
     */
    val _progressLiveData: MutableLiveData<Pair<Int,String>> =MutableLiveData()


    /**
     * searchStorageForImages replaces this list on each call. The two selected collections below
     * hold the user's picks and are emptied by clearDataSelection.
     */
    var imagesFolders= arrayListOf<FolderData>()
    var selectedFolders= arrayListOf<FolderData>()
    /**
     * A set, so adding the same path twice keeps one entry.
     */
    var selectedFiles:HashSet<String> = hashSetOf()

    /**
     * Video state, with the same roles as the image fields above; searchStorageForVideos replaces
     * videosFolders.
     */
    var videosFolders= arrayListOf<FolderData>()
    var selectedVideoFolders= arrayListOf<FolderData>()
    var selectedVideoFiles:HashSet<String> = hashSetOf()

    /**
     * Audio state; searchStorageForAudios replaces audiosFolders.
     */
    var audiosFolders= arrayListOf<FolderData>()
    var selectedAudiosFolders= arrayListOf<FolderData>()
    var selectedAudiosFiles:HashSet<String> = hashSetOf()

    /**
     * Document state; searchStorageForFiles replaces docFolders.
     */
    var docFolders= arrayListOf<FolderData>()
    var selectedDocFolders= arrayListOf<FolderData>()
    var selectedDocFiles:HashSet<String> = hashSetOf()

    /**
     * Byte totals. Of these, only audioSize is assigned here (in getAllAudios); imagesTotalSize is
     * read when image summaries are built.
     */
    var imagesTotalSize:Long=0
    var audioSize:Long=0
    var videoTotalSize:Long=0
    /**
     * Counts directory entries, not bytes: getDirectoriesWithImages adds the number of entries in
     * each accepted folder.
     */
    var totalImagesSize=0

     /**
      * Always posts the same data list instance, so observers receive the whole accumulated
      * summary list each time.
      */
     internal val listOfItemCount=MutableLiveData<ArrayList<ItemCountModel>>()


    /**
     * Keyed by directory path; getDirectoriesWithImages registers each discovered folder here as
     * not selected (false).
     */
    var selectedImagesDirectories: HashMap<String, Boolean> = hashMapOf()
    var directoriesFiles: HashMap<String, List<ImageModel>> = hashMapOf()
    var selectedImageFiles: List<ImageModel> = mutableListOf()


    val audioList = MutableLiveData<List<AudioModel>?>()

    var contactList = MutableLiveData<List<ContactModel>?>()
    /**
     * Completion flags for collectors. The audio and document loaders both set
     * imageMutableStateFlow to true once their lists are posted.
     */
    var contactMutableStateFlowDone = MutableStateFlow(false)
    var imageMutableStateFlow = MutableStateFlow(false)


    val fileList = MutableLiveData<List<DocumentModel>?>()

    val imageList = MutableLiveData<List<ImageModel>?>()

    var videoMutableStateFlowDone =MutableStateFlow(false)
    val videoList = MutableLiveData<List<VideoModel>?>()

    val applist = MutableLiveData<List<ApplicationModel>?>()


    /**
     * The observer runs on each emission while the owner is active. A non-empty result is
     * converted to AudioModel items with the running byte total summed in Long, then posted along
     * with a Music summary.
     */
    fun getAllAudios(lifecycleOwner: LifecycleOwner, mediaPicker: MediaPicker) {

        mediaPicker.getAllAudiosWithPermission().observe(
            lifecycleOwner
        ) { result ->
            if (!result.isNullOrEmpty()) {
                val audios = ArrayList<AudioModel>()

                var totalSize = 0L

                for (data in result) {

                    // toString on a null path yields the text "null" rather than an empty string.
                    val audioPath = data?.filePath.toString()
                    val audioTitle = data?.name ?: ""
                    var audioDuration = 0
                    if (data?.duration != null){
                        // Duration and size arrive as text and are parsed only when present,
                        // otherwise they stay 0.
                        audioDuration = java.lang.Integer.parseInt(data.duration)
                    }
                    var audioFileSize = 0
                    if (data?.fileSize != null){
                        audioFileSize = java.lang.Integer.parseInt(data.fileSize)
                    }
                    val audioModel =
                        AudioModel(
                            uri = audioPath,
                            audio_name = audioTitle,
                            duration = audioDuration,
                            size = audioFileSize,
                            isItemCheck = false,
                        )
                    // The same size text is parsed again as Long so the total can exceed Int
                    // range; for example two 2,000,000,000-byte files sum to 4,000,000,000.
                    var size=0L
                    if (data?.fileSize!=null){
                        size=java.lang.Long.parseLong(data.fileSize)
                    }
                    totalSize += size

                    audios.add(audioModel)
                }
                audioList.postValue(audios)
                audioSize=totalSize
                // Here data is the view model's summary list, since the loop variable of the same
                // name is out of scope after the loop.
                data.add(ItemCountModel(audios.size, audioSize, R.drawable.ic_img_backup, "Music"))
                listOfItemCount.postValue(data)
                imageMutableStateFlow.value=true
            } else if (audioList.value != null && audioList.value!!.isEmpty()) {
                // Only an empty, non-null current value is replaced by null; a null value stays
                // null and a non-empty list is left untouched.
                audioList.postValue(null)
            }
        }
    }

    /**
     * Mirrors getAllAudios for documents. Each file becomes a DocumentModel, sizes are summed in
     * Long, and a Documents summary is appended and posted.
     */
    fun getAllDocuments(lifecycleOwner: LifecycleOwner, mediaPicker: MediaPicker) {

        mediaPicker.getAllDocumentsFiles().observe(
            lifecycleOwner
        ) { result ->
            if (!result.isNullOrEmpty()) {
                val files = ArrayList<DocumentModel>()
                var totalSize = 0L
                for (data in result) {

                    val filePath = data?.filePath.toString()
                    val fileName = data?.name ?: ""
                    var fileSize = 0
                    if (data?.fileSize!=null){
                        fileSize =java.lang.Integer.parseInt(data.fileSize)
                    }
                    val documentModel =
                        DocumentModel(
                            doc_uri = filePath,
                            doc_name = fileName,
                            doc_size = fileSize,
                            isItemCheck = false
                        )
                    var size=0L
                    if (data?.fileSize!=null){
                        size=java.lang.Long.parseLong(data.fileSize)
                    }
                    totalSize += size

                    files.add(documentModel)
                }
                fileList.postValue(files)
                // The summary holds the file count and the Long byte total gathered in the loop.
                data.add(ItemCountModel(files.size, totalSize, R.drawable.ic_files_gallery, "Documents"))
                listOfItemCount.postValue(data)
                imageMutableStateFlow.value=true
            } else if (fileList.value != null && fileList.value!!.isEmpty()) {
                fileList.postValue(null)
            }
        }
    }

    /**
     * Non-empty results are handed to loadAllImages on the IO dispatcher, so the observer returns
     * at once on the main thread.
     */
    fun getAllImages(lifecycleOwner: LifecycleOwner, mediaPicker: MediaPicker) {

        mediaPicker.getAllImagesWithPermission().observe(
            lifecycleOwner
        ) { result ->
            if (!result.isNullOrEmpty()) {
                viewModelScope.launch(Dispatchers.IO){
                    loadAllImages(result)
                }
            } else if (imageList.value != null && imageList.value!!.isEmpty() || imageList.value==null) {
                // Because && binds tighter than ||, this posts an empty list whenever the current
                // value is null or empty. Observers then get a value instead of waiting.
                imageList.postValue(arrayListOf())
            }
        }
    }

    /**
     * Non-empty results are passed, together with this view model, to getAllVideosCoroutine on the
     * IO dispatcher.
     */
    fun getAllVideos(lifecycleOwner: LifecycleOwner, mediaPicker: MediaPicker) {

        mediaPicker.getAllVideosWithPermission().observe(
            lifecycleOwner
        ) { result ->
            if (!result.isNullOrEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {
                    getAllVideosCoroutine(result,this@BackupDataViewModel)
                }
            } else if (videoList.value != null && videoList.value!!.isEmpty()) {
                videoList.postValue(null)
            }
        }
    }

    /**
     * The lifecycleOwner and mediaPicker arguments are not used; loading starts right away on the
     * IO dispatcher with the given context.
     */
    fun getAllContact(context: Context, lifecycleOwner: LifecycleOwner, mediaPicker: MediaPicker) {
        viewModelScope.launch(Dispatchers.IO) {
            loadAllContacts(context)
        }
    }

    /**
     * Each emission builds a new GetInstalledAppsCallback bound to this view model and invokes it
     * with the result.
     */
    fun getInstalledApps(context: Context, lifecycleOwner: LifecycleOwner, mediaPicker: MediaPicker) {

        mediaPicker.getAllInstalledApps().observe(
            lifecycleOwner
        ) { result -> GetInstalledAppsCallback(context, this@BackupDataViewModel).invoke(result) }
    }

    /**
     * Queries every external image row and keeps only rows whose path names an existing, non-empty
     * file. After the scan it appends an Images summary and returns the list.
     */
    fun loadImages(context: Context): List<ImageModel> {
        val images = mutableListOf<ImageModel>()
        val collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Images.Media.DATA, // Path to the image file
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, // Folder name
            MediaStore.Images.Media._ID,         // Unique ID
            MediaStore.Images.Media.DATE_MODIFIED  // lastModified

        )

        val cursor = context.contentResolver.query(
            collection,
            projection,
            null,
            null,
            null
        )

        cursor?.use { cursor ->
            while (cursor.moveToNext()) {
                val dateModifiedColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                try {
                    // Column 0 is DATA, the first entry of the projection, so this reads the file
                    // path.
                    val imagePath: String = cursor.getString(0)
                    val file = File(imagePath)
                    // Rows whose file is gone or has zero length are skipped but still reach the
                    // post below.
                    if (file.exists() && file.length() > 0L) {
                        images.add(
                            ImageModel(
                                image_uri = file.path.toString(),
                                image_name = file.name ?: "",
                                image_size = file.length().toInt(),
                                isItemCheck = false,
                                lastModified = DocumentFile.fromFile(File(file.path.toString())).lastModified()

                            )
                        )
                    }
                    // Posts the growing list after every row, so observers can see partial results
                    // while the scan runs.
                    viewModelScope.launch(Dispatchers.Main) {
                        imageList.postValue(images)
                    }
                } catch (e: Exception) {
                    // A failing row is logged and skipped; the loop continues with the next row.
                    e.printStackTrace()
                }
            }
            // Runs only when the query returned a cursor; the count is the number of kept images.
            data.add(ItemCountModel(images.size, imagesTotalSize, R.drawable.ic_img_backup, "Images"))
        }

        return images
    }


    /**
     * Builds one ImageModel per distinct parent folder of the indexed images. Each model carries
     * the folder's path, name and length and a thumbnail file, and the method posts the list to
     * imageList.
     */
    fun getDirectoriesWithImages(context: Context): List<ImageModel> {
            val directories = mutableListOf<ImageModel>()
            try {
                val contentResolver = context.contentResolver
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED
                )

                val cursor = contentResolver.query(uri, projection, null, null, null)

                if (cursor != null) cursor.use {
                    val path = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    val name =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    val date = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)

                    while (cursor.moveToNext()) {
                        val data = cursor.getString(path)
                        val fileName = cursor.getString(name)
                        val timestamp = cursor.getLong(date)
                        // The folder, not the image, becomes the model; an image with no parent
                        // path is skipped.
                        val file = File(data).parentFile
                        if (file != null && file.exists() && file.length() > 0L) {
                            // DATE_MODIFIED is in seconds, so it is scaled to milliseconds; for
                            // example 1,000 becomes 1,000,000.
                            val model = ImageModel(
                                image_uri = file.path.toString(),
                                image_name = file.name ?: "",
                                image_size = file.length().toInt(),
                                isItemCheck = false,
                                lastModified = timestamp*1000,
                            )
                            // Deduplicates by folder path, so the first image seen in a folder
                            // decides that folder's timestamp.
                            if (directories.none { it.image_uri == model.image_uri}){
                                // A folder counts as non-empty when at least one of its entries
                                // has a length above zero.
                                val folderIsNotEmpty: Boolean = file.listFiles()?.any {it.length() > 0L} ?: false
                                if (!file.listFiles().isNullOrEmpty() && file.exists() && folderIsNotEmpty) {
                                    // First photo in the folder is used as its thumbnail
                                    val thumbnailFile = if(!file.listFiles().isNullOrEmpty()){
                                        // Takes the first entry that Utils.isPhoto accepts. If
                                        // none qualifies, first throws, and the outer catch ends
                                        // the scan with the folders found so far.
                                        file.listFiles()?.first { Utils.isPhoto(it.name, it.path)
                                        }
                                    } else null
                                    // Adds the folder's entry count, including non-image entries,
                                    // to totalImagesSize.
                                    totalImagesSize+=file.listFiles()?.size?:0


                                    // apply returns the path itself, after registering it as
                                    // unselected in selectedImagesDirectories.
                                    val imagesDirectory = file.path.apply {
                                        selectedImagesDirectories[this] = false
                                    }
                                    model.apply {
                                        thumbnail = thumbnailFile
                                    }
                                    directories.add(model)
                                }
                            }

                        }

                    }
                    // Appends an Images summary whose count is the number of distinct folders.
                    data.add(ItemCountModel(directories.size, imagesTotalSize, R.drawable.ic_img_backup, "Images"))
                    cursor.close()
                } else {
                    Log.e("ImageDirectories", "Cursor is null. Permission issue?")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posted even after an exception, so observers receive whatever was collected,
            // possibly an empty list.
            imageList.postValue(directories)
            return directories
    }


    /**
     * Groups image paths by bucket display name into FolderData, replacing imagesFolders. Rows are
     * sorted newest first by datetaken, so paths within each folder keep that order. Folders
     * appear in the order of their first image.
     */
    fun searchStorageForImages(context: Context?): ArrayList<FolderData> {
        val folders = arrayListOf<FolderData>()
        folders.clear()
        val projection = arrayOf(MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        // With a null context the query is skipped and the method returns an empty list.
        val cursor = context?.contentResolver?.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
            null, null, "datetaken DESC")

        val path = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        val name = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)


        // Each row needs a linear scan over the folders found so far, so the work grows with rows
        // times folders.
        while (cursor != null && cursor.moveToNext()) {
            val dataPath = path?.let { cursor.getString(it) }
            var isFolderExists = false
            var index = 0
            for (i in 0 until folders.size) {
                if (folders[i].folder == name?.let { cursor.getString(it) }) {
                    isFolderExists = true
                    index = i
                    break
                }
            }
            // The paths list is copied, extended and reassigned rather than changed in place. The
            // cast lets a null path from the cursor be stored.
            if (isFolderExists) {
                val temp: ArrayList<String> = ArrayList()
                temp.addAll(folders[index].paths)
                (temp as ArrayList<String?>).add(dataPath)
                folders[index].paths = temp
            } else {
                val temp: ArrayList<String> = ArrayList()
                (temp as ArrayList<String?>).add(dataPath)
                val folderItem = FolderData()
                folderItem.folder = name?.let { cursor.getString(it) }?:""
                folderItem.paths = temp
                folders.add(folderItem)
            }
        }
        cursor?.close()
        // The field is replaced by the new list, not merged with earlier results.
        imagesFolders=folders
        return folders
    }

    /**
     * Same grouping as searchStorageForImages, applied to video rows, and the result replaces
     * videosFolders.
     */
    fun searchStorageForVideos(context: Context?): ArrayList<FolderData> {
        val folders = arrayListOf<FolderData>()
        folders.clear()
        val projection = arrayOf(MediaStore.Video.Media.DATA,MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
        val cursor=context?.contentResolver?.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,null,null,"datetaken DESC")
        val path=cursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val name=cursor?.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
        while (cursor != null && cursor.moveToNext()) {
            val dataPath = path?.let { cursor.getString(it) }
            var isFolderExists = false
            var index = 0
            for (i in 0 until folders.size) {
                if (folders[i].folder == name?.let { cursor.getString(it) }) {
                    isFolderExists = true
                    index = i
                    break
                }
            }
            if (isFolderExists) {
                val temp: ArrayList<String> = ArrayList()
                temp.addAll(folders[index].paths)
                (temp as ArrayList<String?>).add(dataPath)
                folders[index].paths = temp
            } else {
                val temp: ArrayList<String> = ArrayList()
                (temp as ArrayList<String?>).add(dataPath)
                val folderItem = FolderData()
                folderItem.folder = name?.let { cursor.getString(it) }?:""
                folderItem.paths = temp
                folders.add(folderItem)
            }
        }
        cursor?.close()
        videosFolders=folders
        return folders
    }

    /**
     * Groups audio paths by folder, newest first by DATE_ADDED, and the result replaces
     * audiosFolders.
     */
    fun searchStorageForAudios(context: Context?): ArrayList<FolderData> {
        val folders = arrayListOf<FolderData>()
        folders.clear()
        val collection: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // BUCKET_DISPLAY_NAME for audio exists only from Android Q on. Older versions request DATA
        // in its place.
        val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
        } else {
            arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATA)
        }
        val cursor = context?.contentResolver?.query(
            collection, projection, null, null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )

        val path = cursor?.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        // Below Q the grouping key is the full file path, so each distinct file forms its own
        // FolderData entry.
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cursor?.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
        } else {
            cursor?.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        }

        while (cursor != null && cursor.moveToNext()) {
            val dataPath = path?.let { cursor.getString(it) }
            var isFolderExists = false
            var index = 0
            for (i in 0 until folders.size) {
                if (folders[i].folder == name?.let { cursor.getString(it) }) {
                    isFolderExists = true
                    index = i
                    break
                }
            }
            if (isFolderExists) {
                val temp: java.util.ArrayList<String> = java.util.ArrayList()
                temp.addAll(folders[index].paths)
                (temp as java.util.ArrayList<String?>).add(dataPath)
                folders[index].paths = temp
            } else {
                val temp: java.util.ArrayList<String> = java.util.ArrayList()
                (temp as java.util.ArrayList<String?>).add(dataPath)
                val folderItem = FolderData()
                folderItem.folder = name?.let { cursor.getString(it) }?:""
                folderItem.paths = temp
                folders.add(folderItem)
            }
        }
        cursor?.close()
        audiosFolders=folders
        return folders
    }


    /**
     * Groups indexed files whose MIME type matches the given list by bucket name. All folders
     * without a name are then merged into one Internal storage entry, and the result replaces
     * docFolders.
     */
    fun searchStorageForFiles(context: Context?): java.util.ArrayList<FolderData> {
        val folders = arrayListOf<FolderData>()
        folders.clear()
        val collection: Uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
        // Each placeholder is bound in order from the array returned by
        // DocumentExtension.getAllExtension().
        val selection = "mime_type IN(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        val args = DocumentExtension.getAllExtension()
        val cursor = context?.contentResolver?.query(
            collection,
            projection,
            selection,
            args,
            "datetaken DESC"
        )
        // A null cursor skips grouping, so the method returns an empty list.
        if (cursor != null) {
            val path = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            val name = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            while ( cursor.moveToNext()) {
                val dataPath = cursor.getString(path)
                var isFolderPath = false
                var i = 0
                while (i < folders.size) {
                    if (folders[i].folder == cursor.getString(name)) {
                        isFolderPath = true
                        break
                    }
                    i++
                }
                if (isFolderPath) {
                    val temp: java.util.ArrayList<String> =
                        java.util.ArrayList()
                    temp.addAll(folders[i].paths)
                    temp.add(dataPath)
                    folders[i].paths = temp
                } else {
                    val temp: java.util.ArrayList<String> =
                        java.util.ArrayList()
                    temp.add(dataPath)
                    val folderItem = FolderData()
                    folderItem.folder = cursor.getString(name) ?: ""
                    folderItem.paths = temp
                    folders.add(folderItem)
                }
            }
        }
        // Entries with an empty folder name are collected here and merged below; named folders
        // keep their order.
        val internalStorageItems: List<FolderData> = folders.filter { it.folder.isEmpty() }
        val sdCardStorageItems: List<FolderData> =
            folders.filter { it.folder.isNotEmpty() }
        val internalStoragePaths: MutableList<String> =
            java.util.ArrayList()
        for(internalStorageItem in internalStorageItems) {
            internalStoragePaths.addAll(internalStorageItem.paths)
        }
        folders.clear()
        folders.addAll(sdCardStorageItems)
        // The merged entry is added last and only when at least one unnamed path exists.
        if (internalStoragePaths.isNotEmpty()) {
            folders.add(
                FolderData(
                    "Internal storage",
                    internalStoragePaths
                )
            )
        }
        cursor?.close()
        docFolders=folders
        return folders
    }



    /**
     * Lists installed packages and drops any flagged as system or debuggable. The remaining
     * packages are built into models that also go to applist.
     */
    fun getAllInstalledApps(context: Context): List<ApplicationModel> {
        val userApps = mutableListOf<PackageInfo>()

        // Flags 0 request the basic PackageInfo fields, which include applicationInfo and
        // firstInstallTime.
        val packageInfoList = context.packageManager.getInstalledPackages(0)
        userApps.addAll(
            packageInfoList
                .filterNot { isSystemApp(it) || isDebuggable(it) })
        return getAllUserApps(context, userApps)
    }

    /**
     * Converts each package into an ApplicationModel with its label, icon, package name, install
     * time, and the path and byte length of its APK. This app's own package is left out.
     */
    private fun getAllUserApps(
        context: Context,
        userApps: List<PackageInfo>,
    ): List<ApplicationModel> {
        val models = mutableListOf<ApplicationModel>()
        try {
            for (it in userApps) {
                if (it != null){
                    val appName = it.applicationInfo.loadLabel(context.packageManager).toString()
                    val packageName = it.packageName ?: ""
                    val installedDate = it.firstInstallTime
                    // File.length of the public source path gives the APK size in bytes, or 0 if
                    // the file cannot be read.
                    val apkSize =
                        File(it.applicationInfo.publicSourceDir).length()
                    val icon: Drawable? = it?.applicationInfo?.loadIcon(context.packageManager)
                    // Skips this app itself so it never appears in the list.
                    if (context.packageName != packageName) {
                        val file=
                            File(it.applicationInfo.publicSourceDir).path ?: ""
                        models.add(
                            ApplicationModel(
                                app_name = appName,
                                apk_size = apkSize,
                                package_name = packageName,
                                apk_path = file,
                                firstInstallTime = installedDate,
                                isItemCheck = false,
                                icon = icon
                            )
                        )
                    }
                }

            }
        } catch (ex: Exception) {
            // An exception stops the loop, but the models built before it are still published and
            // returned.
            ex.printStackTrace()
        }
        // The value is assigned on the main dispatcher, since setValue must run on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main){
            applist.value = models
        }
        return models
    }

    /**
     * A package is a system app when the FLAG_SYSTEM bit is set in its application flags.
     */
    private fun isSystemApp(packageInfo: PackageInfo): Boolean {
        return packageInfo.applicationInfo.flags.and(ApplicationInfo.FLAG_SYSTEM) != 0
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit the same way, which excludes debuggable builds from the app
     * list.
     */
    private fun isDebuggable(packageInfo: PackageInfo): Boolean {
        return packageInfo.applicationInfo.flags.and(ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }




    /**
     * Empties only the selected folder and file collections of the four media kinds. The
     * discovered *Folders lists, selectedImagesDirectories and the image selection list keep their
     * contents.
     */
    fun clearDataSelection(){
        selectedFolders.clear()
        selectedFiles.clear()
        selectedVideoFiles.clear()
        selectedVideoFolders.clear()
        selectedAudiosFiles.clear()
        selectedAudiosFolders.clear()
        selectedDocFiles.clear()
        selectedDocFolders.clear()
    }


}
