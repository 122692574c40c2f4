/*
 * Shows the outcome screen after a data transfer and resets the shared transfer state. It reads
 * the "transfer_failed" argument and picks the animation, heading and button label from it, and it
 * clears the activity-scoped view models. While the view exists, a Timer checks the connection
 * through WifiManager every second and pops back to the home destination once the connection is
 * lost. The button logs an analytics event. On success it first shows an interstitial ad, then
 * zeroes the size, clears the list and pops to home. The timer started in onViewCreated is
 * cancelled in onDestroyView.
 */
package com.garbenia.myapplicationlatest.ui.transfer_result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.ads.AdmobAds
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiManager
import com.garbenia.myapplicationlatest.databinding.FragmentTransferResultBinding
import com.garbenia.myapplicationlatest.ui.MainActivity
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class TransferResultFragment : Hilt_TransferResultFragment() {

    private lateinit var binding: FragmentTransferResultBinding
    @Inject lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set once per view in onViewCreated before setClickListeners reads it, so the button label
     * and click branch always match the shown result.
     */
    private var isSuccess: Boolean = false
    var wifiManager: WifiManager? = null
    /**
     * Both view models are scoped to the activity, so clearing them here also clears the list and
     * selection seen by the other transfer screens.
     */
    val dataViewModel: DataViewModel by activityViewModels()
    val backupDataViewModel: BackupDataViewModel by activityViewModels()

    var timer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the fragment manager adds the returned root itself.
        binding = FragmentTransferResultBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, where the Hilt base class injects firebaseAnalytics; posting
        // earlier would read an uninitialised lateinit field. It is logged on every attach.
        activity?.postAnalytics("data_transfer_result_started", firebaseAnalytics)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true "transfer_failed" gives isSuccess false; a missing key defaults to false, so the
        // screen shows success.
        isSuccess = !(arguments?.getBoolean("transfer_failed", false) as Boolean)

        // The completion handler runs once the clearing block has finished, whether it completed
        // or was cancelled, so the size is reset to 0 in both cases.
        this.lifecycleScope.launch(Dispatchers.Main) {
            dataViewModel.mutableList.clear()
            dataViewModel.clearData()
            backupDataViewModel.clearDataSelection()
        }.invokeOnCompletion {
            dataViewModel.updateSize(0)
        }


        if (isSuccess) {
            binding.animationView.setAnimation("animation_files_sent.json")
            // A null isSender value counts as not the sender and shows the received text.
            if (dataViewModel.isSender.value == true)
                binding.title2.text = getString(R.string.sent_successfully)
            else
                binding.title2.text = getString(R.string.received_successfully)

            activity?.apply {
                // Both branches reset the activity's app bar title the same way, and this assumes
                // the host is MainActivity.
                val titleBar = (this as MainActivity).binding?.appBarHome?.title
                titleBar?.text = getString(R.string.data_transfer)
            }
        } else {
            binding.animationView.setAnimation("animation_files_failed.json")
            binding.title2.text = getString(R.string.transfer_failed)
            activity?.apply {
                val titleBar = (this as MainActivity).binding?.appBarHome?.title
                titleBar?.text = getString(R.string.data_transfer)
            }
        }

        activity?.let {
            // Polling starts only when an activity is present; otherwise no timer exists and
            // onDestroyView's cancel does nothing.
            wifiManager = WifiManager(it, this.lifecycleScope)
            listenToConnection()
        }


        setClickListeners()

    }

    private fun setClickListeners() {
        // The same button reads Done after success and Retry after failure, but both lead home
        // through refreshFlow.
        binding.btnDoneText.text =
            if (isSuccess) getString(R.string.done) else getString(R.string.retry)
        binding.btnDone.apply {
            setOnClickListener {
                activity?.apply {
                    this.postAnalytics("data_transfer_result_finish", firebaseAnalytics)
                    if (isSuccess) {
                        // On success, the size reset and navigation wait for the ad callback; on
                        // failure they run at once.
                        AdmobAds.showInterstitial(this, this@TransferResultFragment.lifecycleScope) {
                            // refreshFlow runs without waiting for this coroutine, so navigation
                            // can begin before the list is cleared on the IO dispatcher.
                            this@TransferResultFragment.lifecycleScope.launch(Dispatchers.IO) {
                                withContext(Dispatchers.Main) {
                                    dataViewModel.updateSize(0)
                                }
                                dataViewModel.mutableList.clear()
                            }
                            refreshFlow()
                        }
                    } else {
                        this@TransferResultFragment.lifecycleScope.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                dataViewModel.updateSize(0)
                            }
                            dataViewModel.mutableList.clear()
                        }
                        refreshFlow()
                    }
                }
            }
        }
    }

    // Polls the connection every second and returns home once it is lost
    private fun listenToConnection() {
            val task = object : TimerTask() {
                override fun run() {
                    wifiManager?.checkIfConnected {
                        if (!it) {
                            // The callback may arrive off the main thread, so navigation is posted
                            // to the main dispatcher on the view's lifecycle scope; an answer that
                            // arrives once the view is gone is dropped.
                            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                                if(findNavController().currentDestination?.id == R.id.transferResultFragment) {
                                    findNavController().popBackStack(R.id.homeFragment, false)
                                }
                            }
                        }
                    }
                }
            }
            try {
                // First check runs one second after the view is created, then once per second on
                // the timer's own thread, not the main thread. Each view gets a new timer, since
                // onDestroyView cancels the last one and a cancelled Timer cannot be rescheduled.
                timer = Timer().apply { scheduleAtFixedRate(task, 1000, 1000) }
            } catch (e: Exception) {
                // If scheduling throws, the error is printed and the screen no longer returns home
                // on its own when the connection drops.
                e.printStackTrace()
            }
    }

    /**
     * popBackStack with inclusive false keeps homeFragment on the stack. The activity check means
     * nothing happens once the fragment is detached.
     */
    fun refreshFlow() {
        activity?.apply {
            findNavController().popBackStack(R.id.homeFragment, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops this view's polling; a recreated view schedules on a new timer.
        timer?.cancel()
    }


}
