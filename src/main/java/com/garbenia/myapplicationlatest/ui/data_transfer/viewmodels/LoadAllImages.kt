package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import androidx.documentfile.provider.DocumentFile

import com.example.media.file_details.FileDetailsModel
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ItemCountModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Null entries still produce an ImageModel, with path "null", an empty name and size 0.
 */
suspend fun BackupDataViewModel.loadAllImages(file: List<FileDetailsModel?>) {
    var totalSize: Long = 0
    val imagesList: ArrayList<ImageModel> = ArrayList()
    for (i in file) {
        val imagePath = i?.filePath.toString()
        val fileName = i?.name ?: ""
        // Int conversion wraps for files above Int.MAX_VALUE bytes, while totalSize keeps the full
        // Long sum.
        val imageSize = i?.fileSize?.toInt() ?: "0".toInt()
        val extractor1 = DocumentFile.fromFile(File(imagePath))
        val imageModel = ImageModel(
            imagePath, fileName, imageSize, false, extractor1.lastModified()
        )
        totalSize += i?.fileSize?.toLong() ?: 0.toLong()
        imagesList.add(imageModel)
    }
    if (imagesList.size > 1) {
        // Sorted newest first by the file's last-modified time.
        imagesList.sortByDescending { it.lastModified }
    }
    //Dispatchers.Main is needed to communicate with UI Thread
    withContext(Dispatchers.Main) {
        imageList.postValue(imagesList)
    }
    // Stored so that later entries, such as the contacts count, can reuse the image total.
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
