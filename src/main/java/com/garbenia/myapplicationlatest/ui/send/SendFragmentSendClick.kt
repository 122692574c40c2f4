/*
 * Handles the send button: with media permissions granted it logs the click, starts loading an
 * interstitial ad and opens file selection; without them it asks the fragment to request
 * permissions.
 */
package com.garbenia.myapplicationlatest.ui.send

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.ads.AdmobAds
import com.garbenia.myapplicationlatest.utils.PermissionsManager
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics

/** Click handler of the send button: starts file selection or asks for media permissions. */
internal class SendFragmentSendClick(
    private val activity: FragmentActivity,
    private val fragment: SendFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (PermissionsManager.areMediaPermissionsGranted(activity)) {
            activity.postAnalytics("sender_send_clicked", fragment.firebaseAnalytics)

            if (PermissionsManager.areMediaPermissionsGranted(activity)) {
                // The ad load is started before the file picker opens.
                AdmobAds.loadInterstitialAd(activity)
                fragment.launchFileSelection()
            }
        } else {
            // No analytics event is posted on this path.
            fragment.checkAndRequestPermissions()
        }
    }
}
