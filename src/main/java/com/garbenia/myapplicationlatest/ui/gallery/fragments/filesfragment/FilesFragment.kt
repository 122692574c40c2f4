package com.garbenia.myapplicationlatest.ui.gallery.fragments.filesfragment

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
import com.garbenia.myapplicationlatest.databinding.FragmentFilesBinding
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
class FilesFragment : Hilt_FilesFragment() {
    private val backupDataViewModel: BackupDataViewModel by activityViewModels()
    private var selectedFolder: FolderData? = null
    private lateinit var binding: FragmentFilesBinding
    val dataViewModel: DataViewModel by activityViewModels()

    @Inject
    lateinit var mediaPicker: MediaPicker
    private var foldersAdapter: ImageAdapterFolders? = null
    private var filesAdapter: ImagesAdapterFiles? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFilesBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progressBar.show()

        activity?.let { activity ->
            lifecycleScope.launch(Dispatchers.IO) {
                backupDataViewModel.searchStorageForFiles(activity)
            }.invokeOnCompletion {
                lifecycleScope.launch(Dispatchers.Main) {

                    if (backupDataViewModel.docFolders.isEmpty()) {
                        binding.dataSelect.hide()
                        binding.txtSelectAll.hide()
                        binding.progressBar.hide()
                        binding.tvNoDataFound.show()
                    } else {
                        binding.tvNoDataFound.hide()
                    }

                    foldersAdapter = ImageAdapterFolders(
                        FileMimeType.FILE_FILE,
                        backupDataViewModel.docFolders,
                        backupDataViewModel.selectedDocFolders,
                        activity,
                        {
                            if (backupDataViewModel.selectedDocFolders.contains(it).not()) {
                                backupDataViewModel.selectedDocFolders.add(it)
                                backupDataViewModel.selectedDocFiles.addAll(it.paths)
                            } else {
                                backupDataViewModel.selectedDocFolders.remove(it)
                                backupDataViewModel.selectedDocFiles.removeAll(it.paths.toSet())
                            }

                            foldersAdapter?.update(backupDataViewModel.selectedDocFolders)
                            dataViewModel.updateSizeThroughDocuments(backupDataViewModel.selectedDocFiles)
                            binding.dataSelect.isChecked =
                                backupDataViewModel.selectedDocFolders.size == backupDataViewModel.docFolders.size

                        }, {
                            selectedFolder = it
                            filesAdapter = ImagesAdapterFiles(
                                FileMimeType.FILE_FILE,
                                it,
                                backupDataViewModel.selectedDocFolders,
                                backupDataViewModel.selectedDocFiles,
                                activity
                            ) { triple ->
                                val (folderData, file, adapterItemPosition) = triple
                                if (backupDataViewModel.selectedDocFiles.contains(file)) {
                                    backupDataViewModel.selectedDocFiles.remove(file)
                                    backupDataViewModel.selectedDocFolders.remove(folderData)
                                    binding.dataSelect.isChecked = false

                                } else {
                                    backupDataViewModel.selectedDocFiles.add(file)
                                    val areAllFolderFilesSelected =
                                        backupDataViewModel.selectedDocFiles.containsAll(
                                            folderData.paths.toSet()
                                        )
                                    if (areAllFolderFilesSelected) {
                                        if (backupDataViewModel.selectedDocFolders.contains(
                                                folderData
                                            ).not()
                                        ) {
                                            backupDataViewModel.selectedDocFolders.add(
                                                folderData
                                            )
                                        }
                                        binding.dataSelect.isChecked = true
                                    }
                                }
                                filesAdapter?.update(
                                    backupDataViewModel.selectedDocFolders,
                                    backupDataViewModel.selectedDocFiles,
                                    adapterItemPosition
                                )
                                dataViewModel.updateSizeThroughDocuments(backupDataViewModel.selectedDocFiles)
                                foldersAdapter?.update(backupDataViewModel.selectedDocFolders)

                            }

                            binding.rvDocsFiles.adapter = filesAdapter
                            filesAdapter?.submitList(it)
                            filesAdapter?.notifyDataSetChanged()
                            binding.rvDocs.hide()
                            binding.rvDocsFiles.show()
                            binding.dataSelect.show()
                            binding.progressBar.hide()
                            binding.ivBack.show()

                            if (backupDataViewModel.selectedDocFolders.contains(it)) {
                                filesAdapter?.update(
                                    backupDataViewModel.selectedDocFolders,
                                    backupDataViewModel.selectedDocFiles
                                )
                                binding.dataSelect.isChecked = true
                            } else {
                                binding.dataSelect.isChecked = false
                            }
                        })

                    binding.rvDocs.adapter = foldersAdapter
                    foldersAdapter?.submitList(backupDataViewModel.docFolders)
                    foldersAdapter?.notifyDataSetChanged()
                    binding.rvDocs.show()
                    binding.rvDocsFiles.hide()
                    binding.progressBar.hide()
                }
            }
        }

        binding.ivBack.setOnClickListener {
            binding.ivBack.hide()
            binding.rvDocsFiles.hide()
            binding.dataSelect.show()
            binding.rvDocs.show()
            binding.dataSelect.isChecked =
                backupDataViewModel.selectedDocFolders.size == backupDataViewModel.docFolders.size
        }

        binding.dataSelect.setOnClickListener {
            if (binding.dataSelect.isChecked) {
                if (binding.rvDocs.isVisible) {

                    backupDataViewModel.docFolders.forEach {
                        if (backupDataViewModel.selectedDocFolders.contains(it).not()) {
                            backupDataViewModel.selectedDocFolders.add(it)
                            backupDataViewModel.selectedDocFiles.addAll(it.paths)
                        }
                    }

                } else {
                    selectedFolder?.let {
                        it.paths.let { paths ->
                            backupDataViewModel.selectedDocFiles.addAll(paths)
                            if (backupDataViewModel.selectedDocFolders.contains(it)
                                    .not()
                            ) {
                                backupDataViewModel.selectedDocFolders.add(it)
                            }
                        }
                    }
                }
            } else {
                if (binding.rvDocs.isVisible) {
                    backupDataViewModel.docFolders.forEach {
                        if (backupDataViewModel.selectedDocFolders.contains(it)
                        ) {
                            backupDataViewModel.selectedDocFolders.remove(it)
                            backupDataViewModel.selectedDocFiles.removeAll(it.paths.toSet())
                        }
                    }
                } else {
                    selectedFolder?.let {
                        it.paths.let { paths ->
                            backupDataViewModel.selectedDocFiles.removeAll(paths.toSet())
                            if (backupDataViewModel.selectedDocFolders.contains(it)) {
                                backupDataViewModel.selectedDocFolders.remove(it)
                            }
                        }
                    }
                }
            }
            foldersAdapter?.update(backupDataViewModel.selectedDocFolders)
            filesAdapter?.update(
                backupDataViewModel.selectedDocFolders,
                backupDataViewModel.selectedDocFiles
            )
            dataViewModel.updateSizeThroughDocuments(backupDataViewModel.selectedDocFiles)
        }
    }
}
