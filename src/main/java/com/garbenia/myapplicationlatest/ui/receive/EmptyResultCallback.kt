package com.garbenia.myapplicationlatest.ui.receive

/** No-op callback taking a success flag. */
internal object EmptyResultCallback : (Boolean) -> Unit {
    /**
     * Used where a result callback is required but no reaction is wanted.
     */
    override fun invoke(success: Boolean) {}
}
