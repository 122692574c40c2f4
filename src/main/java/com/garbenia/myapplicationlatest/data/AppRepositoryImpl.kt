/*
 * Reads images, videos, audio, documents and contacts from Android content providers and returns
 * each set as a list of models paired with a total size in bytes. Each public method builds a cold
 * Flow: nothing is queried until it is collected, and then the ContentResolver work runs on
 * Dispatchers.IO. Each flow emits a single Pair once every query has finished. Photos, videos,
 * audio and contacts read URIs supplied by the caller, while documents come from one MIME-filtered
 * query on the external Files collection. Entries whose size is zero or less are dropped and not
 * added to the total; contact sizes are estimated from the length of their text.
 */
package com.garbenia.myapplicationlatest.data

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.AudioModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.dataTransferUtils.DocumentModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Has an empty injectable constructor and is scoped as a singleton, so the injector hands the same
 * instance to every class that asks for RepositoryInterface.
 */
@Singleton
class AppRepositoryImpl @Inject constructor() : RepositoryInterface {

    private val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY
    )

    /**
     * Reads a single page of the given URIs rather than the whole list. Each URI is treated as one
     * item, and only the first cursor row is read for its name and size.
     */
    override fun getMeAllPhotos(
        context: android.content.Context,
        uris: List<Uri>,
        pageSize: Int,
        page: Int
    ): Flow<Pair<List<ImageModel>, Long>> = flow {
        val images = mutableListOf<ImageModel>()
        var totalSize = 0L

        val imageProjection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE
        )

        // Paginate the URIs using subList; a page past the end yields nothing
        val fromIndex = (page * pageSize).coerceAtLeast(0)
        // Worked example with 25 URIs and pageSize 10: page 2 gives fromIndex 20 and toIndex
        // min(30, 25) = 25, so five URIs are read; page 3 gives 30 and 25, and nothing is read.
        val toIndex = ((page + 1) * pageSize).coerceAtMost(uris.size)

        val paginatedUris = if (fromIndex < toIndex) uris.subList(fromIndex, toIndex) else emptyList()

        for (uri in paginatedUris) {
            if (uri != null) {
                // If query returns null, that URI is skipped without any error. The use block
                // closes the cursor even when a column lookup throws, and such a throw ends the
                // flow without an emission.
                context.contentResolver.query(uri, imageProjection, null, null, null)
                    ?.use { cursor ->
                        val displayNameColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                        val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)

                        if (cursor.moveToFirst()) {
                            val name = cursor.getString(displayNameColumn)
                            // The size is read as an Int here, while the video method reads it as
                            // a Long.
                            val size = cursor.getInt(sizeColumn)

                            // Items reporting a size of zero or less are left out of the list and
                            // of totalSize, so the total always equals the sum of the sizes in the
                            // list.
                            if (size > 0) {
                                images.add(ImageModel(uri.toString(), name, size))
                                totalSize += size
                            }
                        }
                    }
            }
        }
        // The flow emits even when nothing was found; in that case the pair holds an empty list
        // and 0.
        emit(Pair(images, totalSize))
    }.flowOn(Dispatchers.IO)

    /**
     * Reads every URI with no paging, keeping at most one video per URI.
     */
    override fun getMeAllVideos(
        context: android.content.Context,
        uris: List<Uri>
    ): Flow<Pair<List<VideoModel>, Long>> = flow {
        val videos = mutableListOf<VideoModel>()
        var totalSize = 0L
        val videoProjection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE
        )

        for (uri in uris) {
            if (uri != null) {
                context.contentResolver.query(
                    uri,
                    videoProjection,
                    null,
                    null,
                    null
                )
                    ?.use { cursor ->
                        while (cursor.moveToFirst()) {
                            // The column lookups sit inside the loop, but they run only once:
                            // moveToFirst starts it and the break below ends it after the first
                            // row.
                            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                            val displayNameColumn =
                                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                            val durationColumn =
                                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

                            val id = cursor.getLong(idColumn)
                            val name = cursor.getString(displayNameColumn)
                            val size = cursor.getLong(sizeColumn)
                            val duration = cursor.getInt(durationColumn)
                            // The model stores the DATA column's file path, whereas the photo and
                            // audio models store the content URI string.
                            val path = cursor.getString(dataColumn)

                            // Same rule as for photos: videos with a non-positive size are neither
                            // listed nor counted.
                            if (size > 0) {
                                videos.add(VideoModel(path, name, duration, size))
                                totalSize += size
                            }
                            break
                        }
                    }
            }
        }
        emit(Pair(videos, totalSize))
    }.flowOn(Dispatchers.IO)

    override fun getMeAllAudios(
        context: android.content.Context,
        uris: List<Uri>
    ): Flow<Pair<List<AudioModel>, Long>> = flow {
        var totalSize = 0L
        // The null filter here plays the same role as the per-URI null checks in the other
        // methods.
        val collectionAudio = uris.filterNotNull()
        val audioList = mutableListOf<AudioModel>()

        val audioProjection = arrayOf(
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE
        )
        for (uri in collectionAudio) {
            uri.let {
                context.contentResolver.query(
                    uri,
                    audioProjection,
                    null,
                    null,
                    null
                )?.use { musicCursor ->
                    val displayNameCol =
                        musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                    val durationCol =
                        musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                    val sizeCol = musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                    // The break below makes this loop read only the first row, so each URI
                    // contributes at most one audio entry.
                    while (musicCursor.moveToFirst()) {
                        val displayName = musicCursor.getString(displayNameCol)
                        val duration = musicCursor.getInt(durationCol)
                        val size = musicCursor.getInt(sizeCol)

                        if (size > 0) {
                            // The stored identifier is the content URI itself, which callers can
                            // open again through the ContentResolver.
                            audioList.add(AudioModel(uri.toString(), displayName, duration, size))
                            totalSize += size
                        }
                        break
                    }
                }
            }
        }

        emit(Pair(audioList, totalSize))
    }.flowOn(Dispatchers.IO)

    /**
     * Takes no URIs. It queries the whole external Files collection in a single pass and sorts the
     * results by display name in ascending order.
     */
    override fun getMeFiles(context: android.content.Context): Flow<Pair<List<DocumentModel>, Long>> =
        flow {
            val list = mutableListOf<DocumentModel>()
            var totalSize = 0L
            // The volume name comes from a string resource, so the collection searched depends on
            // that resource's value.
            val collection = MediaStore.Files.getContentUri(context.getString(R.string.external))

            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE
            )

            // Each MIME type is looked up from a file extension held in a string resource. The
            // three results supply the arguments for the selection built below.
            val pdfMimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(context.getString(R.string.pdf))
            val apkMimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(context.getString(R.string.apk))
            val docMimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(context.getString(R.string.doc))

            // The selection is the MIME_TYPE column name followed by a string resource. That
            // resource must contain one placeholder for each of the three selectionArgs, or the
            // query will fail.
            val selection = "${MediaStore.Files.FileColumns.MIME_TYPE}${context.getString(R.string.ins)}"
            val selectionArgs = arrayOf(pdfMimeType, apkMimeType, docMimeType)

            val sortOrder = "${MediaStore.Files.FileColumns.DISPLAY_NAME} ASC"

            context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)

                // Unlike the single-row reads above, this loop walks every matching row of the
                // cursor.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn)
                    val size = cursor.getInt(sizeColumn)
                    val path = cursor.getString(dataColumn)

                    if (size > 0) {
                        // When the display name is null, the file name is taken from the path
                        // after its last slash; for example, "/storage/x/report.pdf" gives
                        // "report.pdf".
                        list.add(DocumentModel(path, name ?: path.substringAfterLast("/"), size))
                        totalSize += size
                    }
                }
            }
            emit(Pair(list, totalSize))
        }.flowOn(Dispatchers.IO)

    /**
     * Collects phone rows from every given URI and removes duplicate numbers across all of them.
     * The size it reports is an estimate from text length, not a stored file size.
     */
    override fun getMeContacts(
        context: android.content.Context,
        uris: List<Uri>
    ): Flow<Pair<List<ContactModel>, Long>> = flow {
        val list = mutableListOf<ContactModel>()
        val phones = arrayOf(
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )

        // This set is shared across all URIs, so a number that appears under several URIs is kept
        // only once, with the first name found for it.
        val seenNumbers = mutableSetOf<String>()
        for (uri in uris) {
            if (uri != null) {
                context.contentResolver.query(
                    uri,
                    phones,
                    null,
                    null,
                    null
                )
                    ?.use { cursor ->
                        val numberIndex =
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val idIndex =
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                        val lookupKeyIndex =
                            cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)
                        val nameIndex =
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        // getColumnIndex returns -1 for a missing column instead of throwing,
                        // unlike the getColumnIndexOrThrow calls elsewhere.
                        while (cursor.moveToNext()) {
                            // A row without a display name yields no contact.
                            val name: String = cursor.getString(nameIndex) ?: ""
                            val number = cursor.getString(numberIndex)
                            val id: String = cursor.getString(idIndex)
                            val lookupKey = cursor.getString(lookupKeyIndex)

                            // Builds the contact's vCard URI by appending its lookup key to
                            // CONTENT_VCARD_URI, so the full card can be fetched later.
                            val vCardUri = Uri.withAppendedPath(
                                ContactsContract.Contacts.CONTENT_VCARD_URI,
                                lookupKey
                            )
                            // Only spaces are removed. "555 123 4567" and "5551234567" therefore
                            // count as the same number, but "555-123-4567" stays distinct.
                            val cleanedNumber = number.replace(" ", "")
                            // A row is kept only if it has a number, has a name and its cleaned
                            // number has not been seen before; the first row for a number wins.
                            if (cleanedNumber.isNotEmpty() && name.isNotEmpty() && !seenNumbers.contains(
                                    cleanedNumber
                                )
                            ) {
                                list.add(ContactModel(id, name, cleanedNumber, vCardUri))
                                seenNumbers.add(cleanedNumber)
                            }
                        }
                    }
            }
        }

        var totalSize = 0
        for (contact in list) {
            // The estimates are summed as an Int and converted to Long only when emitted.
            totalSize += calculateContactSpace(contact)
        }
        emit(Pair(list, totalSize.toLong()))
    }.flowOn(Dispatchers.IO)

    /**
     * Estimates storage as two bytes per character of name plus number. For example, "Ann" and
     * "5551234" give 3×2 + 7×2 = 20.
     */
    private fun calculateContactSpace(contact: ContactModel): Int {
        val nameSize = contact.contact_name?.length?.times(2)?.toLong()
        val numberSize = contact.number?.length?.times(2)?.toLong()

        // If either field is null, the whole estimate becomes 0, not just that field's share.
        return (numberSize?.let { nameSize?.plus(it) } ?: 0L).toInt()
    }
}
