/*
 * Runs the sender side of a Wi-Fi Direct transfer. It switches among four layouts (searching,
 * devices found, connection established, sending data) by showing one and hiding the other three.
 * onViewCreated creates the WifiManager, starts the state watchers and checks for an existing
 * connection. Once a DataTransferService binds through mServiceConnection, mService's senderState
 * drives the progress bars and the result navigation. Before sending, the DataManager selection is
 * parsed on a background dispatcher into TransferFileModel entries and handed to the files adapter
 * on the main thread. The parsingFiles flag makes sure only one parse runs at a time.
 */
package com.garbenia.myapplicationlatest.ui.send

import androidx.fragment.app.Fragment
import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.App
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.dataTransferUtils.DataManager
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.TransferFileModel
import com.garbenia.myapplicationlatest.dataTransferUtils.TransmissionCurrentState
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectDialogManager
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiManager
import com.garbenia.myapplicationlatest.databinding.FragmentSendBinding
import com.garbenia.myapplicationlatest.databinding.ListItemFoundDevicesBinding
import com.garbenia.myapplicationlatest.db.AppDatabase
import com.garbenia.myapplicationlatest.services.DataTransferService
import com.garbenia.myapplicationlatest.ui.MainActivity
import com.garbenia.myapplicationlatest.ui.data_transfer.adapters.TransferFilesAdapter
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.PermissionsManager
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import com.garbenia.myapplicationlatest.utils.extensions.createContactsFile
import com.garbenia.myapplicationlatest.utils.extensions.getApkFileName
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.navigateSafely
import com.garbenia.myapplicationlatest.utils.extensions.show
import com.garbenia.myapplicationlatest.utils.extensions.showSnackBarWithAction
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(Fragment::class)
class SendFragment : Hilt_SendFragment() {

    /**
     * Assigned in onCreateView. Any method here that touches the views throws if it runs before
     * the view has been created.
     */
    lateinit var binding: FragmentSendBinding

    /**
     * Replaced on every showFoundDevices call. connectionEstablished calls notifyDataSetChanged on
     * it so each row re-reads the connected device.
     */
    private var devicesAdapter: FoundDevicesAdapter? = null

    @Inject
    lateinit var database: AppDatabase

    /**
     * Null until onServiceConnected and again after onServiceDisconnected. Every use goes through
     * ?., so calls made while it is unbound do nothing.
     */
    var mService: DataTransferService? = null

    var noServiceState: Boolean = false

    /**
     * Built in onViewCreated on lifecycleScope. onDestroy unregisters its receiver and then sets
     * it to null.
     */
    var wifiManager: WifiManager? = null

    /**
     * Created on first access. Its shouldSend LiveData has two observers: onClickEvents swaps the
     * layouts, and the one added in onStart starts the send pipeline.
     */
    val dataViewModel: DataViewModel by createViewModelLazy(DataViewModel::class, SendFragmentActivityViewModelStore(this), SendFragmentActivityViewModelExtras(null, this), SendFragmentActivityViewModelFactory(this))

