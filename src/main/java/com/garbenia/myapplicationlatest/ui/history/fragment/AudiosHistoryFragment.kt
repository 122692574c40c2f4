/*
 * Shows the audio transfer history as a list. When the view is created it shows a spinner and asks
 * the activity-scoped DataViewModel to load audio history. It then collects the view model's audio
 * list and either fills the RecyclerView or shows an empty-state message. Tapping an item posts
 * its file to the shared selectedFile when that file exists on disk. The binding exists only
 * between onCreateView and onDestroyView, so every UI access goes through the nullable reference.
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
import com.garbenia.myapplicationlatest.databinding.FragmentAudiosBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.gallery.fragments.audiofragment.AudioAdapter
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
class AudiosHistoryFragment : Hilt_AudiosHistoryFragment() {

    private var binding: FragmentAudiosBinding? = null
    private var adapter: AudioAdapter? = null

    /**
     * Scoped to the activity, so other fragments in the same activity share the history data and
     * selectedFile.
     */
    val dataViewModel : DataViewModel by activityViewModels()

    @Inject
    lateinit var mediaPicker: MediaPicker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout? {
        // The root is not attached here; the fragment manager adds it to the container itself.
        binding = FragmentAudiosBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // The spinner stays up until the audios flow delivers a list, and the selection
            // controls stay hidden on this screen.
            progressBar.show()
            txtSelectAll.hide()
            dataSelect.hide()
            tvNoDataFound.hide()
        }

        activity?.let {
            // If the fragment has no activity, no fetch is started.
            dataViewModel.fetchHistory(FileMimeType.FILE_AUDIO, it)
        }

        setupAdapter()
    }

    private fun setupAdapter() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view exists and ends when it is destroyed; each new
            // view starts its own collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels the handling of an older list when a newer one arrives, so
                // only the latest list reaches the UI.
                dataViewModel.audios.collectLatest { dataList ->
                    withContext(Dispatchers.Main) {
                        if (dataList.isNotEmpty())
                        binding?.let { bind ->
                            activity?.let {
                                // A new adapter is built for every non-empty list, and the list is
                                // given both to the constructor and to submitList.
                                adapter =
                                    AudioAdapter(dataList, it, true) { selectedItem ->
                                        try {
                                            // The item's uri string is treated as a filesystem
                                            // path. A missing file posts nothing, and postValue
                                            // delivers the file to observers on the main thread.
                                            val file = File(selectedItem.uri)
                                            if (file.exists()) {
                                                dataViewModel.selectedFile.postValue(file)
                                            }
                                        }catch (e: Exception){
                                            e.printStackTrace()
                                        }
                                    }

                                bind.rvAudio.adapter = adapter
                                adapter?.submitList(dataList)

                                bind.progressBar.hide()
                                bind.tvNoDataFound.hide()
                            }
                        }else {
                            binding?.let {
                                it.progressBar.hide()
                                // An empty list replaces the spinner with the no-data text.
                                it.tvNoDataFound.show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held, and the collector has
        // already stopped with the view lifecycle.
        binding = null
    }
}
