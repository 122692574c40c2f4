package com.garbenia.myapplicationlatest.ui

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Idles the main looper, with time for the app's IO coroutines and sockets, until [done] holds. */
internal fun waitFor(done: () -> Boolean) {
    repeat(800) {
        if (done()) return
        Thread.sleep(25)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }
    assertTrue("condition not reached", done())
}