    /**
     * True between onServiceConnected and onServiceDisconnected.
     */
    private var bound: Boolean = false

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Kept so showPermissionsAlert can dismiss the previous dialog before it builds a new one. At
     * most one permissions dialog from this field is on screen.
     */
    private var alertDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container.
        binding = FragmentSendBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Everything below needs the host activity. If the fragment is detached, nothing is set
        // up.
        activity?.let { activity ->

            wifiManager = WifiManager(activity, lifecycleScope)
            // The callback is tied to this fragment's lifecycle. Back only pops when
            // isDeviceConnect is exactly false. If it is true, or wifiManager is null (null ==
            // false is false), the press is consumed and ignored.
            activity.onBackPressedDispatcher.addCallback(this) {
                if (wifiManager?.isDeviceConnect == false) {
                    findNavController().popBackStack()
                }
            }
            binding.layoutConnectionEstablished.tvDeviceName.text = Constants.CONNECTED_DEVICE_NAME
            onClickEvents()
            observeWifiDirectStates(activity)
            // Runs after the watchers have started, so they see the state this callback sets. When
            // not connected it clears the connected device and checks the location permission
            // before initializing. When connected it initializes straight away.
            wifiManager?.checkIfConnected {
                wifiManager?.isDeviceConnect = it
                if (!it) {
                    wifiManager?.mConnectedDevice?.value = null
                    checkPermissionsAndInit()
                } else {
                    wifiManager?.apply {
                        isDeviceConnect = true
                        initializeManager()
                    }
                }
            }
        }
    }

    /**
     * Needs an attached activity, because the dialogs and the send click handler take it as their
     * context.
     */
    private fun onClickEvents() {
        activity?.let { activity ->
            binding.layoutConnectionEstablished.apply {
                btnDisconnect.setOnSafeOnClickListener {
                    WifiDirectDialogManager.showDisconnectDialog(activity, this@SendFragment)
                }
                btnStart.setOnSafeOnClickListener(SendFragmentSendClick(activity, this@SendFragment))
            }
            binding.layoutSendingData.apply {
                btnCancel.setOnSafeOnClickListener {
                    WifiDirectDialogManager.showCancelTransferDialog(activity, this@SendFragment)
                }
            }

            // This observer only swaps the layouts. The observer registered in onStart starts
            // parsing and sending.
            dataViewModel.shouldSend.observe(viewLifecycleOwner) { shouldSend ->
                if (shouldSend) {
                    binding.layoutSendingData.root.show()
                    binding.layoutConnectionEstablished.root.hide()
                }
            }

        }
    }

    /**
     * Closes the client socket only if it exists and is still open. The view returns to the
     * connected layout even when mService is null.
     */
    fun cancelSending() {
        if (mService?.mClientSocket?.isClosed == false) {
            mService?.mClientSocket?.close()
        }
        connectionEstablished()
    }

    /**
     * Progress collection starts first. dataSendingState runs on the main thread once the launched
     * IO job completes.
     */
    fun startSending() {
        setReceiverProgress()
        lifecycleScope.launch(Dispatchers.IO) {
        }.invokeOnCompletion {
            lifecycleScope.launch(Dispatchers.Main) {
                dataSendingState()
            }
        }
    }


    /**
     * Set before a parse and reset at the end of parseToFilesList. A call to initializeAdapter
     * made while a parse runs is dropped, and its onInit never runs.
     */
    private var parsingFiles = false

    /**
     * Does nothing when DataManager.selectedList is null. Parsing reads file lengths on
     * Dispatchers.Default, then the adapter is built on Main and onInit is passed to it.
     */
    fun initializeAdapter(onInit: () -> Unit) {
        DataManager.selectedList?.let {
            lifecycleScope.launch(Dispatchers.Default) {
                if (parsingFiles.not()) {
                    parsingFiles = true
                    val filesList = parseToFilesList(it)
                    withContext(Dispatchers.Main) {
                        InitializeAdapterBlock(this@SendFragment, filesList, onInit).run()
                    }
                }
            }
        }
    }


    /**
     * Collects senderState for as long as lifecycleScope lives: progress while Transferring, then
     * the result screen. If mService is still null, nothing is collected.
     */
    private fun setReceiverProgress() {
        // Runs on the main dispatcher. collect suspends until lifecycleScope is cancelled, so each
        // call adds one more collector.
        lifecycleScope.launch {
            mService?.senderState?.collect(SendFragmentProgressCollector(this@SendFragment, this))
        }
    }

    /**
     * Navigates only while an activity is attached.
     */
    fun dataCompletedState() {
        activity?.let {
            findNavController().navigateSafely(R.id.action_sendFragment_to_transferResultFragment)
        }
    }

    /**
     * Waits one second, then opens the result screen with transfer_failed set to true, unless the
     * waiting dialog is showing. Either way the status is then reset to InitialState.
     */
    fun dataFailedState() {
        lifecycleScope.launch {
            delay(1000)
            if (WifiDirectDialogManager.waitingDialog?.isShowing != true) {
                activity?.let {
                    val bundle = Bundle().apply {
                        putBoolean("transfer_failed", true)
                    }
                    findNavController().navigateSafely(
                        R.id.action_sendFragment_to_transferResultFragment, bundle
                    )
                }
            }
            mService?.senderState?.value?.status = TransmissionCurrentState.InitialState
        }
    }

    /**
     * Example: totalProgress 45, totalFiles 10, filesSent 4 gives the total label, a newline and
     * 10; the sent label, a newline and 4; the bar at 45; and the text 45%.
     */
    fun setTransferProgress(totalProgress: Int, totalFiles: Int, filesSent: Int) {
        binding.layoutSendingData.apply {
            tvTotalFiles.text = getString(R.string.total_files) + "\n" + totalFiles
            tvFilesSend.text = getString(R.string.files_sent) + "\n" + filesSent
            sendProgress.setProgress(totalProgress)
            txtProgress.text = "$totalProgress%"
        }
    }

    /**
     * The destination check keeps a repeated tap from firing the gallery action after navigation
     * has already left sendFragment.
     */
    fun launchFileSelection() {
        activity?.let {
            val bundle = Bundle().apply {
                putBoolean("is_file_selection", true)
            }
            if (findNavController().currentDestination?.id == R.id.sendFragment) {
                findNavController().navigateSafely(
                    R.id.action_sendFragment_to_galleryFragment, bundle
                )
            }
        }
    }

    /**
     * Assumes the host is MainActivity. Without fine location, the indefinite snackbar's OK pops
     * back only if the activity is alive and sendFragment is still current.
     */
    private fun checkPermissionsAndInit() {
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                wifiManager?.initializeManager()
            } else {
                (activity as MainActivity).binding?.let {
                    it.drawerLayout?.showSnackBarWithAction(
                        getString(R.string.you_have_to_allow_location_permissiom),
                        getString(R.string.ok),
                        Snackbar.LENGTH_INDEFINITE
                    ) {
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            if (findNavController().currentDestination?.id == R.id.sendFragment) {
                                findNavController().popBackStack()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The three watchers are children of one lifecycleScope coroutine and are cancelled together
     * when the fragment is destroyed.
     */
    fun observeWifiDirectStates(context: Context) {
        lifecycleScope.launch {
            launch {
                WifiEnabledWatcher(this@SendFragment).watch()
            }
            launch {
                // A non-null group starts and binds the transfer service and shows the connected
                // layout. A null group stops the service and goes back to searching.
                ConnectedDeviceWatcher(this@SendFragment, context).watch()
            }

            launch {
                FoundDevicesWatcher(this@SendFragment).watch()
            }
        }
    }

    /**
     * The snackbar uses the extension's default duration. OK pops back only while the activity is
     * neither destroyed nor finishing.
     */
    fun wifiDirectDisabled() {
        val fragmentActivity = activity
        (fragmentActivity as MainActivity).binding?.let {
            it.drawerLayout?.showSnackBarWithAction(
                getString(R.string.please_turn_on_your_wifi),
                getString(R.string.ok)
            ) {
                if (!fragmentActivity.isDestroyed && !fragmentActivity.isFinishing) {
                    findNavController().popBackStack()
                }
            }
        }
    }


    /**
     * The flag is written only while a transfer is in progress. In any other state the key is
     * absent from the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val transferState = mService?.senderState?.value?.status
        if (transferState == TransmissionCurrentState.Transferring) {
            outState.putBoolean("save_state_transfer", true)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds a new adapter for each list instead of updating the old one, then shows the
     * found-devices layout.
     */
    fun showFoundDevices(listOfDevicesFound: List<WifiP2pDevice>) {
        binding.layoutDevicesFound.apply {
            devicesAdapter = FoundDevicesAdapter(listOfDevicesFound)
            rvFoundDevices.adapter = devicesAdapter
            showFoundDevicesLayout()
        }
    }

    /**
     * This method and the three like it below each show exactly one of the four layouts and hide
     * the others.
     */
    private fun showFoundDevicesLayout() {
        binding.layoutDevicesFound.root.show()
        binding.layoutSearchingForDevices.root.hide()
        binding.layoutConnectionEstablished.root.hide()
        binding.layoutSendingData.root.hide()
    }

    fun connectionEstablished() {
        // Rebinding the rows makes the connected device's button show the connected label.
        devicesAdapter?.notifyDataSetChanged()
        binding.layoutConnectionEstablished.root.show()
        binding.layoutSearchingForDevices.root.hide()
        binding.layoutDevicesFound.root.hide()
        binding.layoutSendingData.root.hide()
    }

    fun showSearchingForDevicesLayout() {
        binding.layoutSearchingForDevices.root.show()
        binding.layoutDevicesFound.root.hide()
        binding.layoutConnectionEstablished.root.hide()
        binding.layoutSendingData.root.hide()
    }

    fun dataSendingState() {
        binding.layoutSendingData.root.show()
        binding.layoutDevicesFound.root.hide()
        binding.layoutConnectionEstablished.root.hide()
        binding.layoutSearchingForDevices.root.hide()
    }

    /**
     * Opens a fresh P2P channel on the main looper with no disconnect listener and asks for the
     * connection info. The callback then runs ConnectAndSendBlock on Dispatchers.Default with that
     * info, the activity and the list.
     */
    fun checkAndStartSending(listOfData: List<SendingFileModel>) {
        activity?.let {
            val manager = it.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
            manager.requestConnectionInfo(
                manager.initialize(
                    it, it.mainLooper, null
                )
            ) { info ->
                lifecycleScope.launch(Dispatchers.Default) {
                    ConnectAndSendBlock(this@SendFragment, info, it, listOfData).run()
                }
            }
        }
    }

    /**
     * mService?.allFilesProgress is null if the service is not bound yet, and the adapter is built
     * with that null.
     */
    fun setFilesAdapter(
        listOfFiles: List<TransferFileModel>
    ) {
        activity?.let { activity ->
            binding.layoutSendingData.apply {
                transferFilesAdapter = TransferFilesAdapter(
                    activity, listOfFiles, mService?.allFilesProgress
                )
                rvFiles.adapter = transferFilesAdapter
            }
        }
    }

    var transferFilesAdapter: TransferFilesAdapter? = null


    /**
     * Each selected item becomes a File chosen by its mime type. Contacts are collected and
     * written into a single file that is appended last. Example: two images and three contacts
     * give two image entries, then one contacts entry. An exception stops the loop, and whatever
     * was added so far is returned.
     */
    private fun parseToFilesList(list: List<SendingFileModel>): List<TransferFileModel> {
        val listOfFiles = mutableListOf<TransferFileModel>()
        try {
            activity?.let { activity ->
                var file: File?
                var fileName: String
                var fileSize: Long
                val contactsList: MutableList<ContactModel> = mutableListOf()
                var contactsFile: File? = null
                list.forEach {
                    // Reset on every item, so a contacts item or an unknown type does not re-add
                    // the previous item's file.
                    file = null
                    when (it.fileMimeType) {
                        FileMimeType.FILE_VIDEO -> {
                            // A null data list or path still builds a File, so the item is still
                            // added.
                            file = File(it.video_data_list?.video_uri ?: "")
                        }

                        FileMimeType.FILE_IMAGE -> {
                            file = File(it.image_data_list?.image_uri ?: "")
                        }

                        FileMimeType.FILE_APP -> {
                            file = File(it.app_data_list?.apk_path ?: "")
                        }

                        FileMimeType.FILE_FILE -> {
                            file = File(it.doc_data_list?.doc_uri ?: "")
                        }

                        FileMimeType.FILE_AUDIO -> {
                            file = File(it.audio_data_list?.uri ?: "")
                        }

                        FileMimeType.FILE_CONTACTS -> {
                            it.contact_data_list?.let { contact -> contactsList.add(contact) }
                        }

                        else -> {}
                    }
                    if (file != null) {
                        // App entries use getApkFileName and fall back to the file's own name when
                        // it returns null.
                        fileName =
                            if (it.fileMimeType == FileMimeType.FILE_APP) activity.getApkFileName(file!!)
                                ?: file!!.name else file!!.name
                        // The size is read once here. Later changes to the file are not reflected
                        // in the entry.
                        fileSize = file!!.length()
                        listOfFiles.add(
                            TransferFileModel(
                                fileName, file!!.absolutePath, fileSize, it.fileMimeType
                            )
                        )
                    }
                }
                if (contactsList.isNotEmpty()) {
                    // The contacts file is only created and registered while the service is bound.
                    // Otherwise collected contacts are not added.
                    mService?.let { service ->
                        contactsFile = activity.createContactsFile(contactsList)
                        contactsFile?.let { file ->
                            listOfFiles.add(
                                TransferFileModel(
                                    file.name,
                                    file.absolutePath,
                                    file.length(),
                                    FileMimeType.FILE_CONTACTS
                                )
                            )
                        }
                        service.setContactsFile(contactsFile)
                    }
                } else {
                    // With no contacts in the selection, the service's contacts file is set to
                    // null.
                    mService?.setContactsFile(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Placed after the try/catch, so an exception during parsing cannot leave the guard stuck
        // on true.
        parsingFiles = false
        return listOfFiles
    }

    /**
     * true starts the service only when App reports the app in foreground and the service not
     * running. false always calls stopService.
     */
    fun handleService(it: Boolean) {
        activity?.let { activity ->
            when (it) {
                true -> {
                    if (App.isAppInForeground && !App.isServiceRunning) {
                        activity.startService(
                            Intent(activity, DataTransferService::class.java)
                        )
                    }
                }

                false -> {
                    activity.stopService(Intent(activity, DataTransferService::class.java))
                }
            }
        }
    }

    /**
     * Stops discovery, unregisters the receiver, drops the manager and unbinds. Exceptions are
     * swallowed, such as unbindService throwing when nothing is bound.
     */
    override fun onDestroy() {
        activity?.let { activity ->
            wifiManager?.stopPeerDiscovery(SendFragmentDestroyObserver)
            try {
                wifiManager?.receiver?.let { activity.unregisterReceiver(it) }
                wifiManager = null
                activity.unbindService(mServiceConnection)
            } catch (ex: Exception) {
            }
            super.onDestroy()
        }
    }

    /**
     * Inner class so rows can read the fragment's wifiManager to find the connected device. It has
     * a single view type.
     */
    private inner class FoundDevicesAdapter(private var list: List<WifiP2pDevice>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return VH(
                ListItemFoundDevicesBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount(): Int = list.size

        /**
         * The cast holds because onCreateViewHolder only ever creates VH.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as VH).bindData(list[position])
        }

        private inner class VH(private val binding: ListItemFoundDevicesBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bindData(item: WifiP2pDevice) {
                binding.tvDeviceName.text = item.deviceName
                with(binding) {
                    // A row counts as connected when its deviceAddress equals the address of the
                    // connected group's owner. That row gets the pink connected label and no click
                    // action. Every other row connects to its device on click.
                    if (wifiManager?.mConnectedDevice?.value?.owner?.deviceAddress
                        == item.deviceAddress
                    ) {
                        btnConnect.text = root.context.getString(R.string.connected)
                        btnConnect.setTextColor(
                            ContextCompat.getColor(root.context, R.color.primary_pink)
                        )
                        device.setOnClickListener(null)
                    } else {
                        btnConnect.text = root.context.getString(R.string.connect)
                        btnConnect.setTextColor(
                            ContextCompat.getColor(root.context, R.color.black)
                        )
                        device.setOnClickListener {
                            wifiManager?.makeConnectionWithDevice(item)
                        }
                    }

                }
            }
        }
    }

    /**
     * The binder is cast to DataTransferService.LocalBinder to reach the service. If a transfer is
     * already running when it binds, the sending layout and progress collection are restored.
     */
    var mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName,
            service: IBinder
        ) {
            val binder = service as DataTransferService.LocalBinder
            mService = binder.getService()
            bound = true
            val transferState = mService?.senderState?.value?.status
            if (transferState == TransmissionCurrentState.Transferring) {
                dataSendingState()
                setReceiverProgress()
            }
        }

        // Android calls this when the service's process is lost, not on a normal unbindService.
        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
            bound = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this)
        // The adapter of one function equals the one already registered, so a later onStart does
        // not add a second observer.
        dataViewModel.shouldSend.observe(viewLifecycleOwner, SendFragmentObserverAdapter(::onShouldSend))
    }

    private fun onShouldSend(it: Any?) {
        if (it == true) {
            // The gallery's picks join the selection and the files list is parsed first. Sending
            // only starts in onInit, after the adapter holds that list.
            lifecycleScope.launch {
                onStartSequence()
                collectSelectedFiles()
                initializeAdapterLater()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(isAppOpenShown: Boolean?) {
        if (isAppOpenShown == true) {
        }
    }

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires
     * registration before STARTED. Its result is ignored.
     */
    private val resultLauncherSettings =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * The grant results arrive in requestPermissionLauncher's callback.
     */
    fun checkAndRequestPermissions() {
        requestPermissionLauncher.launch(PermissionsManager.PERMISSIONS)
    }

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Example: a result of A granted and B denied gives deniedList [B], so the alert is
            // shown. When every permission is granted, nothing happens.
            val deniedList = ArrayList<String>()
            for ((key, value) in it) {
                if (!value) deniedList.add(key)
            }
            if (deniedList.isNotEmpty()) {
                deniedList.any { permission -> shouldShowRequestPermissionRationale(permission) }
                showPermissionsAlert()
            }
        }


    /**
     * Dismisses any dialog this field still shows, then builds a new one. The positive button
     * opens the app's settings page and the negative button only dismisses.
     */
    private fun showPermissionsAlert() {
        lifecycleScope.launch {
            if (alertDialog?.isShowing == true) {
                alertDialog?.dismiss()
            }
            alertDialog = AlertDialog.Builder(activity).create()
            alertDialog?.setTitle(getString(R.string.data_transfer))
            alertDialog?.setMessage(getString(R.string.we_need_this_permission_to_let_you_select_data_for_transfer_without_this_permission_you_will_not_be_able_to_transfer_any_data))
            alertDialog?.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok)
            ) { _: DialogInterface?, _: Int ->
                alertDialog?.dismiss()
                // This is the standard application-details settings action. The package: URI built
                // below points it at this app.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri = Uri.fromParts("package", activity?.packageName, null)
                intent.data = uri
                resultLauncherSettings.launch(intent)
            }
            alertDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)
            ) { _: DialogInterface?, _: Int ->
                alertDialog?.dismiss()
            }
            alertDialog?.show()
        }
    }

}
