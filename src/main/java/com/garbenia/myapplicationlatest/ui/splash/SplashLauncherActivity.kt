/*
 * Splash screen that sets up billing, waits for the subscription state, and for non-subscribers
 * runs the consent flow, initializes Mobile Ads and tries an app-open ad before revealing the Get
 * Started and privacy-policy controls. Control passes from onCreate through a short delayed
 * coroutine to the subscription observer, then to checkUserConsent and loadAppOpenAd, and ends in
 * goToNextActivity. The flow is steered by the shared flags in Constants (isSubscribed, consent,
 * arePrivacyOptionsRequired), which are written here, and by the nullable binding, which every
 * later callback reaches through safe calls.
 */
package com.garbenia.myapplicationlatest.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.android.premium.utils.BillingManager
import com.android.premium.utils.getIdsList
import com.android.premium.viewmodels.PremiumViewModel
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.App
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.ads.AdmobAds
import com.garbenia.myapplicationlatest.databinding.ActivitySplashBinding
import com.garbenia.myapplicationlatest.ui.MainActivity
import com.garbenia.myapplicationlatest.ui.permissions.PermissionsActivity
import com.garbenia.myapplicationlatest.ui.privacy_policy.PrivacyPolicyActivity
import com.garbenia.myapplicationlatest.utils.AppPrefs
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.PermissionsManager
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import com.garbenia.myapplicationlatest.utils.extensions.show
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class SplashLauncherActivity : Hilt_SplashLauncherActivity(){

    private var binding: ActivitySplashBinding? = null

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var prefs: AppPrefs

    private val premiumViewModel by viewModels<PremiumViewModel>()
    private lateinit var consentInformation : ConsentInformation
    private var billingManager: BillingManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so the splash theme is swapped in
        // correctly.
        installSplashScreen()

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        window?.statusBarColor = ContextCompat.getColor(this@SplashLauncherActivity, R.color.white)

        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The IO coroutine only waits 200 ms and then moves to Main, because the billing setup and
        // the LiveData observer below must run on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(200)

            withContext(Dispatchers.Main) {

                val admobPurchaseIds = arrayListOf(
                    "com.smartswitchdaily.monthly",
                    "com.smartswitchdaily.quarterly",
                    "com.smartswitchdaily.yearly"
                )
                // The three product ids go to getIdsList before the BillingManager is built, so
                // they are registered before billingSetup runs.
                this@SplashLauncherActivity.getIdsList(admobPurchaseIds)

                // The cast throws ClassCastException if the application object is not App.
                billingManager = BillingManager(applicationContext as App)
                billingManager?.billingSetup(this@SplashLauncherActivity, premiumViewModel)

                lifecycleScope.launch(Dispatchers.Main) {
                    // The observer is bound to this activity's lifecycle and fires for each value
                    // delivered. Constants.isSubscribed is set before branching so that
                    // loadAppOpenAd later skips ads for subscribers.
                    premiumViewModel.isSubscribedUsed.observe(this@SplashLauncherActivity) { isSubscribed ->
                        Constants.isSubscribed = isSubscribed
                        if (isSubscribed){
                            binding?.progressBar?.hide()
                            binding?.btnGetStarted?.show()
                            binding?.tvPrivacyPolicy?.show()
                        }else{
                            checkUserConsent()
                        }
                    }
                }


            }





        }


        // These click handlers are attached at once, even though the buttons are only revealed
        // later by one of the consent or ad paths.
        binding?.btnGetStarted?.setOnSafeOnClickListener {
            postAnalytics("get_started_splash", firebaseAnalytics)
            goToNextActivity()
        }


        binding?.tvPrivacyPolicy?.setOnSafeOnClickListener {
            val privacyPolicyIntent = Intent(this, PrivacyPolicyActivity::class.java)
            startActivity(privacyPolicyIntent)
        }
    }



    /**
     * Consent is handled on two paths. requestConsentInfoUpdate reports its result asynchronously
     * through its callbacks, while the canRequestAds check after it runs immediately on whatever
     * consent state is already stored.
     */
    private fun checkUserConsent() {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // This is read before the update request is issued, so it reflects the previously stored
        // status, not this session's result.
        Constants.arePrivacyOptionsRequired = consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // The callback also runs with a null formError when nothing failed, so the log
                // then reads "null: null". If ads may be requested, Mobile Ads is initialized with
                // no ad load on this path. Otherwise the controls are revealed right away.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                    val message = String.format("%s: %s", formError?.errorCode, formError?.message)
                    Log.e("MainActivity", message)
                    Log.e("MainActivity Consent Info", consentInformation.canRequestAds().toString())
                    if (consentInformation.canRequestAds()) {
                        Constants.consent = true
                        MobileAds.initialize(this) {}
                    } else {
                        binding?.progressBar?.hide()
                        binding?.btnGetStarted?.show()
                        binding?.tvPrivacyPolicy?.show()
                    }
                }



            },
            { requestConsentError ->
                val message: String =
                    String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message)
                // A failed update is only logged, and the user can still continue because the
                // synchronous branch below still reveals the controls.
                Log.e("MainActivity", message)
            })
        Log.e(
            "MainActivity Consent Info",
            consentInformation.canRequestAds().toString()
        )
        // This check does not wait for the consent callbacks above and runs on the stored consent.
        if (consentInformation.canRequestAds()) {
            Constants.consent = true
            MobileAds.initialize(this) {
                lifecycleScope.launch {
                    // Stops the launched coroutine when there is no binding, so no ad is loaded
                    // and nothing is revealed.
                    if (binding == null)
                        return@launch
                    loadAppOpenAd()
                    // Show the buttons after a while even if the ad never arrives
                    delay(7000)
                    // The 7000 ms timer runs whatever the ad outcome is, so the controls appear
                    // even if the ad loads but is never shown or dismissed.
                    binding?.progressBar?.hide()
                    binding?.btnGetStarted?.show()
                    binding?.tvPrivacyPolicy?.show()
                }
            }
        } else {
            // Without ad consent the controls appear after the same 7000 ms, posted on the main
            // looper so the view updates run on the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.progressBar?.hide()
                binding?.btnGetStarted?.show()
                binding?.tvPrivacyPolicy?.show()
            }, 7000)
        }
    }




    /**
     * Does nothing for subscribers. A load or show failure reveals the controls so the user can go
     * on by hand, and dismissing a shown ad navigates straight away. The ad is only shown if the
     * activity has not been destroyed while loading.
     */
    private fun loadAppOpenAd() {
        if (!Constants.isSubscribed)
            AdmobAds.loadAppOpenAd(
                context = this,
                adFailed = {
                    if (binding != null) {
                        binding?.progressBar?.hide()
                        binding?.btnGetStarted?.show()
                        binding?.tvPrivacyPolicy?.show()
                    }
                },
                adLoaded = {
                    if (!isDestroyed) {
                        AdmobAds.showAppOpenAd(
                            activity = this,
                            adDismissed = {
                                goToNextActivity()
                            },
                            adFailed = {
                                if (binding != null) {
                                    binding?.progressBar?.hide()
                                    binding?.btnGetStarted?.show()
                                    binding?.tvPrivacyPolicy?.show()
                                }
                            },
                            adShowed = {
                            })
                    }

                })
    }

    /**
     * Opens MainActivity when media permissions are granted and either the API level is below 30
     * or checkStoragePermission passes. In every other case it opens PermissionsActivity. For
     * example, API 33 with media granted but checkStoragePermission false leads to
     * PermissionsActivity. Each branch calls finish so Back does not return to the splash.
     */
    private fun goToNextActivity() {
        if (PermissionsManager.areMediaPermissionsGranted(this@SplashLauncherActivity)) {
            // VERSION_CODES.R is API 30, where the extra storage check applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (PermissionsManager.checkStoragePermission()) {
                    val intent = Intent(this@SplashLauncherActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val intent =
                        Intent(this@SplashLauncherActivity, PermissionsActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                val intent = Intent(this@SplashLauncherActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else {
            val intent = Intent(this@SplashLauncherActivity, PermissionsActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
