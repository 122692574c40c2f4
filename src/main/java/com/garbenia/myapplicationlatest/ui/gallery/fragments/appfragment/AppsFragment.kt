/*
 * Lists installed apps and lets the user choose which ones join a send list shared across
 * fragments of the host activity. When the view is created, apps load on the IO dispatcher through
 * BackupDataViewModel, then a main-thread step sets the empty-state views and builds the adapter.
 * Each choice becomes a FILE_APP SendingFileModel in DataViewModel.mutableList, followed by
 * updateSize with the new count. The select-all checkbox and per-item taps keep each other in
 * step, and isProcessing blocks selection while work runs.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.appfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.dataTransferUtils.ApplicationModel
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.databinding.FragmentAppsBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class AppsFragment : Hilt_AppsFragment() {
    lateinit var binding: FragmentAppsBinding
    /**
     * Stays null until setUpAdapter runs, so a select-all click before loading finishes does
     * nothing.
     */
    private var appsAdapter: AppsAdapter? = null
    val dataViewModel by activityViewModels<DataViewModel>()
    private val backupDataViewModel by activityViewModels<BackupDataViewModel>()
    /**
     * Written on the IO thread and read on the main thread only after the load job has completed.
     */
    var apps: List<ApplicationModel>? = null
    @Inject
    lateinit var mediaPicker: MediaPicker
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.show()
        // invokeOnCompletion fires when the job ends for any reason, and the handler may run off
        // the main thread, so view work is relaunched on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            activity?.let {
                apps = backupDataViewModel.getAllInstalledApps(it)
            }
        }.invokeOnCompletion {
            lifecycleScope.launch(Dispatchers.Main) {
                // The empty check reads the applist LiveData, not apps; a null applist value takes
                // the else branch.
                if (backupDataViewModel.applist.value?.size == 0) {
                    binding.dataSelect.hide()
                    binding.txtSelectAll.hide()
                    binding.tvNoDataFound.show()
                }else{
                    binding.tvNoDataFound.hide()
                }
                setUpAdapter(apps!!)
            }
        }

        // Select-all adds or removes every installed app from the send list
        binding.dataSelect.setOnClickListener {
            appsAdapter?.let {
                if (activity != null && backupDataViewModel.applist.value != null){
                    // Any exception thrown while rebuilding the list is logged and otherwise
                    // ignored.
                    runCatching {
                    if (binding.dataSelect.isChecked){
                        // Removing every app entry before re-adding all apps avoids duplicates;
                        // entries without app_data_list stay in the list.
                        dataViewModel.mutableList.removeAll { it.app_data_list !=null }
                        for (item in backupDataViewModel.applist.value!!) {
                           dataViewModel.mutableList.addAll(listOf(SendingFileModel(FileMimeType.FILE_APP, app_data_list = item)))
                        }
                        it.setSelectAll(true)
                        dataViewModel.updateSize(dataViewModel.mutableList.size)
                    }  else{
                        // Unchecking matches by package name, so only app entries for listed
                        // packages are dropped.
                        for (item in backupDataViewModel.applist.value!!) {
                            dataViewModel.mutableList.removeAll { it.app_data_list?.package_name == item.package_name }
                        }
                        it.setSelectAll(false)
                        dataViewModel.updateSize(dataViewModel.mutableList.size)
                    }
                    }.onFailure {
                        Timber.d(it, "onViewCreated")
                    }
                }
            }
        }
        // While processing, select-all is disabled and the progress bar is shown.
        backupDataViewModel.isProcessing.observe(viewLifecycleOwner){ processing ->
            if(processing){
                binding.dataSelect.isEnabled = false
                binding.progressBar.show()
            }else{
                binding.dataSelect.isEnabled = true
                binding.progressBar.hide()
            }
        }
    }

    private fun setUpAdapter(appsModel: List<ApplicationModel>) {
        activity?.let {
            appsAdapter = AppsAdapter(appsModel, it, false) { app ->
                if (backupDataViewModel.isProcessing.value == false){
                    val sendingFileModel = SendingFileModel(FileMimeType.FILE_APP, app_data_list = app)
                    if (app.isItemCheck) {
                        // contains uses SendingFileModel's equals, which keeps a repeated check
                        // from adding a second entry.
                        if (!dataViewModel.mutableList.contains(sendingFileModel)) {
                            dataViewModel.mutableList.add(sendingFileModel)
                            dataViewModel.updateSize(dataViewModel.mutableList.size)
                        }

                       // Counts the app entries now selected. If the count equals the full app
                       // list size, select-all is ticked. For example, 5 of 5 apps selected ticks
                       // it, while 4 of 5 leaves it as it was.
                       val list = ArrayList<ApplicationModel>()
                       for (item in dataViewModel.mutableList) {
                             item.app_data_list?.let {
                                list.add(it)
                             }
                       }
                        backupDataViewModel.applist.value?.let {
                           if (list.size == it.size){
                               binding.dataSelect.isChecked = true
                           }
                        }
                    }
                    if (!app.isItemCheck) {
                        // The iterator removes entries in place without a second copy of the list.
                        // Every entry with the tapped package name is removed.
                        val iterator = dataViewModel.mutableList.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.app_data_list?.package_name == sendingFileModel.app_data_list?.package_name) {
                                iterator.remove()
                            }
                        }
                        // After any app is deselected, not all apps can be selected, so select-all
                        // is cleared.
                        binding.dataSelect.isChecked = false
                        dataViewModel.updateSize(dataViewModel.mutableList.size)
                    }
                }
            }
        }
        binding.rvApps.adapter = appsAdapter
        appsAdapter?.submitList(appsModel)
        // Forces a full rebind on top of submitList.
        appsAdapter?.notifyDataSetChanged()
        binding.progressBar.hide()
    }

    override fun onDestroyView() {
    super.onDestroyView()
        // Clears only the adapter's select-all state; the entries in mutableList are left in
        // place.
        appsAdapter?.setSelectAll(false)
    }
}
