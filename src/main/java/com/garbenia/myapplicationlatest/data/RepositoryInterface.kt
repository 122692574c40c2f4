/*
 * Defines the contract for loading the device's photos, videos, audio, contacts and documents.
 * Each method returns a Flow of pairs, each holding a nullable list of models and a Long.
 */
package com.garbenia.myapplicationlatest.data

import android.content.Context
import android.net.Uri
import com.garbenia.myapplicationlatest.dataTransferUtils.AudioModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.dataTransferUtils.DocumentModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import kotlinx.coroutines.flow.Flow

interface RepositoryInterface {

    /**
     * Only photos take pageSize and page, so they can be fetched in slices; the other media types
     * return their whole set.
     */
    fun getMeAllPhotos(context: Context, uris: List<Uri>,  pageSize: Int, page: Int): Flow<Pair<List<ImageModel>?, Long?>>
    fun getMeAllVideos(context: Context, uris: List<Uri>): Flow<Pair<List<VideoModel>?, Long?>>
    /**
     * Unlike the other methods, the audio pair's Long cannot be null.
     */
    fun getMeAllAudios(context: Context, uris: List<Uri>): Flow<Pair<List<AudioModel>?, Long>>
    fun getMeContacts(context: Context, uris: List<Uri>): Flow<Pair<List<ContactModel>?,Long?>>
    fun getMeFiles(context: Context): Flow<Pair<List<DocumentModel?>?, Long?>>
}
