// Stand-in for Google Mobile Ads: a banner view that shows nothing; every load fails ("no ad").
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var size: AdSize? = null
    private var destroyed = false

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    /** The failure is posted, so a listener set right after this call still hears it. */
    fun loadAd(adRequest: AdRequest) {
        // Unlike the real AdView, this does not check that a size and an ad unit ID are set first.
        if (destroyed) return
        postToMain { if (!destroyed) adListener?.onAdFailedToLoad(noAdError()) }
    }

    fun destroy() {
        destroyed = true
    }
}
