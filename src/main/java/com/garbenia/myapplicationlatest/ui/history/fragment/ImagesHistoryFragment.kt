/*
 * Shows the image entries of the transfer history as a four-column grid. When the view is created
 * it shows the progress bar, hides the selection controls and the empty label, asks the
 * activity-scoped view model to load image history, and then collects that view model's image
 * list. Each non-empty list builds a new grid layout manager and adapter. An empty list hides the
 * progress bar and shows the empty label. Opening an item posts its file to the shared
 * selectedFile, but only if the file exists on disk.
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
import androidx.recyclerview.widget.GridLayoutManager
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.databinding.FragmentPhotosBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment.ImageAdapter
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
class ImagesHistoryFragment : Hilt_ImagesHistoryFragment() {

    /**
     * A new adapter replaces this on every non-empty emission. The span lookup reads this field
     * each time it is called, not when the lookup is created.
     */
    private var adapter :  ImageAdapter? = null
    private var binding : FragmentPhotosBinding? = null
    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view and keeps
     * its history results across view recreation.
     */
    private val dataViewModel : DataViewModel by activityViewModels()

    @Inject
    lateinit var mediaPicker: MediaPicker


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout? {
        // Passes false for attachToRoot because the fragment manager attaches the returned root
        // itself.
        binding = FragmentPhotosBinding.inflate(layoutInflater, container, false)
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
            // Skipped while the fragment has no activity. The result arrives through images, which
            // setupAdapter collects.
            dataViewModel.fetchHistory(FileMimeType.FILE_IMAGE,it)
        }
        setupAdapter()

    }

    private fun setupAdapter() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view's lifecycle, so collection runs from CREATED until the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {

                // collectLatest cancels handling of an older list as soon as a newer one is
                // emitted.
                dataViewModel.images.collectLatest { files ->
                    if (files.isNotEmpty()) {
                        withContext(Dispatchers.Main){
                            binding?.apply {
                                activity?.let { act ->
                                    val layoutManager = GridLayoutManager(act, 4)
                                    binding?.rvImage?.layoutManager = layoutManager
                                    // Item view type 1 spans the whole row
                                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                        override fun getSpanSize(position: Int): Int {
                                            // With four columns, a view-type-1 item takes all 4
                                            // spans and so fills a row, while any other item takes
                                            // 1, so four of them share a row.
                                            return if (adapter?.getItemViewType(position) == 1) 4 else 1
                                        }
                                    }
                                    adapter =
                                        ImageAdapter(files.toMutableList(), act, true, onItemClick = {}, onItemOpen = { image ->
                                            try {
                                                // Treats image_uri as a file-system path. An invalid
                                                // or missing path posts nothing.
                                                val imageFile = File(image.image_uri)
                                                if (imageFile.exists()){
                                                    // postValue delivers asynchronously on the main
                                                    // thread. If several values are posted before
                                                    // delivery, only the last one reaches observers.
                                                    dataViewModel.selectedFile.postValue(imageFile)
                                                }
                                            }
                                            catch (ex : Exception){
                                                ex.printStackTrace()
                                            } }
                                        )
                                    rvImage.adapter = adapter
                                    // The same list is also passed to the constructor. Submitting
                                    // it to the differ here is what the adapter's diffing works
                                    // from.
                                    adapter?.differ?.submitList(files)


                                    progressBar.hide()
                                    tvNoDataFound.hide()
                                }
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main){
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
        // Drops the view reference so it is not kept past the view's life. Any later binding?.
        // calls then do nothing.
        binding = null
    }
}
