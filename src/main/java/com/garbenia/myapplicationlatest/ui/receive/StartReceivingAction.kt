package com.garbenia.myapplicationlatest.ui.receive

import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.ads.AdmobAds

/** Switches the fragment to the ready-to-receive state, starts receiving and loads an interstitial. */
internal class StartReceivingAction(
    private val fragment: ReceiveFragment,
    private val activity: FragmentActivity
) : () -> Unit {

    /**
     * Order matters: the UI switches to ready-to-receive before the service starts listening.
     */
    override fun invoke() {
        fragment.readyToReceiveState()
        // Does nothing when the service is not bound, yet the ad still loads.
        fragment.mService?.startReceivingData {}
        AdmobAds.loadInterstitialAd(activity)
    }
}
