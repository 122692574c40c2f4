/*
 * A singleton holding shared state: four string sets and a nullable selected list, which
 * getTotalFilesSelected scans to count selected entries.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

object DataManager {
    var imagesList = hashSetOf<String>()
    var videosList = hashSetOf<String>()
    var audiosList = hashSetOf<String>()
    var docsList = hashSetOf<String>()
    /**
     * While this is null, getTotalFilesSelected returns 0.
     */
    var selectedList: MutableList<SendingFileModel>? = null

    fun getTotalFilesSelected():Int{
        var contactCount = 0
        var totalFiles = 0
        selectedList?.let { list ->
            list.forEach {
                // Contacts are tallied apart, so three contacts plus two sized videos return 3.
                if (it.fileMimeType == FileMimeType.FILE_CONTACTS) {contactCount++}
                else if ((it.video_data_list?.video_size ?: 0L) != 0L || (it.image_data_list?.image_size ?: 0) != 0 || (it.audio_data_list?.size ?: 0) != 0 || (it.doc_data_list?.doc_size ?: 0) != 0 || (it.app_data_list?.apk_size ?: 0L) != 0L) {
                    totalFiles++
                }
            }
        }
        // all selected contacts together count as a single file
        return if (contactCount >0)totalFiles + 1 else totalFiles

    }

}
