/*
 * Hosts the app's navigation graph inside a drawer layout and restyles one shared toolbar whenever
 * the destination changes. The home screen gets a white bar with a hamburger icon, and the other
 * screens get a green bar with a back arrow. Toolbar navigation clicks and system back presses
 * follow matching branches. Home opens the drawer or the exit dialog, and the transfer result
 * screen pops straight back to home. The send and receive screens first ask Wi-Fi Direct whether a
 * group is active, and if so confirm and stop the connection before popping. onCreate also may
 * schedule a premium screen for non-subscribers, loads a banner ad and wires the drawer and
 * overflow menus, while onResume re-checks the peer connection and location services; the shared
 * flags in Constants drive the premium and privacy choices.
 */
package com.garbenia.myapplicationlatest.ui

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.PopupMenu
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.example.media.media_picker.MediaPicker
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.ads.AdmobAds
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectDialogManager
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiDirectUtil
import com.garbenia.myapplicationlatest.dataTransferUtils.WifiManager
import com.garbenia.myapplicationlatest.databinding.ActivityHomeBinding
import com.garbenia.myapplicationlatest.ui.dialog.ExitDialog
import com.garbenia.myapplicationlatest.ui.premium.PremiumActivity
import com.garbenia.myapplicationlatest.ui.privacy_policy.PrivacyPolicyActivity
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.DrawerMenuUtil
import com.garbenia.myapplicationlatest.utils.PermissionsManager
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.isNetworkAvailableAndGood
import com.garbenia.myapplicationlatest.utils.extensions.navigateSafely
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import com.garbenia.myapplicationlatest.utils.extensions.show
import com.garbenia.myapplicationlatest.utils.extensions.showSnackbar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Replaced by a fresh dialog on every showExitDialog call rather than reused.
     */
    private var exitDialog: ExitDialog? = null
    /**
     * Stays null until onCreate inflates the layout, which is why most view access goes through
     * safe calls.
     */
    var binding: ActivityHomeBinding? = null
    /**
     * Assigned inside onCreate's binding block; onBackPressed and the drawer listener read it and
     * depend on that assignment having run.
     */
    lateinit var navController: NavController
    @Inject
    lateinit var mediaPicker: MediaPicker
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Built in onCreate with this activity's lifecycleScope; the back-navigation branches call it
     * to drop a peer connection.
     */
    var wifiManager: WifiManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        // Green is only the starting colour; the destination listener switches it to white on home
        // and back to green elsewhere.
        window.statusBarColor = ContextCompat.getColor(this, R.color.primary_green)
        setContentView(binding!!.root)

        setSupportActionBar(binding?.appBarHome?.toolbar)
        // For a non-subscriber who has not seen the premium prompt, it opens after a two-second
        // wait, but only if the network is good then; otherwise the flag stays false and the next
        // onCreate tries again. Any other case clears the flag and just shows the premium button.
        if (!Constants.isSubscribed && !Constants.premiumInfoOpened){
            // The wait runs off the main thread and the UI work switches back to Main;
            // lifecycleScope cancels the job if the activity is destroyed within the two seconds.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(2000)
                withContext(Dispatchers.Main) {
                    if (isNetworkAvailableAndGood){
                        binding?.appBarHome?.premium?.show()
                        Constants.premiumInfoOpened = true
                        startActivity(Intent(this@MainActivity, PremiumActivity::class.java))
                    }
                }
            }
        }else{
            Constants.premiumInfoOpened = false
            binding?.appBarHome?.premium?.show()
        }
        wifiManager = WifiManager(this, lifecycleScope)
        showBannerAd()

        binding?.let { binding ->
            navController = findNavController(R.id.nav_host_fragment_content_home)

            // Locked closed, the user cannot swipe the drawer open, but the openDrawer calls from
            // the hamburger click and openDrawer() still open it.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            // Links the action bar to the graph; the custom title view and navigation icons are
            // then overwritten by the listener below.
            setupActionBarWithNavController(navController)

            binding.navView.setupWithNavController(navController)
            binding.appBarHome.ivMore.setOnSafeOnClickListener {
                showPopupMenu(it)
            }
            // Reads navController.currentDestination instead of the destination argument; both
            // point to the same screen when the callback runs. Destinations not listed keep
            // whatever title text was set last.
            navController.addOnDestinationChangedListener { controller, destination, arguments ->
                val appBar = binding.appBarHome
                when (navController.currentDestination?.id) {
                    R.id.homeFragment -> {
                        this.binding?.appBarHome?.title?.text = getString(R.string.data_transfer)
                        this.binding?.appBarHome?.toolbar?.show()

                    }
                    R.id.selectionFragment,
                    R.id.sendFragment,
                    R.id.receiveFragment -> {
                        this.binding?.appBarHome?.toolbar?.show()
                        this.binding?.appBarHome?.title?.text = getString(R.string.connection)
                        this.binding?.appBarHome?.toolbar?.setNavigationIcon(R.drawable.alt_arrow_left)
                    }
                    R.id.galleryFragment -> {
                        this.binding?.appBarHome?.toolbar?.show()
                        this.binding?.appBarHome?.title?.text = getString(R.string.select_data)
                        this.binding?.appBarHome?.toolbar?.setNavigationIcon(R.drawable.alt_arrow_left)
                    }
                    R.id.historyFragment -> {
                        this.binding?.appBarHome?.toolbar?.show()
                        this.binding?.appBarHome?.title?.text = getString(R.string.history)
                        this.binding?.appBarHome?.toolbar?.setNavigationIcon(R.drawable.alt_arrow_left)
                        }
                }

                // Every destination change lands in exactly one of these two styles, so status bar
                // icons, colours, tint and the premium button never mix between home and the other
                // screens.
                val isHome = navController.currentDestination?.id == R.id.homeFragment
                if (isHome) {
                    // Set status bar icons to dark
                    WindowCompat.getInsetsController(window, window.decorView)
                        .isAppearanceLightStatusBars = true
                    // Set status bar color
                    window.statusBarColor = ContextCompat.getColor(this, R.color.white)

                    appBar.toolbar.setNavigationIcon(R.drawable.hamburger)
                    appBar.ivMore.setColorFilter(
                        ContextCompat.getColor(this, R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
                    appBar.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                    appBar.title.setTextColor(ContextCompat.getColor(this, R.color.black))
                    this.binding?.appBarHome?.premium?.show()
                } else {
                    // Set status bar icons to light
                    WindowCompat.getInsetsController(window, window.decorView)
                        .isAppearanceLightStatusBars = false
                    // Set status bar color
                    window.statusBarColor = ContextCompat.getColor(this, R.color.primary_green)

                    appBar.ivMore.setColorFilter(
                        ContextCompat.getColor(this, R.color.white),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
                    // setNavigationIcon installs a new drawable, so the white tint must be applied
                    // after it, to the icon now on the toolbar.
                    appBar.toolbar.setNavigationIcon(R.drawable.alt_arrow_left)
                    val navIcon = appBar.toolbar.navigationIcon
                    navIcon?.setTint(Color.WHITE)
                    appBar.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_green))
                    appBar.title.setTextColor(ContextCompat.getColor(this, R.color.white))
                    this.binding?.appBarHome?.premium?.hide()
                }
            }
            // Replaces the default up handling, so the toolbar's icon follows the same per-screen
            // rules as onBackPressed.
            binding.appBarHome.toolbar.setNavigationOnClickListener {
               val id = navController.currentDestination?.id
                when {
                    id == R.id.homeFragment -> {
                        binding.drawerLayout.openDrawer(GravityCompat.START)
                    }
                    id == R.id.transferResultFragment -> {
                        // With inclusive false, every entry above home is removed and home stays,
                        // so the result screen never returns to send or receive.
                        navController.popBackStack(R.id.homeFragment, false)
                    }
                    id == R.id.sendFragment || id == R.id.receiveFragment -> {
                        // The answer arrives in a callback. While connected, the user must
                        // confirm, and the screen is popped only when stopConnectionWithDevice
                        // reports success; if stopping fails, the user stays put. Cancelling the
                        // dialog does nothing.
                        checkIfDeviceIsConnected { isConnected, isGroupOwner ->
                            if (isConnected){
                                WifiDirectDialogManager.makeDisconnectDialog(this, getString(
                                    R.string.disconnect),
                                    getString(R.string.you_will_be_disconnected_are_you_sure_you_want_to_go_back),{
                                    wifiManager?.stopConnectionWithDevice {
                                        if (it){
                                            navController.popBackStack()
                                        }
                                    }
                                },{}).show()
                            }else{
                                navController.popBackStack()
                            }
                        }
                    }
                    else -> {
                        navController.popBackStack()
                    }
                }
            }
            // Without a good network the premium screen is not opened; a snackbar is shown
            // instead. The analytics event is logged only on the opening path.
            binding.appBarHome.premium.setOnSafeOnClickListener {
                if (this.isNetworkAvailableAndGood) {
                    this.postAnalytics("premium_home_screen_toolbar", firebaseAnalytics)
                    startActivity(
                        Intent(
                            this,
                            PremiumActivity::class.java
                        )
                    )
                } else {
                    binding.drawerLayout.showSnackbar(getString(R.string.please_connect_to_a_stable_network_and_try_again))
                }
            }
            // Load the zoom animation
            val zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_toolbar_anim)

            // Apply the animation to the premium button
            this.binding?.appBarHome?.premium?.startAnimation(zoomAnimation)
        }
        // Each branch closes the drawer before acting. Returning false leaves the tapped item
        // unselected, so no entry looks stuck as current.
        binding?.navView?.setNavigationItemSelectedListener {
            if (it.itemId == R.id.navigation_history) {
                closeDrawer()
                navController.navigateSafely(R.id.action_homeFragment_to_historyFragment)
            }
            if (it.itemId == R.id.navigation_share) {
                closeDrawer()
                DrawerMenuUtil.shareApp(this)
            }
            if (it.itemId == R.id.navigation_privacy) {
                closeDrawer()
                startActivity(
                    Intent(
                        this,
                        PrivacyPolicyActivity::class.java
                    )
                )

            }
            if (it.itemId == R.id.nav_rate) {
                closeDrawer()
                DrawerMenuUtil.openPlayStore(this)
            }
            if (it.itemId == R.id.navigation_exit) {
                closeDrawer()
                showExitDialog()
            }
            // The store address carries this app's package name; if no activity can handle the
            // intent, the exception is caught and only printed, so the tap does nothing.
            if (it.itemId == R.id.navigation_subscriptions) {
                closeDrawer()
                try {
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.setData(
                        Uri.parse(
                            "http://play.google.com/store/account/subscriptions?package="
                                .plus(packageName)
                        )
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            false
        }
        // Looks the menu up through the view tree rather than the binding; only the exit entry is
        // recoloured.
        val menuItem = findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.navigation_exit)
        setTextColorForMenuItem(menuItem, R.color.drawer_red)
    }

    /**
     * Wraps the whole title in a single colour span from index 0 to its length, so every character
     * takes colorRes.
     */
    private fun setTextColorForMenuItem(menuItem: MenuItem, @ColorRes colorRes: Int) {
        val spanString = SpannableString(menuItem.title.toString())
        val textColor = ContextCompat.getColor(this, colorRes)
        spanString.setSpan(ForegroundColorSpan(textColor), 0, spanString.length, 0)
        menuItem.setTitle(spanString)
    }

    /**
     * Builds a new popup on each tap, anchored to the tapped view; both handled entries return
     * true to mark the click consumed.
     */
    private fun showPopupMenu(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.menuInflater.inflate(R.menu.gdpr_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.privacy_policy -> {
                    startActivity(
                        Intent(
                            this,
                            PrivacyPolicyActivity::class.java
                        )
                    )
                    true
                }
                R.id.privacy_settings -> {
                    // Handle Privacy Settings click
                    UserMessagingPlatform.showPrivacyOptionsForm(this) { formError ->
                        formError?.let {
                            // A failed privacy-options form is only logged; the user sees nothing.
                            Log.e("TAG", "setOnClickListener: ${it.message}")
                        }

                    }
                    true
                }
                else -> false
            }
        }

        val privacySettingsMenuItem = popupMenu.menu.findItem(R.id.privacy_settings)
        // The privacy-settings entry appears only when Constants.arePrivacyOptionsRequired is
        // true.
        privacySettingsMenuItem?.isVisible = Constants.arePrivacyOptionsRequired

        popupMenu.show()
    }

    /**
     * Only closes when the start drawer is visible; with a null binding nothing happens.
     */
    fun closeDrawer() {
        binding?.drawerLayout?.let { drawer ->
            if (drawer.isDrawerVisible(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
            }
        }
    }

    fun openDrawer() {
        binding?.drawerLayout?.openDrawer(GravityCompat.START)
    }
    override fun onSupportNavigateUp(): Boolean {
      return super.onSupportNavigateUp()
    }

    /**
     * Mirrors the toolbar click handler, except that on home it offers to exit rather than opening
     * the drawer, and any unlisted destination falls back to the default back behaviour.
     */
    override fun onBackPressed() {
        val id = navController.currentDestination?.id
        when {
            id == R.id.homeFragment -> {
                showExitDialog()
            }
            id == R.id.transferResultFragment -> {
                navController.popBackStack(R.id.homeFragment, false)
            }
            id == R.id.sendFragment || id == R.id.receiveFragment -> {
                // Asynchronous like the toolbar path: a confirmed disconnect pops only when
                // stopping succeeds, and an unconnected screen pops at once.
                checkIfDeviceIsConnected { isConnected, isGroupOwner ->
                    if (isConnected){
                        WifiDirectDialogManager.makeDisconnectDialog(this, getString(
                            R.string.disconnect), getString(R.string.you_will_be_disconnected_are_you_sure_you_want_to_go_back),{
                            wifiManager?.stopConnectionWithDevice {
                                if (it){
                                    navController.popBackStack()
                                }
                            }
                        },{}).show()
                    }else{
                        navController.popBackStack()
                    }
                }
            }
            else -> {
                super.onBackPressed()
            }
        }
    }
    /**
     * The home/up item is sent to onBackPressed so it follows the same per-screen rules; true is
     * returned for every item, so none reaches the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * Runs on every return to the screen: while a Wi-Fi Direct group exists the media permission
     * check is called, and if location is off a dialog offers to open location settings, whose
     * dismiss action does nothing.
     */
    override fun onResume() {
        super.onResume()
        checkIfDeviceIsConnected { isConnected, isGroupOwner ->
            if (isConnected){
                PermissionsManager.areMediaPermissionsGranted(this)
            }
        }
        if (!WifiDirectDialogManager.isLocationEnabled(this)){
            WifiDirectDialogManager.showEnabledLocationDialog(this,{
            },{
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            })?.show()
        }
    }

    /**
     * The confirm action calls finishAffinity, closing this activity and those below it in the
     * same task. The transparent window background and non-cancelable setting make confirm or the
     * dialog's own controls the only way out.
     */
    private fun showExitDialog() {
        exitDialog = ExitDialog(this, this) {
                this@MainActivity.finishAffinity()

        }
        Objects.requireNonNull(exitDialog?.window)
            ?.setBackgroundDrawableResource(android.R.color.transparent)
        exitDialog?.setCancelable(false)
        // Shows the dialog only while the activity is not finishing, so no window is attached to
        // an activity on its way out.
        if (!exitDialog?.isShowing!! && !this@MainActivity.isFinishing) {
            exitDialog?.show()
        }
    }


    /**
     * Initialises a new Wi-Fi Direct channel on every call, then reports (true, isGroupOwner) only
     * when WifiDirectUtil says connected and group info is non-null. Every other outcome reports
     * (false, false), so callers can treat the second value as meaningful only when the first is
     * true.
     */
    fun checkIfDeviceIsConnected (
        isConnected: (Boolean, isGroupOwner: Boolean) -> Unit
    ){
        // The safe cast leaves manager null if the service is unavailable, and that null is passed
        // on to WifiDirectUtil with a null channel.
        val manager = (this.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager)
        val channel = manager?.initialize(this, mainLooper, null)
        WifiDirectUtil.checkDeviceIsConnected(manager, channel) {
            if (it){
                manager?.requestGroupInfo(channel){ info ->
                    if (info != null){
                        isConnected(true, info.isGroupOwner)
                    }else{
                        isConnected(false, false)
                    }

                }
            }else{
                isConnected(false, false)
            }
        }
    }
    /**
     * Subscribers get the banner container hidden. Otherwise the container is shown at once, and
     * the loading text is swapped for the ad view only when the load callback runs.
     */
    private fun showBannerAd() {
        if (!Constants.isSubscribed) {
            binding?.bannerParentLayout?.show()
            binding?.inBannerAd?.let {
                AdmobAds.loadAdMobBanner(it, this) {
                    binding?.adLoadingTxt?.hide()
                    binding?.inBannerAd?.show()
                }
            }
        } else {
            binding?.bannerParentLayout?.hide()
        }
    }
}
