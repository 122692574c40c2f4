/*
 * Drives the home screen: it inflates the view binding, wires the send, receive, premium and
 * history controls, and fills two lists from data streams. Send and receive first go through
 * checkLocationPermission, which either confirms the fine-location grant or starts a rationale
 * dialog or a permission request and returns false. Only after a grant, and when location is
 * reported enabled, does a tap set the shared isSender flag and navigate. setupAdapter collects
 * history files and stored connections while the fragment is resumed, switching to the main thread
 * to touch views. onResume uses checkIfDeviceIsConnected to route straight to sending or receiving
 * when a Wi-Fi Direct group already exists and media permissions are granted.
 */
package com.garbenia.myapplicationlatest.ui.home

import androidx.fragment.app.Fragment
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.ads.AdmobAds
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectDialogManager
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectUtil
import com.garbenia.myapplicationlatest.databinding.FragmentHomeBinding
import com.garbenia.myapplicationlatest.db.AppDatabase
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.premium.PremiumActivity
import com.garbenia.myapplicationlatest.utils.PermissionsManager
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.invisible
import com.garbenia.myapplicationlatest.utils.extensions.navigateSafely
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import com.garbenia.myapplicationlatest.utils.extensions.show
import com.garbenia.myapplicationlatest.utils.extensions.showSnackBarWithAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {
    /**
     * Nullable because the view can be destroyed while the fragment lives on; every later access
     * goes through ?. so callbacks that arrive after onDestroyView do nothing.
     */
    var binding: FragmentHomeBinding? = null
    /**
     * Scoped to the activity, so isSender and selectedTab set here are the same instances that
     * other fragments of that activity read after navigation.
     */
    val dataViewModel: DataViewModel by activityViewModels()
    /**
     * Holds the current location-rationale dialog so a new one can dismiss the previous one
     * instead of stacking it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * The injected fields are filled during onAttach, so they are usable from onCreateView onward.
     */
    @Inject
    lateinit var database: AppDatabase
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The grant result is not acted on here; the permission
     * is checked again on the next send or receive tap.
     */
    private val requestLocationPermission =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {

            } else {

            }
        }
    /**
     * Opens the app settings screen from the rationale dialog; its result is ignored, and the
     * grant is rechecked on the next tap.
     */
    private var resultLauncherSettings =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding?.root

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        // The interstitial is only loaded when no Wi-Fi Direct group is active, so no load is
        // started while a peer connection exists.
        checkIfDeviceIsConnected { isConnected, _ ->
            if (!isConnected) {
                activity?.let {
                    AdmobAds.loadInterstitialAd(it)
                }
            }
        }
        binding?.apply {
            activity?.postAnalytics("home_fragment_started", firebaseAnalytics)
            // The tap does nothing beyond the permission request unless checkLocationPermission
            // returns true, so after granting, the user has to tap again.
            btnSend.setOnSafeOnClickListener {
                if (checkLocationPermission()) {
                    activity?.let {
                        it.postAnalytics("home_fragment_send", firebaseAnalytics)
                        if (WifiDirectDialogManager.isLocationEnabled(it)) {
                            AdmobAds.showInterstitial(it, lifecycleScope) {
                                // isSender is set synchronously so openNextActivity and the
                                // destination read true at once; postValue on selectedTab only
                                // queues the empty value for the main thread.
                                dataViewModel.isSender.value = true
                                dataViewModel.selectedTab.postValue("")
                               findNavController().navigateSafely(R.id.action_homeFragment_to_sendFragment)
                            }
                        } else {
                            // When location is off, the dialog's action opens the system location
                            // settings; dismissing it leaves the user on this screen.
                            WifiDirectDialogManager.showEnabledLocationDialog(
                                it,
                                onDismiss = {
                                },
                                onClick = {
                                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                }
                            )?.show()
                        }
                    }

                }
            }
            // Mirrors btnSend with isSender set to false and the receive destination as the
            // target.
            btnReceive.setOnSafeOnClickListener {

                if (checkLocationPermission()) {
                    activity?.let {
                        it.postAnalytics("home_fragment_receive", firebaseAnalytics)
                        if (WifiDirectDialogManager.isLocationEnabled(it)) {
                            AdmobAds.showInterstitial(it, lifecycleScope) {
                                dataViewModel.isSender.value = false
                                dataViewModel.selectedTab.postValue("")

                                findNavController().navigateSafely(R.id.action_homeFragment_to_receiveFragment)
                            }
                        } else {
                            WifiDirectDialogManager.showEnabledLocationDialog(
                                it,
                                onDismiss = {
                                },
                                onClick = {
                                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                }
                            )?.show()
                        }
                    }

                }
            }
            // btnGoToPremium and btnUpgrade log the same analytics event and open the same
            // PremiumActivity.
            btnGoToPremium.setOnSafeOnClickListener {
                activity?.let {
                    it.postAnalytics("premium_home_screen_card", firebaseAnalytics)
                    startActivity(Intent(it, PremiumActivity::class.java))
                }
            }
            btnUpgrade.setOnSafeOnClickListener {
                activity?.let {
                    it.postAnalytics("premium_home_screen_card", firebaseAnalytics)
                    startActivity(Intent(it, PremiumActivity::class.java))
                }
            }
            activity?.let {
                // Starts the scale animation on btnUpgrade once per view creation.
                val anim = AnimationUtils.loadAnimation(it, R.anim.scale_anim)
                binding?.btnUpgrade?.startAnimation(anim)
            }

            clViewMore.setOnSafeOnClickListener {
                activity?.let {
                    // Logging and navigation to history happen only inside the block passed to
                    // showInterstitial.
                    AdmobAds.showInterstitial(it, lifecycleScope) {
                        it.postAnalytics("home_fragment_view_history", firebaseAnalytics)
                        findNavController().navigate(R.id.action_homeFragment_to_historyFragment)
                    }
                }
            }

        }
    }
    /**
     * Dropping the binding releases the view hierarchy; the collectors in setupAdapter check for
     * null before touching views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    /**
     * Starts two independent collectors, one for history files and one for saved connections.
     */
    private fun setupAdapter() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The block restarts each time the fragment reaches RESUMED and is cancelled when it
            // drops below, so fetchHistory runs again on every resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                dataViewModel.fetchHistory()
                dataViewModel.historyFiles.collect { files ->
                    if (files.isNotEmpty()) {
                        // View work is moved to Main because collection runs on Dispatchers.IO.
                        withContext(Dispatchers.Main) {
                            binding?.labelFiles?.show()
                            binding?.let { binding ->
                                activity?.let {
                                    // A new adapter is built on every emission and replaces the
                                    // previous one on rvMedia.
                                    val mediaAdapter = HomeAdapter(it) {
                                    }
                                    binding.rvMedia.adapter = mediaAdapter
                                    mediaAdapter.differ.submitList(files)
                                    binding.groupHistoryNoDataFound?.invisible()
                                    binding.groupHistory?.show()
                                }
                            }
                        }

                    } else {
                        // With an empty list, the label stays visible and the no-data group
                        // replaces the history group.
                        withContext(Dispatchers.Main) {
                            binding?.labelFiles?.show()
                            binding?.groupHistoryNoDataFound?.show()
                            binding?.groupHistory?.hide()
                        }

                    }

                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Emits the full connections list on each database change; each emission rebuilds
                // the adapter.
                database.connectionsDao().getAllConnections().collect {
                    if (it.isNotEmpty()) {
                        // Keeps at most the last six entries: with 10 connections, items 4 to 9
                        // are shown; with 4, all four are kept.
                        var listConnections = if (it.size > 6) it.takeLast(6) else it
                        withContext(Dispatchers.Main) {
                            binding?.let { binding ->
                                activity?.let {
                                    val connectionsAdapter = ConnectionsAdapter(it) {

                                    }
                                    binding.rvConnections.adapter = connectionsAdapter
                                    connectionsAdapter.differ.submitList(listConnections)
                                    binding.groupConnections.show()
                                }
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            binding?.groupConnections?.hide()
                        }

                    }

                }
            }
        }
    }
    /**
     * Reports (connected, isGroupOwner) through the callback. If the activity is gone, the
     * callback is never called.
     */
    fun checkIfDeviceIsConnected(isConnected: (isConnected: Boolean, isOwner: Boolean) -> Unit ) {
        activity?.let {
            var wifiP2pManager =
                it.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
            var wifiP2pChannel = wifiP2pManager?.initialize(it, it.mainLooper, null)
            WifiDirectUtil.checkDeviceIsConnected(wifiP2pManager,wifiP2pChannel){
                if (it) {
                    // A positive check is confirmed with group info; a null group is reported as
                    // not connected.
                    wifiP2pManager?.requestGroupInfo(wifiP2pChannel) {group ->
                       if (group != null){
                           isConnected(true, group.isGroupOwner)
                       }else{
                           isConnected(false, false)
                       }
                    }
                } else {
                    isConnected(false, false)
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Lets a device that is already in a group skip the buttons and continue to the transfer
        // screen.
        checkIfDeviceIsConnected { isConnected, isOwner ->
            if (isConnected){
                // The group owner is treated as the receiver: an owner gets isSender false and is
                // routed to receiveFragment.
                dataViewModel.isSender.value = !isOwner
                checkPermissionsAndContinue()
            }
        }

    }
    /**
     * Navigates only when media permissions are granted; otherwise it shows a snackbar with an OK
     * action that does nothing.
     */
    private fun checkPermissionsAndContinue() {
        activity?.let { context ->
            if (PermissionsManager.areMediaPermissionsGranted(context)) {
                // Handle media permissions granted
                // Continue with the required functionality
                openNextActivity()
            } else {
                // Handle media permissions not granted
                binding?.apply {
                    // showSnackBarWithAction sets its own 3 s duration over this length.
                    root?.showSnackBarWithAction(getString(R.string.no_permissions),getString(R.string.ok),Snackbar.LENGTH_INDEFINITE){
                    }
                }

            }
        }

    }

    /**
     * Chooses the destination from the isSender value set in onResume; a null value is treated as
     * false and goes to receiveFragment.
     */
    private fun openNextActivity() {
        if (dataViewModel.isSender.value == true){
            findNavController().navigateSafely(R.id.action_homeFragment_to_sendFragment)
        }else{
            findNavController().navigateSafely(R.id.action_homeFragment_to_receiveFragment)
        }
    }

    /**
     * Returns true only when ACCESS_FINE_LOCATION is already granted; every other path, including
     * a null activity, ends at the final return false.
     */
    private fun checkLocationPermission(): Boolean {
        activity?.let {
            val hasLocationPermission = ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
                return true
            } else {
                // If the system advises a rationale, an explanatory dialog is shown instead of
                // requesting directly, and its OK button opens this app's settings page.
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {

                    lifecycleScope.launch {
                        // Any dialog still showing is dismissed before alertDialog is replaced, so
                        // the field only ever tracks one live dialog.
                        if (alertDialog != null && alertDialog!!.isShowing) {
                            alertDialog?.dismiss()
                        }
                        alertDialog = AlertDialog.Builder(it)
                            .create()
                        alertDialog?.setTitle(getString(R.string.location_))
                        alertDialog?.setMessage(getString(R.string.we_need_location_permission_in_order_to_make_a_connection_with_your_peer_devices_allow_this_permission_so_that_you_can_establish_a_connection))
                        alertDialog?.setButton(
                            AlertDialog.BUTTON_POSITIVE,
                            getString(R.string.ok)
                        ) { _: DialogInterface?, _: Int ->
                            alertDialog?.dismiss()
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // The package URI built from the app's package name makes the settings
                            // screen open on this app's details page.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val uri =
                                Uri.fromParts("package", it.packageName, null)
                            intent.data = uri
                            resultLauncherSettings.launch(intent)
                        }
                        alertDialog?.setButton(
                            AlertDialog.BUTTON_NEGATIVE,
                            getString(R.string.cancel)
                        ) { _: DialogInterface?, _: Int ->
                            alertDialog?.dismiss()
                        }
                        alertDialog?.show()

                    }

                } else {

                    // Without a rationale, the system permission prompt is shown; its result goes
                    // to requestLocationPermission.
                    requestLocationPermission.launch(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
            }

        }

        return false

    }

}
