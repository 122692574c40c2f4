/*
 * Shared keys, file names, directory names, a notification channel id and port 5050 used by the
 * Wi-Fi Direct transfer code.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

object WifiDirectConstants {

    /**
     * const val values are inlined at each use site, so changing one means recompiling every
     * caller.
     */
    const val PORT_NUMBER = 5050
    const val ALL_FILE_SIZE = "totalFileSize"
    const val WIFI_DIRECT_NOTIFICATION_CHANNEL = "195"
    const val IS_SERVER_ALIVE = "isServerAlive"
    const val COMPLETED = "completed"
    const val SUCCESS_ANIM_FILE_NAME = "animation_files_sent.json"
    const val FAILED_ANIM_FILE_NAME = "animation_files_failed.json"
    const val DIR_NAME = "DataTransferFilesReceived"
    const val SENT_DIR_NAME = "DataTransferFilesSent"
    const val SAVE_STATE_TRANSFERRING = "save_state_transfer"
    const val TRANSFER_FAILED = "transfer_failed"
}
