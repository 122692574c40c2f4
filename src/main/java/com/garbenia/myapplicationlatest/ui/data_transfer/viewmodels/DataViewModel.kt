/*
 * Backs the data-transfer screens in three ways: it keeps counts of the items picked for sending,
 * it scans the received-files folder under the public Downloads directory into lists of image,
 * video, audio, document, contact and app models, and it imports picked contacts into the device
 * address book. Each scan runs in viewModelScope on the IO dispatcher and publishes through a
 * private or public MutableStateFlow that the UI reads as a StateFlow. Contact import needs three
 * steps in order. First, fetchHistory with FILE_CONTACTS fills the contacts flow through
 * parseVcfAndExtractContacts. Second, getAllContacts loads the device contacts into allContacts.
 * Third, addContact inserts each checked contact whose name is not already there.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.os.Environment
import android.os.RemoteException
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garbenia.myapplicationlatest.data.RepositoryInterface
import com.garbenia.myapplicationlatest.dataTransferUtils.ApplicationModel
import com.garbenia.myapplicationlatest.dataTransferUtils.AudioModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.dataTransferUtils.DocumentModel
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectConstants
import com.garbenia.myapplicationlatest.models.Contact
import com.garbenia.myapplicationlatest.models.ContactDetails
import com.garbenia.myapplicationlatest.utils.ContactUtils
import com.garbenia.myapplicationlatest.utils.extensions.toTimeDateString

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch


@HiltViewModel
class DataViewModel @Inject constructor(private val repository: RepositoryInterface) : ViewModel() {
    /**
     * These four counts hold how many items are picked in each media tab. Each updateSizeThrough
     * method replaces its own count and adds the other three plus mutableList's size, so a total
     * is only as fresh as the last call made for each tab.
     */
    var audiosSize=0
    var docsSize=0
    var imagesSize=0
    var videosSize=0
    /**
     * Picked items that sit outside the four tab counts. Only its size enters the totals, and
     * clearData empties it.
     */
    val mutableList = mutableListOf<SendingFileModel>()

    var shouldSend = MutableLiveData(false)
    var isSender = MutableLiveData(false)
    var selectedTab = MutableLiveData("")

    /**
     * Backing LiveData for the picked-item total. It is public, so code outside can post to it as
     * well, while observers read sizeLiveData.
     */
    val _sizeLiveData = MutableLiveData<Int>()
    val sizeLiveData: LiveData<Int> = _sizeLiveData

    /**
     * Every file found at any depth under the received-files folder. Only the no-argument
     * fetchHistory sets it, and only when that scan finds at least one file.
     */
    private var _historyFiles: MutableStateFlow<List<File>> = MutableStateFlow(mutableListOf())
    val historyFiles: StateFlow<List<File>> get() = _historyFiles

    /**
     * Received images in newest-first order, with a header entry placed before each date group.
     * The FILE_IMAGE branch of fetchHistory builds it.
     */
    private var _images: MutableStateFlow<List<ImageModel>> = MutableStateFlow(mutableListOf())
    val images: StateFlow<List<ImageModel>> get() = _images

    /**
     * Received videos, in the same header-and-items layout as the images flow.
     */
    private var _videos: MutableStateFlow<List<VideoModel>> = MutableStateFlow(mutableListOf())
    val videos: StateFlow<List<VideoModel>> get() = _videos

    private var _audios: MutableStateFlow<List<AudioModel>> = MutableStateFlow(mutableListOf())
    val audios: StateFlow<List<AudioModel>> get() = _audios

    /**
     * Public, so code outside may replace the flow. addContact reads its current value, including
     * each model's isItemCheck, to choose what to insert.
     */
    var _contacts: MutableStateFlow<List<ContactModel>> = MutableStateFlow(mutableListOf())
    val contacts: StateFlow<List<ContactModel>> get() = _contacts

    /**
     * Received documents from the FILE_FILE branch, kept in the order listFiles returns them.
     */
    var _files: MutableStateFlow<List<DocumentModel>> = MutableStateFlow(mutableListOf())
    val files: StateFlow<List<DocumentModel>> get() = _files

    /**
     * APK files from the FILE_APP branch, one entry for each readable file, including entries
     * whose package info could not be read.
     */
    private var _applications: MutableStateFlow<List<ApplicationModel>> =
        MutableStateFlow(mutableListOf())
    val applications: StateFlow<List<ApplicationModel>> get() = _applications
    //Contacts Operations
    var selectedFile = MutableLiveData<File>()
    /**
     * Contact files gathered by the FILE_CONTACTS branch. Nothing here clears it, so each call
     * appends the folder's files again and parses every entry it holds.
     */
    var contactsFiles: MutableList<File> = mutableListOf()
    /**
     * Starts as null so observers can tell that no import has finished yet. addContact posts true
     * or false once its batch loop ends.
     */
    var importSuccess= MutableLiveData<Boolean>(null)
    /**
     * Also starts as null. addContact posts true when none of the contacts it went through was
     * both checked and new by name.
     */
    var contactsDuplicates= MutableLiveData<Boolean>(null)
    /**
     * Device contacts loaded by getAllContacts. addContact compares names against this list, so
     * until that load finishes the list is empty and no contact counts as already present.
     */
    var allContacts : List<ContactModel> = mutableListOf()

    /**
     * Scans the received-files folder once when the ViewModel is created. The scan runs on IO, so
     * construction does not wait for it.
     */
    init {
        fetchHistory()

    }


    /**
     * Posts the sum of mutableList's size and the four stored tab counts. For example, 2 + 3 + 0 +
     * 1 + 0 gives 6.
     */
    fun updateSize(size: Int) {
        val totalSize = mutableList.size+imagesSize+videosSize+audiosSize+docsSize
        _sizeLiveData.postValue(totalSize)
    }
    /**
     * Adds the new image set's size to the stored counts of the other tabs, then stores the new
     * count. For example, with 2 items in mutableList, 3 stored videos and a set of 4 image paths,
     * it posts 9 and sets imagesSize to 4. Being a HashSet, a path cannot count twice. postValue
     * lets this run from any thread, and LiveData hands observers only the latest of several quick
     * posts.
     */
    fun updateSizeThroughImages(list: HashSet<String>) {
        val totalSize=(list.size+mutableList.size+videosSize+audiosSize+docsSize)
        imagesSize=(list.size)
        _sizeLiveData.postValue(totalSize)
    }
    /**
     * Same pattern as the images method: the set's size replaces videosSize and joins the other
     * stored counts in the posted total.
     */
    fun updateSizeThroughVideos(list: HashSet<String>) {
        val totalSize=(list.size+mutableList.size+imagesSize+audiosSize+docsSize)
        videosSize=(list.size)
        _sizeLiveData.postValue(totalSize)
    }
    /**
     * Same pattern for audiosSize, with the other three tab counts and mutableList making up the
     * rest of the total.
     */
    fun updateSizeThroughAudios(list: HashSet<String>) {
        val totalSize=(list.size+mutableList.size+imagesSize+videosSize+docsSize)
        audiosSize=(list.size)
        _sizeLiveData.postValue(totalSize)
    }
    /**
     * Same pattern for docsSize.
     */
    fun updateSizeThroughDocuments(list: HashSet<String>) {
        val totalSize=(list.size+mutableList.size+imagesSize+videosSize+audiosSize)
        docsSize=(list.size)
        _sizeLiveData.postValue(totalSize)
    }
    /**
     * Resets every count and mutableList but posts nothing, so sizeLiveData keeps its last total
     * until one of the update methods runs again.
     */
    fun clearData(){
        mutableList.clear()
        imagesSize=0
        audiosSize=0
        videosSize=0
        docsSize=0
    }

    /**
     * Lists every file at any depth under Downloads/DIR_NAME and publishes the list. If the folder
     * is missing or holds no files, the flow keeps its previous value, which on the first run is
     * the empty list.
     */
    fun fetchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/${WifiDirectConstants.DIR_NAME}").let {
                val folderPath = File(it)
                if (File(it).exists()) {
                    getFilesRecursive(folderPath).let { list ->
                        if (list.isNotEmpty()) {
                            // Publish the received files as history
                            _historyFiles.tryEmit(list)
                        }
                    }
                }
            }


        }
    }

    /**
     * Walks the tree depth-first and returns files only, never folders. Each folder's files come
     * in the order listFiles returns them, and a subfolder's whole contents are inserted where
     * that subfolder appears in the listing.
     */
    private fun getFilesRecursive(folder: File): List<File> {
        val fileList = mutableListOf<File>()
        // listFiles returns null when the path is not a readable directory. That case, like an
        // empty folder, yields an empty list.
        folder.listFiles()?.let { files ->
            if (files.isNotEmpty()) {
                for (file in files) {
                    if (file.isDirectory) {
                        // Recursively get files from subdirectories
                        fileList.addAll(getFilesRecursive(file))
                    } else {
                        // Add the file to the list
                        fileList.add(file)
                    }
                }
            }
        }
        return fileList
    }


    /**
     * Scans only the top level of the subfolder named by the type's string form and fills the flow
     * for that type. Nothing is emitted when the folder is missing, unreadable or empty, so that
     * flow keeps its old list. context is used only by the FILE_APP branch, to read APK package
     * info.
     */
    fun fetchHistory(type: FileMimeType, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path+ "/${WifiDirectConstants.DIR_NAME}/"+type).let {
                if (File(it).exists()) {
                    File(it).listFiles()?.let { files ->
                        if (files.isNotEmpty()) {
                            when (type) {
                                FileMimeType.FILE_IMAGE -> {
                                    // One unchecked model for each listed entry, taking its date
                                    // string from the last-modified time. length() is a Long, and
                                    // toInt() keeps only its low 32 bits, so a file of 2 GiB or
                                    // more gets a wrapped size.
                                    val imageModels = files.mapTo(mutableListOf<ImageModel>()) { file ->
                                        ImageModel(
                                            image_uri = file.path,
                                            image_name = file.name.let { if (file.name == null) "" else file.name },
                                            image_size = file.length().toInt(),
                                            isItemCheck = false,
                                            lastModified = file.lastModified(),
                                            date = file.lastModified().toTimeDateString(),
                                            thumbnail = null,
                                            isHeader = false
                                        )
                                    }

                                    // Sorting newest first makes the groups below come out newest
                                    // first as well.
                                    if (imageModels.size > 1) {
                                        imageModels.sortByDescending { it.lastModified }

                                    }
                                    // groupBy keeps keys in the order they first appear and keeps
                                    // each group's items in list order. After the sort, the groups
                                    // therefore follow descending time. Items share a group when
                                    // toTimeDateString gives them the same string.
                                    val grouped =
                                        imageModels.groupBy { it.lastModified.toTimeDateString() }

                                    // Flatten grouped data into a list with headers
                                    val groupedImages = mutableListOf<ImageModel>()

                                    // The output is one header followed by that group's items. For
                                    // groups of sizes 2 and 1 the list holds 5 entries: header,
                                    // item, item, header, item. groupBy never yields an empty
                                    // group, so every header takes its date from the group's first
                                    // item.
                                    grouped.forEach { (date, images) ->
                                        // Get the first image and its lastModified timestamp
                                        val lastModifiedTimeDate = if (images.isNotEmpty()) {
                                            images.first().lastModified.toTimeDateString()
                                        } else {
                                            ""
                                        }

                                        // Create a header item with lastModifiedTimeDate and add to the list
                                        groupedImages.add(
                                            ImageModel(
                                                image_uri = "", // Placeholder value
                                                image_name = "", // Placeholder value (header)
                                                image_size = 0, // Placeholder size for header
                                                isItemCheck = false, // Placeholder for header
                                                lastModified = 0L, // Placeholder for header
                                                date = lastModifiedTimeDate, // Use the extracted lastModifiedTimeDate
                                                thumbnail = null, // Placeholder for header
                                                isHeader = true // Header item flag
                                            )
                                        )

                                        // Add all image items for this date to the list
                                        groupedImages.addAll(images)
                                    }
                                    // Emit the sorted and grouped list once every group is in
                                    _images.tryEmit(groupedImages)
                                }

                                // Same sort, group and flatten steps as the image branch. Here the
                                // size stays a Long and the duration is set to 0.
                                FileMimeType.FILE_VIDEO -> {
                                    val videoModels = files.mapTo(mutableListOf<VideoModel>()) { file ->
                                        VideoModel(
                                            video_uri = file.path,
                                            video_name = file.name.let { if (file.name == null) "" else file.name },
                                            video_size = file.length(),
                                            video_duration = 0,
                                            isItemCheck = false,
                                            lastModified = file.lastModified(),
                                            date = file.lastModified()
                                                .toTimeDateString(),
                                            isHeader = false
                                        )
                                    }
                                    // Newest first, so groupBy below emits the groups in
                                    // descending time.
                                    if (videoModels.size > 1) {
                                        videoModels.sortByDescending { it.lastModified }

                                    }
                                    // Grouping by the date string keeps first-appearance key
                                    // order, as in the image branch.
                                    val grouped =
                                        videoModels.groupBy { it.lastModified.toTimeDateString() }

                                    // Flatten grouped data into a list with headers
                                    val groupedVideos = mutableListOf<VideoModel>()

                                    // Each group becomes one header followed by its videos, so the
                                    // list grows by one entry for each distinct date string.
                                    grouped.forEach { (date, videos) ->
                                        // Get the first video and its lastModified timestamp
                                        val lastModifiedTimeDate = if (videos.isNotEmpty()) {
                                            videos.first().lastModified.toTimeDateString()
                                        } else {
                                            ""
                                        }

                                        // Create a header item with lastModifiedTimeDate and add to the list
                                        groupedVideos.add(
                                            VideoModel(
                                                video_uri = "", // Placeholder value
                                                video_name = "", // Placeholder value (header)
                                                video_size = 0, // Placeholder size for header
                                                video_duration = 0, // Placeholder thumbnail for header
                                                isItemCheck = false, // Placeholder for header
                                                lastModified = 0L, // Placeholder for header
                                                date = lastModifiedTimeDate, // Use the extracted lastModifiedTimeDate
                                                isHeader = true // Header item flag
                                            )
                                        )

                                        // Add all video items for this date to the list
                                        groupedVideos.addAll(videos)
                                    }
                                    // Emit the sorted and grouped list once every group is in
                                    _videos.tryEmit(groupedVideos)

                                }

                                // Audio entries keep listFiles order, with no sort and no headers.
                                // Duration is set to 0, and the size is narrowed to Int as for
                                // images.
                                FileMimeType.FILE_AUDIO -> {
                                    // The exists() check drops entries removed between the listing
                                    // and this pass.
                                    val audiosList = files.filter {
                                        it.exists()
                                    }.map { file ->
                                        AudioModel(
                                            uri = file.path,
                                            audio_name = file.name.let { if (file.name == null) "" else file.name },
                                            duration = 0,
                                            size = file.length().toInt(),
                                            isItemCheck = false
                                        )
                                    }

                                    // A StateFlow skips a value equal to the one it holds, so a
                                    // rescan that builds an equal list does not notify collectors.
                                    _audios.tryEmit(audiosList)
                                }

                                // Documents, like audio, keep listFiles order, with no sort and no
                                // headers, and each starts unchecked.
                                FileMimeType.FILE_FILE -> {
                                    val documentsList = files.filter {
                                        it.exists()
                                    }.map { file ->
                                        DocumentModel(
                                            doc_uri = file.path,
                                            doc_name = file.name ?: "",
                                            doc_size = file.length().toInt(),
                                            isItemCheck = false
                                        )
                                    }

                                    _files.tryEmit(documentsList)
                                }

                                // The map here runs only for its side effect of appending each
                                // existing file to contactsFiles. Its result list is discarded.
                                FileMimeType.FILE_CONTACTS -> {
                                    files.filter {
                                        it.exists()
                                    }.map { file ->
                                        contactsFiles.add(file)
                                    }
                                    // Gathers the contacts of every file in contactsFiles, the
                                    // ones appended by earlier calls included.
                                    val contactsList = mutableListOf<ContactModel>()
                                    contactsFiles.filter {
                                        it.exists()
                                    }.forEach {
                                        // An exception anywhere in one file's parse loses all of
                                        // that file's contacts, since the parser returns its list
                                        // only at the end. The loop then goes on with the next
                                        // file.
                                        try {
                                            // The parsed name, the first-level number and the
                                            // typed phone and email maps are copied into a
                                            // ContactModel that addContact later reads.
                                            parseVcfAndExtractContacts(it.path).forEach {
                                                contactsList.add(
                                                    ContactModel(
                                                        uri = null,
                                                        contact_name = it.name.let { if (it.length == 0) "" else it },
                                                        number = it.phoneNumber,
                                                        isItemCheck = false,
                                                        contact = ContactDetails().apply {
                                                            // Copies each parsed type-to-list map only when it
                                                            // is present, leaving ContactDetails' defaults
                                                            // otherwise.
                                                            if (it.phonenumbersList != null) {
                                                                phoneNumber = it.phonenumbersList
                                                            }
                                                            if (it.emailsList != null) {
                                                                emails = it.emailsList

                                                            }
                                                        }
                                                    )
                                                )
                                            }
                                        } catch (e: Exception) {
                                            // The failure is printed and the file is skipped. The
                                            // flow still receives the contacts of the other files.
                                            e.printStackTrace()
                                        }
                                    }
                                    // distinct() drops models that are equal under ContactModel's
                                    // equals, keeping the first of each.
                                    _contacts.tryEmit(contactsList.distinct().toMutableList())
                                }

                                // Reads each APK's package info without installing it. A file that
                                // cannot be parsed gives null, and its entry still goes in with
                                // empty names, no icon and firstInstallTime 0.
                                FileMimeType.FILE_APP -> {
                                    val applicationsList = mutableListOf<ApplicationModel>()
                                    files.filter {
                                        it.exists()
                                    }.forEach { file ->
                                        try {
                                            // The flags value 0 asks for no extra parts of the
                                            // package info beyond the basic fields read below.
                                            val packageInfo =
                                                context.packageManager.getPackageArchiveInfo(
                                                    file.absolutePath,
                                                    0
                                                )

                                            val appIcon = packageInfo?.applicationInfo?.loadIcon(
                                                context.packageManager
                                            )

                                            // Both app_name and package_name are filled from
                                            // packageName.
                                            applicationsList.add(
                                                ApplicationModel(
                                                    app_name = packageInfo?.packageName ?: "",
                                                    apk_size = file.length(),
                                                    package_name = packageInfo?.packageName ?: "",
                                                    apk_path = file.path ?: "",
                                                    firstInstallTime = packageInfo?.firstInstallTime ?: 0,
                                                    isItemCheck = false,
                                                    icon = appIcon
                                                )
                                            )
                                        } catch (e: Exception) {
                                            // Any other exception skips only that APK, and the
                                            // rest of the list is still emitted.
                                            e.printStackTrace()
                                        }
                                    }

                                    _applications.tryEmit(applicationsList)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Reads the file line by line and splits each line on ":" into a key and a value. BEGIN starts
     * a fresh builder, field lines add to it, and END builds the contact and keeps it if isValid()
     * is true. Keys are compared whole and case-sensitively, so a line such as "TEL;TYPE=CELL:x"
     * falls into the ignore branch. An IOException is logged and the contacts gathered so far are
     * returned. A known key with no colon after it makes parts[1] throw, and that throw reaches
     * the caller.
     */
    fun parseVcfAndExtractContacts(vcfFilePath: String): List<Contact> {
        val contacts = mutableListOf<Contact>()
        // Builder for the card being read. Anything read before the first BEGIN goes into it but
        // is dropped when BEGIN replaces it.
        var currentContactBuilder = Contact.Builder()

        try {
            // use closes the reader whether the loop finishes or throws.
            BufferedReader(FileReader(File(vcfFilePath))).use { bufferedReader ->
                bufferedReader.lineSequence().forEach { line ->
                    Log.d("TAG", "parseVcfAndExtractContacts: $line")

                    // split cuts at every colon, and only parts[1] is read, so a value that itself
                    // holds a colon is cut there. For example, "X:Y:Z" gives "Y".
                    val parts = line.split(":")

                    when (parts[0]) {

                        "FN" -> currentContactBuilder.name(parts[1].trim())
                        "TEL" -> {
                            currentContactBuilder.phoneNumber(parts[1].trim())
                        }

                        "PHONE HOME" -> {
                            // This when only logs. Any value other than exactly "VCARD" writes a
                            // warning, and parsing of the line goes on.
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // This drops the brackets of the list as the exporter writes it. For
                            // example, "[12, 34]" gives "12, 34". A value shorter than two
                            // characters throws. That is not an IOException, so it reaches the
                            // caller's catch and the whole file is skipped.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            // This key string is also the map key that addContact matches on, so
                            // both places must use the same text.
                            val type = "PHONE HOME"
                            if (content.isNotEmpty()) {
                                // split always returns at least one element, so the list ends up
                                // holding every piece. For example, "a, b" gives ["a", "b"], and
                                // "a" gives ["a"].
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()
                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }


                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    // The safe call stores nothing when the builder's
                                    // phonenumbersList is null.
                                    currentContactBuilder.phonenumbersList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "PHONE MAIN" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping as the PHONE HOME branch, with the same throw
                            // for a value shorter than two characters.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "PHONE MAIN"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }


                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.phonenumbersList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "PHONE WORK" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping as above; the list lands under the "PHONE
                            // WORK" key.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "PHONE WORK"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }


                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.phonenumbersList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "PHONE WORK FAX" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping; addContact maps this key to the work fax
                            // phone type.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "PHONE WORK FAX"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }


                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.phonenumbersList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "PHONE MOBILE" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping; addContact maps this key to the mobile phone
                            // type.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "PHONE MOBILE"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }


                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.phonenumbersList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "PHONE PAGER" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping; addContact has no branch for this key, so
                            // these numbers add no rows on import.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "PHONE PAGER"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }


                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.phonenumbersList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "EMAIL PAGER" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping, but the list goes into emailsList.
                            // addContact has no branch for this key.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "EMAIL PAGER"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }


                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    // Email lists are stored in emailsList, keyed like the phone
                                    // lists, and the safe call skips them when that map is null.
                                    currentContactBuilder.emailsList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "EMAIL MOBILE" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping; addContact maps this key to the mobile email
                            // type.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "EMAIL MOBILE"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }


                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.emailsList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "EMAIL WORK FAX" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping; the list lands under "EMAIL WORK FAX" in
                            // emailsList.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "EMAIL WORK FAX"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }
                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.emailsList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "PHONE EMAIL" -> {
                            // This key sends the trimmed value to the builder's email method
                            // rather than to a typed list.
                            currentContactBuilder.email(
                                parts[1].trim(),
                            )
                        }

                        "EMAIL WORK" -> {

                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping; addContact maps this key to the work email
                            // type.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "EMAIL WORK"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }


                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.emailsList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "EMAIL HOME" -> {

                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping; the list lands under "EMAIL HOME".
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "EMAIL HOME"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }
                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.emailsList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "EMAIL MAIN" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // Same bracket stripping; addContact maps this key to the other email
                            // type.
                            val content = parts[1].subSequence(1, parts[1].length - 1)
                            val type = "EMAIL MAIN"
                            if (content.isNotEmpty()) {
                                val elements = content.split(", ")

                                val list = mutableListOf<String>()

                                if (elements.size > 1) {
                                    elements.forEach {
                                        list.add(it)
                                    }
                                } else if (elements.size == 1) {
                                    list.add(elements[0])
                                }
                                if (list.isNotEmpty()) {
                                    currentContactBuilder.emailsList?.put(
                                        type,
                                        list
                                    )
                                }
                            }
                        }

                        "BEGIN" -> {
                            // Logs unless the value is exactly "VCARD". The builder is replaced
                            // either way.
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD BEGIN type
                                }

                                else -> {
                                    // Handle unexpected BEGIN types (optional)
                                    Log.w("VcfParser", "Unexpected BEGIN type: ${parts[1]}")
                                }
                            }
                            // A fresh builder drops anything read since the last END. A card
                            // without END is lost when the next BEGIN arrives, and a card still
                            // open at the end of the file is never built.
                            currentContactBuilder =
                                Contact.Builder()
                        }
                        "END" -> {
                            when (parts[1]) {
                                "VCARD" -> {
                                    // Handle the VCARD END type
                                }

                                else -> {
                                    // Handle unexpected END types (optional)
                                    Log.w("VcfParser", "Unexpected END type: ${parts[1]}")
                                }
                            }
                            //Building the current contact object if it passes the validation tests
                            val currentContact = currentContactBuilder.build()
                            // Comparing with true keeps the contact only for an explicit true. The
                            // validity rules belong to Contact.
                            if (currentContact.isValid()
                                == true
                            ) {
                                contacts.add(currentContact)
                            }
                        }

                        else -> {
                            // Ignore other fields
                            Log.d("VcfParser", "Ignoring unknown field: ${parts[0]}")
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here, and the contacts gathered before it are still
            // returned.
            Log.e("VcfParser", "Error parsing VCF file: ${e.message}")
        }
        return contacts
    }


    /**
     * Inserts each checked contact whose name matches no entry in allContacts, one ContentProvider
     * batch per contact, then reports on contactsDuplicates or importSuccess. The two flags are
     * locals captured by the coroutine and read in invokeOnCompletion after the loop ends.
     * getAllContacts should have finished beforehand, since an empty allContacts lets every
     * checked contact through.
     */
    fun addContact(context: Context) {
        // Stays true unless at least one selected, not yet existing contact is inserted
        var isDuplicate = true
        // Set when any contact's batch throws. A single failure makes the whole run report false,
        // even when other contacts were inserted.
        var isExceptionCaught = false
        viewModelScope
            .launch(Dispatchers.IO) {
                // Reads the flow's value at the moment the coroutine starts, with whatever checks
                // the UI has placed on its models.
                _contacts.value.forEach { contactModel ->
                    if (allContacts.any {
                        it.contact_name == contactModel.contact_name

                    } == false
                        && contactModel.isItemCheck
                        ) {
                        isDuplicate = false
                        // Rows for one contact. Entry 0 is the raw contact, and each later row
                        // refers back to it.
                        val ops = arrayListOf<ContentProviderOperation>()

                        // Insert a new contact
                        ops.add(
                            ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                                .withValue(RawContacts.ACCOUNT_TYPE, null).withValue(
                                    RawContacts.ACCOUNT_NAME, null
                                ).build()
                        )

                        // Add the contact's name
                        ops.add(
                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                .withValue(Data.MIMETYPE, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                                .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, contactModel.contact_name).build()
                        )

                        // Add the contact's phone number
                        ops.add(
                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                .withValue(Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                .withValue(CommonDataKinds.Phone.NUMBER, contactModel.number)
                                .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE).build()
                        )



                        // Keys come from parseVcfAndExtractContacts. Only the five phone keys
                        // listed here add rows, and any other key is passed over.
                        contactModel.contact?.phoneNumber?.forEach {
                            when (it.key) {
                                "PHONE HOME" -> {
                                    // Each number in the list becomes its own phone row with the
                                    // home type.
                                    it.value?.forEach { phone_Number ->
                                        // Add the contact's phone numbers
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Phone.NUMBER, phone_Number)
                                                .withValue(
                                                    CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_HOME
                                                ).build()
                                        )
                                    }
                                }

                                "PHONE MAIN" -> {

                                    // Each number becomes a phone row with the main type.
                                    it.value?.forEach { phone_Number ->
                                        // Add the contact's phone numbers
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Phone.NUMBER, phone_Number)
                                                .withValue(
                                                    CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MAIN
                                                ).build()
                                        )
                                    }

                                }

                                "PHONE WORK" -> {
                                    // Each number becomes a phone row with the work type.
                                    it.value?.forEach { phone_Number ->
                                        // Add the contact's phone numbers
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Phone.NUMBER, phone_Number)
                                                .withValue(
                                                    CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_WORK
                                                ).build()
                                        )
                                    }

                                }

                                "PHONE WORK FAX" -> {
                                    // Each number becomes a phone row with the work fax type.
                                    it.value?.forEach { phone_Number ->
                                        // Add the contact's phone numbers
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Phone.NUMBER, phone_Number)
                                                .withValue(
                                                    CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_FAX_WORK
                                                ).build()
                                        )
                                    }

                                }
                                "PHONE MOBILE" -> {
                                    // Each number becomes a phone row with the mobile type, next
                                    // to the row already added for the model's number field.
                                    it.value?.forEach { phone_Number ->
                                        // Add the contact's phone numbers
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Phone.NUMBER, phone_Number)
                                                .withValue(
                                                    CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE
                                                ).build()
                                        )
                                    }

                                }
                            }

                        }

                        // Only the five email keys listed here add rows; other keys in the map are
                        // passed over.
                        contactModel.contact?.emails?.forEach {
                            when (it.key) {
                                "EMAIL HOME" -> {
                                    // Each address in the list becomes its own email row.
                                    it.value?.forEach { mail ->
                                        // Add the contact's emails
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Email.ADDRESS, mail).withValue(
                                                    CommonDataKinds.Email.TYPE, CommonDataKinds.Phone.TYPE_HOME
                                                ).build()
                                        )
                                    }
                                }

                                "EMAIL MAIN" -> {
                                    // Addresses under this key are stored with the other email
                                    // type.
                                    it.value?.forEach { mail ->
                                        // Add the contact's emails
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Email.ADDRESS, mail).withValue(
                                                    CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_OTHER
                                                ).build()
                                        )
                                    }
                                }

                                "EMAIL WORK" -> {
                                    // Addresses under this key are stored with the work email
                                    // type.
                                    it.value?.forEach { mail ->
                                        // Add the contact's emails
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Email.ADDRESS, mail).withValue(
                                                    CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_WORK
                                                ).build()
                                        )
                                    }
                                }

                                "EMAIL WORK FAX" -> {
                                    // Each address under this key becomes an email row, with its
                                    // type taken from the phone work fax constant.
                                    it.value?.forEach { mail ->
                                        // Add the contact's emails
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Email.ADDRESS, mail).withValue(
                                                    CommonDataKinds.Email.TYPE, CommonDataKinds.Phone.TYPE_FAX_WORK
                                                ).build()
                                        )
                                    }
                                }


                                "EMAIL MOBILE" -> {
                                    // Addresses under this key are stored with the mobile email
                                    // type.
                                    it.value?.forEach { mail ->
                                        // Add the contact's emails
                                        ops.add(
                                            ContentProviderOperation.newInsert(Data.CONTENT_URI)
                                                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                                                .withValue(
                                                    Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE
                                                ).withValue(CommonDataKinds.Email.ADDRESS, mail).withValue(
                                                    CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_MOBILE
                                                ).build()
                                        )
                                    }
                                }


                            }

                        }


                        try {
                            // The batch applies all rows of one contact together. Every data
                            // row points at index 0 through withValueBackReference, so the
                            // RawContacts insert must stay the first entry in ops, and its id
                            // fills RAW_CONTACT_ID in each later row. It finishes (or throws
                            // into the catches below) before the next contact.
                            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                            // Starts a refresh of allContacts in a separate coroutine and does not
                            // wait for it.
                            getAllContacts(context)


                        } catch (e: OperationApplicationException) {
                            // The catches only record the failure, and the loop goes on with the
                            // next model.
                            isExceptionCaught = true
                        } catch (e: RemoteException) {
                            isExceptionCaught = true

                        } catch (e: Exception) {
                            isExceptionCaught = true

                        }
                    }
                }

            }.invokeOnCompletion {
                // invokeOnCompletion runs once the job ends, whether by finishing, failing or
                // being cancelled. The result is posted from a new coroutine on Main. For example,
                // with three checked contacts, one already on the device and one whose batch
                // throws, isDuplicate is false and isExceptionCaught is true, so importSuccess
                // gets false.
                viewModelScope.launch(Dispatchers.Main) {
                    // Also true when no model is checked at all, since the flag is cleared only by
                    // a checked, new contact.
                    if (isDuplicate){
                        contactsDuplicates.postValue(true)

                    }
                    else{
                        if (!isExceptionCaught) {
                            importSuccess.postValue(true)
                        } else {
                            importSuccess.postValue(false)
                        }
                    }
                }

            }

    }


    /**
     * Replaces allContacts with ContactUtils's result on IO. A failure is printed and the old list
     * kept, and callers get no signal when the load ends.
     */
    fun getAllContacts(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
               allContacts=ContactUtils.getAllContacts(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
