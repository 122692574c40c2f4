/*
 * Lets the user choose audio files by folder or one by one, with every choice kept in two shared
 * collections, selectedAudiosFolders and selectedAudiosFiles, on an activity-scoped view model. A
 * storage scan runs on the IO dispatcher, and when it finishes the folder list is built on the
 * main thread. Tapping a folder toggles it and all of its paths. Opening a folder swaps in a file
 * list where single files toggle, and a select-all checkbox acts on whichever list is visible.
 * After every change the adapters get the new selections and dataViewModel.updateSizeThroughAudios
 * gets the file collection.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.audiofragment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.databinding.FragmentAudiosBinding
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
class AudiosFragment : Hilt_AudiosFragment() {
    /**
     * Scoped to the activity, so the scan results and selections are shared with any other
     * fragment of the same activity that asks for this view model.
     */
    private val backupDataViewModel: BackupDataViewModel by activityViewModels()
    /**
     * The folder whose file list was opened last. It stays null until one is opened, and
     * select-all uses it while the file list is visible.
     */
    private var selectedFolder: FolderData? = null
    /**
     * Assigned in onCreateView; every later use depends on that having run first.
     */
    private lateinit var binding: FragmentAudiosBinding
    val dataViewModel: DataViewModel by activityViewModels()

    @Inject
    lateinit var mediaPicker: MediaPicker
    /**
     * Null until the scan completes, so the safe calls below do nothing before then.
     */
    private var foldersAdapter: ImageAdapterFolders? = null
    /**
     * Replaced with a new adapter each time a folder is opened.
     */
    private var filesAdapter: ImagesAdapterFiles? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentAudiosBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays visible until the scan finishes, or indefinitely if activity is null and no scan
        // starts.
        binding.progressBar.show()


        activity?.let { activity ->
            // Scan storage off the main thread, then build the folder list on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                backupDataViewModel.searchStorageForAudios(activity)
            }.invokeOnCompletion {
                // The completion handler can run on the thread that finished the job, and also
                // runs after failure or cancellation, so the view work is relaunched on Main.
                lifecycleScope.launch(Dispatchers.Main) {

                    // With no folders found, the selection controls are hidden, but the adapter
                    // below is still built over the empty list.
                    if (backupDataViewModel.audiosFolders.isEmpty()) {
                        binding.dataSelect.hide()
                        binding.txtSelectAll.hide()
                        binding.progressBar.hide()
                        binding.tvNoDataFound.show()
                    } else {
                        binding.tvNoDataFound.hide()
                    }

                    // The first lambda toggles a whole folder and the second opens it.
                    foldersAdapter = ImageAdapterFolders(
                        FileMimeType.FILE_AUDIO,
                        backupDataViewModel.audiosFolders,
                        backupDataViewModel.selectedAudiosFolders,
                        activity,
                        {
                            // For a folder with paths [a, b], the first tap adds the folder plus a
                            // and b, and the next tap removes the folder and both paths.
                            if (backupDataViewModel.selectedAudiosFolders.contains(it).not()) {
                                backupDataViewModel.selectedAudiosFolders.add(it)
                                backupDataViewModel.selectedAudiosFiles.addAll(it.paths)
                            } else {
                                backupDataViewModel.selectedAudiosFolders.remove(it)
                                backupDataViewModel.selectedAudiosFiles.removeAll(it.paths.toSet())
                            }

                            foldersAdapter?.update(backupDataViewModel.selectedAudiosFolders)
                            dataViewModel.updateSizeThroughAudios(backupDataViewModel.selectedAudiosFiles)
                            // Checked only when every folder is selected, for example 3 of 3. At 2
                            // of 3 it is cleared.
                            binding.dataSelect.isChecked =
                                backupDataViewModel.selectedAudiosFolders.size == backupDataViewModel.audiosFolders.size


                        }, {
                            // Remembered so select-all can act on this folder while its files are
                            // shown.
                            selectedFolder = it
                            filesAdapter = ImagesAdapterFiles(
                                FileMimeType.FILE_AUDIO,
                                it,
                                backupDataViewModel.selectedAudiosFolders,
                                backupDataViewModel.selectedAudiosFiles,
                                activity
                            ) { triple ->
                                val (folderData, file, adapterItemPosition) = triple
                                // Unselecting one file means the folder is no longer complete, so
                                // the folder is dropped from the selected folders and select-all
                                // is cleared.
                                if (backupDataViewModel.selectedAudiosFiles.contains(file)) {
                                    backupDataViewModel.selectedAudiosFiles.remove(file)
                                    backupDataViewModel.selectedAudiosFolders.remove(folderData)
                                    binding.dataSelect.isChecked = false

                                } else {
                                    backupDataViewModel.selectedAudiosFiles.add(file)
                                    // The folder counts as selected only once all its paths are.
                                    // For folder [a, b] with b already chosen, tapping a makes
                                    // containsAll true, so the folder is added and the box
                                    // checked.
                                    val areAllFolderFilesSelected =
                                        backupDataViewModel.selectedAudiosFiles.containsAll(
                                            folderData.paths.toSet()
                                        )
                                    if (areAllFolderFilesSelected) {
                                        if (backupDataViewModel.selectedAudiosFolders.contains(
                                                folderData
                                            ).not()
                                        ) {
                                            backupDataViewModel.selectedAudiosFolders.add(
                                                folderData
                                            )
                                        }
                                        binding.dataSelect.isChecked = true
                                    }
                                }
                                // Passes the tapped item's position along with both selection
                                // collections.
                                filesAdapter?.update(
                                    backupDataViewModel.selectedAudiosFolders,
                                    backupDataViewModel.selectedAudiosFiles,
                                    adapterItemPosition
                                )
                                dataViewModel.updateSizeThroughAudios(backupDataViewModel.selectedAudiosFiles)
                                foldersAdapter?.update(backupDataViewModel.selectedAudiosFolders)


                            }

                            // Switches the screen from the folder list to this folder's files.
                            binding.rvAudioFiles.adapter = filesAdapter
                            filesAdapter?.submitList(it)
                            filesAdapter?.notifyDataSetChanged()
                            binding.rvAudio.hide()
                            binding.rvAudioFiles.show()
                            binding.dataSelect.show()
                            binding.progressBar.hide()
                            binding.ivBack.show()

                            // The checkbox shows whether the opened folder as a whole is already
                            // selected.
                            if (backupDataViewModel.selectedAudiosFolders.contains(it)) {
                                filesAdapter?.update(
                                    backupDataViewModel.selectedAudiosFolders,
                                    backupDataViewModel.selectedAudiosFiles
                                )
                                binding.dataSelect.isChecked = true
                            } else {
                                binding.dataSelect.isChecked = false
                            }
                        })


                    // The folder list is shown first, and the file list stays hidden until a
                    // folder is opened.
                    binding.rvAudio.adapter = foldersAdapter
                    foldersAdapter?.submitList(backupDataViewModel.audiosFolders)
                    foldersAdapter?.notifyDataSetChanged()
                    binding.rvAudio.show()
                    binding.rvAudioFiles.hide()
                    binding.progressBar.hide()
                }
            }
        }

        // Returning to folders recomputes the checkbox from the folder count, because file taps
        // may have added or removed folders.
        binding.ivBack.setOnClickListener {
            binding.ivBack.hide()
            binding.rvAudioFiles.hide()
            binding.dataSelect.show()
            binding.rvAudio.show()
            binding.dataSelect.isChecked =
                backupDataViewModel.selectedAudiosFolders.size == backupDataViewModel.audiosFolders.size
        }

        // One checkbox serves both lists, and its current state decides whether it selects or
        // clears.
        binding.dataSelect.setOnClickListener {
            if (binding.dataSelect.isChecked) {
                // A visible folder list widens the action to all folders; otherwise it covers only
                // selectedFolder.
                if (binding.rvAudio.isVisible) {

                    backupDataViewModel.audiosFolders.forEach {
                        // Folders already selected are skipped so their paths are not added a
                        // second time.
                        if (backupDataViewModel.selectedAudiosFolders.contains(it).not()) {
                            backupDataViewModel.selectedAudiosFolders.add(it)
                            backupDataViewModel.selectedAudiosFiles.addAll(it.paths)
                        }
                    }

                } else {
                    // If no folder was ever opened, nothing is added, but the adapters and size
                    // are still refreshed.
                    selectedFolder?.let {
                        it.paths.let { paths ->
                            backupDataViewModel.selectedAudiosFiles.addAll(paths)
                            // The paths are added unconditionally above, while the folder is added
                            // only if absent.
                            if (backupDataViewModel.selectedAudiosFolders.contains(it)
                                    .not()
                            ) {
                                backupDataViewModel.selectedAudiosFolders.add(it)
                            }
                        }
                    }
                }
                // Both adapters are refreshed because either list may be shown later.
                foldersAdapter?.update(backupDataViewModel.selectedAudiosFolders)
                filesAdapter?.update(
                    backupDataViewModel.selectedAudiosFolders,
                    backupDataViewModel.selectedAudiosFiles
                )
                binding.dataSelect.isChecked = true
            } else {
                // Clearing mirrors selecting: all selected folders and their paths, or only the
                // opened folder.
                if (binding.rvAudio.isVisible) {
                    backupDataViewModel.audiosFolders.forEach {
                        if (backupDataViewModel.selectedAudiosFolders.contains(it)
                        ) {
                            backupDataViewModel.selectedAudiosFolders.remove(it)
                            // Removing the folder's paths as a set drops each of them from the
                            // selected files.
                            backupDataViewModel.selectedAudiosFiles.removeAll(it.paths.toSet())
                        }
                    }
                } else {
                    // With no opened folder this branch also changes nothing before the refresh.
                    selectedFolder?.let {
                        it.paths.let { paths ->
                            backupDataViewModel.selectedAudiosFiles.removeAll(paths.toSet())
                            if (backupDataViewModel.selectedAudiosFolders.contains(it)) {
                                backupDataViewModel.selectedAudiosFolders.remove(it)
                            }
                        }
                    }
                }
                foldersAdapter?.update(backupDataViewModel.selectedAudiosFolders)
                filesAdapter?.update(
                    backupDataViewModel.selectedAudiosFolders,
                    backupDataViewModel.selectedAudiosFiles
                )
                binding.dataSelect.isChecked = false
            }
            // Runs after either branch so the reported size always follows the latest file
            // selection.
            dataViewModel.updateSizeThroughAudios(backupDataViewModel.selectedAudiosFiles)
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
