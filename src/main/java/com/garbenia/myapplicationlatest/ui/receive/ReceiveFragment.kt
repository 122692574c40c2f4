/*
 * This fragment runs the receiving side of a Wi-Fi Direct file transfer. On view creation it
 * builds a WifiManager and checks whether a peer is already connected. If not, it goes through the
 * location-permission check. If so, it binds to DataTransferService, and onServiceConnected then
 * starts collecting the service's receiverState. That collection and the observers started by
 * observeChanges call the public state methods, which switch between three layouts (searching,
 * connection established, receiving data) or navigate to the result screen. The buttons post
 * analytics and close the service's server or client socket to stop or cancel. Starting a transfer
 * is gated on media permissions.
 */
package com.garbenia.myapplicationlatest.ui.receive

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.garbenia.myapplicationlatest.App
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.ads.AdmobAds
import com.garbenia.myapplicationlatest.dataTransferUtils.TransferFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectDialogManager
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectUtil
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiManager
import com.garbenia.myapplicationlatest.databinding.FragmentReceiveBinding
import com.garbenia.myapplicationlatest.db.AppDatabase
import com.garbenia.myapplicationlatest.services.DataTransferService
import com.garbenia.myapplicationlatest.ui.MainActivity
import com.garbenia.myapplicationlatest.ui.data_transfer.adapters.TransferFilesAdapter
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.PermissionsManager
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.navigateSafely
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import com.garbenia.myapplicationlatest.utils.extensions.show
import com.garbenia.myapplicationlatest.utils.extensions.showSnackBarWithAction
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ReceiveFragment : Hilt_ReceiveFragment() {
    /**
     * Set to true by observeChanges and reset in onDestroy. onServiceConnected checks it so that
     * binding after observeChanges has already run does not launch a second pair of observers. It
     * becomes true even when observeChanges then returns early because the activity is null.
     */
    var isObserverStarts: Boolean = false
    private var alertDialog: AlertDialog? = null
    /**
     * Assigned only in mServiceConnection. It stays null until binding completes, so every use
     * goes through a safe call.
     */
    var mService: DataTransferService? = null
    /**
     * Read by onDestroy to decide whether unbindService must be called.
     */
    var isServiceBound = false
    var wifiManager: WifiManager? = null
    /**
     * Holds the coroutine that collects receiverState. setReceiverProgress cancels the previous
     * job before starting a new one, so at most one collector from this field runs at a time.
     */
    var dataTransferJob: Job? = null
    /**
     * Set in onCreateView. Every UI method reaches views through safe calls, so calls made while
     * it is null do nothing.
     */
    var binding: FragmentReceiveBinding? = null

    var transferFilesAdapter: TransferFilesAdapter? = null

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The attach flag is false because the fragment manager attaches the returned root itself.
        binding = FragmentReceiveBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no host activity, nothing here can be set up, so the rest of the method is skipped.
        val context = activity ?: return
        // The interstitial is loaded now so it can be shown later from the start button.
        AdmobAds.loadInterstitialAd(mContext = context)
        binding?.layoutSearchingForDevices?.label?.text = getString(R.string.waiting_for_connection)
        wifiManager = WifiManager(context = context, lifecycleCoroutineScope = lifecycleScope, false)
        // The callback is tied to this fragment's lifecycle and replaces the default back
        // behaviour. It asks WifiDirectUtil whether the device is connected and hands it a
        // NotConnectedListener. Any exception thrown by that check is caught and dropped.
        context.onBackPressedDispatcher.addCallback(this) {
            try {
               wifiManager?.let { manager ->
                    WifiDirectUtil.checkDeviceIsConnected(
                        manager.wifiManager,
                        manager.wifiChannel,
                        NotConnectedListener(this@ReceiveFragment)
                    )
                }
            } catch (exp: Exception) {
            }
        }
        binding?.layoutConnectionEstablished?.tvDeviceName?.text = Constants.CONNECTED_DEVICE_NAME
        onClickListener()
        // observeChanges runs before the connection check. This means isObserverStarts is already
        // true when a later bind completes.
        observeChanges()
        // Not connected: clear the connected-device value, then initialize only once location
        // permission is confirmed. Connected: initialize at once and bind with BIND_AUTO_CREATE,
        // which creates the service if needed. The bound service arrives in mServiceConnection.
        wifiManager?.checkIfConnected { isConnected ->
            wifiManager?.isDeviceConnect = isConnected
            if (!isConnected) {
                wifiManager?.mConnectedDevice?.value = null
                checkLocationPermission()
            } else {
                wifiManager?.initializeManager()
                Intent(context, DataTransferService::class.java).also { intent ->
                    context.bindService(
                        intent,
                        mServiceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is written only while the service reports Transferring. In every other state
        // the bundle gets no such key.
        if (mService?.receiverState?.value?.status == TransmissionCurrentState.Transferring) {
            outState.putBoolean("save_state_transfer", true)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Checks the fine location permission but does not request it. When it is denied, an
     * indefinite snackbar on MainActivity's drawer layout waits for OK. OK then pops the back
     * stack only if the activity is still alive and the current destination is still
     * receiveFragment, so a screen reached in the meantime is not popped. The host must be
     * MainActivity, or the cast throws.
     */
    private fun checkLocationPermission() {
        val context = activity ?: return
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            wifiManager?.initializeManager()
        } else {
            val mainActivity = context as MainActivity
            val drawerLayout = mainActivity.binding?.drawerLayout ?: return
            drawerLayout.showSnackBarWithAction(
                msg = getString(R.string.permissions_denied),
                buttonText = getString(R.string.ok),
                length = Snackbar.LENGTH_INDEFINITE,
                listener = {
                    mainActivity.let { context ->
                        if (!(context.isDestroyed || context.isFinishing)) {
                            findNavController().currentDestination?.let {
                                if (it.id == R.id.receiveFragment) {
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                },
            )
        }
    }

    private val sendFailedLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            deviceConnectedState()
        }

    /**
     * Wires the four buttons. All of them capture the activity taken at call time.
     */
    private fun onClickListener() {
        val context = activity ?: return
        binding?.layoutConnectionEstablished?.btnDisconnect?.setOnClickListener {
            context.postAnalytics(
                event = "receiver_disconnect_clicked",
                firebaseAnalytics = firebaseAnalytics
            )
            // GroupRemovedListener is passed as the goBack action of stopConnectionWithDevice.
            wifiManager?.stopConnectionWithDevice(goBack = GroupRemovedListener(this))
        }
        binding?.layoutConnectionEstablished?.btnStart?.setOnClickListener {
            if (PermissionsManager.areMediaPermissionsGranted(context)) {
                context.postAnalytics(
                    event = "receiver_ready_clicked",
                    firebaseAnalytics = firebaseAnalytics
                )
                if (PermissionsManager.areMediaPermissionsGranted(context)) {
                    // The interstitial is shown first. StartReceivingAction, passed as
                    // moveForward, carries the step that follows it.
                    AdmobAds.showInterstitial(
                        yourActivity = context,
                        lifecycleScope = lifecycleScope,
                        moveForward = StartReceivingAction(this, context)
                    )
                } else {
                    PermissionsManager.showPermissionsDialog(context = context)
                }
            } else {
                // Requests PermissionsManager.PERMISSIONS. Any denial is handled in
                // requestPermissionLauncher.
                checkAndRequestPermissions()
            }
        }
        binding?.layoutConnectionEstablished?.btnStop?.setOnClickListener {
            context.postAnalytics(
                event = "receiver_stopped_receiving",
                firebaseAnalytics = firebaseAnalytics
            )
            // Stop closes the service's listening socket, but only if it is still open, and then
            // restores the connected layout with the start button.
            mService?.serverSocket?.let {serverSocket ->
                if(!serverSocket.isClosed){
                    serverSocket.close()
                }
            }
            deviceConnectedState()
        }
        binding?.layoutReceivingData?.btnCancel?.setOnClickListener {
            // Cancelling needs confirmation. Only the yes action, CancelReceivingAction, does
            // anything; the cancel action is EmptyCancelCallback.
            WifiDirectDialogManager.makeDisconnectDialog(
                context = context,
                heading = getString(R.string.cancel),
                description = getString(R.string.are_you_sure_you_want_to_cancel_transfer),
                onYes = CancelReceivingAction(context, this),
                onCancel = EmptyCancelCallback,
            ).show()
        }
    }

    /**
     * Mirrors the stop button, but closes the client socket of the ongoing transfer instead of the
     * server socket. The UI then returns to the connected layout.
     */
    fun cancelReceiving() {
        mService?.mClientSocket?.let { socket ->
            if (!socket.isClosed) {
                socket.close()
            }
        }
        deviceConnectedState()
    }

    fun observeChanges() {
        isObserverStarts = true
        val context = activity ?: return
        // Both observers run as separate children of the view lifecycle scope. They run
        // concurrently and are cancelled together when the view is destroyed. Each observer object
        // is invoked with that child scope.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                ConnectedDeviceObserver(this@ReceiveFragment, context)(this)
            }
            launch {
                WifiEnabledObserver(this@ReceiveFragment)(this)
            }
        }
    }

    /**
     * Connected but idle: start and disconnect are visible, stop is hidden. The start label is
     * reset each time in case it was changed.
     */
    fun deviceConnectedState() {
        binding?.layoutReceivingData?.let { layoutReceivingData ->
            layoutReceivingData.root.hide()
        }
        binding?.layoutSearchingForDevices?.let { layoutSearchingForDevices ->
            layoutSearchingForDevices.root.hide()
        }
        binding?.layoutConnectionEstablished?.apply {
            this.root.show()
            this.btnStartText.text = getString(R.string.start_receiving)
            this.btnStart.show()
            this.btnDisconnect.show()
            this.btnStop.hide()
        }
    }

    /**
     * The opposite button set to deviceConnectedState: waiting for a sender, only stop is visible.
     */
    fun readyToReceiveState() {
        binding?.layoutReceivingData?.let { layoutReceivingData ->
            layoutReceivingData.root.hide()
        }
        binding?.layoutSearchingForDevices?.let { layoutSearchingForDevices ->
            layoutSearchingForDevices.root.hide()
        }
        binding?.layoutConnectionEstablished?.apply {
            this.root.show()
            this.btnStart.hide()
            this.btnDisconnect.hide()
            this.btnStop.show()
        }
    }

    /**
     * The snackbar uses the default length. OK pops back unless the activity is finishing or
     * destroyed. Like checkLocationPermission, it requires a MainActivity host.
     */
    fun wifiDirectDisabled() {
        val context = activity ?: return
        val mainActivity = context as MainActivity
        val drawerLayout = mainActivity.binding?.drawerLayout ?: return
        drawerLayout.showSnackBarWithAction(
            msg = getString(R.string.please_turn_on_your_wifi),
            buttonText = getString(R.string.ok),
            listener = {
                if (!(context.isFinishing || context.isDestroyed)) {
                    findNavController().popBackStack()
                }
            },
        )
    }

    override fun onDestroy() {
        // If the activity is already gone, only the superclass teardown runs.
        val context = activity ?: return super.onDestroy()
        // Peer discovery is stopped before wifiManager is nulled below, because afterwards it can
        // no longer be reached.
        wifiManager?.stopPeerDiscovery(EmptyResultCallback)
        // An exception here, for example from unregistering a receiver that is not registered, is
        // printed and skips the remaining steps in the block. super.onDestroy still runs.
        try {
            isObserverStarts = false
            wifiManager?.receiver?.let { broadcastReceiver ->
                context.unregisterReceiver(broadcastReceiver)
            }
            wifiManager = null
            if (isServiceBound) {
                context.unbindService(mServiceConnection)
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        super.onDestroy()
    }

    fun setReceiverProgress() {
        dataTransferJob?.cancel()
        // Uses the fragment's lifecycleScope rather than the view's, so collection continues
        // across view recreation until the fragment is destroyed. If mService is null, the job
        // finishes at once.
        dataTransferJob = lifecycleScope.launch(Dispatchers.Main) {
            mService?.receiverState?.collect(ReceiverProgressCollector(this@ReceiveFragment, this))
        }
    }

    /**
     * Example: totalProgress 42, totalFiles 5 and filesReceived 2 show the two labels followed by
     * 5 and 2, a bar at 42 and "42%". The value is not clamped here.
     */
    fun setTransferProgress(
        totalProgress: Int,
        totalFiles: Int,
        filesReceived: Int
    ) {
        binding?.layoutReceivingData?.apply {
            tvTotalFiles.text = "${getString(R.string.total_files)}\n$totalFiles"
            tvFilesSend.text = "${getString(R.string.files_received)}\n$filesReceived"
            sendProgress.setProgress(totalProgress)
            tvProgress.text = "$totalProgress%"
        }
    }

    /**
     * Also renames the MainActivity app bar title, so the host must be MainActivity.
     */
    fun dataReceivingState() {
        if (binding == null) return
        binding?.layoutSearchingForDevices?.root?.hide()
        binding?.layoutConnectionEstablished?.root?.hide()
        binding?.layoutReceivingData?.root?.show()
        activity?.let {
            (it as MainActivity).binding?.appBarHome?.title?.text = getString(R.string.receive_data)
        }
    }

    fun setFilesAdapter(list: List<TransferFileModel>) {
        val context = activity ?: return
        binding?.layoutReceivingData?.apply {
            // A new adapter is built on every call. The service's allFilesProgress is null when no
            // service is bound.
            transferFilesAdapter = TransferFilesAdapter(context, list, mService?.allFilesProgress)
            rvFiles.adapter = transferFilesAdapter
        }
    }

    fun dataCompletedState() {
        // Runs on the fragment's lifecycleScope. The 100 ms delay comes before navigation, and the
        // activity is checked only before the delay.
        lifecycleScope.launch {
            if (activity == null) return@launch
            delay(100)
            findNavController().navigateSafely(R.id.action_receiveFragment_to_transferResultFragment,)
            // The status is changed on the current state object rather than by assigning a new
            // value, which puts the receiver back to its initial state after navigating.
            mService?.receiverState?.value?.status = TransmissionCurrentState.InitialState
        }
    }

    /**
     * Same reset as dataCompletedState, without the delay. The result screen receives
     * transfer_failed = true.
     */
    fun dataFailedState() {
        if (activity == null) return
        transferFilesAdapter = null
        findNavController().navigateSafely(
            resId = R.id.action_receiveFragment_to_transferResultFragment,
            args = bundleOf("transfer_failed" to true)
        )
        mService?.receiverState?.value?.status = TransmissionCurrentState.InitialState
    }

    /**
     * Shows only the searching layout, the state before any sender has connected.
     */
    fun showWaitingForConnectionLayout() {
        binding?.layoutReceivingData?.let { layoutReceivingData ->
            layoutReceivingData.root.hide()
        }
        binding?.layoutConnectionEstablished?.let { layoutConnectionEstablished ->
            layoutConnectionEstablished.root.hide()
        }
        binding?.layoutSearchingForDevices?.let { layoutSearchingForDevices ->
            layoutSearchingForDevices.root.show()
        }
    }

    class CancelReceivingCallback(
        val fragment: ReceiveFragment,
        val context: FragmentActivity,
    ) : Function0<Unit> {
        override fun invoke() {
            if (context.isFinishing || context.isDestroyed) return
            fragment.cancelReceiving()
        }
    }

    /**
     * Starts the service only while App reports the app in the foreground and the service not
     * running. It stops the service whenever the device is not connected.
     */
    fun handleService(isDeviceConnected: Boolean) {
        val context = activity ?: return
        if (isDeviceConnected) {
            if (App.isAppInForeground && !App.isServiceRunning) {
                Intent(context, DataTransferService::class.java).also { intent ->
                    context.startService(intent)
                }
            }
        } else {
            Intent(context, DataTransferService::class.java).also { intent ->
                context.stopService(intent)
            }
        }
    }

    val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast assumes a local binder from the same process.
            val binder: DataTransferService.LocalBinder = service as DataTransferService.LocalBinder
            isServiceBound = true
            mService = binder.getService()
            // The service is available only from this point, so progress collection is started
            // here. Observers are started only if observeChanges has not already run.
            setReceiverProgress()
            if (!isObserverStarts) {
                observeChanges()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // This is called when the connection is lost, not on unbindService. It clears the
            // reference and the bound flag.
            mService = null
            isServiceBound = false
        }
    }

    /**
     * Launches app settings. The result is ignored.
     */
    private var resultLauncherSettings: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        }

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsMap ->
            val deniedPermissions = permissionsMap.filterValues { granted ->
                !granted
            }.keys.toList()
            if (deniedPermissions.isNotEmpty()) {
                if (deniedPermissions.any { shouldShowRequestPermissionRationale(it) }) {
                    showPermissionsAlert()
                } else {
                    showPermissionsAlert()
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // On every start, a listening socket that is still open is closed and the connected layout
        // is restored. Returning to the screen therefore ends any wait for a sender.
        mService?.serverSocket?.let {serverSocket ->
            if(!serverSocket.isClosed){
                serverSocket.close()
            }
        }
        deviceConnectedState()
    }

    private fun checkAndRequestPermissions() {
        requestPermissionLauncher.launch(PermissionsManager.PERMISSIONS)
    }

    private fun showPermissionsAlert() {
        // A dialog already showing is dismissed before a new one is built, so only one alert is
        // visible at a time.
        lifecycleScope.launch {
            if (alertDialog != null) {
                if (alertDialog!!.isShowing) {
                    alertDialog!!.dismiss()
                }
            }
            alertDialog = AlertDialog.Builder(activity).create()
            alertDialog?.setTitle(getString(R.string.data_transfer))
            alertDialog?.setMessage(getString(R.string.we_need_this_permission_to_let_you_select_data_for_transfer_without_this_permission_you_will_not_be_able_to_transfer_any_data))
            alertDialog?.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(R.string.ok)
            ) { _, _ ->
                alertDialog?.dismiss()
                // Opens this app's details page in system settings, where the user can grant
                // permissions by hand. NEW_TASK is added to the intent.
                val intent =
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri = Uri.fromParts("package", activity?.packageName, null)
                intent.data = uri
                resultLauncherSettings.launch(intent)
            }
            alertDialog?.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getString(R.string.cancel)
            ) { _, _ ->
                alertDialog?.dismiss()
            }
            alertDialog?.show()
        }
    }
}
