/*
 * Lists the device's video folders, lets the user tick whole folders or open one and tick single
 * files, and keeps that selection in view models shared across the activity. When the view is
 * created, a storage scan runs on the IO dispatcher. Its completion hands off to the main thread,
 * which builds the folder adapter with two callbacks: one toggles a folder, the other opens its
 * file list. Every handler edits selectedVideoFolders and selectedVideoFiles together, refreshes
 * the adapters and reports the file set to DataViewModel for the size total. The select-all
 * checkbox acts on all folders or on the open folder, depending on which list is visible.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.videofragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.databinding.FragmentVideosBinding
import com.garbenia.myapplicationlatest.models.FolderData
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment.ImageAdapterFolders
import com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment.ImagesAdapterFiles
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class VideosFragment : Hilt_VideosFragment() {
    /**
     * Set in onCreateView; every other use, including the coroutine completion block, relies on it
     * already being assigned.
     */
    private lateinit var binding: FragmentVideosBinding
    /**
     * The folder whose files are currently open; select-all in the file view acts only on it, and
     * it stays null until a folder has been opened.
     */
    private var selectedFolder: FolderData? = null
    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance and
     * the size total it computes.
     */
    val dataViewModel: DataViewModel by activityViewModels()
    private val backupDataViewModel: BackupDataViewModel by activityViewModels()
    /**
     * Both adapters stay null until the scan finishes, so the ?. calls in the checkbox handler
     * skip them if it is clicked earlier.
     */
    private var filesAdapter: ImagesAdapterFiles? = null
    private var foldersAdapter: ImageAdapterFolders? = null
    @Inject
    lateinit var mediaPicker: MediaPicker
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentVideosBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner stays up until the completion block below hides it.
        binding.progressBar.show()
        // With no attached activity no scan is started, so the spinner stays visible and no list
        // is built.
        activity?.let { safeActivity ->
            // Scan storage off the main thread, then build the folder list on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                backupDataViewModel.searchStorageForVideos(safeActivity)

            }.invokeOnCompletion {
                // invokeOnCompletion can run on the thread that finished the job, and it also runs
                // after cancellation or failure, so view work is relaunched on Main.
                lifecycleScope.launch(Dispatchers.Main) {
                    // An empty result hides the selection controls and shows the empty message,
                    // but an empty folder adapter is still built below.
                    if (backupDataViewModel.videosFolders.isEmpty()){
                        binding.dataSelect.hide()
                        binding.txtSelectAll.hide()
                        binding.progressBar.hide()
                        binding.tvNoDataFound.show()
                    }else{
                        binding.tvNoDataFound.hide()
                    }
                    val type = FileMimeType.FILE_VIDEO
                    // Toggles a whole folder: for a folder with paths [a, b], the first tap adds
                    // the folder plus a and b, and a second tap removes all three. The checkbox is
                    // ticked only when every folder is selected, so two of three leaves it
                    // unchecked.
                    val folderSelectedCallback: (FolderData) -> Unit = { selectedData ->
                        if (!backupDataViewModel.selectedVideoFolders.contains(selectedData)) {
                            backupDataViewModel.selectedVideoFolders.add(selectedData)
                            backupDataViewModel.selectedVideoFiles.addAll(selectedData.paths)
                        } else {
                            backupDataViewModel.selectedVideoFolders.remove(selectedData)
                            backupDataViewModel.selectedVideoFiles.removeAll(selectedData.paths.toSet())
                        }
                        foldersAdapter?.update(backupDataViewModel.selectedVideoFolders)

                        dataViewModel.updateSizeThroughVideos(backupDataViewModel.selectedVideoFiles)
                        binding.dataSelect.isChecked =
                            backupDataViewModel.selectedVideoFolders.size == backupDataViewModel.videosFolders.size

                    }
                    // Opening a folder builds a fresh file adapter each time, handing it the
                    // shared selection collections rather than copies held by the fragment.
                    val folderGoInsideCallback: (FolderData) -> Unit = { selectedData ->
                        selectedFolder = selectedData
                        filesAdapter =
                            ImagesAdapterFiles(type, selectedData, backupDataViewModel.selectedVideoFolders, backupDataViewModel.selectedVideoFiles, safeActivity, {fileSelected ->
                                val (selectedFolder,filePath,position) = fileSelected
                                // Unticking one file removes its folder from the folder selection,
                                // because the folder is no longer fully selected.
                                if (backupDataViewModel.selectedVideoFiles.contains(filePath)) {
                                    backupDataViewModel.selectedVideoFiles.remove(filePath)
                                    backupDataViewModel.selectedVideoFolders.remove(
                                        selectedFolder
                                    )
                                    binding.dataSelect.isChecked = false
                                } else {
                                    backupDataViewModel.selectedVideoFiles.add(filePath)
                                    // A folder counts as selected only once all its paths are in
                                    // the file set: with [a, b, c] and a, b already ticked,
                                    // tapping c adds the folder and ticks the checkbox.
                                    if (backupDataViewModel.selectedVideoFiles.containsAll(selectedFolder.paths.toSet())) {
                                        if (!backupDataViewModel.selectedVideoFolders.contains(
                                                selectedFolder
                                            )
                                        )
                                            backupDataViewModel.selectedVideoFolders.add(
                                                selectedFolder
                                            )
                                        binding.dataSelect.isChecked = true
                                    }
                                }
                                // The tapped position is passed along with both selections so the
                                // file adapter can reflect this single change.
                                filesAdapter?.update(
                                    backupDataViewModel.selectedVideoFolders,
                                    backupDataViewModel.selectedVideoFiles,
                                    position
                                )
                                dataViewModel.updateSizeThroughVideos(backupDataViewModel.selectedVideoFiles)
                                // The folder list is refreshed as well, so it shows the right
                                // ticks when the user goes back.
                                foldersAdapter?.update(backupDataViewModel.selectedVideoFolders)
                            })
                        binding.rvVideoFiles.adapter = filesAdapter
                        filesAdapter?.submitList(selectedData)
                        filesAdapter?.notifyDataSetChanged()
                        binding.rvVideos.hide()
                        binding.rvVideoFiles.show()
                        binding.dataSelect.show()
                        binding.progressBar.hide()
                        binding.ivBack.show()
                        if (backupDataViewModel.selectedVideoFolders.contains(selectedData)) {
                            // The checkbox in the file view mirrors whether the opened folder is
                            // fully selected.
                            filesAdapter?.update(
                                backupDataViewModel.selectedVideoFolders,
                                backupDataViewModel.selectedVideoFiles
                            )
                            binding.dataSelect.isChecked = true
                        }else{
                            binding.dataSelect.isChecked = false
                        }

                    }
                    // The folder adapter receives the same selectedVideoFolders collection that
                    // the callbacks change.
                    foldersAdapter = ImageAdapterFolders(type, backupDataViewModel.videosFolders, backupDataViewModel.selectedVideoFolders,
                        safeActivity, folderSelectedCallback, folderGoInsideCallback)

                    binding.rvVideos.adapter = foldersAdapter
                    foldersAdapter?.submitList(backupDataViewModel.videosFolders)
                    foldersAdapter?.notifyDataSetChanged()
                    binding.rvVideos.show()
                    binding.rvVideoFiles.hide()
                    binding.progressBar.hide()
                }
            }
        }

        // Going back switches the checkbox scope to all folders, so its state is recomputed from
        // the folder counts.
        binding.ivBack.setOnClickListener {
            binding.ivBack.hide()
            binding.rvVideoFiles.hide()
            binding.dataSelect.show()
            binding.rvVideos.show()
            binding.dataSelect.isChecked =
                backupDataViewModel.selectedVideoFolders.size == backupDataViewModel.videosFolders.size

        }
        // isChecked is read as the state to apply, and the visible list decides the scope: all
        // folders in the folder view, only selectedFolder in the file view.
        binding.dataSelect.setOnClickListener {
            if (binding.dataSelect.isChecked) {
                if (binding.rvVideos.visibility == View.VISIBLE) {
                    for (folder in backupDataViewModel.videosFolders) {
                        // Already selected folders are skipped so their paths are not added to the
                        // file set again.
                        if (!backupDataViewModel.selectedVideoFolders.contains(folder)){
                            backupDataViewModel.selectedVideoFolders.add(folder)
                            backupDataViewModel.selectedVideoFiles.addAll(folder.paths)
                        }
                    }
                } else {
                    // Selects every path of the open folder and marks the folder itself as
                    // selected; nothing happens if no folder has been opened.
                    selectedFolder?.paths?.let {
                        backupDataViewModel.selectedVideoFiles.addAll(it)
                        selectedFolder?.let {
                            if (!backupDataViewModel.selectedVideoFolders.contains(it))
                                backupDataViewModel.selectedVideoFolders.add(it)
                        }
                    }
                }
                foldersAdapter?.update(backupDataViewModel.selectedVideoFolders)
                filesAdapter?.update(
                    backupDataViewModel.selectedVideoFolders,
                    backupDataViewModel.selectedVideoFiles
                )
                // Both branches reassert the checkbox state after updating the adapters.
                binding.dataSelect.isChecked = true
            } else {
                if (binding.rvVideos.visibility == View.VISIBLE) {
                    for (folder in backupDataViewModel.videosFolders) {
                        // Only selected folders are removed, together with their paths.
                        if (backupDataViewModel.selectedVideoFolders.contains(folder)) {
                            backupDataViewModel.selectedVideoFolders.remove(folder)
                            backupDataViewModel.selectedVideoFiles.removeAll(folder.paths.toSet())
                        }
                    }
                } else {
                    selectedFolder?.paths?.let {
                        // Deselecting in the file view clears only the open folder's paths and
                        // drops that folder from the folder selection.
                        backupDataViewModel.selectedVideoFiles.removeAll(it.toSet())
                        selectedFolder?.let {
                            if (backupDataViewModel.selectedVideoFolders.contains(it))
                                backupDataViewModel.selectedVideoFolders.remove(it)
                        }
                    }
                }
                foldersAdapter?.update(backupDataViewModel.selectedVideoFolders)
                filesAdapter?.update(
                    backupDataViewModel.selectedVideoFolders,
                    backupDataViewModel.selectedVideoFiles
                )
                binding.dataSelect.isChecked = false
            }
            // Both branches end by sending the resulting file set to DataViewModel so the size
            // total matches the selection.
            dataViewModel.updateSizeThroughVideos(backupDataViewModel.selectedVideoFiles)
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
