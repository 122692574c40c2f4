/*
 * Shows image folders for backup, where the user can mark whole folders or open one and mark
 * single images. onViewCreated scans storage on an IO coroutine, then on the main thread builds a
 * folder adapter. Tapping a folder row either toggles the whole folder or opens a file list for
 * it. Both adapters and the select-all checkbox read and change the same selectedFolders and
 * selectedFiles collections in the activity-scoped BackupDataViewModel, and each selection change
 * passes selectedFiles to DataViewModel. Which list is visible decides whether select-all works on
 * all folders or on the one open folder.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.databinding.FragmentPhotosBinding
import com.garbenia.myapplicationlatest.models.FolderData
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show
import com.garbenia.myapplicationlatest.utils.extensions.toTimeDateString
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PhotosFragment : Hilt_PhotosFragment() {

    @Inject
    lateinit var mediaPicker: MediaPicker
    /**
     * Scoped to the activity, so the scanned folders and the selection live in a view model that
     * other fragments of the same activity can also reach.
     */
    private val backupDataViewModel: BackupDataViewModel by activityViewModels()
    /**
     * Also activity-scoped; it receives selectedFiles after every selection change so it can
     * recompute size.
     */
    val dataViewModel: DataViewModel by activityViewModels()
    lateinit var binding: FragmentPhotosBinding
    private var foldersAdapter: ImageAdapterFolders? = null
    private var filesAdapter: ImagesAdapterFiles? = null
    /**
     * The folder whose files were last opened; select-all works on it while the file list is
     * showing, and it stays set after going back.
     */
    private var selectedFolder: FolderData? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the parameter; binding is
        // lateinit, so reading it before this runs throws.
        binding = FragmentPhotosBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays visible until the scan's completion handler hides it.
        binding.progressBar.show()
        // With no attached activity, nothing is scanned and no adapter is built, but the back and
        // select-all listeners below are still set.
        this.activity?.let { activity ->

            lifecycleScope.launch(Dispatchers.IO) {
                // invokeOnCompletion runs once this job ends, whether it finished, failed or was
                // cancelled.
                backupDataViewModel.searchStorageForImages(activity)
            }.invokeOnCompletion {

                // The completion handler can run on the IO thread, so view work is relaunched on
                // Main.
                lifecycleScope.launch(Dispatchers.Main) {
                    // An empty scan hides the selection controls and shows the empty message, but
                    // an adapter is still built over the empty list.
                    if (backupDataViewModel.imagesFolders.isEmpty()) {
                        binding.dataSelect.hide()
                        binding.txtSelectAll.hide()
                        binding.progressBar.hide()
                        binding.tvNoDataFound.show()
                    } else binding.tvNoDataFound.hide()


                    // The first lambda toggles a whole folder with all its paths, and the second
                    // opens the folder's file list.
                    foldersAdapter = ImageAdapterFolders(FileMimeType.FILE_IMAGE,
                        backupDataViewModel.imagesFolders,
                        backupDataViewModel.selectedFolders,
                        activity,
                        { folder ->
                            if (backupDataViewModel.selectedFolders.contains(folder)) {
                                backupDataViewModel.selectedFolders.remove(folder)
                                // Unmarking a folder drops every one of its paths from
                                // selectedFiles, including paths that were picked one at a time.
                                backupDataViewModel.selectedFiles.removeAll(folder.paths.toSet())
                            } else {
                                backupDataViewModel.selectedFolders.add(folder)
                                backupDataViewModel.selectedFiles.addAll(folder.paths)
                            }
                            foldersAdapter?.update(backupDataViewModel.selectedFolders)
                            dataViewModel.updateSizeThroughImages(backupDataViewModel.selectedFiles)
                            // Select-all stays checked only when every folder is marked, for
                            // example 4 marked out of 4 found.
                            binding.dataSelect.isChecked =
                                backupDataViewModel.selectedFolders.size == backupDataViewModel.imagesFolders.size


                        },
                        { folder ->
                            selectedFolder = folder

                            // A new files adapter is built each time a folder is opened, and it
                            // shares the same selection collections.
                            filesAdapter = ImagesAdapterFiles(
                                FileMimeType.FILE_IMAGE,
                                folder,
                                backupDataViewModel.selectedFolders,
                                backupDataViewModel.selectedFiles,
                                activity,
                                { (folder, path, position) ->
                                    if (backupDataViewModel.selectedFiles.contains(path)) {
                                        // Removing any single file means the folder is no longer
                                        // complete, so the folder is unmarked and the checkbox,
                                        // which here stands for this folder, is cleared.
                                        backupDataViewModel.selectedFiles.remove(path)
                                        backupDataViewModel.selectedFolders.remove(folder)
                                        binding.dataSelect.isChecked = false
                                    } else {
                                        backupDataViewModel.selectedFiles.add(path)
                                        // Adding the last missing path promotes the folder to
                                        // selected, for example a folder of 3 paths with 2 already
                                        // picked becomes complete on the third tap.
                                        if (backupDataViewModel.selectedFiles.containsAll(folder.paths.toSet())) {
                                            if (!backupDataViewModel.selectedFolders.contains(
                                                    folder
                                                )
                                            ) backupDataViewModel.selectedFolders.add(folder)
                                            binding.dataSelect.isChecked = true
                                        }
                                    }
                                    // The tapped position is passed along with the new selection
                                    // state.
                                    filesAdapter?.update(
                                        backupDataViewModel.selectedFolders,
                                        backupDataViewModel.selectedFiles,
                                        position
                                    )
                                    dataViewModel.updateSizeThroughImages(
                                        backupDataViewModel.selectedFiles
                                    )

                                    // The folder list is refreshed too, so folder marks are
                                    // current when the user goes back.
                                    foldersAdapter?.update(backupDataViewModel.selectedFolders)
                                })
                            binding.rvImageFiles.adapter = filesAdapter
                            filesAdapter?.submitList(folder)
                            filesAdapter?.notifyDataSetChanged()
                            // Swaps to the file view and shows the back button, which leads back
                            // to the folder list.
                            binding.rvImage.hide()
                            binding.rvImageFiles.show()
                            binding.dataSelect.show()
                            binding.progressBar.hide()
                            binding.ivBack.show()
                            // On opening, the checkbox shows whether this folder is fully
                            // selected.
                            if (backupDataViewModel.selectedFolders.contains(folder)) {
                                filesAdapter?.update(
                                    backupDataViewModel.selectedFolders, backupDataViewModel.selectedFiles
                                )
                                binding.dataSelect.isChecked = true
                            } else binding.dataSelect.isChecked = false

                        })
                    binding.rvImage.adapter = foldersAdapter
                    foldersAdapter?.submitList(backupDataViewModel.imagesFolders)
                    foldersAdapter?.notifyDataSetChanged()
                    binding.rvImage.show()
                    binding.rvImageFiles.hide()
                    binding.progressBar.hide()
                }
            }

        }
        // Returns to the folder list, and the checkbox is recomputed so it means all folders
        // again.
        binding.ivBack.setOnClickListener {
            binding.ivBack.hide()
            binding.rvImageFiles.hide()
            binding.dataSelect.show()

            binding.rvImage.show()
            binding.dataSelect.isChecked =
                backupDataViewModel.selectedFolders.size == backupDataViewModel.imagesFolders.size

        }
        binding.dataSelect.setOnClickListener {
            // Read after the click has already toggled the box, so this is the state the user just
            // chose.
            val isChecked = binding.dataSelect.isChecked
            if (isChecked) {
                // Visibility of the folder list decides whether select-all acts on all folders or
                // only on selectedFolder.
                if (binding.rvImage.visibility == View.VISIBLE) {
                    // Only folders not yet marked are added, so paths of marked folders are not
                    // added a second time.
                    backupDataViewModel.imagesFolders.forEach { folder ->
                        if (!backupDataViewModel.selectedFolders.contains(folder)) {
                            backupDataViewModel.selectedFolders.add(folder)
                            backupDataViewModel.selectedFiles.addAll(folder.paths)
                        }
                    }

                } else {
                    // Nothing happens if no folder has been opened or its paths are null.
                    selectedFolder?.let { folder ->
                        folder.paths?.let { paths ->
                            backupDataViewModel.selectedFiles.addAll(paths)
                            if (!backupDataViewModel.selectedFolders.contains(folder)) backupDataViewModel.selectedFolders.add(
                                folder
                            )
                        }
                    }

                }
                foldersAdapter?.update(backupDataViewModel.selectedFolders)
                filesAdapter?.update(
                    backupDataViewModel.selectedFolders, backupDataViewModel.selectedFiles
                )
                binding.dataSelect.isChecked = true
            } else {
                // Clearing from the folder view unmarks each marked folder and removes its paths.
                if (binding.rvImage.visibility == View.VISIBLE) {
                    backupDataViewModel.imagesFolders.forEach { folder ->
                        if (backupDataViewModel.selectedFolders.contains(folder)) {
                            backupDataViewModel.selectedFolders.remove(folder)
                            backupDataViewModel.selectedFiles.removeAll(folder.paths.toSet())
                        }
                    }

                } else {
                    // Clearing from the file view removes the open folder's paths and unmarks it
                    // if it was marked.
                    selectedFolder?.let { folder ->
                        folder.paths?.let { paths ->
                            backupDataViewModel.selectedFiles.removeAll(paths.toSet())
                            if (backupDataViewModel.selectedFolders.contains(folder)) backupDataViewModel.selectedFolders.remove(
                                folder
                            )
                        }
                    }
                }
                foldersAdapter?.update(backupDataViewModel.selectedFolders)
                filesAdapter?.update(
                    backupDataViewModel.selectedFolders, backupDataViewModel.selectedFiles
                )
                binding.dataSelect.isChecked = false

            }
            // Runs after either branch, so the size reflects the new selection.
            dataViewModel.updateSizeThroughImages(backupDataViewModel.selectedFiles)


        }


    }

    /**
     * Builds a flat list with a date header before each day's images. groupBy keeps the order in
     * which each formatted date first appears. For example, three images, two on one day and one
     * on another, give five entries: a header, two images, a header and one image.
     */
    private fun getGroups(imageModel: List<ImageModel>): List<ImageModel> {
        val grouped = imageModel.groupBy { item ->
            item.lastModified.toTimeDateString()
        }
        val sorted = arrayListOf<ImageModel>()

        // groupBy never makes an empty group, so each header takes its label from the group's
        // first item.
        grouped.forEach { group ->
            // Date label entry placed before each group's items
            sorted.add(
                ImageModel(
                    "",
                    "",
                    0,
                    false,
                    0L,
                    if (group.value.isNotEmpty()) group.value.first().lastModified.toTimeDateString() else "",
                    null,
                    true
                )
            )
            sorted.addAll(group.value)
        }
        return sorted
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
