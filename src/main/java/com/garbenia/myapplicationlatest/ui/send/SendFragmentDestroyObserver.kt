package com.garbenia.myapplicationlatest.ui.send

/** Empty callback registered from onDestroy. */
internal object SendFragmentDestroyObserver : (Boolean) -> Unit {
    /**
     * The received status is ignored every time.
     */
    override fun invoke(status: Boolean) = Unit
}
