/*
 * Shows the transfer history as a tab-labelled ViewPager2 and opens a full-size preview dialog for
 * a chosen file. Both are driven by the activity-scoped DataViewModel: its selectedTab string
 * moves the pager to the matching page, and each non-null selectedFile opens a new preview. Each
 * preview replaces the previous dialog, and dismissing a dialog releases the audio player and
 * video it started. onDestroyView clears the view binding, closes any open preview and resets
 * selectedFile to null.
 */
package com.garbenia.myapplicationlatest.ui.history

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.MediaController
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.example.media.media_picker.MediaPicker
import com.google.android.material.tabs.TabLayoutMediator
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.databinding.FragmentHistoryBinding
import com.garbenia.myapplicationlatest.databinding.PreviewDialogBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.history.adapter.HistoryViewPagerAdapter
import com.garbenia.myapplicationlatest.utils.DrawerMenuUtil
import com.garbenia.myapplicationlatest.utils.Utils
import com.garbenia.myapplicationlatest.utils.extensions.formatSizeThousand
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class HistoryFragment : Hilt_HistoryFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?., so calls made
     * without a view do nothing.
     */
    private var binding: FragmentHistoryBinding? = null
    /**
     * Shared with the host activity and any other fragment that asks for it the same way, so
     * selectedTab and selectedFile can be set from outside this screen.
     */
    private val dataViewModel: DataViewModel by activityViewModels()

    @Inject
    lateinit var mediaPicker: MediaPicker


    /**
     * Registered on the pager in setUpViewPager; its onPageSelected only calls super.
     */
    var onPageCallback: ViewPager2.OnPageChangeCallback? = null
    var adapter: HistoryViewPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.progressBar?.show()
        setUpViewPager()
    }

    /**
     * Holds at most one preview at a time; showPreviewDialog dismisses and replaces it on every
     * call.
     */
    private var previewDialog: Dialog? = null
    /**
     * Assigned only by audio previews and always points at the newest player; each dialog's
     * dismiss listener keeps its own reference.
     */
    var mediaPlayer: MediaPlayer? = null
    private var previewDialogBinding: PreviewDialogBinding? = null
    private fun setUpViewPager() {
        activity?.let {
            adapter = HistoryViewPagerAdapter(it)
            binding?.selectDataViewPager?.adapter = adapter
            // Number of pages kept alive on each side of the current page: 3 on Android 11 and
            // later, 4 on earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                binding?.selectDataViewPager?.offscreenPageLimit = 3
            } else {
                binding?.selectDataViewPager?.offscreenPageLimit = 4
            }

            onPageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                }
            }
            onPageCallback?.let { callback -> binding?.selectDataViewPager?.registerOnPageChangeCallback(callback) }
            // Maps pager positions to labels; any position above 5 falls back to the images label.
            binding?.let { binding ->
                TabLayoutMediator(
                    binding.selectDataTabLayout, binding.selectDataViewPager
                ) { tab, position ->
                    when (position) {
                        0 -> tab.text = getString(R.string.images)
                        1 -> tab.text = getString(R.string.videos)
                        2 -> tab.text = getString(R.string.files)
                        3 -> tab.text = getString(R.string.audios)
                        4 -> tab.text = getString(R.string.contacts)
                        5 -> tab.text = getString(R.string.applications)
                        else -> tab.text = getString(R.string.images)
                    }
                }
            }?.attach()
            // The when compares against the same string resources as the tab labels, so a tab name
            // must match a label exactly. An unmatched non-empty string leaves the page unchanged,
            // and an empty one jumps to page 0. Passing false switches page without the scroll
            // animation. Because LiveData replays its current value, the last chosen tab is
            // restored when the view is recreated.
            lifecycleScope.launch {
                binding?.let { binding ->
                    dataViewModel.selectedTab.observe(viewLifecycleOwner, { it ->
                        if (it.isNotEmpty()) {
                            when (it) {
                                getString(R.string.images) -> {
                                    binding.selectDataViewPager.setCurrentItem(0, false)
                                }

                                getString(R.string.videos) -> {
                                    binding.selectDataViewPager.setCurrentItem(1, false)
                                }

                                getString(R.string.files) -> {
                                    binding.selectDataViewPager.setCurrentItem(2, false)
                                }

                                getString(R.string.audios) -> {
                                    binding.selectDataViewPager.setCurrentItem(3, false)
                                }

                                getString(R.string.contacts) -> {
                                    binding.selectDataViewPager.setCurrentItem(4, false)
                                }

                                getString(R.string.applications) -> {
                                    binding.selectDataViewPager.setCurrentItem(5, false)
                                }
                            }
                        } else {
                            binding.selectDataViewPager.setCurrentItem(0, false)
                        }
                    })
                }
            }

        }
        // Runs right after the observers are registered; it does not wait for the pages to load.
        binding?.progressBar?.hide()

        // A null value is ignored, which lets onDestroyView clear the value without opening
        // anything. Clearing it there stops LiveData from replaying the old file into a new
        // preview when the view is recreated.
        lifecycleScope.launch {
            activity?.let { it ->
                dataViewModel.selectedFile.observe(viewLifecycleOwner, { file ->
                    if (file != null) {
                        showPreviewDialog(file)
                    }
                })
            }

        }

    }

    override fun onPause() {
        super.onPause()
        // The field is not set to null here, so the open dialog's dismiss listener still holds
        // this same player.
        mediaPlayer?.release()
    }

    /**
     * Builds a fresh dialog and binding for each call. The content branch is chosen in a fixed
     * order: video, then audio, then photo, otherwise a generic icon.
     */
    fun showPreviewDialog(file: File) {
        activity?.let { fragmentActivity ->
            if (previewDialog != null && previewDialog?.isShowing == true) {
                // Dismissing the old dialog runs its dismiss listener, which frees that dialog's
                // player and video.
                previewDialog?.dismiss()
            }
            previewDialog = Dialog(fragmentActivity)
            previewDialogBinding = PreviewDialogBinding.inflate(LayoutInflater.from(fragmentActivity))
            previewDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside touches do not close the preview; only the close button or
            // code can dismiss it.
            previewDialog?.setCancelable(false)
            if (previewDialogBinding != null) {
                previewDialog?.setContentView(previewDialogBinding!!.root)
            }

            // Takes 90% of each screen dimension; on a 1080×2340 screen the dialog is 972×2106
            // pixels.
            val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.90).toInt()

            previewDialog?.window?.setLayout(width, height)
            previewDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (Utils.isVideo(file.name, file.path)) {
                previewDialogBinding?.let {
                    it.icImage.hide()
                    it.simpleVideoView.show()

                    // If setting up the VideoView throws, the catch switches back to the image
                    // view and loads the file path into it with Glide.
                    try {
                        //set media controller in video
                        val mediaController = MediaController(fragmentActivity)
                        mediaController.setAnchorView(it.simpleVideoView)
                        it.simpleVideoView.setMediaController(mediaController)

                        //set video uri
                        it.simpleVideoView.setVideoURI(Uri.fromFile(file))
                        it.simpleVideoView.requestFocus()
                        it.simpleVideoView.start()
                    } catch (e: Exception) {
                        it.icImage.show()
                        it.simpleVideoView.hide()
                        Glide.with(fragmentActivity)
                            .load(file.path)
                            .placeholder(R.drawable.ic_placeholder)
                            .fitCenter()
                            .into(it.icImage)
                    }

                }
            } else if (Utils.isAudio(file.name, file.path)) {
                // A new player is created for each audio preview and replaces the field.
                mediaPlayer = MediaPlayer()
                previewDialogBinding?.let {
                    it.icImage.hide()
                    it.icApps.hide()
                    it.icAudio.show()
                }
                try {
                    mediaPlayer?.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    mediaPlayer?.setDataSource(file.path)
                    // prepare() runs synchronously on the calling thread. A failure is only
                    // printed, and the dialog still opens showing the audio icon.
                    mediaPlayer?.prepare()
                    mediaPlayer?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (Utils.isPhoto(file.name, file.path)) {
                // Only the image is loaded here; the visibility of the other icons is left as the
                // layout sets it.
                previewDialogBinding?.icImage?.let { imageView ->
                    Glide.with(fragmentActivity)
                        .load(file.path)
                        .placeholder(R.drawable.ic_placeholder)
                        .fitCenter()
                        .into(imageView)
                }
            } else {
                previewDialogBinding?.let {
                    it.icImage.hide()
                    it.icApps.show()
                    it.icAudio.hide()
                }
            }
            // Looks up activity when clicked rather than reusing the captured one, so nothing is
            // shared once the fragment is detached.
            previewDialogBinding?.share?.setOnSafeOnClickListener {
                activity?.let { DrawerMenuUtil.shareFile(file.path, it) }
            }

            // Dismissing here runs the dismiss listener below, which releases the player and stops
            // the video.
            previewDialogBinding?.btnClose?.setOnClickListener {
                previewDialog?.dismiss()
            }
            // Dismissing the dialog, whether by close, by replacement or in onDestroyView,
            // releases this dialog's audio player and stops its video; the listener runs later,
            // so it holds its own player and binding, not the fields a newer preview replaces.
            val dialogMediaPlayer = mediaPlayer
            val dialogBinding = previewDialogBinding
            previewDialog?.setOnDismissListener {
                dialogMediaPlayer?.release()
                dialogBinding?.simpleVideoView?.stopPlayback()

            }
            // Both the name and the size rows depend on the file name: an empty name hides both.
            previewDialogBinding?.let { binding ->
                when {
                    !file.name.isNullOrEmpty() -> {
                        binding.tvFileName.text = getString(R.string.file_name, file.name)
                    }

                    else -> {
                        binding.tvFileName.hide()
                    }
                }
            }
            previewDialogBinding?.let { binding ->
                when {
                    !file.name.isNullOrEmpty() -> {
                        // File.length() returns 0 for a missing file, so a deleted file still
                        // shows a formatted size.
                        binding.tvSize.text = file.length().formatSizeThousand()
                    }

                    else -> {
                        binding.tvSize.hide()
                    }
                }
            }
            previewDialog?.show()
        }
    }

    override fun onDestroyView() {
        binding = null
        // Runs after the view binding is cleared; the dismiss listener uses its own captured
        // binding, not the field.
        previewDialog?.dismiss()
        // Resets the shared value so the observer registered on the next view does not reopen this
        // preview.
        dataViewModel.selectedFile.value = null
        previewDialogBinding = null
        super.onDestroyView()
    }
}
