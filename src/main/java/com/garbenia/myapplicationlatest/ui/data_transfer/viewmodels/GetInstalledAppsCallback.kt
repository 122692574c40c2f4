/*
 * Callback that builds application models from file details, loading each icon from its package
 * archive, then posts the list, a summed size and an "Apps" count entry to the view model. A null
 * or empty input posts no list and only turns an already empty app list into null.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import android.content.Context
import android.graphics.drawable.Drawable
import com.example.media.file_details.FileDetailsModel
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ApplicationModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ItemCountModel

class GetInstalledAppsCallback(
    private val context: Context,
    private val viewModel: BackupDataViewModel
) :
    Function1<ArrayList<FileDetailsModel>?, Unit> {
    override fun invoke(applicationInfoList: ArrayList<FileDetailsModel>?) {
        if (!applicationInfoList.isNullOrEmpty()) {
            val appModelList = ArrayList<ApplicationModel>()
            var appsTotalSize = 0L
            for (info in applicationInfoList) {
                val path = info.filePath

                try {
                    // The icon stays null when the path is null or the package manager cannot
                    // parse the archive.
                    val appIcon: Drawable? = path?.let { filePath ->
                        context.packageManager.getPackageArchiveInfo(
                            filePath, 0
                        )
                    }?.applicationInfo?.loadIcon(context.packageManager)

                    val appModel = ApplicationModel(
                        info.name ?: "",
                        info.fileSize?.toLong() ?: 0L,
                        info.packageName ?: "",
                        info.filePath ?: "",
                        info.installTime ?: 0L,
                        false, appIcon
                    )
                    appModelList.add(appModel)
                    appsTotalSize += info.fileSize?.toInt() ?: 0

                } catch (ex: Exception) {
                    // A failure on one entry drops only that entry, and the loop goes on with the
                    // rest.
                    ex.printStackTrace()

                }
            }
            // postValue lets this callback run off the main thread.
            viewModel.applist.postValue(appModelList)
            viewModel.imagesTotalSize = appsTotalSize
            viewModel.data.add(
                ItemCountModel(
                    appModelList.size,
                    viewModel.imagesTotalSize,
                    R.drawable.ic_img_backup,
                    "Apps"
                )
            )
            // data also collects entries from the other categories, such as videos, so the posted
            // list holds all counts gathered so far.
            viewModel.listOfItemCount.postValue(viewModel.data)
        } else {
            // An empty current list becomes null, while a null or non-empty value is left as it
            // is.
            if (viewModel.applist.value?.isEmpty() == true)
                viewModel.applist.postValue(null)
        }
    }
}
