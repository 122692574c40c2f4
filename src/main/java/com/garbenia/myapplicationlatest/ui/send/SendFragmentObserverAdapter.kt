package com.garbenia.myapplicationlatest.ui.send

import androidx.lifecycle.Observer

/** Adapts a Kotlin function to a LiveData Observer; adapters of the same function are equal. */
internal class SendFragmentObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)

    /**
     * Equality by wrapped function lets removeObserver match a new adapter of the same function.
     */
    override fun equals(other: Any?): Boolean =
        other is SendFragmentObserverAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
