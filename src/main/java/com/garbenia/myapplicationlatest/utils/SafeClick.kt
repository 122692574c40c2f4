package com.garbenia.myapplicationlatest.utils

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL_MS = 1000L

/**
 * Like setOnClickListener, but taps that come within a second of the last handled one are ignored.
 */
fun View.setOnSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // This is kept per listener, so each view is throttled on its own; zero means no tap has been
    // handled yet.
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= SAFE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            onSafeClick(it)
        }
    }
}
