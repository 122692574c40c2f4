/*
 * Loads and shows three kinds of ads: interstitials, banners and app-open ads. Each kind keeps its
 * own state on this shared object. An interstitial or app-open ad is loaded first and kept in a
 * field, then a later show call uses it. A shown or failed interstitial or app-open ad clears that
 * field, so it must be loaded again. Banners are built as AdView instances inside a given
 * container. The subscription flag in Constants turns off the interstitial and banner paths, but
 * the app-open path never checks it.
 */
package com.garbenia.myapplicationlatest.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.garbenia.myapplicationlatest.databinding.LayoutInterstitialAdBinding
import com.garbenia.myapplicationlatest.ui.MainActivity
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.Utils
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.isNetworkAvailableAndGood
import com.garbenia.myapplicationlatest.utils.extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object AdmobAds {
    /**
     * True from the moment an interstitial request is sent until it fails or the ad is shown, so
     * repeated load calls in that window send no second request.
     */
    var isAlreadyLoaded = false
    private var job: Job? = null
    /**
     * Holds at most one loaded interstitial, and showInterstitial clears it after showing, so each
     * loaded ad is shown once.
     */
    var mInterstitialAd: InterstitialAd? = null
    var startOpenAd: AppOpenAd? = null
    var TAG: String = AdmobAds::class.java.name

    /**
     * Returns early while a request is in flight, while an ad is already held, or for subscribers.
     * Otherwise it starts an asynchronous load whose callback fills mInterstitialAd.
     */
    fun loadInterstitialAd(mContext: Context) {
        if (isAlreadyLoaded || Constants.isSubscribed) {
            Log.d(TAG, "Interstitial Already Loaded. Request not Sent.")
            return
        }
        Log.d(TAG, "Interstitial Load Request Sent.")
        val adRequest: AdRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            mContext,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(
                        TAG, "Interstitial Failed to Load." + loadAdError.message
                    )
                    mInterstitialAd = null
                    isAlreadyLoaded = false
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    Log.d(TAG, "Insterstitial Loaded.")

                    isAlreadyLoaded = true
                }
            })
        // Set right after the request is sent, before either callback runs, so a second call
        // during loading is refused. A failure sets it back to false so the next call can retry.
        isAlreadyLoaded = true
    }

    /**
     * moveForward is always called exactly once on the paths below, either at once when no ad can
     * be shown, or from the ad callbacks after the ad closes or fails to show.
     */
    fun showInterstitial(
        yourActivity: Activity,
        lifecycleScope: LifecycleCoroutineScope,
        moveForward: () -> Unit
    ) {
        // Checked again inside the coroutine because the ad can be cleared between this check and
        // the time the coroutine runs.
        if (!yourActivity.isNetworkAvailableAndGood
            || Constants.isSubscribed ||
            mInterstitialAd == null
        ) {
            moveForward.invoke()
            return
        }
        lifecycleScope.launch {

            if (!isAlreadyLoaded || mInterstitialAd == null) {
                Log.d(TAG, "Interstitial was not Loaded.")
                isAlreadyLoaded = false
                moveForward.invoke()
                return@launch
            }


            // The overlay stays for 1800 ms with its spinner and text, then 400 ms without them,
            // so the ad appears about 2.2 seconds after the call.
            val adScreen = showAdScreen(yourActivity)
            delay(1800)
            adScreen.second.pbAd.hide()
            adScreen.second.tvAdText.hide()
            delay(400)
            // The callback is attached before show, so an ad that is dismissed or fails at once
            // still dismisses the overlay and invokes moveForward.
            mInterstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        adScreen.first.dismiss()
                        moveForward.invoke()
                        Log.d(TAG, "Interstitial Closed.")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        adScreen.first.dismiss()
                        Log.d(TAG, "Interstitial Closed.")
                        moveForward.invoke()
                    }
                }
            mInterstitialAd?.show(yourActivity)
            // The shown ad is used up, and cleared before an ad dismissed at once can start the
            // next load: a showInterstitial made while that load is in flight moves on without
            // showing this ad again.
            mInterstitialAd = null
            isAlreadyLoaded = false
            // A fallback that dismisses the overlay 1 second after show if neither callback has
            // dismissed it yet.
            delay(1000)
            if (adScreen.first.isShowing) {
                adScreen.first.dismiss()
            }
            Log.d(TAG, "Interstitial Shown.")
        }

    }

    /**
     * Builds a full-width, non-cancelable dialog with a transparent background that shows a
     * spinner and text. The caller owns the returned dialog (first) and binding (second) and must
     * dismiss the dialog itself.
     */
    internal fun showAdScreen(
        yourActivity: Activity,
    ): Pair<Dialog, LayoutInterstitialAdBinding> {
        val dialog = Dialog(yourActivity)
        val binding = LayoutInterstitialAdBinding.inflate(LayoutInflater.from(yourActivity))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)

        // Width comes from the activity's display metrics, so the dialog spans the screen whatever
        // the content size is.
        val width = yourActivity.resources.displayMetrics.widthPixels

        dialog.window?.setLayout(
            width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.pbAd.show()
        binding.tvAdText.show()
        dialog.show()
        return Pair(dialog, binding)
    }

    /**
     * The context must be an Activity, because it is cast for Utils.getAdSize. If no size is
     * returned, the AdView keeps no explicit size.
     */
    fun loadAdMobBanner(adContainer: FrameLayout, context: Context, onAdLoaded: () -> Unit) {
        val adView = AdView(context)
        adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
        Utils.getAdSize(context as Activity, adContainer)?.let { adView.setAdSize(it) }
        // Create an ad request.
        try {
            // Start loading the ad in the background.
            adView.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d(TAG, "Banner AdMob Loaded")
                onAdLoaded.invoke()
                try {
                    // Any earlier views in the container are removed, so it holds only this banner
                    // once it has loaded.
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // A failed banner is destroyed and never added to the container, so the container
                // keeps whatever it held before.
                adView.destroy()
                Log.d(TAG, "Banner failed: ${error.message}")
            }
        }
    }

    /**
     * On success the ad replaces any app-open ad stored earlier. Exactly one of adLoaded or
     * adFailed is called for each request.
     */
    fun loadAppOpenAd(
        context: Context,
        adFailed: () -> Unit,
        adLoaded: () -> Unit,
    ) {
        Log.d(TAG, "Ad requesting App Open Ad ")

        AppOpenAd.load(
            context,
            "YOUR_APP_OPEN_AD_UNIT_ID",
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    adFailed.invoke()
                    Log.e(
                        TAG,
                        "onAdFailedToLoad: ${loadAdError.code} + ${loadAdError.message}"
                    )
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    startOpenAd = ad
                    adLoaded.invoke()
                    Log.e(TAG, "onAdLoaded: ")
                }
            })
    }

    /**
     * Does nothing, and calls none of the callbacks, if no app-open ad has been loaded. On
     * dismissal or failure the stored ad is cleared, so it needs a new loadAppOpenAd before it can
     * show again.
     */
    fun showAppOpenAd(
        activity: Activity,
        adDismissed: () -> Unit,
        adFailed: () -> Unit,
        adShowed: () -> Unit
    ) {
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                startOpenAd = null
                adDismissed.invoke()
                // Subscribers on the default EventBus get true when the ad appears and false when
                // it is dismissed. Nothing is posted when the ad fails to show.
                EventBus.getDefault().post(false)
                Log.e(TAG, "onAdDismissedFullScreenContent: ")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                startOpenAd = null
                adFailed.invoke()
                Log.e(TAG, "onAdFailedToShowFullScreenContent: ${adError.message}")
            }

            override fun onAdShowedFullScreenContent() {
                EventBus.getDefault().post(true)
                adShowed.invoke()
                Log.e(TAG, "onAdShowedFullScreenContent: ")
            }
        }
        // Dispatchers.Main dispatches rather than running inline, so when this is called on the
        // main thread the callback assignment below runs before show.
        CoroutineScope(Dispatchers.Main).launch {
            Log.d(TAG, "showStartenAd: Showing App open ad")
            startOpenAd?.show(activity)
        }
        startOpenAd?.fullScreenContentCallback = fullScreenContentCallback
    }


    /**
     * Holds the AdView made by the latest loadBannerAd call. loadBanner reads this field rather
     * than its own parameter.
     */
    private var adView: AdView? = null
    /**
     * This flag is shared by the whole object and is reset by each loadBannerAd call, so every
     * call's new AdView is requested once, at the first global layout after it.
     */
    private var initialLayoutComplete = false
    /**
     * Adds the AdView to the container at once. The request waits for layout, so the container's
     * measured width can size an adaptive banner.
     */
    fun loadBannerAd(adViewContainer: FrameLayout, context: Context, onAdLoaded: () -> Unit) {
        initialLayoutComplete = false
        adView = AdView(context)
        adViewContainer.addView(adView)
        val viewTreeObserver = adViewContainer.viewTreeObserver
        // The listener is never removed. The flag makes sure only the first global layout after
        // this call triggers the load, at which point the container has a measured width.
        viewTreeObserver?.addOnGlobalLayoutListener {

            if (!initialLayoutComplete) {
                initialLayoutComplete = true
                loadBanner(context,adViewContainer,onAdLoaded)

            }
        }
    }


    private fun loadBanner(context: Context, adViewContainer: FrameLayout,onAdLoaded: () -> Unit) {
        // Subscribers get an AdView that is in the layout but never sized or loaded.
        if (!Constants.isSubscribed)
        {
            adView?.adUnitId =    "YOUR_BANNER_AD_UNIT_ID"

            // Android R and newer read window bounds through WindowMetrics. Older versions use the
            // deprecated Display metrics. Both give an anchored adaptive size for the current
            // orientation.
            val adSize =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    getAdSizeAboveR(context,adViewContainer)
                } else {
                    getAdSizeBelowR(context,adViewContainer)
                }

            if (adSize != null) {
                adView?.setAdSize(adSize)
            }
            val adRequest = AdRequest.Builder().build()
            adView?.loadAd(adRequest)
            adView?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.d(TAG, "Banner AdMob Loaded")
                    onAdLoaded.invoke()

                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    Log.d(TAG, "Banner failed: ${error.message}")
                }
            }
        }

    }


    /**
     * The context must be a MainActivity, because it is cast to reach its window manager.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun getAdSizeAboveR(context: Context?, adViewContainer: FrameLayout): AdSize? {
        val windowMetrics = (context as MainActivity).windowManager.currentWindowMetrics
        val bounds = windowMetrics.bounds

        // A container that has not been laid out yet reports 0, so the full window width is used
        // instead.
        var adWidthPixels = adViewContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = bounds.width().toFloat()
        }

        val density = context.resources.displayMetrics.density
        // Pixels are converted to whole dp and the fraction is dropped. For example, 1080 px at
        // density 2.75 is 392.7, giving 392 dp.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    @Suppress("DEPRECATION")
    private fun getAdSizeBelowR(context: Context?, adViewContainer: FrameLayout): AdSize? {
        // The same MainActivity cast holds here. The display metrics give the full screen width in
        // pixels.
        val display = (context as MainActivity).windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()

        display.getMetrics(outMetrics)

        var adWidthPixels = adViewContainer.width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels
        }

        val density = context.resources.displayMetrics.density
        // An Int divided by a Float density gives a Float, then it is cut to dp. For example, 1080
        // px at density 3.0 gives 360 dp.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }


}
