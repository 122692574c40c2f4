/*
 * Lets the user pick items to send from a tabbed view pager, shows how many are selected, and
 * hands the selection on when Send is pressed. onViewCreated resets the shared size to 0, builds
 * the pager and its tabs, and starts a once-per-second Wi-Fi check that returns to the home screen
 * when the connection drops. Selections live in two activity-scoped view models. The send button
 * merges chosen images into DataViewModel.mutableList, shows an interstitial, then copies every
 * list into DataManager and pops back. onResume keeps the count label in step with the size
 * LiveData, and onDestroyView stops the timer.
 */
package com.garbenia.myapplicationlatest.ui.gallery

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.example.media.media_picker.MediaPicker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.ads.AdmobAds
import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiManager
import com.garbenia.myapplicationlatest.databinding.FragmentGalleryBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.gallery.adapter.ViewPagerAdapter
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import com.garbenia.myapplicationlatest.utils.extensions.show
import com.garbenia.myapplicationlatest.utils.extensions.showSnackBarWithAction
import com.garbenia.myapplicationlatest.utils.extensions.showSnackbar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class GalleryFragment : Hilt_GalleryFragment() {

    /**
     * Set in onCreateView. Every access goes through ?., so any call made while it is null does
     * nothing.
     */
    private var binding: FragmentGalleryBinding? = null
    var adapter: ViewPagerAdapter? = null
    /**
     * Scoped to the activity, so every fragment of that activity that asks for it gets this same
     * instance and the selection outlives this screen's view.
     */
    val dataViewModel: DataViewModel by activityViewModels()
    private val backupDataViewModel: BackupDataViewModel by activityViewModels()
    private var receivedValue: Int = 0
    private var isFileSelection: Boolean = false
    var onPageCallback: ViewPager2.OnPageChangeCallback? = null
    var wifiManager: WifiManager? = null
    /**
     * Created in listenToConnection and cancelled in onDestroyView.
     */
    var timer: Timer? = null

    @Inject
    lateinit var mediaPicker: MediaPicker

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGalleryBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default covers a missing key, and the elvis covers missing arguments, so both cases
        // give 0.
        receivedValue = arguments?.getInt("tabItem", 0) ?: 0
        isFileSelection = arguments?.getBoolean("is_file_selection", false)?:false
        activity?.postAnalytics("data_selection_started", firebaseAnalytics)
        // Because the view model outlives this view, the size from an earlier visit would
        // otherwise carry over. Only the size is reset here; the selection lists are not cleared.
        dataViewModel.updateSize(0)
        // The Wi-Fi check and the pager are set up only while the fragment has an activity. The
        // click listener below is attached either way.
        activity?.let {
            wifiManager = WifiManager(it, lifecycleScope)
            setUpViewPager()
            listenToConnection()
        }
        clickListeners()
    }

    // Checks the connection every second and returns to home once it is lost.
    private fun listenToConnection() {
        val timerTask = object : TimerTask() {
            override fun run() {
                wifiManager?.checkIfConnected {
                    if (!it) {
                        val destination = findNavController().currentDestination
                        // Pops only while this fragment is the current destination, so a tick that
                        // comes after leaving the screen does nothing. The false flag pops down to
                        // homeFragment and keeps it.
                        if (destination != null && destination.id == R.id.galleryFragment) {
                            findNavController().popBackStack(R.id.homeFragment, false)
                        }
                    }
                }
            }
        }

        try {
            // Starts after one second and repeats every second. A new Timer is made for each view,
            // since onDestroyView cancels the last one for good.
            timer = Timer().apply { scheduleAtFixedRate(timerTask, 1000, 1000) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun wifiDirectDisabled() {
        // Asks for Wi-Fi to be turned on. Its OK action pops a single entry off the back stack.
        binding?.root?.let {view ->
            view.showSnackBarWithAction(getString(R.string.please_turn_on_your_wifi),
                getString(R.string.ok)){
                findNavController().popBackStack()
            }
        }
    }

    private fun clickListeners() {
        binding?.btnSend?.setOnSafeOnClickListener {
            activity?.postAnalytics("data_selection_completed", firebaseAnalytics)
            // Each chosen image is wrapped as a FILE_IMAGE model and appended to the shared list
            // before the send check. A second click adds none of them again.
            if (backupDataViewModel.selectedImageFiles.isNotEmpty()) {
                backupDataViewModel.selectedImageFiles.forEach {
                    val singleModel = SendingFileModel(FileMimeType.FILE_IMAGE, it)
                    if (singleModel !in dataViewModel.mutableList) dataViewModel.mutableList.add(singleModel )
                }
            }

            // Runs even when no images were picked, since the other categories may still hold
            // items.
            handleSendButtonClick()

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        dataViewModel.sizeLiveData.observe(viewLifecycleOwner) {
            // The condition uses `or` rather than `||`, so all five lists are checked on every
            // change. The label is shown only when at least one of them has items. For example, a
            // size of 3 with three items in mutableList shows "(3)" followed by the selected
            // string.
            if (dataViewModel.mutableList.isNotEmpty() or backupDataViewModel.selectedFiles.isNotEmpty() or backupDataViewModel.selectedVideoFiles.isNotEmpty() or
                backupDataViewModel.selectedAudiosFiles.isNotEmpty() or backupDataViewModel.selectedDocFiles.isNotEmpty()
            ) {
                binding?.tvTotalSelectedFile?.show()
                binding?.tvTotalSelectedFile?.text =
                    "(${it}) ${getString(R.string.selected)}"
            } else {
                // When every list is empty, the label reads "(0)" whatever the size value is, and
                // show() is not called.
                binding?.tvTotalSelectedFile?.text = "(0) ${getString(R.string.selected)}"
            }
        }
        super.onResume()
    }
    private fun handleSendButtonClick() {
        // A fresh copy, so later changes to mutableList do not alter the list handed on.
        val listSelected: MutableList<SendingFileModel> = dataViewModel.mutableList.toMutableList()
        // Items from any of the five sources count. Images picked in selectedImageFiles count only
        // after clickListeners has merged them into mutableList.
        if (listSelected.isNotEmpty() or backupDataViewModel.selectedFiles.isNotEmpty() or backupDataViewModel.selectedVideoFiles.isNotEmpty() or
            backupDataViewModel.selectedAudiosFiles.isNotEmpty() or backupDataViewModel.selectedDocFiles.isNotEmpty()) {

                activity?.let { activity ->
                    AdmobAds.showInterstitial(activity, lifecycleScope){
                        dataViewModel.shouldSend.postValue(true)
                        gotoFileTransferScreen(listSelected)
                        AdmobAds.loadInterstitialAd(activity)
                    }

                }

         } else {
                binding?.root?.let {
                    it.showSnackbar(getString(R.string.please_select_files_to_send))
                }
        }
    }

    private fun gotoFileTransferScreen(
        listSelected: MutableList<SendingFileModel>
    ) {
        // The selection reaches the next step through DataManager and shouldSend, not through
        // navigation arguments.
        DataManager.selectedList = listSelected
        DataManager.imagesList = backupDataViewModel.selectedFiles
        DataManager.videosList = backupDataViewModel.selectedVideoFiles
        DataManager.audiosList = backupDataViewModel.selectedAudiosFiles
        DataManager.docsList = backupDataViewModel.selectedDocFiles

            // Leaves by popping this screen instead of navigating to a new destination.
            findNavController().popBackStack()

    }


    private fun setUpViewPager() {
        if (activity != null && binding != null) {
            activity?.let { activity ->
                adapter = ViewPagerAdapter(activity)
                binding?.selectDataViewPager?.adapter = adapter
                // Keeps up to four pages on each side alive, so switching tabs does not rebuild
                // their views.
                binding?.selectDataViewPager?.offscreenPageLimit = 4
                // Forwards to the base implementation only.
                onPageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                    }
                }
                binding?.selectDataViewPager?.registerOnPageChangeCallback(onPageCallback!!)
                val selectDataTabLayout = binding?.selectDataTabLayout
                val selectDataViewPager = binding?.selectDataViewPager
                if (selectDataTabLayout != null && selectDataViewPager != null) {
                    // The mediator creates one tab per adapter page and titles it by position. Any
                    // position above 5 falls back to the images title.
                    TabLayoutMediator(
                        selectDataTabLayout,
                        selectDataViewPager
                    ) { tab: TabLayout.Tab, position: Int ->
                        when (position) {
                            0 -> {
                                tab.text = getString(R.string.images)
                            }
                            1 -> {
                                tab.text = getString(R.string.videos)
                            }
                            2 -> {
                                tab.text = getString(R.string.files)
                            }
                            3 -> {
                                tab.text = getString(R.string.audios)
                            }
                            4 -> {
                                tab.text = getString(R.string.contacts)
                            }
                            5 -> {
                                tab.text = getString(R.string.applications)
                            }
                            else -> {
                                tab.text = getString(R.string.images)
                            }
                        }
                    }.attach()
                }
                // Maps a tab title from the shared view model back to a page index. The strings
                // must match the titles set at 204–219. For example, the videos string jumps to
                // page 1. An unknown non-empty string leaves the page unchanged, and an empty one
                // goes to page 0. Passing false switches pages without the scroll animation.
                lifecycleScope.launch {
                    dataViewModel.selectedTab.observe(viewLifecycleOwner){
                        if (it.isNotEmpty()) {
                            if (it == getString(R.string.images)) {
                                binding?.selectDataViewPager?.setCurrentItem(0, false)
                            } else if (it == getString(R.string.videos)) {
                                binding?.selectDataViewPager?.setCurrentItem(1, false)
                            } else if (it == getString(R.string.files)) {
                                binding?.selectDataViewPager?.setCurrentItem(2, false)
                            } else if (it == getString(R.string.audios)) {
                                binding?.selectDataViewPager?.setCurrentItem(3, false)
                            } else if (it == getString(R.string.contacts)) {
                                binding?.selectDataViewPager?.setCurrentItem(4, false)
                            } else if (it == getString(R.string.applications)) {
                                binding?.selectDataViewPager?.setCurrentItem(5, false)
                            }
                        } else {

                            binding?.selectDataViewPager?.setCurrentItem(0, false)
                        }
                    }
                }

            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the per-second check, so it cannot pop the back stack after this view is gone.
        timer?.cancel()
    }
}
