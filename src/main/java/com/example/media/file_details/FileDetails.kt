/*
 * Reads details for content URIs through the content resolver and turns each one into a
 * FileDetailsModel. It also turns picked contacts into models and a vCard file. File lookups query
 * the URI for its display name and size. When videos or audios is set, they also open a
 * MediaMetadataRetriever to get the duration and, for videos, a thumbnail frame. The single-item
 * methods run on the caller's thread and return the model. The list methods run on the activity's
 * lifecycleScope with Dispatchers.IO and pass their results to a callback on the main dispatcher.
 * The object keeps no state between calls.
 */
package com.example.media.file_details

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.ContactsContract
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileDetails {
    /**
     * Builds one model and returns it directly. It blocks the calling thread while it queries the
     * resolver and possibly decodes a frame. When both videos and audios are true, the video
     * branch wins.
     */
    fun getSingleFileDetails(
        context: ComponentActivity,
        uri: Uri,
        videos: Boolean,
        audios: Boolean
    ): FileDetailsModel? {
        // Serves only as a holder for the model that is returned at the end; nothing observes it
        // here.
        val fileDetailsLiveData = MutableLiveData<FileDetailsModel>()
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        val nameIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex = cursor?.getColumnIndex(OpenableColumns.SIZE)

        var name = ""
        var size = ""

        // With no cursor, nameIndex is null, which also passes this check; cursor?.let then skips
        // reading. Only the first row is read. A null column value becomes the text "null" through
        // toString().
        if (nameIndex != -1) {
            cursor?.let {
                if (it.moveToFirst()) {
                    name = nameIndex?.let { it1 -> it.getString(it1) }.toString()
                    size = sizeIndex?.let { it1 -> it.getString(it1) }.toString()
                }
            }
        }
        // Takes the text after the last dot, so "clip.final.mp4" gives "mp4". A name without a dot
        // is returned whole, so "README" gives "README".
        val fileType: String = name.substringAfterLast(".")
        if (!videos && !audios) {
            val fileDetails = FileDetailsModel(
                name = name,
                fileSize = size,
                fileType = fileType,
                duration = null,
                uri = uri,
                mediaThumbnail = null,
            )
            fileDetailsLiveData.value = fileDetails
        } else {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(context, uri)

            // The duration is a string of milliseconds, or null if the source reports none. It is
            // stored unparsed.
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            if (videos) {
                // The retriever returns a representative frame, or null when none can be decoded,
                // which leaves the thumbnail null. The frame is stretched to exactly 120 by 90
                // pixels without filtering, whatever its aspect ratio.
                val bitmap = mmr.frameAtTime
                val scaledBitmap = bitmap?.let { Bitmap.createScaledBitmap(it, 120, 90, false) }

                val fileDetails = FileDetailsModel(
                    name = name,
                    fileSize = size,
                    fileType = fileType,
                    duration = duration,
                    uri = uri,
                    mediaThumbnail = scaledBitmap,
                )
                fileDetailsLiveData.value = fileDetails
            } else {
                val fileDetails = FileDetailsModel(
                    name = name,
                    fileSize = size,
                    fileType = fileType,
                    duration = duration,
                    uri = uri,
                    mediaThumbnail = null,
                )
                fileDetailsLiveData.value = fileDetails
            }
            // Frees the retriever's native resources after either media branch has read from it.
            mmr.release()
        }

        // The cursor stays open until here, after the model has been built.
        cursor?.close()
        return fileDetailsLiveData.value
    }

    /**
     * Returns at once and does the per-URI work of getSingleFileDetails on an IO thread. The
     * callback gets the models in input order. Any URI whose reading throws inside the try is left
     * out, so the list can be shorter than uriList. lifecycleScope cancels the work when the
     * activity is destroyed, and the callback then never runs.
     */
    fun getFileDetails(
        context: ComponentActivity,
        uriList: List<Uri>,
        videos: Boolean,
        audios: Boolean,
        onComplete: (List<FileDetailsModel>) -> Unit
    ) {
        context.lifecycleScope.launch(Dispatchers.IO) {
            val fileDetailsList = mutableListOf<FileDetailsModel>()

            uriList.forEach { uri ->
                var name = ""
                var size = ""

                // Each URI gets its own cursor. This query sits outside the try, so an exception
                // here leaves the coroutine instead of skipping just this URI.
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                val nameIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor?.getColumnIndex(OpenableColumns.SIZE)

                if (nameIndex != -1) {
                    cursor?.let {
                        if (it.moveToFirst()) {
                            name = nameIndex?.let { it1 -> it.getString(it1) }.toString()
                            size = sizeIndex?.let { it1 -> it.getString(it1) }.toString()
                        }
                    }
                }

                val fileType: String = name.substringAfterLast(".")
                try {
                    var fileDetails: FileDetailsModel? = null
                    if (!videos && !audios) {
                        fileDetails = FileDetailsModel(
                            name = name,
                            fileSize = size,
                            fileType = fileType,
                            duration = null,
                            uri = uri,
                            mediaThumbnail = null,
                        )
                        // Only this branch closes the cursor right after building the model. The
                        // media branch closes it after releasing the retriever.
                        cursor?.close()
                    } else {
                        val mmr = MediaMetadataRetriever()
                        mmr.setDataSource(context, uri)

                        val duration =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

                        if (videos) {
                            val bitmap = mmr.frameAtTime
                            val scaledBitmap = bitmap?.let {
                                Bitmap.createScaledBitmap(
                                    it,
                                    120,
                                    90,
                                    false
                                )
                            }

                            fileDetails = FileDetailsModel(
                                name = name,
                                fileSize = size,
                                fileType = fileType,
                                duration = duration,
                                uri = uri,
                                mediaThumbnail = scaledBitmap,
                            )
                        } else {
                            fileDetails = FileDetailsModel(
                                name = name,
                                fileSize = size,
                                fileType = fileType,
                                duration = duration,
                                uri = uri,
                                mediaThumbnail = null,
                            )
                        }
                        mmr.release()
                        cursor?.close()
                    }
                    // fileDetails is set in every branch that finishes, so the null check only
                    // guards the declared type.
                    fileDetails?.let { fileDetailsList.add(it) }
                } catch (e: Exception) {
                    // Unreadable files are left out of the result
                }
            }
            // Switches back to the main dispatcher so the callback can touch views.
            withContext(Dispatchers.Main) {
                onComplete(fileDetailsList)
            }
        }
    }

    /**
     * Reads the first row of the contact URI, then looks up its phone rows by the contact's _ID.
     * It returns a model only when both a display name and a number were found, and null
     * otherwise. It runs on the caller's thread.
     */
    fun getSingleContactDetails(context: ComponentActivity, contactUri: Uri): FileDetailsModel? {
        // Get contact details from the URI
        val cursor = context.contentResolver.query(contactUri, null, null, null, null)
        var displayName: String? = null
        var phoneNumber: String? = null

        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                displayName = it.getString(nameIndex)

                val contactIdIndex = it.getColumnIndex(ContactsContract.Contacts._ID)
                val contactId = it.getString(contactIdIndex)

                // Fetch phone number from ContactsContract.CommonDataKinds.Phone table
                val phoneCursor = context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(contactId),
                    null
                )
                // Only the first phone row is used when the contact has several numbers.
                phoneCursor?.use { phoneCursor ->
                    if (phoneCursor.moveToFirst()) {
                        val numberIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        phoneNumber = phoneCursor.getString(numberIndex)
                    }
                }
            }
        }

        // Create FileDetailsModel for the contact
        return displayName?.let {
            // The nested lets make a missing name or a missing number return null.
            phoneNumber?.let { number ->
                FileDetailsModel(
                    name = it,
                    fileSize = null,
                    fileType = null,
                    duration = null,
                    filePath = null,
                    mediaThumbnail = null,
                    phone = number,
                )
            }
        }
    }

    /**
     * Runs on an IO thread and does the same name and phone lookup for each URI. Unlike the single
     * version, it keeps contacts that have no number, with phone left null. URIs that give no
     * cursor or an empty one are skipped. Each kept contact also adds one vCard 3.0 entry. After
     * the loop, all entries are written into one file, and the callback gets the list and that
     * file on the main dispatcher.
     */
    fun getContactsDetails(context: ComponentActivity, uriList: List<Uri>, onComplete: (List<FileDetailsModel>, File) -> Unit) {
        context.lifecycleScope.launch(Dispatchers.IO) {
            val contactDetailsList = mutableListOf<FileDetailsModel>()
            val vcardContent = StringBuilder() // StringBuilder to hold the vCard content

            uriList.forEach { uri ->
                context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        val displayName = cursor.getString(nameIndex)
                        var phoneNumber: String? = null

                        val contactIdIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID)
                        val contactId = cursor.getString(contactIdIndex)

                        // Fetch phone number from ContactsContract.CommonDataKinds.Phone table
                        context.contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(contactId),
                            null
                        )?.use { phoneCursor ->
                            if (phoneCursor.moveToFirst()) {
                                val numberIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                phoneNumber = phoneCursor.getString(numberIndex)
                            }
                        }

                        // Create FileDetailsModel for the contact
                        val contactDetails = FileDetailsModel(
                            name = displayName,
                            fileSize = null,
                            fileType = null,
                            duration = null,
                            uri = uri,
                            mediaThumbnail = null,
                            phone = phoneNumber
                        )

                        // Add contact details to the list
                        contactDetailsList.add(contactDetails)

                        // Append contact details to the vCard content
                        vcardContent.append("BEGIN:VCARD").appendLine().append("VERSION:3.0").appendLine()
                        // Both FN and N receive the whole display name; it is not split into
                        // family and given parts.
                        vcardContent.append("FN:$displayName").appendLine()
                        vcardContent.append("N:$displayName").appendLine()
                        // A contact without a number is written without a TEL line.
                        if (phoneNumber != null) vcardContent.append("TEL:$phoneNumber").appendLine()
                        vcardContent.append("END:VCARD").appendLine()
                    }
                }
            }

            // Write vCard content to a file
            val vcardFile = File(context.filesDir, "contacts.vcf")
            // The file lives in the app's filesDir and is overwritten on each call; an empty
            // uriList gives an empty file. No line is indented, so trimIndent only drops the blank
            // line left after the final newline.
            vcardFile.writeText(vcardContent.toString().trimIndent())

            // Callback with the contact details list and the vCard file
            withContext(Dispatchers.Main) {
                // The list and the vCard entries come from the same loop, so they hold the same
                // contacts in the same order.
                onComplete(contactDetailsList, vcardFile)
            }
        }
    }
}
