/*
 * Sends the user's selected files, and then any contacts file, from this device to a Wi-Fi Direct
 * group owner over one TCP socket, and reports progress through the owning DataTransferService.
 * The run method resets the service's counters, acquires the wake lock and calls transfer, turning
 * any exception into a TransferFailed state. The transfer method writes to a single
 * ObjectOutputStream in a fixed order: a size header, then a metadata object followed by raw bytes
 * for each file, and finally a completion marker. Progress is kept in the service's senderState,
 * filesTransferred and allFilesProgress, which this task both reads and overwrites.
 */
package com.garbenia.myapplicationlatest.services

import android.media.MediaScannerConnection
import android.net.Uri
import android.net.wifi.p2p.WifiP2pInfo
import android.util.Log
import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager
import com.garbenia.myapplicationlatest.dataTransferUtils.FileDataModel
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.TransferFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectConstants
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds the service whose socket, wake lock and progress state are shared and changed by this
 * task, the group owner's connection info, and the items to send.
 */
class SendingDataTask (

    private val service: DataTransferService,
    private val connectionInfo: WifiP2pInfo,
    private val selectedData: List<SendingFileModel>

){
    suspend fun run() {
        // Clears the previous session's results so the counts and per-file percentages start
        // empty.
        service.filesTransferred.clear()
        service.allFilesProgress.clear()
        service.totalFiles = DataManager.getTotalFilesSelected()
        // Any socket left from an earlier transfer is closed before transfer creates a new one and
        // stores it in the same field.
        if (service.mClientSocket != null && !service.mClientSocket!!.isClosed) {
            service.mClientSocket?.close()
        }
        delay(150)
        // The wake lock keeps the device awake for the duration of the transfer. cleanup()
        // releases it; it is taken after the delay, so a cancelled start holds none.
        service.serviceWakeLock?.acquire()
        try {
            transfer()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("ServiceTAG", "startSendingData: $e")
            // The failure state reports zero bytes, but it keeps the count of files that finished
            // before the error.
            service.senderState.value = DataTransferService.DataTransferringModel(TransmissionCurrentState.TransferFailed,
                0L, 0L,0, service.totalFiles, service.filesTransferred.size)
        } finally {
            // Runs on success and on failure, so the wake lock and socket are released on both
            // paths.
            cleanup()
        }
    }

    private fun cleanup() {
        if (service.serviceWakeLock?.isHeld == true) {
            service.serviceWakeLock?.release()
        }
        // Only the socket field is closed here. In the success path it is usually already closed
        // through os.close.
        if (service.mClientSocket?.isConnected == true) {
            service.mClientSocket?.close()
        }
    }

    /**
     * Sends the whole session. Any IOException, including the explicit one thrown when the socket
     * is no longer connected, leaves this method early, and run handles it.
     */
    private suspend fun transfer() {
        var readCount = 0
        val host = connectionInfo.groupOwnerAddress
        val buffer = ByteArray(1024)
        var totalBytes = 0L
        service.mClientSocket = Socket()
        // Binding to null picks an ephemeral local port and any local address before connecting.
        service.mClientSocket?.bind(null)
        // Connects to the group owner's address with a 5000 ms timeout. On timeout a
        // SocketTimeoutException (an IOException) is thrown.
        service.mClientSocket?.connect(InetSocketAddress(host, WifiDirectConstants.PORT_NUMBER), 5000)
        service.senderState.value = DataTransferService.DataTransferringModel(TransmissionCurrentState.Transferring, 0L, 0L,0, service.totalFiles, service.filesTransferred.size)
        // Constructing an ObjectOutputStream writes the serialization stream header at once, so
        // the receiver must read with a matching ObjectInputStream.
        val os = ObjectOutputStream(service.mClientSocket?.getOutputStream())

        // The first pass only sums sizes for the header. A path that does not exist gives
        // File.length() of 0, so it adds nothing.
        selectedData.forEach {
            when(it.fileMimeType) {
                FileMimeType.FILE_IMAGE -> {totalBytes += File(it.image_data_list?.image_uri ?: "").length()
                }
                FileMimeType.FILE_AUDIO -> {totalBytes += File(it.audio_data_list?.uri ?: "").length()
                }
                FileMimeType.FILE_VIDEO -> {totalBytes += File(it.video_data_list?.video_uri ?: "").length()
                }
                FileMimeType.FILE_APP -> {totalBytes += File(it.app_data_list?.apk_path ?: "").length()
                }
                FileMimeType.FILE_FILE -> {totalBytes += File(it.doc_data_list?.doc_uri ?: "").length()
                }
                // A contacts item adds the size of the service's contactsFile, not of any data in
                // the item, and adds 0 when no contacts file exists.
                FileMimeType.FILE_CONTACTS -> { totalBytes += service.contactsFile?.length() ?: 0L
                }
                else -> {}
            }
        }

        // Header telling the receiver how many files and how many bytes will follow
        val totalSizeModel = FileDataModel(WifiDirectConstants.ALL_FILE_SIZE, 0L, null,
            null,
            TransmissionCurrentState.InitialState, service.totalFiles, totalBytes)
        os.writeObject(totalSizeModel)
        os.flush()
        // Publishing 0 as currentProgress resets the running byte counter that the loops below add
        // to.
        service.senderState.value = DataTransferService.DataTransferringModel(TransmissionCurrentState.Transferring, totalBytes, 0L,0, service.totalFiles, service.filesTransferred.size)

        // The second pass sends each non-contacts item. Contacts items are skipped here and
        // handled after this loop.
        selectedData.forEach{
            var inputStream: InputStream? = null
            var selectedFile: File? = null
            var name = ""

            when(it.fileMimeType) {
                FileMimeType.FILE_IMAGE -> {
                    selectedFile = File(it.image_data_list?.image_uri ?: "")
                    name = it.image_data_list?.image_name ?: ""

                }
                FileMimeType.FILE_AUDIO -> {
                    selectedFile = File(it.audio_data_list?.uri ?: "")
                    name = it.audio_data_list?.audio_name ?: ""

                }
                FileMimeType.FILE_VIDEO -> {
                    selectedFile = File(it.video_data_list?.video_uri ?: "")
                    name = it.video_data_list?.video_name ?: ""

                }
                FileMimeType.FILE_APP -> {
                    selectedFile = File(it.app_data_list?.apk_path ?: "")
                    // This branch has no fallback, so a null app entry produces the name
                    // "null.apk".
                    name = "${it.app_data_list?.app_name}.apk"
                }
                FileMimeType.FILE_FILE -> {
                    selectedFile = File(it.doc_data_list?.doc_uri ?: "")
                    name = it.doc_data_list?.doc_name ?: ""

                }
                else -> {}
            }

            if(it.fileMimeType != FileMimeType.FILE_CONTACTS) {
                // Elvis binds tighter than >, so this tests length > 0. Zero-length or missing
                // files are skipped, and no header is sent for them.
                if(selectedFile?.length()?.compareTo(0) ?: 0 > 0) {

                    // The metadata object goes out just before the file's bytes, so the receiver
                    // learns the name and length of the raw data that follows.
                    val fileDataModel = FileDataModel(
                        name,
                        selectedFile?.length() ?: 0, null, it.fileMimeType,
                        TransmissionCurrentState.InitialState, null
                    )
                    os.writeObject(fileDataModel)
                    os.flush()

                    // Opening the file through the content resolver with a file Uri fails with an
                    // exception instead of returning null. The elvis covers a null result.
                    inputStream = service.applicationContext.contentResolver.openInputStream(Uri.fromFile(selectedFile)) ?: throw IOException("No stream for $selectedFile")

                    var progress = 0L
                    // Reads up to 1024 bytes at a time until read returns -1. readCount keeps the
                    // size of the chunk just read.
                    while (inputStream?.read(buffer).also { count -> readCount = count ?: 0 } != -1) {
                        progress += readCount
                        // If the socket is no longer connected, the loop throws instead of
                        // writing, which ends the whole transfer.
                        if(service.mClientSocket?.isConnected == true) {
                            os.write(buffer, 0, readCount)
                            os.flush()
                            // The session total is kept in senderState itself. For example, a
                            // published 3072 plus a 1024-byte chunk gives 4096.
                            val currentProgress = (service.senderState.value.currentProgress + readCount)

                            val percentage =
                                service.calculateTransferringProgress(totalBytes, currentProgress)

                            // The file's own percentage is keyed by absolute path, so two
                            // selections of the same path share one entry.
                            selectedFile?.let { file ->
                                val percentageSingle = service.calculateTransferringProgress(file.length(), progress)

                                service.allFilesProgress[file.absolutePath] = percentageSingle
                            }

                            service.senderState.value = DataTransferService.DataTransferringModel(
                                TransmissionCurrentState.Transferring,
                                totalBytes,
                                currentProgress,
                                percentage,
                                service.totalFiles,
                                service.filesTransferred.size,
                                selectedFile?.absolutePath
                            )
                        }
                        else{
                            throw IOException()
                        }
                    }
                    inputStream?.close()
                    // After the last chunk, the file is forced to 100 and added to
                    // filesTransferred, which raises the completed count in the next published
                    // state.
                    selectedFile?.let { file ->
                        service.allFilesProgress[file.absolutePath] = 100

                        service.filesTransferred.add(
                            TransferFileModel(
                                fileDataModel.mFileName,
                                file.absolutePath,
                                fileDataModel.mFileSize,
                                fileDataModel.mMimeType
                            )
                        )
                    }

                    // The byte counter and percentage are reused unchanged. Only the
                    // completed-file count changes in this update.
                    val currentProgress = service.senderState.value.currentProgress

                    val percentage = service.senderState.value.percentage

                    service.senderState.value = DataTransferService.DataTransferringModel(
                        TransmissionCurrentState.Transferring,
                        totalBytes,
                        currentProgress,
                        percentage,
                        service.totalFiles,
                        service.filesTransferred.size,
                        selectedFile?.absolutePath
                    )

                    // A short suspension between files. It is also a cancellation point.
                    delay(10)

                }
            }
        }

        // The contacts file is sent after the selected files, whenever one exists
        val contactsFile = service.contactsFile
        // The contacts file is sent whenever the service holds one, whether or not it was
        // selected, and it is sent even if empty.
        if (contactsFile != null) {

            // Asks the media scanner to index the contacts file. Both the MIME types and the
            // completion callback are null.
            MediaScannerConnection.scanFile(service, arrayOf(contactsFile.path),
                null, null)

                // Contacts use the same metadata-then-bytes format as the other files, tagged
                // FILE_CONTACTS.
                val fileDataModel = FileDataModel(
                    contactsFile.name,
                    contactsFile.length(), null, FileMimeType.FILE_CONTACTS,
                    TransmissionCurrentState.InitialState, null
                )
                os.writeObject(fileDataModel)
                os.flush()
                val inputStream = service.applicationContext.contentResolver.openInputStream(Uri.fromFile(contactsFile)) ?: throw IOException("No stream for $contactsFile")

                var fileProgress = 0L
                while (inputStream?.read(buffer).also { count -> readCount = count ?: 0 } != -1) {
                    fileProgress += readCount
                    if (service.mClientSocket?.isConnected == true) {
                        os.write(buffer, 0, readCount)
                        os.flush()

                        val currentProgress =
                            service.senderState.value.currentProgress + readCount

                        val percentage =
                            service.calculateTransferringProgress(totalBytes, currentProgress)

                        // The per-file percentage is based on the contacts file's own length,
                        // while the overall percentage is based on totalBytes from the header.
                        val percentageSingle = service.calculateTransferringProgress(contactsFile.length(), fileProgress)
                        service.allFilesProgress[contactsFile.absolutePath] = percentageSingle

                        service.senderState.value = DataTransferService.DataTransferringModel(
                            TransmissionCurrentState.Transferring,
                            totalBytes,
                            currentProgress,
                            percentage,
                            service.totalFiles,
                            service.filesTransferred.size,
                            contactsFile.absolutePath
                        )

                    } else {
                        throw IOException()
                    }
                }

                inputStream?.close()
                // The contacts entry is recorded only after its bytes are fully written, the same
                // as the loop above.
                service.filesTransferred.add(
                    TransferFileModel(
                        fileDataModel.mFileName,
                        contactsFile.absolutePath,
                        fileDataModel.mFileSize,
                        fileDataModel.mMimeType
                    )
                )

                service.allFilesProgress[contactsFile.absolutePath] = 100

                val currentProgress = service.senderState.value.currentProgress

                val percentage = service.senderState.value.percentage

                service.senderState.value = DataTransferService.DataTransferringModel(
                    TransmissionCurrentState.Transferring,
                    totalBytes,
                    currentProgress,
                    percentage,
                    service.totalFiles,
                    service.filesTransferred.size,
                    contactsFile.absolutePath
                )

            // Suspends briefly after the contacts file. This is a cancellation point before the
            // completion marker is written.
            delay(10)
        }

            // The marker object ends the stream: a name of COMPLETED with zero size and no MIME
            // type.
            val completedData = FileDataModel(
                WifiDirectConstants.COMPLETED, 0L, null, null)
            os.writeObject(completedData)
            // Closing the ObjectOutputStream closes the socket's output stream, and closing that
            // also closes the socket.
            os.close()

            // Completion is reported on the main dispatcher, and only when every write above
            // succeeded.
            withContext(Dispatchers.Main) {
                notifyCompletion(service)
            }
        }
    }
