/*
 * Shows the history of transferred items of the FILE_FILE type as a list. When the view is
 * created, a progress bar is shown and the selection controls are hidden. It then asks the
 * activity-scoped DataViewModel to load that history and collects the view model's files flow.
 * Each emission either builds a new FilesAdapter or shows a no-data message. The binding exists
 * only between onCreateView and onDestroyView, so every UI update goes through a null-safe binding
 * call.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.databinding.FragmentFilesBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.gallery.fragments.filesfragment.FilesAdapter
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class FilesHistoryFragment : Hilt_FilesHistoryFragment() {

    /**
     * Nullable so it can be dropped in onDestroyView while the fragment instance itself lives on.
     */
    private var binding: FragmentFilesBinding? = null

    private var adapter: FilesAdapter? = null

    @Inject
    lateinit var mediaPicker: MediaPicker

    /**
     * Scoped to the host activity, so the loaded files survive this fragment's view being
     * destroyed and recreated.
     */
    val dataViewModel: DataViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout? {
        binding = FragmentFilesBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            progressBar.show()
            txtSelectAll.hide()
            dataSelect.hide()
            tvNoDataFound.hide()
        }
        // If the fragment is detached, no fetch is started and the progress bar stays visible
        // until the flow emits.
        activity?.let {
            dataViewModel.fetchHistory(FileMimeType.FILE_FILE, it)
        }
        setupAdapter()
    }

    private fun setupAdapter() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view's lifecycle, so collection ends when the view is destroyed and a
            // new view starts its own collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels the handling of an earlier list when a newer one arrives
                // first.
                dataViewModel.files.collectLatest { files ->
                    if (files.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            binding?.run {
                                activity?.let { activity ->
                                    // Item clicks are ignored in the history list
                                    adapter = FilesAdapter(files, activity, true) {

                                    }
                                    // Every non-empty emission installs a fresh adapter instead of
                                    // updating the existing one.
                                    rvDocs.adapter = adapter
                                    adapter?.submitList(files)
                                    progressBar.hide()
                                    tvNoDataFound.hide()
                                }
                            }
                        }

                    } else {
                        // An empty list hides the spinner and shows the no-data message; an
                        // adapter set by an earlier emission stays attached to rvDocs.
                        withContext(Dispatchers.Main) {
                            binding?.run {
                                progressBar.hide()
                                tvNoDataFound.show()
                            }
                        }

                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later coroutine work then skips UI updates through binding?.run instead of touching a
        // destroyed view.
        binding = null
    }
}
