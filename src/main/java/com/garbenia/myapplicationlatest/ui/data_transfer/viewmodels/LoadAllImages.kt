/*
 * Turns file details into image models and sums their sizes. It posts the images newest first,
 * adds an Images count row with that total to the shared data list, then posts the list and sets
 * the image flag.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import androidx.documentfile.provider.DocumentFile

import com.example.media.file_details.FileDetailsModel
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ItemCountModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupDataViewModel.loadAllImages(files: List<FileDetailsModel?>) {
    var totalSize: Long = 0
    val imagesList: ArrayList<ImageModel> = ArrayList()
    for (item in files) {
        // A null item gives the path text "null", an empty name and a size of 0.
        val imagePath = item?.filePath.toString()
        val fileName = item?.name ?: ""
        val imageSize = item?.fileSize?.toInt() ?: 0
        val documentFile = DocumentFile.fromFile(File(imagePath))
        val imageModel = ImageModel(
            imagePath, fileName, imageSize, false, documentFile.lastModified()
        )
        // The total adds each size as a Long, apart from the Int kept in the model, and null sizes
        // add 0.
        totalSize += item?.fileSize?.toLong() ?: 0L
        imagesList.add(imageModel)
    }
    if (imagesList.size > 1) {
        // Newest first by last-modified time: for example, times 300, 100, 200 become 300, 200,
        // 100.
        imagesList.sortByDescending { it.lastModified }
    }
    //Dispatchers.Main is needed to communicate with UI Thread
    withContext(Dispatchers.Main) {
        imageList.postValue(imagesList)
    }
    imagesTotalSize = totalSize
    data.add(
        ItemCountModel(
            imagesList.size,
            imagesTotalSize,
            R.drawable.ic_img_backup,
            "Images"
        )
    )

    withContext(Dispatchers.Main) {
        listOfItemCount.postValue(data)
        imageMutableStateFlow.value = true
    }
}
