/*
 * Shows a screen that asks for media permissions and, on Android 11 and later, all-files storage
 * access, then opens the main screen or the premium intro. The Allow button picks one of three
 * paths from a saved rationale flag and the current grants: the system permission request, the
 * all-files settings screen, or moving on. A denial sets the flag, so the next tap shows a dialog
 * that links to app settings instead. A grant seen in onResume or in a launcher result clears the
 * flag. The settings launcher clicks Allow again, so the same branching runs once the user
 * returns.
 */
package com.garbenia.myapplicationlatest.ui.permissions

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.databinding.ActivityPermissionsBinding
import com.garbenia.myapplicationlatest.ui.MainActivity
import com.garbenia.myapplicationlatest.ui.splash.PremiumIntroActivity
import com.garbenia.myapplicationlatest.utils.AppPrefs
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.PermissionsManager
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class PermissionsActivity : Hilt_PermissionsActivity() {

    /**
     * Nullable, so the listeners reach views through safe calls; it is set in onCreate before any
     * listener can fire.
     */
    private var binding: ActivityPermissionsBinding? = null

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var prefs: AppPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        postAnalytics("permissions_screen_started", firebaseAnalytics)
        binding?.apply {
            btnAllow.setOnClickListener {
                when {
                    // Checked first: after a recorded denial, Allow shows the settings dialog
                    // instead of asking again, until onResume or a grant clears the flag.
                    prefs.shouldShowRationale ->
                        showPermissionsDialog()

                    PermissionsManager.areMediaPermissionsGranted(this@PermissionsActivity) -> {
                        // Below Android 11 (R), media grants are enough; from R on, all-files
                        // access must also be held before moving on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (PermissionsManager.checkStoragePermission()) {
                                goToNext()
                            } else
                                requestPermission()
                        } else {
                            goToNext()
                        }
                    }

                    else ->
                        requestPermissionLauncher.launch(
                            PermissionsManager.PERMISSIONS
                        )
                }
            }
            // Skip moves on without any permission; the granted event is logged only if granted.
            btnSkip.setOnClickListener {
                goToNext()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Catches grants made in system settings while the user was away, so the next Allow tap no
        // longer goes to the dialog.
        if (PermissionsManager.areMediaPermissionsGranted(this))
            prefs.shouldShowRationale = false
    }

    /**
     * Registered as a property initializer, so it is registered before the activity starts, as the
     * result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // An empty result map (a cancelled request) is not a grant, so it takes the denial
            // path.
            if (it.isNotEmpty() && it.all { permission -> permission.value }) {
                prefs.shouldShowRationale = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (PermissionsManager.checkStoragePermission()) {
                        goToNext()
                    } else
                        requestPermission()
                } else {
                    goToNext()
                }

            } else {
                prefs.shouldShowRationale = true
                showPermissionsDialog()
            }
        }

    // Re-runs the allow flow once all-files access has been granted in settings
    private val settingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Coming back from settings without granting does nothing, and the user stays on this
            // screen.
            if (PermissionsManager.checkStoragePermission()) {
                prefs.shouldShowRationale = false
                binding?.btnAllow?.performClick()
            }
        }

    private fun goToNext() {
        if (PermissionsManager.areMediaPermissionsGranted(this)) postAnalytics("permissions_granted", firebaseAnalytics)
        // Both branches call finish(), so Back does not return to this screen.
        if (Constants.isSubscribed) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, PremiumIntroActivity::class.java))
            finish()
        }
    }

    private fun showPermissionsDialog() {
        postAnalytics("permissions_denied", firebaseAnalytics)
        // onCancel does nothing, which leaves the user here with both buttons still usable.
        PermissionsManager.showPermissionsDialog(
            context = this,
            onCancel = { },
            onGoToSettings = {
                val intent =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                startActivity(intent)
            }
        )
    }

    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If launching the app-specific all-files screen throws, the catch opens the general
            // all-files access settings instead, with no package data.
            try {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory(getString(R.string.android_intent_category_default))
                intent.data = Uri.parse(getString(R.string.package_s).format(packageName))
                settingLauncher.launch(intent)
            } catch (e: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                settingLauncher.launch(intent)
            }
        }
    }
}
