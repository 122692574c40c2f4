// Stand-in for Google Mobile Ads: initialization that completes at once (posted to the main looper).
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        postToMain { listener.onInitializationComplete(InitializationStatus()) }
    }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}

class InitializationStatus internal constructor()

internal fun postToMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { block() }
}

/** Every ad request of the stand-in ends this way: nothing is served here. */
internal fun noAdError(): LoadAdError = LoadAdError(3, "no ad", "com.google.android.gms.ads")
