package com.garbenia.myapplicationlatest.ui.send

/** Empty callback passed to initializeAdapter. */
internal object SendFragmentProgressNoop : () -> Unit {
    /**
     * Invoking this has no effect.
     */
    override fun invoke() = Unit
}
