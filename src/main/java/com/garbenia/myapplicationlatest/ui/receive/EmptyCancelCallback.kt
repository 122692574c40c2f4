/*
 * One shared stateless instance serves wherever a callback is required but no action.
 */
package com.garbenia.myapplicationlatest.ui.receive

/** No-op callback. */
internal object EmptyCancelCallback : () -> Unit {
    override fun invoke() {}
}
