/*
 * Shows the history of transferred apps. Once the view exists it shows a progress bar, hides the
 * selection controls and the empty message, asks the activity-scoped DataViewModel to fetch
 * FILE_APP history, and then collects that view model's applications flow. A non-empty list gets a
 * new AppsAdapter bound to the RecyclerView, while an empty list shows the no-data message.
 * Tapping an item posts its APK file to selectedFile when that file exists. The binding is set
 * only between onCreateView and onDestroyView, so every view access goes through binding?.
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
import com.garbenia.myapplicationlatest.databinding.FragmentAppsBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.gallery.fragments.appfragment.AppsAdapter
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
class AppsHistoryFragment : Hilt_AppsHistoryFragment() {

    @Inject
    lateinit var mediaPicker: MediaPicker
    /**
     * Null outside the view's lifetime, so updates that arrive after onDestroyView skip their UI
     * work through the safe calls.
     */
    private var binding: FragmentAppsBinding? = null
    private var adapter: AppsAdapter? = null
    /**
     * Scoped to the activity, so other fragments of the same activity share applications and
     * selectedFile.
     */
    val dataViewModel: DataViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAppsBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Stays in this loading state until the first applications emission arrives.
            progressBar.show()
            txtSelectAll.hide()
            dataSelect.hide()
            tvNoDataFound.hide()
        }

        activity?.let {
            // Issued only while attached, with the activity as the context.
            dataViewModel.fetchHistory(FileMimeType.FILE_APP, it)
        }
        setupAdapter()
    }


    private fun setupAdapter() {

        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED, the block starts once the view lifecycle is created and is cancelled
            // when that view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {

                // collectLatest cancels work on an older list if a newer one arrives first.
                dataViewModel.applications.collectLatest {

                    if (it.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            binding?.apply {
                                activity?.let {ctx ->
                                    adapter = AppsAdapter(appsList =it, context =ctx,
                                        true,
                                        onItemClick = {

                                            try {
                                                // Here it is the tapped item and not the outer list.
                                                val sourceFile = File(it.apk_path)

                                                // Paths that no longer exist are ignored, so
                                                // selectedFile only receives existing files.
                                                if (sourceFile.exists()){
                                                    dataViewModel.selectedFile.postValue(sourceFile)

                                                }
                                            }catch (e:Exception){
                                                e.printStackTrace()
                                            }
                                        })
                                    rvApps.adapter = adapter
                                    adapter?.submitList(it)
                                    progressBar.hide()
                                    tvNoDataFound.hide()
                                }
                            }
                        }

                    } else {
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
        // Drops view references so the fragment does not keep the destroyed view.
        binding = null
    }
}
