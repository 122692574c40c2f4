/*
 * Shows the video transfer history as a four-column grid. When the view is created, it shows the
 * progress bar, hides the selection controls and the empty-state text, and asks the
 * activity-scoped DataViewModel to fetch video history. It then collects the view model's videos
 * flow while the view lifecycle is at least CREATED. Each non-empty list rebuilds the layout
 * manager and adapter, and an empty list shows the no-data text instead.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.databinding.FragmentVideosBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.gallery.fragments.videofragment.VideoAdapter
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class VideosHistoryFragment : Hilt_VideosHistoryFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through safe calls and
     * does nothing once the view is gone.
     */
    var binding: FragmentVideosBinding? = null
    /**
     * Scoped to the host activity, so the videos list and selectedFile are shared with other
     * fragments using the same activity scope.
     */
    val dataViewModel: DataViewModel by activityViewModels()

    @Inject
    lateinit var mediaPicker : MediaPicker
    /**
     * Replaced on each non-empty emission, and read by the span lookup to decide cell widths.
     */
    var adapter: VideoAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentVideosBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            progressBar.show()
            txtSelectAll.hide()
            dataSelect.hide()
            tvNoDataFound.hide()
        }
        activity?.let {
            // Video history is only requested while the fragment is attached to an activity.
            dataViewModel.fetchHistory(FileMimeType.FILE_VIDEO, it)
        }
        setupAdapter()


    }

    private fun setupAdapter() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view lifecycle reaches CREATED again, and
            // collectLatest cancels work on an older list when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                dataViewModel.videos.collectLatest { videos ->
                    // Only update the list if data is available
                    if (videos.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            binding?.apply {
                                activity?.let { ctx ->
                                    val layoutManager = GridLayoutManager(ctx, 4)
                                    binding?.rvVideos?.layoutManager = layoutManager
                                    // With four spans, type 1 items fill a whole row while type 0
                                    // and any other type take one cell, giving four per row.
                                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                        override fun getSpanSize(position: Int): Int {
                                            return when (adapter?.getItemViewType(position)) {
                                                0 -> 1
                                                1 -> 4 // view type 1 spans all 4 columns
                                                else -> 1
                                            }
                                        }
                                    }

                                    adapter = VideoAdapter(videos, ctx,true) { selectedItem ->
                                        // Handle item click logic
                                        try {
                                            // video_uri is treated as a file path, so nothing is
                                            // posted for a missing file, and any exception is only
                                            // printed.
                                            val file = File(selectedItem.video_uri)
                                            if (file.exists()) {
                                                // postValue hands the file to observers on the main
                                                // thread later.
                                                dataViewModel.selectedFile.postValue(file)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    rvVideos.adapter = adapter

                                    // The same list is given to both the constructor and the
                                    // differ.
                                    adapter?.differ?.submitList(videos)
                                    progressBar.hide()
                                    tvNoDataFound.hide()
                                }
                            }
                        }
                    }else{
                        withContext(Dispatchers.Main) {
                            binding?.apply {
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
        // Dropping the reference stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }
}
