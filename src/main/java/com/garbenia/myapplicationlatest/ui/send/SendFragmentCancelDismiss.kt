package com.garbenia.myapplicationlatest.ui.send

/** Dismiss action of the cancel-transfer dialog; does nothing. */
internal object SendFragmentCancelDismiss : () -> Unit {
    /**
     * Dismissing the dialog leaves the transfer untouched.
     */
    override fun invoke() = Unit
}
